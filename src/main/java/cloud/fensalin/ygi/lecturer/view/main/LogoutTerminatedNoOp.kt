/*
 * Stateless RxJava Action singleton whose run returns without doing anything.
 */
package cloud.fensalin.ygi.lecturer.view.main

import io.reactivex.functions.Action

internal object LogoutTerminatedNoOp: Action {
    override fun run() {
    }
}
