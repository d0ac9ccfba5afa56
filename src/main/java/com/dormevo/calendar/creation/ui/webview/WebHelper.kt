/*
 * Opens a stored page in an in-app WebView: WebHelper looks the address up in MmkvTUtil by key and
 * passes it, with a title, to WebActivity.
 */
package com.dormevo.calendar.creation.ui.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.ui.base.BaseWWActivity
import com.dormevo.calendar.creation.util.MmkvTUtil

object WebHelper {
    /** Opens the page saved under [key] (SplashActivityZs saves them) with [title]. */
    fun showWeb1(context: Context, key: String, title: String) {
        // If nothing is stored under the key, the url extra is null.
        context.startActivity(
            Intent(context, WebActivity::class.java).putExtra("url", MmkvTUtil.getString(key)).putExtra("title", title)
        )
    }
}

class WebActivity : BaseWWActivity() {
    override fun setLayoutId() = R.layout.activity_web

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
    }

    override fun initData() {
        // Loaded after initView has set the title; a missing url loads a blank page.
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("url") ?: "about:blank")
    }
}
