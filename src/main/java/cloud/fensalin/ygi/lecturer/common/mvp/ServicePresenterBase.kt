/*
 * Presenter base that keeps a nullable service reference and one shared set of Rx subscriptions,
 * and forwards lecture events to the default EventBus.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

import cloud.fensalin.ygi.lecturer.common.events.LectureEvent

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus

abstract class ServicePresenterBase<S : IService>(
    service: S
) : IServicePresenter<S> {
    protected var service: S? = service

    protected val subscriptions = CompositeDisposable()

    override fun onServiceStarted() {
    }

    override fun onServiceStopped() {
    }

    /**
     * Clears subscriptions first, then detaches the service, then fires the stop hook; clear keeps
     * the composite reusable for later subscriptions.
     */
    override fun dropService() {
        this.subscriptions.clear()
        this.service = null
        this.onServiceStopped()
    }

    protected fun postEvent(event: LectureEvent) {
        EventBus.getDefault().post(event)
    }
}
