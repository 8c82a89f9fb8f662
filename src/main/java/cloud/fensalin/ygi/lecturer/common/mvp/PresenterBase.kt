/*
 * Holds the current view and calls the attach or detach hook after each change. The constructor
 * sets the first view without calling onViewAttached, and the view is null once dropped.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

abstract class PresenterBase<V : IView>(view: V) : IPresenter<V> {

    protected var view: V? = view

    override fun takeView(view: V) {
        this.view = view
        onViewAttached()
    }

    override fun dropView() {
        view = null
        onViewDetached()
    }

    override fun onViewAttached() {
    }

    override fun onViewDetached() {
    }
}
