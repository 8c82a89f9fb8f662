/*
 * Generic list presenter contract; swipe to refresh does nothing by default, so implementers
 * override it only when needed.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

interface IListPresenter<in M, in V : IListView<*>> : IPresenter<V> {

    fun onSwipeToRefresh() {
    }
}
