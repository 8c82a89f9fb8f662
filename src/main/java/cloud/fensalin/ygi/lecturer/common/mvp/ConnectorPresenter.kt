/*
 * Ties a presenter's view lifecycle to the playback service and the event bus. On resume it
 * attaches the view, registers for events and then binds PlaybackService. On pause it reverses
 * that order: it unregisters, unbinds and then drops the view. A successful bind calls
 * onServiceConnected, which subclasses override. LectureEvent posts reach handleEventBus on the
 * main thread.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import cloud.fensalin.ygi.lecturer.common.events.LectureEvent
import cloud.fensalin.ygi.lecturer.service.media.PlaybackService

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class ConnectorPresenter<V : IView>(view: V)
    : RxPresenter<V>(view), IServiceConnector, IResumable<V> {

    @Inject
    lateinit var application: Application

    /**
     * Kept from bindService until unbindService so that the same object can be unbound later; it
     * is null while unbound.
     */
    private var serviceConnection: ServiceConnection? = null

    override fun onViewPaused(view: V) {
        EventBus.getDefault().unregister(this)

        unbindService()

        dropView()
    }

    override fun onViewResumed(view: V) {
        takeView(view)

        EventBus.getDefault().register(this)

        bindService()
    }

    override fun onServiceConnected() {
    }

    override fun bindService() {
        val intent = Intent(application, PlaybackService::class.java)

        // Reuses an existing connection, so a second bind without an unbind in between passes the
        // same object.
        if (serviceConnection == null) {
            serviceConnection = getServiceConnection()
        }

        application.applicationContext?.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
    }

    override fun unbindService() {
        try {
            // If no connection is held, the !! throws and the catch only logs it; the field is
            // cleared in either case.
            application.applicationContext?.unbindService(serviceConnection!!)
        } catch (ex: Exception) {
            println("~~ [ERROR], $this, ${ex.localizedMessage}")
        }

        serviceConnection = null
    }

    private fun getServiceConnection(): ServiceConnection {
        return object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName?, binder: IBinder?) {
                this@ConnectorPresenter.onServiceConnected()
            }

            override fun onServiceDisconnected(componentName: ComponentName?) {
            }
        }
    }

    /**
     * Gives every subclass at least one subscriber method, which EventBus needs for register to
     * succeed. Subclasses override it to react to events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun handleEventBus(event: LectureEvent) {
    }
}
