/*
 * Loads the page named by the link extra into a WebView, under a title taken from the title extra.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

/** Shows the page of the "link" extra under the "title" extra. */
class webViewActivity : myBaseActivity() {
    private var link = ""
    private var title = ""

    override fun getBundleExtras(extras: Bundle?) {
        // A missing extra becomes an empty string.
        link = extras?.getString("link") ?: ""
        title = extras?.getString("title") ?: ""
    }

    override fun getLayoutID() = R.layout.web_view_activity

    override fun initView() {
        setWhiteTitle(title)
        val webview = findViewById<WebView>(R.id.webview)
        webview.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps followed links inside this WebView.
        webview.webViewClient = WebViewClient()
        webview.loadUrl(link)
    }
}
