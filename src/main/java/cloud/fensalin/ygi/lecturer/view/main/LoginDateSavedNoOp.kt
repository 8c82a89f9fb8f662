/*
 * Stateless RxJava Action singleton whose run does nothing.
 */
package cloud.fensalin.ygi.lecturer.view.main

import io.reactivex.functions.Action

internal object LoginDateSavedNoOp: Action {
    override fun run() {
    }
}
