/*
 * Shows the splash screen and then hands off to MainActivity. With a network, onCreate asks the
 * injected presenter to fetch the splash image URL. The presenter answers through the ISplashView
 * callbacks, and both the completion and fallback callbacks end in goToNextScreen. Without a
 * network, the activity skips the presenter and schedules the hand-off itself. The presenter is
 * attached in onResume and detached in onStop.
 */
package cloud.fensalin.ygi.lecturer.view.splash

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.mvp.MvpActivity
import cloud.fensalin.ygi.lecturer.utils.loadSplashImage
import cloud.fensalin.ygi.lecturer.view.main.MainActivity

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

class SplashActivity : MvpActivity(), ISplashView {
    @Inject
    lateinit var presenter: ISplashPresenter

    /**
     * Parent of the delayed hand-off, cancelled in onDestroy: a splash that is closed or recreated
     * meanwhile starts nothing, and a hand-off asked for after that never runs.
     */
    private val handOff = Job()

    override fun onImageLoadComplete() {
        goToNextScreen()
    }

    override fun showDefaultImage() {
        goToNextScreen()
    }

    /**
     * The image view is looked up on each call, so it relies on setContentView in onCreate having
     * already inflated the splash layout.
     */
    override fun showSplashImage(image: String?) {
        val splashImage = findViewById<ImageView>(R.id.imageViewSplash)
        splashImage.loadSplashImage(image, this)
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        if (isVisible){

            val loadingLayout = findViewById<LinearLayout>(R.id.loadingLayout)
            loadingLayout.visibility = View.VISIBLE

            // INVISIBLE, not GONE: the image keeps its size, which the image loader waits for.
            val imageViewSplash = findViewById<ImageView>(R.id.imageViewSplash)
            imageViewSplash.visibility = View.INVISIBLE
        } else {
            val loadingLayout = findViewById<LinearLayout>(R.id.loadingLayout)
            loadingLayout.visibility = View.GONE

            val imageViewSplash = findViewById<ImageView>(R.id.imageViewSplash)
            imageViewSplash.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the Dagger graph with this activity as the ISplashView, which fills the lateinit
     * presenter; it must run before onCreate reaches presenter.onViewAttached.
     */
    override fun resolveDependencies(appComponent: AppComponent) {
        DaggerSplashComponent.builder()
            .appComponent(appComponent)
             .splashModule(SplashModule(this))
            .build().inject(this)
    }

    override fun beforeStop() {
        presenter.dropView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Offline example: the 3000 ms Handler delay plus the 3000 ms delay inside goToNextScreen
        // opens MainActivity about 6 seconds after onCreate.
        if (isNetworkAvailable(this))
            presenter.onViewAttached()
        else {
            Handler().postDelayed({
                goToNextScreen()
            }, 3000)
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network counts as offline.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    override fun onStop() {
        super.onStop()
        presenter.dropView()
    }

    override fun onDestroy() {
        super.onDestroy()
        handOff.cancel()
    }

    override fun onResume() {
        super.onResume()
        presenter.takeView(this)
    }

    /**
     * Waits 3000 ms in a coroutine, then finishes the splash and starts MainActivity, so the
     * splash is not left behind it. The coroutine is a child of handOff, so it ends with the splash.
     */
    private fun goToNextScreen() {
        GlobalScope.launch(handOff) {
            delay(3000)
            finish()
            startActivity<MainActivity>()
        }
    }
}
