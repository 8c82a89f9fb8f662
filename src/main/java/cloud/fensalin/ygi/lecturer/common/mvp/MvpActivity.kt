/*
 * Base activity for MVP screens. It acts as the view, hands the app component to subclasses for
 * injection right after creation, and shows messages as short toasts.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import cloud.fensalin.ygi.lecturer.LecturerApplication
import cloud.fensalin.ygi.lecturer.common.di.AppComponent

abstract class MvpActivity : AppCompatActivity(), IView {

    abstract fun resolveDependencies(appComponent: AppComponent)

    abstract fun beforeStop()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs right after super.onCreate, so a subclass that calls super first has its
        // injected fields ready for the rest of its onCreate.
        resolveDependencies(application().appComponent)
    }

    override fun onStop() {
        // The hook runs ahead of super.onStop, so subclass cleanup happens while the activity is
        // still started.
        beforeStop()

        super.onStop()
    }

    override fun application(): LecturerApplication {
        // Assumes the app's Application is a LecturerApplication; otherwise the cast throws.
        return (application as LecturerApplication)
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }
}
