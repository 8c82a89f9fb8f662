/*
 * Hosts a three-page phone, SMS code and account sign-up flow in a ViewPager and forwards each
 * page's input to the injected presenter. Dagger injects the activity through resolveDependencies.
 * The presenter attaches the view in onResume, detaches it in beforeStop, and calls setup with the
 * phone number, which creates the pager adapter. Presenter callbacks move the pager, show errors
 * or progress, show a timed success dialog, close the screen, or start MainActivity in a fresh
 * task.
 */
package cloud.fensalin.ygi.lecturer.view.loginSms

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.mvp.MvpActivity
import cloud.fensalin.ygi.lecturer.view.loginSms.screens.AccountFragment
import cloud.fensalin.ygi.lecturer.view.loginSms.screens.PhoneFragment
import cloud.fensalin.ygi.lecturer.view.loginSms.screens.SmsFragment
import cloud.fensalin.ygi.lecturer.view.main.MainActivity

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_login_sms.*

import org.jetbrains.anko.internals.AnkoInternals

class LoginSmsActivity : MvpActivity(), ILoginSmsView, PhoneFragment.PhoneScreenListener, SmsFragment.SmsScreenListener, AccountFragment.AccountScreenListener {

    @Inject
    lateinit var presenter: ILoginSmsPresenter

    private lateinit var pagesAdapter: ScreensAdapter
    private var phone: String = ""

    override fun setup(phone: String) {
        this.phone = phone
        // The adapter is built only on the first setup call; later calls update phone, but the
        // adapter keeps the number it was created with.
        if (!this::pagesAdapter.isInitialized) {
            pagesAdapter = ScreensAdapter(supportFragmentManager, phone)
            viewPager.adapter = pagesAdapter
        }
    }

    // MARK: Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_sms)
    }

    override fun onResume() {
        super.onResume()
        presenter.takeView(this)
    }

    override fun onBackPressed() {
        // Back steps to the previous page only from the SMS page; on the phone page and the
        // account page the presenter handles the press.
        if (viewPager.currentItem != 0 && viewPager.currentItem != 2) {
            viewPager.currentItem = viewPager.currentItem - 1
        } else presenter.onBackPressed()
    }

    override fun onInputPhone(phone: String) {
        presenter.verifyPhone(phone)
    }

    override fun onInputSms(sms: String) {
        presenter.checkSms(sms)
    }

    override fun onInputAccount(firstName: String, lastName: String, email: String) {
        presenter.saveUserName(firstName, lastName, email)
    }

    override fun navigateToSms() {
        viewPager.currentItem = 1
    }

    override fun navigateToAccount() {
        viewPager.currentItem = 2
    }

    // MARK: IMvpActivity
    override fun resolveDependencies(appComponent: AppComponent) {
        DaggerLoginSmsComponent.builder()
                .appComponent(appComponent)
                .loginSmsModule(LoginSmsModule(this))
                .build()
                .inject(this)
    }

    override fun beforeStop() {
        presenter.dropView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::pagesAdapter.isInitialized) {
            pagesAdapter.destroy()
        }
    }

    // MARK: - View
    override fun getActivity(): Activity {
        return this
    }

    override fun showError(message: String?) {
        // A null or blank message hides the error panel, but the text is still assigned.
        errorLayout.visibility = if (message.isNullOrBlank()) View.GONE else View.VISIBLE
        errorTextView.text = message
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        loadingLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showToastSuccessRegistration() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Thank you")
        builder.setMessage("Thank you for signing up. You can now enjoy all the features this app has to offer.")
        // The dialog cannot be cancelled by the user, so only the timer below closes it.
        builder.setCancelable(false)
        val dlg = builder.create()
        dlg.show()
        // hide after delay
        val timer = Timer()
        // After 4000 ms the task runs on the Timer's own thread: it dismisses the dialog, stops
        // the timer, then notifies the presenter.
        timer.schedule(object : TimerTask() {
            override fun run() {
                dlg.dismiss()
                timer.cancel()
                presenter.onEndToastSuccessRegistration()
            }
        }, 4000)
    }

    override fun closeScreen() {
        finish()
    }

    override fun navigateToMain() {
        val intent = AnkoInternals.createIntent(this, MainActivity::class.java, emptyArray())
        // NEW_TASK combined with CLEAR_TASK starts MainActivity in a new task, removing this
        // screen and everything beneath it from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Caches each created fragment by position in screens, so getItem returns the same instance
     * for a page; destroy empties that cache when the activity is destroyed.
     */
    class ScreensAdapter(fm: FragmentManager, val phone: String): FragmentStatePagerAdapter(fm) {

        private val NUM_PAGES = 3
        private val SCREEN_PHONE = 0
        private val SCREEN_SMS = 1
        private val SCREEN_ACCOUNT = 2
        private val screens: MutableMap<Int, Fragment> = HashMap()

        override fun getItem(position: Int): Fragment {
            val fragment = screens[position]
            println("~~ getItem: $position, $fragment")
            fragment?.let {
                return it
            }

            val newfragment = when (position) {
                SCREEN_PHONE -> {
                    PhoneFragment.newInstance(phone, "2.0.2")
                }
                SCREEN_SMS -> {
                    SmsFragment()
                }
                SCREEN_ACCOUNT -> {
                    AccountFragment()
                }
                else -> {
                    // Positions outside 0 to 2 throw; getCount keeps the pager at three pages, so
                    // none are requested.
                    throw Error("unsupported screen")
                }
            }

            screens[position] = newfragment
            return newfragment
        }
        override fun getCount(): Int = NUM_PAGES

        fun destroy() {
            screens.clear()
        }
    }
}
