/*
 * Contract for binding to a service, reacting once it is connected, and unbinding again.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

interface IServiceConnector {
    fun bindService()
    fun onServiceConnected()
    fun unbindService()
}
