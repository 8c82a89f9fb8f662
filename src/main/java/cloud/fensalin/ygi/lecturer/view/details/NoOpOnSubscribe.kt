/*
 * Stateless RxJava Consumer singleton that receives the subscription's Disposable and does nothing
 * with it.
 */
package cloud.fensalin.ygi.lecturer.view.details

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal object NoOpOnSubscribe : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {}
}
