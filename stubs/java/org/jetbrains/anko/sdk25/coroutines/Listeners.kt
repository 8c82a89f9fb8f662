// Stand-in for Anko's coroutine listeners (org.jetbrains.anko.sdk25.coroutines; Anko is not served
// by any registry): each handler runs in a coroutine on the main thread.
package org.jetbrains.anko.sdk25.coroutines

import android.view.View
import android.widget.CompoundButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun View.onClick(handler: suspend CoroutineScope.(v: View?) -> Unit) {
    setOnClickListener { v -> CoroutineScope(Dispatchers.Main.immediate).launch { handler(v) } }
}

/** The long click is not consumed, so the view's own handling follows. */
fun View.onLongClick(handler: suspend CoroutineScope.(v: View?) -> Unit) {
    setOnLongClickListener { v ->
        CoroutineScope(Dispatchers.Main.immediate).launch { handler(v) }
        false
    }
}

fun CompoundButton.onCheckedChange(handler: suspend CoroutineScope.(buttonView: CompoundButton?, isChecked: Boolean) -> Unit) {
    setOnCheckedChangeListener { buttonView, isChecked ->
        CoroutineScope(Dispatchers.Main.immediate).launch { handler(buttonView, isChecked) }
    }
}
