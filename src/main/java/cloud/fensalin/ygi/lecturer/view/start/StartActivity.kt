/*
 * Hosts the start screen: it builds its Dagger graph, wires the sign-up and login buttons to the
 * presenter, and carries out the navigation the presenter requests. The presenter starts its
 * stored-credential check once per creation. It is handed the view again on every resume and asked
 * to drop it before stop.
 */
package cloud.fensalin.ygi.lecturer.view.start

import android.os.Bundle
import android.widget.Button
import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.mvp.MvpActivity
import cloud.fensalin.ygi.lecturer.view.login.LoginActivity
import cloud.fensalin.ygi.lecturer.view.main.MainActivity
import cloud.fensalin.ygi.lecturer.view.registration.RegistrationActivity
import javax.inject.Inject
import org.jetbrains.anko.clearTask
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.sdk25.coroutines.onClick

class StartActivity : MvpActivity(), IStartView {

  @Inject
  lateinit var presenter: IStartPresenter

  override fun navigateToRegistration() {
    startActivity(intentFor<RegistrationActivity>().newTask())
  }

  override fun navigateToLogin() {
    startActivity(intentFor<LoginActivity>().newTask())
  }

  override fun navigateToMainScreen() {
    // Clearing the task leaves the main screen as the only activity, so Back does not return to
    // the start, login or registration screens.
    startActivity(intentFor<MainActivity>().newTask().clearTask())
  }

  override fun setLogo(url: String?) {
    TODO("not implemented")
  }

  /**
   * StartModule(this) supplies this activity as the IStartView that StartPresenter's constructor
   * receives, and inject fills the presenter field.
   */
  override fun resolveDependencies(appComponent: AppComponent) {
    DaggerStartComponent
        .builder()
        .appComponent(appComponent)
        .startModule(StartModule(this))
        .build()
        .inject(this)
  }

  override fun beforeStop() {
    presenter.dropView()
  }

  override fun onResume() {
    super.onResume()
    presenter.takeView(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_start)
    // Comes after setContentView and the view is passed in the constructor, so the presenter's
    // automatic login can call back into a ready screen; takeView on each resume repeats the
    // attachment, but this call only runs on creation.
    presenter.onViewAttached()

    val signUpButton: Button = findViewById(R.id.signUpButton)
    signUpButton.onClick {
      print("~~ signUpButton.onClick")
      presenter.onSignUpClick()
    }

    val loginButton: Button = findViewById(R.id.loginButton)
    loginButton.onClick {
      presenter.onLoginClick()
    }
  }

  override fun setProgressVisibility(isVisible: Boolean) {
  }
}
