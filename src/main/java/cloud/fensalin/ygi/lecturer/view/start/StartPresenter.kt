/*
 * Drives the start screen, turning button clicks into navigation and trying a silent login with
 * stored credentials once the view is attached. A successful login stores the user in UserSession
 * and saves the credentials again. It then loads lecturer settings before opening the main screen.
 * Each stream is added to subscriptions.
 */
package cloud.fensalin.ygi.lecturer.view.start

import cloud.fensalin.ygi.lecturer.common.mvp.RxPresenter
import cloud.fensalin.ygi.lecturer.extensions.parsedMessage
import cloud.fensalin.ygi.lecturer.model.UserSession
import cloud.fensalin.ygi.lecturer.model.vo.LecturerSettings
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class StartPresenter @Inject constructor(
  view: IStartView): RxPresenter<IStartView>(view), IStartPresenter {
  @Inject
  lateinit var auth: IFirebaseAuthRepository

  @Inject
  lateinit var storage: IFirebaseStorageRepository

  @Inject
  lateinit var userSession: UserSession

  override fun onSignUpClick() {
    view?.navigateToRegistration()
  }

  override fun onLoginClick() {
    view?.navigateToLogin()
  }


  override fun onViewAttached() {
    super.onViewAttached()
    println("'~~ StartPresenter.hasLocalCredentials: ${auth.hasLocalCredentials()}")
    // Missing stored values become empty strings, but they are used only when hasLocalCredentials
    // is true.
    val email: String = auth.getEmailLocal() ?: ""
    val password: String = auth.getPasswordLocal() ?: ""
    if (auth.hasLocalCredentials()) {
      // Progress shows on subscribe and hides on dispose; the error branch hides it as well,
      // because a stream that fails ends without being disposed.
      val disposable = auth.loginWithEmailAndPassword(
          email, password
      )
          .doOnSubscribe { view?.setProgressVisibility(true) }
          .doOnDispose { view?.setProgressVisibility(false) }
          .subscribe(
              { user ->
                userSession.user = user
                auth.saveCredentialsLocal(email, password)
                fetchSettings()
              },
              { e ->
                println("~~ onError $e")
                view?.showMessage(e.parsedMessage())
                view?.setProgressVisibility(false)
              }
          )
      subscriptions += disposable
    }
  }

  private fun fetchSettings() {
    // Non-null is expected because fetchSettings is called only right after a successful login
    // sets userSession.user.
    val user = userSession.user!!
    val disposable = storage.lecturerSettings(user).subscribe(
        { settings ->
          println("~~ lecturerSettings: $settings")
          userSession.lecturerSettings = settings
          view?.navigateToMainScreen()
        },
        { e ->
          println("~~ error: $e")
          // A settings failure does not block entry: default settings are stored and the main
          // screen still opens.
          userSession.lecturerSettings = LecturerSettings()
          view?.navigateToMainScreen()
        }
    )
    subscriptions += disposable
  }


}
