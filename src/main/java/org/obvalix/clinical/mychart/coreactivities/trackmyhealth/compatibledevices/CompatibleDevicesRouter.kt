/*
 * Opens the help desk page inside the app's WebViewActivity with a lang query parameter, and opens
 * device links in whichever app handles ACTION_VIEW. Both do nothing when the activity is null.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.overridePendingOpenTransition
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewActivity

class CompatibleDevicesRouter : CompatibleDevicesContracts.Router {

    override fun navigateToHelpDesk(activity: AppCompatActivity?) {
        activity?.let { nonNullCompatibleDevicesActivity ->
            val languageCode: String =  nonNullCompatibleDevicesActivity.resources.getString(R.string.language_code)
            val contactUsBaseUrl = nonNullCompatibleDevicesActivity.resources.getString(R.string.Contact_Us_URL_Inside)
            // For example, a base URL whose query is a=1 and the language code en gives a query of
            // a=1&lang=en. appendQueryParameter encodes the value and keeps any existing
            // parameters.
            val urlWithLangageParam = getUrlWithLanguageParam(contactUsBaseUrl, languageCode).toString()

            presentCustomWebView(urlWithLangageParam, nonNullCompatibleDevicesActivity)
        }
    }

    internal fun getUrlWithLanguageParam(contactUsBaseUrl: String?, languageCode: String?): Uri {
        val builder: Uri.Builder = Uri.parse(contactUsBaseUrl).buildUpon()
        builder.appendQueryParameter("lang", languageCode)
        return builder.build()
    }

    internal fun presentCustomWebView(url: String, activity: Activity) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("show_version_number", true)
        activity.startActivity(intent)
        // Called after startActivity so that the transition applies to this launch.
        activity.overridePendingOpenTransition()
    }

    override fun openUrlExternally(url: String, activity: AppCompatActivity?) {
        val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Uri.parse does not validate the URL. If no installed app handles ACTION_VIEW for it,
        // startActivity throws ActivityNotFoundException.
        activity?.startActivity(myIntent)
    }
}
