/*
 * Stateless RxJava Action singleton whose run returns without doing anything.
 */
package cloud.fensalin.ygi.lecturer.view.details

import io.reactivex.functions.Action

internal object NoOpOnTerminate : Action {
    override fun run() {}
}
