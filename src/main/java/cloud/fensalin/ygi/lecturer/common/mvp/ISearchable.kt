/*
 * Contract for starting a search with a query string and for cancelling it.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

interface ISearchable {
    fun search(query: String)
    fun cancelSearch()
}
