package cloud.fensalin.ygi.lecturer.extensions

import android.widget.EditText

import androidx.appcompat.widget.SearchView

import cloud.fensalin.ygi.lecturer.R

/**
 * Empties the inner text field and the query without submitting it, then collapses the search
 * view.
 */
fun SearchView.close(){
    val text =findViewById<EditText>(R.id.search_src_text)
    text?.setText("")
    setQuery("", false)
    onActionViewCollapsed()
}
