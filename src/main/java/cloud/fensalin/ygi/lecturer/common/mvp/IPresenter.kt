/*
 * Presenter contract for attaching and detaching a view, with matching attach and detach hooks.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

interface IPresenter<in V : IView> {
    fun takeView(view: V)
    fun dropView()
    fun onViewAttached()
    fun onViewDetached()
}
