package org.obvalix.clinical.mychart.coreactivities.trackmyhealth

import android.app.Application
import android.net.Uri
import com.belnovel.common.GsonUtil
import com.belnovel.mobile.Session
import com.belnovel.mobile.User
import com.belnovel.mobile.ble.BluetoothPeripheral
import epic.mychart.android.library.api.enums.WPAPILoginResult
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

/** Analytics that records the names it is sent. */
class RecordingSegment : ServicesContracts.Segment {
    val events = mutableListOf<Pair<String, Map<String, String>?>>()
    override fun init(context: Application) {}
    override fun trackState(state: String) { events.add(state to null) }
    override fun trackState(state: String, context: Map<String, String>?) { events.add(state to context) }
    override fun trackAction(action: String, context: Map<String, String>?) { events.add(action to context) }
    override fun getLoginFailureAnalyticsCode(errorTitle: WPAPILoginResult?) = ""
    override fun trackModalView(state: String, context: Map<String, String>?) { events.add(state to context) }
    override fun getShortcutLaunchCampaignTag(uri: Uri): String? = null
}

/** A catalogue-style peripheral, as the SDK reads them from its asset. */
fun peripheral(id: Int, type: String, manufacturer: String, model: String, name: String = model): BluetoothPeripheral =
    GsonUtil.getInstance().fromJson(
        """{"peripheral_id":$id,"type":"$type","manufacturer":"$manufacturer","model":"$model","name":"$name"}""",
        BluetoothPeripheral::class.java)

/** Starts an SDK session for a user of its own, as the preload screen does after sign-in. */
fun signInToBelnovel(context: Application, userId: String) {
    Session.getInstance(context).startSessionWithUser(User("org-test", userId, "token", null))
}
