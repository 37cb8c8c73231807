/*
 * Shows one web page whose address arrives as the "url" extra, with a back icon that closes the
 * screen. startWebViewActivity packs the address, onCreate loads it, and onDestroy releases the
 * WebView.
 */
package com.dorratia.cdk.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.dorratia.cdk.R

class WebViewHtActivity : Activity() {
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_ht_webview)

        val backImageView = findViewById<ImageView>(R.id.iv_back)
        backImageView.setOnClickListener { finish() }

        val intent = getIntent()
        // The later url!! throws NullPointerException if the activity starts without this extra.
        val url: String? = intent.getStringExtra("url")

        webView = findViewById<WebView>(R.id.webview)
        val webSettings = webView.settings
        // 设置WebView属性，启用JavaScript支持等
        webSettings.javaScriptEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.domStorageEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.webViewClient = WebViewClient()

        // Load a web page
        webView.loadUrl(url!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.destroy()
    }

    companion object {
        /**
         * No new-task flag is added, so the context should be an Activity, as the splash screen
         * passes.
         */
        fun startWebViewActivity(context: Context, url: String) {
            val intent = Intent(context, WebViewHtActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
