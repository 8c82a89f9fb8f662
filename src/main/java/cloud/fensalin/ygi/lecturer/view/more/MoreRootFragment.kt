/*
 * A settings-style screen that wires row clicks to logout, browser, web view, share and email
 * intents, and mirrors the notification preference in a switch. Dagger fills the presenter through
 * injectDependencies. onResume attaches the view, after which the presenter pushes the stored flag
 * into newUploadNotificationsEnabled, and beforeDestroy detaches it. The private field tracks the
 * last known flag, so the switch listener can tell a user flip from a set made in code and only
 * asks the presenter to toggle on a real change.
 */
package cloud.fensalin.ygi.lecturer.view.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.mvp.MvpFragment
import cloud.fensalin.ygi.lecturer.view.web.WebViewActivity

import javax.inject.Inject

import org.jetbrains.anko.sdk25.coroutines.onCheckedChange
import org.jetbrains.anko.sdk25.coroutines.onClick

class MoreRootFragment: MvpFragment(), View {

    @Inject
    lateinit var presenter: Presenter

    /**
     * Holds the last flag reported by the presenter or set by a user flip; it stays false until
     * the first report arrives.
     */
    private var _newUploadNotificationsEnabled = false

    override fun newUploadNotificationsEnabled(value: Boolean) {
        _newUploadNotificationsEnabled = value
        // Setting isChecked fires the listener, but the field already equals value, so the guard
        // skips the toggle; view!! throws if the fragment has no view at that moment.
        view!!.findViewById<Switch>(R.id.notificationsSwitch).isChecked = value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate( R.layout.fragment_more_root, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each new view needs its listeners and texts, also when it is recreated with a saved state.
        initViews()
    }

    private fun initViews() {

        view!!.findViewById<LinearLayout>(R.id.logoutLayout).onClick {
            presenter.onLogout()
        }

        view!!.findViewById<RelativeLayout>(R.id.aboutLayout).onClick {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://web.lecture-app.example/static/about.html"))
            // Only starts the browser when some activity can handle the intent, since
            // startActivity throws when none can.
            if (browserIntent.resolveActivity(activity!!.packageManager) != null) {
                startActivity(browserIntent)
            }
        }

        view!!.findViewById<RelativeLayout>(R.id.termsLayout).onClick {
            startActivity(WebViewActivity.getIntent(activity!!, "https://web.lecture-app.example/static/terms_and_conditions.html", "Terms and Conditions"))
        }

        view!!.findViewById<RelativeLayout>(R.id.shareLayout).onClick {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Have you seen the new Lecture Hub App? Click here to download and a link to the app: https://web.lecture-app.example/static/app.html")
            shareIntent.type = "text/plain"
            startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.tell_a_friend)))
        }

        view!!.findViewById<RelativeLayout>(R.id.contactLayout).onClick {
            // SENDTO with a mailto URI limits the chooser to mail apps.
            val send = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@lecture-app.example", null))
            startActivity(Intent.createChooser(send, "Send Email"))
        }

        // The switch saves no state of its own: restoring one would fire the listener below before
        // the presenter reports the stored value, which it does on each resume.
        view!!.findViewById<Switch>(R.id.notificationsSwitch).isSaveEnabled = false
        view!!.findViewById<Switch>(R.id.notificationsSwitch).onCheckedChange { _, isChecked ->
            // Only toggle when the switch differs from the state last reported by the presenter or
            // stored by the last flip, which the field then follows.
            if( isChecked != _newUploadNotificationsEnabled ) {
                _newUploadNotificationsEnabled = isChecked
                presenter.toggleNotifications()
            }
        }

        view!!.findViewById<TextView>(R.id.versionTxt).text = "2.0.2, #87"
    }

    /**
     * Builds a new component on each call, passing this fragment as the View that the presenter
     * receives in its constructor.
     */
    override fun injectDependencies(appComponent: AppComponent) {
        DaggerMoreRootComponent.builder()
            .appComponent(appComponent)
            .moreRootModule(MoreRootModule(this))
            .build()
            .inject(this)
    }

    override fun beforeDestroy() {
        presenter.dropView()
    }

    override fun onResume() {
        super.onResume()
        // Attaching on each resume lets the presenter push the stored flag into the switch again.
        presenter.takeView(this)
    }

}
