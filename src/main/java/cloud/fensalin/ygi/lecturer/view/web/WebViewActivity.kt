/*
 * Shows one web page in a WebView under the given title. Back steps back through the pages opened
 * from it first, then closes the screen.
 */
package cloud.fensalin.ygi.lecturer.view.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

class WebViewActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_JAVASCRIPT_ENABLED = "javaScriptEnabled"
        private const val EXTRA_SHOW_HOME_AS_UP = "showHomeAsUp"

        /**
         * javaScriptEnabled lets the page run its scripts; showHomeAsUp puts an up arrow in the
         * action bar that closes the screen.
         */
        fun getIntent(context: Context, url: String, title: String,
                      javaScriptEnabled: Boolean = false, showHomeAsUp: Boolean = true): Intent {
            return Intent(context, WebViewActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_JAVASCRIPT_ENABLED, javaScriptEnabled)
                    .putExtra(EXTRA_SHOW_HOME_AS_UP, showHomeAsUp)
        }
    }

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)

        title = intent.getStringExtra(EXTRA_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(intent.getBooleanExtra(EXTRA_SHOW_HOME_AS_UP, true))

        webView.settings.javaScriptEnabled = intent.getBooleanExtra(EXTRA_JAVASCRIPT_ENABLED, false)
        // Links open inside this screen rather than in a browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
