/*
 * Presenter contract for a service, with hooks for when the service starts, when it stops, and for
 * releasing it.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

interface IServicePresenter<in S : IService> {
    fun dropService()
    fun onServiceStarted()
    fun onServiceStopped()
}
