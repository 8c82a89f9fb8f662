/*
 * Holds a search query together with the MainActivity tab it belongs to.
 */
package cloud.fensalin.ygi.lecturer.model.vo

import cloud.fensalin.ygi.lecturer.view.main.MainActivity

data class SearchContext(val query: String, val tab: MainActivity.TabItem)
