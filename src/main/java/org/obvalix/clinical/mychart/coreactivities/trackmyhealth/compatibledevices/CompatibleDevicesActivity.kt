/*
 * Shows the list of compatible devices with their purchase links, above a description whose help
 * desk phrase can be tapped. onCreate sets the layout, injects the presenter, sets up the toolbar
 * and the description, and then attaches itself to the presenter, which calls straight back into
 * setCompatibleDevicesRecyclerViewAdapter with the peripheral list. Taps on row links and on the
 * description span arrive through the ClickListener methods and are forwarded to the presenter.
 * onDestroy detaches the view so the presenter drops its reference to the activity.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.NYUPeripheral

class CompatibleDevicesActivity
    : BaseActivity(),
    CompatibleDevicesContracts.View,
    CompatibleDevicesContracts.ClickListener {

    @Inject
    lateinit var compatibleDevicesPresenter: CompatibleDevicesContracts.Presenter

    // Assigned only in setCompatibleDevicesRecyclerViewAdapter, so it is uninitialized until the
    // presenter has attached.
    private lateinit var compatibleDevicesRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_compatible_devices)
        // Must run before the presenter is first used at attachView, because the lateinit
        // presenter throws UninitializedPropertyAccessException if read before injection.
        injectDependencies()
        setUpActionBar()
        setCompatibleDevicesTitleDescription()
        // Kept last because the presenter synchronously calls
        // setCompatibleDevicesRecyclerViewAdapter, which needs the content view already set.
        compatibleDevicesPresenter.attachView(this)
    }

    internal fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    private fun setUpActionBar() {
        val toolbar: Toolbar = findViewById(R.id.compatible_devices_toolbar)
        setSupportActionBar(toolbar)
        val actionBar: ActionBar? = supportActionBar
        // If no action bar exists, the title and the up arrow are skipped without error.
        actionBar?.apply {
            title = getString(R.string.compatible_devices_activity_title)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    // Makes the help desk text inside the description clickable.
    private fun setCompatibleDevicesTitleDescription() {
        val compatibleDevicesTitleDescriptionTextView = findViewById<TextView>(R.id.compatible_devices_title_description)
        val compatibleDevicesDescriptionString = resources.getString(R.string.compatible_activity_title_description)
        val compatibleDevicesDescriptionStringSpanned: Spannable = SpannableString(compatibleDevicesDescriptionString)

        val helpDeskLinkString = getString(R.string.compatible_device_activity_help_desk_text)
        // The help desk text must appear word for word in the description in every locale;
        // otherwise indexOf gives -1 and setSpan throws IndexOutOfBoundsException. Only the first
        // match is linked. For example, "Contact the Help Desk today" with "Help Desk" gives start
        // 12 and end 21.
        val helpDeskLinkStringStartIndex = compatibleDevicesDescriptionString.indexOf(helpDeskLinkString)
        val helpDeskLinkStringEndIndex = helpDeskLinkStringStartIndex + helpDeskLinkString.length
        // The activity itself is the span's listener, so a tap lands in onHelpDeskClick.
        compatibleDevicesDescriptionStringSpanned.setSpan(HelpDeskClickListener(this),
                helpDeskLinkStringStartIndex,
                helpDeskLinkStringEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        compatibleDevicesTitleDescriptionTextView.text = compatibleDevicesDescriptionStringSpanned
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        compatibleDevicesTitleDescriptionTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    // Each call builds a new adapter with this activity as the click listener, so row link taps
    // come back through onCompatibleDeviceLinkClick.
    override fun setCompatibleDevicesRecyclerViewAdapter(peripherals: ArrayList<NYUPeripheral>) {
        compatibleDevicesRecyclerView = findViewById(R.id.compatible_devices_ble_recyclerview)
        val compatibleDevicesAdapter = CompatibleDevicesAdapter(peripherals, this)
        compatibleDevicesRecyclerView.layoutManager = LinearLayoutManager(this)
        compatibleDevicesRecyclerView.adapter = compatibleDevicesAdapter

    }
    override fun onHelpDeskClick() {
        compatibleDevicesPresenter.helpDeskClicked()
    }

    override fun onCompatibleDeviceLinkClick(url: String) {
        compatibleDevicesPresenter.compatibleDeviceLinkClicked(url)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home id is the up arrow enabled in setUpActionBar. Finishing returns to the
            // previous screen instead of using parent navigation.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // The presenter passes this to the router as the context for starting activities and reading
    // resources.
    public override fun getActivity(): AppCompatActivity {
        return this
    }

    override fun onDestroy() {
        // Cleared before super so that later clicks give the router a null activity, which it
        // ignores.
        compatibleDevicesPresenter.detachView()
        super.onDestroy()
    }

}
