/*
 * Presenter contract for the splash screen, typed to its splash view.
 */
package cloud.fensalin.ygi.lecturer.view.splash

import cloud.fensalin.ygi.lecturer.common.mvp.IPresenter

interface ISplashPresenter : IPresenter<ISplashView>
