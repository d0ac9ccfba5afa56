/*
 * Offers an update and opens its download link in whichever app handles the URL.
 */
package com.dormevo.calendar.creation.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dormevo.calendar.creation.R

/** A newer version and its notes; update opens downloadUrl. A must-update dialog can't be dismissed. */
class ZSNewVersionDialog(context: Context, versionId: String, versionBody: String, downloadUrl: String, mustUpdate: Boolean) :
    ZSBaseDialog(context, "发现新版本 V$versionId", versionBody, "立即更新", "以后再说") {
    init {
        setCancelable(!mustUpdate)
        if (mustUpdate) findViewById<View>(R.id.tv_cancel).visibility = View.GONE
        // When the update is required, the dialog stays open after the link opens, because back
        // presses, outside taps and the hidden cancel button cannot close it either.
        onSure = {
            if (!mustUpdate) dismiss()
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
        }
    }
}
