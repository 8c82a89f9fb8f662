/*
 * Contract for a service that reaches the application, receives injected dependencies from the app
 * component, and has hooks for creation and for the point just before it is destroyed.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

import cloud.fensalin.ygi.lecturer.LecturerApplication
import cloud.fensalin.ygi.lecturer.common.di.AppComponent

interface IService {
    fun application(): LecturerApplication

    fun resolveDependencies(appComponent: AppComponent)

    fun onCreate()

    fun beforeDestroy()
}
