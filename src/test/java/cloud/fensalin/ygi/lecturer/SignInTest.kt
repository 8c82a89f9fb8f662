/*
 * Tests the sign-in screens under Robolectric: start, login, registration, the three-page phone
 * login and Google sign-in. Each test starts an activity through Host, fills fields with type(),
 * presses with click() and waits with Host.runUntil for a toast, a log line, a pager page or the
 * next activity. Shared helpers make a fresh account, save credentials locally for the start and
 * login screens, and read database paths. The phone flow takes its verification code from the last
 * log line under the FirebaseAuthStub tag. Settings changed by a test are put back in a finally
 * block.
 */
package cloud.fensalin.ygi.lecturer

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import cloud.fensalin.ygi.lecturer.model.vo.LecturerSettings
import cloud.fensalin.ygi.lecturer.view.DemoActivity
import cloud.fensalin.ygi.lecturer.view.login.LoginActivity
import cloud.fensalin.ygi.lecturer.view.loginSms.LoginSmsActivity
import cloud.fensalin.ygi.lecturer.view.loginSms.screens.AccountFragment
import cloud.fensalin.ygi.lecturer.view.loginSms.screens.PhoneFragment
import cloud.fensalin.ygi.lecturer.view.loginSms.screens.SmsFragment
import cloud.fensalin.ygi.lecturer.view.main.MainActivity
import cloud.fensalin.ygi.lecturer.view.registration.RegistrationActivity
import cloud.fensalin.ygi.lecturer.view.start.StartActivity
import cloud.fensalin.ygi.lecturer.view.web.WebViewActivity

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read asks the component again rather than keeping a copy.
     */
    private val session get() = (app as LecturerApplication).appComponent.provideUserSession()
    /**
     * Database path prefix under which the settings, analytics and phone users are read.
     */
    private val lecturer = "lecturer/DTxuf1IzrHZR3LAmt3UQCiyyRdA2"

    init {
        // Runs once per test, since JUnit makes a new instance for each test method.
        KeyStoreHost.install()
    }

    @Test
    fun startSignsInWithStoredCredentialsAndOpensMainAlone() {
        val email = account()
        storeCredentials(email)
        Host.start(Intent(app, StartActivity::class.java))
        Host.runUntil { Host.current is MainActivity }
        // CLEAR_TASK on the main activity's intent means nothing stays behind it in the back
        // stack.
        assertTrue(Host.current!!.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(email, session.user?.email)
    }

    @Test
    fun startOpensMainWithDefaultSettingsWhenTheyFailToLoad() {
        // The current settings are saved so the finally block can write them back for later tests.
        val settings = read("$lecturer/settings").value
        FirebaseDatabase.getInstance().getReference("$lecturer/settings").setValue(null)
        try {
            storeCredentials(account())
            Host.start(Intent(app, StartActivity::class.java))
            Host.runUntil { Host.current is MainActivity }
            // With nothing stored, the session must hold a default LecturerSettings that equals a
            // freshly built one.
            assertEquals(LecturerSettings(), session.lecturerSettings)
        } finally {
            FirebaseDatabase.getInstance().getReference("$lecturer/settings").setValue(settings)
        }
    }

    @Test
    fun startButtonsOpenRegistrationAndLogin() {
        Host.start(Intent(app, StartActivity::class.java))
        assertEquals(RegistrationActivity::class.java.name, clickOpens(R.id.signUpButton))
        assertEquals(LoginActivity::class.java.name, clickOpens(R.id.loginButton))
    }

    @Test
    fun loginFillsStoredCredentialsAndOpensMain() {
        val email = account()
        storeCredentials(email)
        val login = Host.start(Intent(app, LoginActivity::class.java))
        // The fields come from the credentials saved by storeCredentials, password included.
        assertEquals(email, text(login, R.id.emailEditText))
        assertEquals("secret1", text(login, R.id.passwordEditText))
        assertEquals("2.0.2", text(login, R.id.versionTextView))
        click(login, R.id.loginButton)
        Host.runUntil { Host.current is MainActivity }
    }

    @Test
    fun loginShowsFieldErrorsAndTheFailure() {
        val login = Host.start(Intent(app, LoginActivity::class.java))
        // With empty fields, no request is made; each field shows its own error.
        click(login, R.id.loginButton)
        assertNotNull(login.findViewById<EditText>(R.id.emailEditText).error)
        assertNotNull(login.findViewById<EditText>(R.id.passwordEditText).error)
        type(login, R.id.emailEditText, "nobody@example.com")
        type(login, R.id.passwordEditText, "secret1")
        click(login, R.id.loginButton)
        Host.runUntil { ShadowToast.getTextOfLatestToast() == "There is no account with this e-mail address." }
        // After a failed sign-in, the login screen stays current.
        assertTrue(Host.current === login)
    }

    @Test
    fun forgotPasswordSendsTheResetMailAndNoAccountOpensRegistration() {
        val email = account()
        val login = Host.start(Intent(app, LoginActivity::class.java))
        type(login, R.id.emailEditText, email)
        click(login, R.id.forgetButton)
        Host.runUntil { ShadowToast.getTextOfLatestToast() == "Please, check your email" }
        // The log line confirms the reset mail was asked for this exact address.
        assertTrue(logged("Password reset e-mail sent to $email"))
        assertEquals(RegistrationActivity::class.java.name, clickOpens(R.id.noAccountButton))
    }

    @Test
    fun registrationShowsFieldErrorsAndHasAccountOpensLogin() {
        val form = Host.start(Intent(app, RegistrationActivity::class.java))
        type(form, R.id.emailEditText, "not-an-email")
        type(form, R.id.nicknameEditText, "A")
        click(form, R.id.registrationButton)
        // An invalid address, an empty password and a one-letter nickname each fail validation.
        for (id in listOf(R.id.emailEditText, R.id.passwordEditText, R.id.nicknameEditText)) {
            assertNotNull(form.findViewById<EditText>(id).error)
        }
        assertEquals(LoginActivity::class.java.name, clickOpens(R.id.hasAccountButton))
    }

    @Test
    fun registrationCreatesTheAccountWritesTheUserAndOpensLogin() {
        val email = "new${System.nanoTime()}@example.com"
        val form = Host.start(Intent(app, RegistrationActivity::class.java))
        type(form, R.id.emailEditText, email)
        type(form, R.id.passwordEditText, "secret1")
        type(form, R.id.nicknameEditText, "Al Smith")
        click(form, R.id.registrationButton)
        Host.runUntil { Host.current is LoginActivity }
        // The loading overlay must be hidden again once the form has finished.
        assertEquals(View.GONE, form.findViewById<View>(R.id.loadingLayout).visibility)
        assertTrue(logged("Verification e-mail sent to $email"))
        // The new user is signed in after registration, so its uid locates the record written
        // under users.
        val user = read("users/${FirebaseAuth.getInstance().currentUser!!.uid}")
        assertEquals(email, FirebaseAuth.getInstance().currentUser!!.email)
        assertEquals("Al Smith", user.child("name").value)
        assertEquals("", user.child("phone").value)
    }

    @Test
    fun phoneLoginSavesTheAccountAndOpensMain() {
        val sms = Host.start(Intent(app, LoginSmsActivity::class.java)) as FragmentActivity
        val pager = sms.findViewById<ViewPager>(R.id.viewPager)
        val phone = page<PhoneFragment>(sms)
        // A two-digit number is rejected before any code is sent.
        type(phone, R.id.phoneEditText, "12")
        click(phone, R.id.loginButton)
        assertNotNull(phone.findViewById<EditText>(R.id.phoneEditText).error)
        type(phone, R.id.phoneEditText, "(555) 123-4567")
        click(phone, R.id.loginButton)
        Host.runUntil { pager.currentItem == 1 }
        // The logged text is keyed by the normalized number: "(555) 123-4567" becomes
        // "+15551234567", and the code follows ": ".
        val code = ShadowLog.getLogsForTag("FirebaseAuthStub").last().msg.substringAfter("+15551234567: ")
        val codeView = page<SmsFragment>(sms)
        // A wrong code must give the invalid-code toast and keep the code page.
        type(codeView, R.id.smsEditText, "00000")
        click(codeView, R.id.loginButton)
        Host.runUntil { ShadowToast.getTextOfLatestToast() == "The SMS verification code is invalid." }
        type(codeView, R.id.smsEditText, code)
        click(codeView, R.id.loginButton)
        Host.runUntil { pager.currentItem == 2 }
        val form = page<AccountFragment>(sms)
        click(form, R.id.loginButton)
        assertNotNull(form.findViewById<EditText>(R.id.firstNameEditText).error)
        // Lower-case names come back capitalized and joined, "ann" and "lee" giving "Ann Lee".
        type(form, R.id.firstNameEditText, "ann")
        type(form, R.id.lastNameEditText, "lee")
        type(form, R.id.emailEditText, "ann@example.com")
        click(form, R.id.loginButton)
        // A dialog shows before the main activity opens.
        Host.runUntil { (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        Host.runUntil { Host.current is MainActivity }
        val user = read("$lecturer/users/${FirebaseAuth.getInstance().currentUser!!.uid}")
        assertEquals(listOf("Ann Lee", "ann@example.com", "+15551234567"),
                listOf("name", "email", "phone").map { user.child(it).value })
        // Only its presence is checked, since the date depends on when the test runs.
        assertNotNull(user.child("lastLoginDate").value)
    }

    @Test
    fun backOnTheSmsPageReturnsToThePhonePageAndTermsOpenTheTermsPage() {
        val sms = Host.start(Intent(app, LoginSmsActivity::class.java)) as FragmentActivity
        val pager = sms.findViewById<ViewPager>(R.id.viewPager)
        val phone = page<PhoneFragment>(sms)
        type(phone, R.id.phoneEditText, "(555) 765-4321")
        click(phone, R.id.loginButton)
        Host.runUntil { pager.currentItem == 1 }
        // The account page is the neighbour of page 1, so its view already exists and its terms
        // button can be clicked.
        click(page<AccountFragment>(sms), R.id.termsButtons)
        val terms = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, terms.component!!.className)
        // The terms page receives its address in the "url" extra.
        assertEquals("https://site.example/static/terms_and_conditions.html", terms.getStringExtra("url"))
        // Back on the code page goes to the phone page instead of closing the activity.
        sms.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertTrue(!sms.isFinishing)
    }

    /**
     * The host has no Google Play services, so the job stops here: the client's connection fails
     * (SERVICE_INVALID), the sign-in hub cannot start Play services' sign-in activity and returns a
     * failed result (API_NOT_CONNECTED). Handed to DemoActivity, that result takes the failure
     * branch, whose Auth.GoogleSignInApi.signOut needs a connected client and throws
     * "GoogleApiClient is not connected yet." before the client is torn down.
     */
    @Test
    fun googleSignInStartsTheSignInIntentForResult200() {
        val demo = Host.start(Intent(app, DemoActivity::class.java))
        click(demo, R.id.btnGmail)
        val signIn = shadowOf(demo).nextStartedActivityForResult
        assertEquals(200, signIn.requestCode)
        assertEquals(SignInHubActivity::class.java.name, signIn.intent.component!!.className)
        // Makes Robolectric check that the started activities can be resolved.
        shadowOf(app).checkActivities(true)
        // setup() takes the hub through its lifecycle, so its result is set by the time it is
        // read.
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, signIn.intent).setup().get()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(hub).resultCode)
        // The result is decoded from the hub's result intent; its status carries the failure code.
        val result = Auth.GoogleSignInApi.getSignInResultFromIntent(shadowOf(hub).resultIntent)!!
        assertEquals(CommonStatusCodes.API_NOT_CONNECTED, result.status.statusCode)
    }

    @Test
    fun loginKeepsThePasswordUnreadableInThePreferences() {
        val email = account()
        val login = Host.start(Intent(app, LoginActivity::class.java))
        type(login, R.id.emailEditText, email)
        type(login, R.id.passwordEditText, "secret1")
        click(login, R.id.loginButton)
        Host.runUntil { Host.current is MainActivity }
        // Mode 0 is private; the email is kept readable under email_pref while no stored value
        // contains the password text.
        val stored = app.getSharedPreferences("authrepository_preferences", 0).all
        assertEquals(email, stored["email_pref"])
        assertFalse(stored.values.any { "secret1" in it.toString() })
    }

    /** The phone page's keyboard action and the code page's button still submit after a rotation. */
    @Test
    fun phoneAndCodePagesStillSubmitAfterRotation() {
        Host.start(Intent(app, LoginSmsActivity::class.java))
        // sms is reassigned after each rotation, because views found in the old activity belong to
        // the destroyed instance.
        var sms = rotate()
        type(page<PhoneFragment>(sms), R.id.phoneEditText, "(555) 222-3344")
        // The keyboard's done action must submit, just as the button does.
        page<PhoneFragment>(sms).findViewById<EditText>(R.id.phoneEditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
        Host.runUntil { sms.findViewById<ViewPager>(R.id.viewPager).currentItem == 1 }
        // Keyed by "+15552223344", the normalized form of the typed number.
        val code = ShadowLog.getLogsForTag("FirebaseAuthStub").last().msg.substringAfter("+15552223344: ")
        sms = rotate()
        type(page<SmsFragment>(sms), R.id.smsEditText, code)
        click(page<SmsFragment>(sms), R.id.loginButton)
        Host.runUntil { sms.findViewById<ViewPager>(R.id.viewPager).currentItem == 2 }
    }

    /** Recreates the current activity as a rotation does, with its saved state. */
    private fun rotate() = Host.controller!!.recreate().get().also { Host.current = it } as FragmentActivity

    /** Makes an account in the sign-in stand-in (password "secret1") and signs it out again. */
    private fun account(): String {
        // nanoTime makes each address new, so creating it cannot fail as a duplicate.
        val email = "user${System.nanoTime()}@example.com"
        val task = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1")
        Host.runUntil { task.isComplete }
        // Signed out so the test starts with no user and must sign in through the screens.
        FirebaseAuth.getInstance().signOut()
        return email
    }

    /**
     * Saves the same password that account() uses, so a sign-in with the saved pair succeeds.
     */
    private fun storeCredentials(email: String) =
            (app as LecturerApplication).appComponent.provideAuthRepository().saveCredentialsLocal(email, "secret1")

    private fun read(path: String): DataSnapshot {
        val task = FirebaseDatabase.getInstance().getReference(path).get()
        // Waits on the read task itself; result!! then holds because only a finished task is read.
        Host.runUntil { task.isComplete }
        return task.result!!
    }

    /**
     * The message must match exactly, not as a substring.
     */
    private fun logged(message: String) = ShadowLog.getLogsForTag("FirebaseAuthStub").any { it.msg == message }

    private inline fun <reified T : Fragment> page(activity: FragmentActivity): View =
            activity.supportFragmentManager.fragments.first { it is T }.requireView()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun type(root: Any, id: Int, text: String) = find(root, id).let { (it as EditText).setText(text) }

    private fun click(root: Any, id: Int) {
        find(root, id).performClick()
        // Idling the main looper runs work the click posted, so the caller can assert at once.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun find(root: Any, id: Int): View =
            if (root is Activity) root.findViewById(id) else (root as View).findViewById(id)

    /** Clicks the view of the current activity and returns the class of the activity it starts. */
    private fun clickOpens(id: Int): String? {
        click(Host.current!!, id)
        // Each call takes the next started activity off the queue, and null means the click
        // started none.
        return shadowOf(app).nextStartedActivity?.component?.className
    }
}
