/*
 * Activity-scoped graph that injects SplashActivity; whatever it needs beyond SplashModule must be
 * exposed by AppComponent.
 */
package cloud.fensalin.ygi.lecturer.view.splash

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.ActivityScope

import dagger.Component

@ActivityScope
@Component(
        dependencies = [AppComponent::class],
        modules = [SplashModule::class]
)
interface SplashComponent {
    fun inject(activity: SplashActivity)
}
