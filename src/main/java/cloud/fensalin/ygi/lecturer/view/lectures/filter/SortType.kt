/*
 * Lists the six orderings that ItemsFilter can apply, each with a human-readable title.
 */
package cloud.fensalin.ygi.lecturer.view.lectures.filter

import java.io.Serializable

enum class SortType(val title: String) : Serializable {
    SORTNAMEASC("A to Z"),
    SORTNAMEDESC("Z to A"),
    SORTSIZEASC("Smallest to largest"),
    SORTSIZEDESC("Largest to smallest"),
    SORTDATEASC("Oldest to newest"),
    SORTDATEDESC("Newest to oldest")
}
