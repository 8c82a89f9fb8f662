/*
 * Adds a shared CompositeDisposable to the presenter and clears it whenever a view is attached or
 * detached, so subscriptions made for one view are disposed at the next change.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

import io.reactivex.disposables.CompositeDisposable

abstract class RxPresenter<V : IView>(view: V) : PresenterBase<V>(view) {

    /**
     * clear disposes the current entries but keeps the container usable, so subscriptions can be
     * added again after each view change.
     */
    protected val subscriptions = CompositeDisposable()

    override fun onViewAttached() {
        subscriptions.clear()
        super.onViewAttached()
    }

    override fun onViewDetached() {
        subscriptions.clear()
        super.onViewDetached()
    }
}
