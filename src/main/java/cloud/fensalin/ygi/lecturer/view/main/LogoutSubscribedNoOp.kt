/*
 * Stateless RxJava Consumer singleton that receives a Disposable and does nothing with it.
 */
package cloud.fensalin.ygi.lecturer.view.main

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal object LogoutSubscribedNoOp : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
    }
}
