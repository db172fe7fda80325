/*
 * Hosts the dashboard screen by implementing the dashboard View contract. showRecentDevice,
 * showNoRecentDevice and updateToRecentDeviceView swap fragments in one container, and
 * showPassiveBluetoothDialog opens a dialog. User actions go the other way: toolbar items, the
 * info link and the dialog buttons reach the presenter through the ClickListener methods and small
 * listener classes. The presenter is injected in onCreate and attached right after. It is told
 * about each resume and each new intent, and it is detached in onDestroy.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice.NoRecentDeviceFragment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice.RecentDevicesFragment

class BelnovelDashboardActivity : BaseActivity(), BelnovelDashboardContracts.View, BelnovelDashboardContracts.ClickListener {

    /**
     * Filled in by AndroidInjection in injectDependencies. That must run before attachView in
     * onCreate, because reading a lateinit property before it is set throws.
     */
    @Inject
    lateinit var belnovelDashboardPresenter: BelnovelDashboardContracts.Presenter

    /**
     * Returns this activity, so holders of the View can pass it where an AppCompatActivity or
     * Activity is needed, such as enablePassiveBleSettings or the Router calls.
     */
    override val activity: BelnovelDashboardActivity
        get() = this

    /**
     * Returning true makes the inflated menu appear, including the settings item handled in
     * onOptionsItemSelected.
     */
    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_track_blood_pressure, menu)
        return true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_track_my_blood_pressure)
        // Order matters here: injection must come before attachView below. The old fragments are
        // also removed before the presenter gets the view, so fragments added afterwards through
        // the View land in an empty container.
        injectDependencies()
        setToolbar()
        removePreviousFragmentInstance(savedInstanceState)

        belnovelDashboardPresenter.attachView(this)
        setOnClickListeners()
    }

    internal fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    internal fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // If the layout has no Toolbar, no support action bar is set, and the safe call on
        // supportActionBar below then does nothing.
        if(toolbar != null ){
            setSupportActionBar(toolbar)
        }
        (findViewById<TextView>(R.id.belnovel_actionbar_title)).setText(R.string.track_my_blood_pressure)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    internal fun setOnClickListeners() {
        findViewById<View>(R.id.tv_track_my_health_info).setOnClickListener(TrackMyHealthInfoClickListener(this))
    }

    /**
     * After recreation the FragmentManager restores the previously added fragments. The show
     * methods use add, so keeping those fragments would stack a second one in the container.
     * commitNow removes each fragment at once rather than on a later pass.
     */
    private fun removePreviousFragmentInstance(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                supportFragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitNow()
            }
        }
    }

    /**
     * Pins the container to the top, then adds a new RecentDevicesFragment. add keeps whatever is
     * already in the container, while updateToRecentDeviceView uses replace to swap it out.
     */
    override fun showRecentDevice() {
        updateVerticalBiasForRecentDevicesView()
        supportFragmentManager.beginTransaction()
                .add(R.id.fl_dashboard_content_container, RecentDevicesFragment.newInstance())
                .commit()
    }

    /**
     * A vertical bias of 0.0 puts the view at the top of its vertical constraints, where
     * ConstraintLayout's default of 0.5 would center it. Setting layoutParams again makes the view
     * lay out with the change. The cast throws ClassCastException if the parent is not a
     * ConstraintLayout.
     */
    private fun updateVerticalBiasForRecentDevicesView() {
        val recentDevicesContainer = findViewById<View>(R.id.ll_dashboard_content_container)
        val layoutParams = recentDevicesContainer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.verticalBias = 0.0f
        recentDevicesContainer.layoutParams = layoutParams
    }

    /**
     * Leaves the container at the layout's own bias and tags the fragment with NO_DEVICE_FRAGMENT
     * so it can be found by tag. Like showRecentDevice, it adds without removing anything.
     */
    override fun showNoRecentDevice() {
        supportFragmentManager.beginTransaction()
                .add(R.id.fl_dashboard_content_container, NoRecentDeviceFragment.newInstance(), NO_DEVICE_FRAGMENT)
                .commit()
    }

    /**
     * With FLAG_ACTIVITY_REORDER_TO_FRONT, as set in getPassiveBlePopUpIntent, a running instance
     * gets the intent here instead of through onCreate, so it is forwarded to the presenter.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        belnovelDashboardPresenter.onNewIntent(intent)
    }

    /**
     * Uses the framework AlertDialog rather than the appcompat one. It is not cancelable, so the
     * user must pick a button. Accept reaches turnOnPassiveBle and reject reaches
     * dontAllowPassiveBleButtonClicked, through this activity's onAllow and onDeny callbacks.
     */
    override fun showPassiveBluetoothDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setTitle(R.string.belnovel_passive_ble_pop_up_title)
        builder.setMessage(R.string.belnovel_passive_ble_pop_up_message)
        builder.setPositiveButton(R.string.belnovel_passive_ble_pop_up_accept_button, AllowPassiveBluetoothClickListener(this))
        builder.setNegativeButton(R.string.belnovel_passive_ble_pop_up_reject_button, DenyPassiveBluetoothClickListener(this))

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * replace removes any fragment already in the container, so this switches an existing
     * no-device view to the recent-device view.
     */
    override fun updateToRecentDeviceView() {
        updateVerticalBiasForRecentDevicesView()
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_dashboard_content_container, RecentDevicesFragment.newInstance())
                .commit()
    }

    override fun onTrackMyHealthClick() {
        belnovelDashboardPresenter.trackMyHealthInfoClicked()
    }

    override fun onAllowPassiveBluetoothClick() {
        belnovelDashboardPresenter.turnOnPassiveBle()
    }

    override fun onDenyPassiveBluetoothClick() {
        belnovelDashboardPresenter.dontAllowPassiveBleButtonClicked()
    }

    override fun onResume() {
        super.onResume()
        belnovelDashboardPresenter.onResumeView()
    }

    /**
     * Up closes the screen and the settings item goes to the presenter. true is returned for every
     * item, so items matched by neither branch are also reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.menu_main_settings -> {
                belnovelDashboardPresenter.onSettingsButtonClick()
            }
        }

        return true
    }

    override fun onDestroy() {
        // The presenter drops the view before the activity's own teardown in super.onDestroy.
        belnovelDashboardPresenter.detachView()
        super.onDestroy()
    }

    companion object {

        const val NO_DEVICE_FRAGMENT = "no_device_fragment"

        /**
         * Boolean extra that getPassiveBlePopUpIntent sets to true; it is public so other code can
         * read it by the same key.
         */
        const val SHOW_PASSIVE_BLE_POP_UP_EXTRA = "show_passive_ble_pop_up_extra"

        /**
         * Builds an intent for this dashboard that carries SHOW_PASSIVE_BLE_POP_UP_EXTRA set to
         * true. If an instance is already running, it receives this intent in onNewIntent.
         */
        fun getPassiveBlePopUpIntent(context: Context?): Intent {
            val intent = Intent(context, BelnovelDashboardActivity::class.java)
            intent.putExtra(SHOW_PASSIVE_BLE_POP_UP_EXTRA, true)
            // bring an existing instance to the front
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            return intent
        }
    }
}
