/*
 * Base activity that injects each subclass's dependencies from the application's AppComponent
 * right after super.onCreate. It also gives subclasses a teardown hook that runs before
 * super.onDestroy, and shows messages as short Toasts.
 */
package cloud.fensalin.ygi.lecturer.view

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import cloud.fensalin.ygi.lecturer.LecturerApplication
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.mvp.IView

abstract class ActivityBase : AppCompatActivity(), IView {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Subclass fields are injected only from this point, so they must not be read before
    // super.onCreate returns.
    resolveDependencies(application().getAppComponent())
  }

  override fun onDestroy() {
    beforeDestroy()
    super.onDestroy()
  }

  abstract fun resolveDependencies(appComponent: AppComponent)
  abstract fun beforeDestroy()

  override fun application(): LecturerApplication = (this.application as LecturerApplication)

  override fun showMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
  }

  override fun showMessage(messageResId: Int) {
    Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
  }
}
