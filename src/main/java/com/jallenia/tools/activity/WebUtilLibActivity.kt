/*
 * Opens the server's web page for the type extra, defaulting to 1, in a WebView whose client keeps
 * navigation inside it.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.data.net.ApiClient

/** A web tool page of the server, chosen by type (1 temperature, 4 air quality). */
class WebUtilLibActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // Trimming the trailing slash of baseUrl avoids a double slash. For example, type 4 loads
        // baseUrl without its slash plus "/h5/tools/4".
        webView.loadUrl(ApiClient.baseUrl.trimEnd('/') + "/h5/tools/" + intent.getIntExtra(TYPE, 1))
    }

    companion object {
        private const val TYPE = "type"

        fun start(context: Context, type: Int) {
            startTool(context, WebUtilLibActivity::class.java, null) { putExtra(TYPE, type) }
        }
    }
}
