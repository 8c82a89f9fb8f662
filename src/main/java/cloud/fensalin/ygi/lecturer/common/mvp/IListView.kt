/*
 * Generic view contract that shows a list of items and a loading indicator.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

interface IListView<M> : IView {

    fun showData(dataList: List<M>)

    fun refreshDataList()

    fun setLoadingVisible(isVisible: Boolean)
}
