/*
 * Decides which deep-link actions from the MyChart library are handled natively. register installs
 * a WPAPIDeepLinkManager listener that passes each link's URL to onDeepLinkAction. That method
 * first reports any iid parameter to Segment, then routes links by prefix: record-reading links go
 * to RPM onboarding, and fdiredirect links, chosen by their androidid value, go to the Belnovel
 * preload screen, the contact card, or a web view for an FDI found in the remote-config map.
 * Returning true claims the link; false leaves it to the library.
 */
package org.obvalix.clinical.mychart.coreactivities.services

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.VisibleForTesting
import epic.mychart.android.library.api.classes.WPAPIDeepLinkManager
import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardActivity
import org.obvalix.clinical.mychart.coreactivities.rpm.onboarding.RPMOnBoardingActivity
import org.obvalix.clinical.mychart.coreactivities.services.remoteconfig.modals.FdiData
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadActivity
import org.obvalix.clinical.mychart.coreactivities.utils.Uris
import org.obvalix.clinical.mychart.coreactivities.webview.feature.fdi.FDIWebViewActivity

/**
 * context is used only to start activities, and each launch below adds FLAG_ACTIVITY_NEW_TASK,
 * which Android requires when starting an activity from a non-Activity context.
 */
class MenuClickInterceptor(private val context: Context,
                           private val remoteConfig: ServicesContracts.RemoteConfig,
                           private val segmentService: ServicesContracts.Segment): ServicesContracts.MenuClickInterceptor {

    companion object{
        private val REDIRECT_URL_PREFIX = "epichttp://fdiredirect"
        private val SAVE_CONTACT_FDI_ID = "WP-24elo8JtXebnXs4AOMZiN6LA-3D-3D-24YsOrc2IzeNNYlVkJMgm9dGFgiNEdDZb5A2FiTzV4NBo-3D"
        private val EIS_ENCRYPTED_FDI_ID = "WP-24JY6Lo-2FoXRR7aGPhlzdII4Q-3D-3D-24k1852HTVqjK6DOAB6GLZ31GHT3KXSBX4Pwa8IGhRQgo-3D"
        private val RECORD_READING_PREFIX = "epichttp://pefltdtl"
        private val PARAM_NAME_ANDROID_ID = "androidid"
        private val PARAM_NAME_IID = "iid"
    }

    /**
     * Loaded from remote config on the first FDI lookup and reused by every later lookup on this
     * instance.
     */
    private lateinit var fdiMap: Array<FdiData>

    override fun register() {
        registerListener()
    }

    private fun registerListener() {
        // A null link or URL makes the listener return false, so the library handles that link
        // itself.
        WPAPIDeepLinkManager.setDeepLinkActionListener{ deeplink, param ->
            return@setDeepLinkActionListener deeplink?.url?.let { url ->
                onDeepLinkAction(url)
            } ?: false //invoked deep link action is not the supported pattern
        }
    }

    override fun onDeepLinkAction(url: String): Boolean{
        // extract IID and report to segment
        trackEpicNativeLinksWithIid(url)

        if (url.startsWith(RECORD_READING_PREFIX)) {
            startRPMOnBoardingPage(url);
            return true;
        }

        // Only redirects that carry an androidid parameter are routed here. Without it, or with an
        // ID that matches nothing, the method falls through to false.
        if (url.startsWith(REDIRECT_URL_PREFIX)) {
            val uri = Uri.parse(url)
            val androidId = getAndroidId(uri)
            if(androidId != null ) {
                if (androidId == EIS_ENCRYPTED_FDI_ID) {
                    startBelnovelActivity()
                    return true
                } else if (androidId == SAVE_CONTACT_FDI_ID) {
                    startContactCardActivity()
                    return true
                }else {
                    // Any other ID is matched against the encryptedFdi of each remote-config
                    // entry. A missing entry or a null rawFdi also ends in false.
                    val fdiData = getFdiDataForFdiId(androidId)
                    val rawFdi = fdiData?.rawFdi
                    rawFdi?.let {
                        launchCustomWebView(rawFdi)
                        return true
                    }
                }
            }
        }

        // default case to Epic
        return false
    }

    private fun startContactCardActivity() {
        //launch contact card activity
        val intent = ContactCardActivity.getIntent(context)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Runs for every URL before routing, whether this class handles it or not. A URL ending in
     * ?iid=abc sends URI_APP_LAUNCH with channel EPIC_NATIVE_LINK and internal campaign abc, while
     * a URL without iid sends nothing.
     */
    private fun trackEpicNativeLinksWithIid(url: String) {
        val uri = Uri.parse(url);
        val iid = uri.getQueryParameter(PARAM_NAME_IID)
        iid?.let {
            val trafficContext = hashMapOf<String, String>().apply {
                put(Segment.SegmentContext.TRAFFIC_CHANNEL.tag , Segment.TrafficChannel.EPIC_NATIVE_LINK.value)
                put(Segment.SegmentContext.TRAFFIC_INTERNAL_CAMPAIGN.tag, it)
            }
            segmentService.trackState(Segment.StateTag.URI_APP_LAUNCH.tag, trafficContext)
        }
    }

    internal fun startRPMOnBoardingPage(url: String) {
        //launch RPM onboarding activity
        val intent = RPMOnBoardingActivity.getIntent(url, context)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    internal fun startBelnovelActivity() {
        //launch Belnovel preload activity
        val intent = BelnovelPreloadActivity.getIntent(context)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    private fun getFdiDataForFdiId(fdiId: String): FdiData? {
        if(!this::fdiMap.isInitialized){
            // A null map is stored as an empty array, so the field counts as initialized and
            // remote config is not queried again.
            this.fdiMap = remoteConfig.getFdiMap() ?: emptyArray()
        }
        for(fdiData:FdiData in this.fdiMap){
            if (fdiData.encryptedFdi == fdiId) {
                return fdiData
            }
        }
        return null
    }

    /**
     * The parameter name is compared ignoring case, so AndroidId also matches. The first matching
     * name wins.
     */
    private fun getAndroidId(uri: Uri): String? {
        val params = uri.queryParameterNames
        for (param: String in params) {
            if (param.equals(PARAM_NAME_ANDROID_ID, true)) {
                return uri.getQueryParameter(param)
            }
        }
        return null
    }

    @VisibleForTesting
    internal fun launchCustomWebView(fdiId: String) {
        // The raw FDI goes through Uris to build the page URL, which is passed to the web view as
        // the url extra.
        val fdiLink = Uris.getFdiDeepLinkUrl(fdiId)
        val intent = Intent(context, FDIWebViewActivity::class.java)
        intent.putExtra("url", fdiLink)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
   }
}
