/*
 * Base fragment for MVP screens, built like MvpActivity. It injects dependencies from the app
 * component in onCreate, runs a subclass hook before it is destroyed, and shows short toasts
 * through its host activity.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

import android.os.Bundle
import android.widget.Toast

import androidx.fragment.app.Fragment

import cloud.fensalin.ygi.lecturer.LecturerApplication
import cloud.fensalin.ygi.lecturer.common.di.AppComponent

abstract class MvpFragment : Fragment(), IView {

    abstract fun injectDependencies(appComponent: AppComponent)

    abstract fun beforeDestroy()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate comes after the fragment is attached, so activity is present here when
        // application() reads it.
        injectDependencies(application().appComponent)
    }

    override fun onDestroy() {

        beforeDestroy()

        super.onDestroy()
    }

    override fun application(): LecturerApplication {
        // When the fragment is detached, activity is null and the cast to a non-null type throws.
        return (activity?.application as LecturerApplication)
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(requireActivity(), messageResId, Toast.LENGTH_SHORT).show()
    }
}
