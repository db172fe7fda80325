/*
 * Shows the contact card screen. Users can let the app save contacts through the presenter once
 * contacts permission is granted, and can download two static contact cards. onCreate injects
 * dependencies, binds the views, wires click listener objects that call back into this activity,
 * hands itself to the presenter and logs a screen view. The permission path is: disclosure dialog,
 * then the system permission request, then either the presenter's enable call or a go-to-settings
 * dialog. The presenter drives the screen through the View methods (button text, dialogs, progress
 * swaps) and is told about resume and destroy.
 */
package org.obvalix.clinical.mychart.coreactivities.contactcard

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.appcore.overridePendingCloseTransition
import org.obvalix.clinical.mychart.coreactivities.contactcard.listeners.CloseActionButtonClickListener
import org.obvalix.clinical.mychart.coreactivities.contactcard.listeners.ContactAccessProminentDisclosureListener
import org.obvalix.clinical.mychart.coreactivities.contactcard.listeners.ManagerContactCardClickListener
import org.obvalix.clinical.mychart.coreactivities.contactcard.listeners.StaticMyChartNotificationContactCardDownloadClickListener
import org.obvalix.clinical.mychart.coreactivities.contactcard.listeners.StaticNyuLangoneHealthContactCardDownloadClickListener
import org.obvalix.clinical.mychart.coreactivities.contactcard.listeners.ToggleStaticDownloadOptionsVisibilityClickListener
import org.obvalix.clinical.mychart.coreactivities.extensions.getAppVersionName
import org.obvalix.clinical.mychart.coreactivities.prominentdisclosure.ProminentDisclosureUtil
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.utils.PermissionUtil

/**
 * Implements both the presenter-facing View contract and the ClickListeners contract, so every
 * listener object is built with clickListeners = this and forwards taps back here.
 */
class ContactCardActivity : BaseActivity(), ContactCardContracts.View, ContactCardContracts.ClickListeners {

    /**
     * Assigned by injectDependencies in onCreate; any use before that call throws because the
     * property is lateinit.
     */
    @Inject
    lateinit var contactCardPresenter: ContactCardContracts.Presenter

    /**
     * Analytics sink for the screen view, modal views and taps below; also injected in onCreate.
     */
    @Inject
    internal lateinit var segmentService: ServicesContracts.Segment

    /**
     * All view properties are bound in initViews; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var accessCardTitleTextView: TextView
    internal lateinit var buttonManageAccess: Button

    /**
     * The progress view and the actions view are a pair that
     * startStaticContactCardDownloadProgress and dismissStaticContactCardDownloadProgress swap, so
     * at most one is visible after either call.
     */
    internal lateinit var staticDownloadProgressView: View
    internal lateinit var staticDownloadView: View
    internal lateinit var staticDownloadCardTitle: TextView
    internal lateinit var staticDownloadActionsView: View
    internal lateinit var staticDownloadCardButtonPrimary: View
    internal lateinit var staticDownloadCardButtonSecondary: View

    /**
     * Row that holds the last-updated date, filled first from remote config in setupViews and
     * later by showContactCardUpdatedDate.
     */
    internal lateinit var lastUpdatedInfoView: View
    internal lateinit var lastUpdatedDateTextView: TextView

    companion object {
        /**
         * Builds an explicit intent for this screen with no extras, so callers need no other
         * setup.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, ContactCardActivity::class.java)
        }
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity reaches STARTED, as AndroidX requires.
     */
    private val permissionRequestLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val readPermissionGranted = permissions[android.Manifest.permission.READ_CONTACTS] ?: false
            // A permission missing from the result map counts as denied, so enabling needs both
            // entries present and true.
            val writePermissionGranted = permissions[android.Manifest.permission.WRITE_CONTACTS] ?: false

            if (readPermissionGranted && writePermissionGranted) {
                enableContactCardDownload()
            } else {
                // Only WRITE_CONTACTS is checked. After a denial this returns false when the
                // system will not show the prompt again.
                val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    android.Manifest.permission.WRITE_CONTACTS
                )
                // In that case the user can only grant access from system settings. When a
                // rationale is still allowed, nothing happens and the user can tap again to retry.
                if (!shouldShowRationale) {
                    showSettingsDialog()
                }
            }
        }

    /**
     * Returns the native OS contacts permission state reported with the screen view.
     * Possible values:
     * - "none"       → neither READ_CONTACTS nor WRITE_CONTACTS granted
     * - "read_only"  → READ_CONTACTS only
     * - "write_only" → WRITE_CONTACTS only
     * - "read_write" → both permissions granted
     */
    private fun getNativePermissionStatus(): String {
        // Queries the current grant state directly, so the value reflects permissions at the
        // moment of the call, not the launcher result.
        val readGranted = ContextCompat.checkSelfPermission(
            this, android.Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
        val writeGranted = ContextCompat.checkSelfPermission(
            this, android.Manifest.permission.WRITE_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
        // Branch order matters: the combined case must come first. Otherwise a user with both
        // permissions would fall into the read-only branch. For example, read=true, write=true
        // gives "read_write", not "read_only".
        return when {
            readGranted && writeGranted -> "read_write"
            readGranted -> "read_only"
            writeGranted -> "write_only"
            else -> "none"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be set before initViews, because findViewById returns null otherwise.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_card)
        // Injection has to precede viewCreated and the analytics call below, because both use
        // injected lateinit fields.
        injectDependencies()
        setupCustomToolbar()
        // Views are bound before setupViews and setOnClickListener, because both dereference the
        // lateinit view fields.
        initViews()
        setupViews()
        setOnClickListener()
        // Called only after the views exist, so presenter callbacks made during viewCreated can
        // safely update the UI.
        contactCardPresenter.viewCreated(view = this)
        registerOnBackPressedCallback()

        // The permission status is sampled once here at creation. Later grants are not reflected
        // in this event.
        segmentService.trackState(
            "contact_card:detail",
            mutableMapOf(
                "app_version" to getAppVersionName(),
                "native_os_permissions" to getNativePermissionStatus()
            )
        )
    }

    private fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    private fun setupCustomToolbar() {
        // The toolbar title text is hidden, and the close label acts as the dismiss button through
        // this activity's ClickListeners.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.tv_close_button)
            .setOnClickListener(CloseActionButtonClickListener(clickListeners = this))
    }

    private fun initViews() {
        accessCardTitleTextView = findViewById(R.id.tv_cardTitle)
        buttonManageAccess = findViewById(R.id.btn_manage_access)

        staticDownloadProgressView = findViewById(R.id.ll_static_download_progress)
        staticDownloadView = findViewById(R.id.ll_static_download_view)

        staticDownloadCardTitle = findViewById(R.id.tv_staticDownloadCardTitle)
        staticDownloadActionsView = findViewById(R.id.ll_download_options)
        staticDownloadCardButtonPrimary = findViewById(R.id.tv_save_contact_primary)
        staticDownloadCardButtonSecondary = findViewById(R.id.tv_save_contact_secondary)

        lastUpdatedInfoView = findViewById(R.id.ll_last_updated_info)
        lastUpdatedDateTextView = findViewById(R.id.tv_contacts_last_updated_info)
    }

    private fun setupViews() {
        setManageAccessCardTitle()
        // The remote config value is shown verbatim, with no date parsing or formatting, and the
        // row is forced visible regardless of the value.
        val lastUpdatedDate = FirebaseRemoteConfig.getInstance().getString("contact_card_last_updated")
        lastUpdatedDateTextView.text = lastUpdatedDate
        lastUpdatedInfoView.visibility = View.VISIBLE
    }

    private fun setManageAccessCardTitle() {
        val blueText = getString(R.string.nyu_contact_card_page_manage_access_title_blue_text)
        val manageTitle = getString(R.string.nyu_contact_card_page_manage_access_title)
        // Joins the two strings with a single space; only the first part gets colored below.
        val fullTitle = "$blueText $manageTitle"

        val spannableTitle = SpannableString(fullTitle)
        val blueColor = ContextCompat.getColor(this, R.color.contact_card_accent_purple)
        // The span covers indices 0 until blueText.length, exclusive. If blueText has 5
        // characters, characters 0–4 are tinted and the joining space and second part keep the
        // default color.
        spannableTitle.setSpan(
            ForegroundColorSpan(blueColor),
            0,
            blueText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        accessCardTitleTextView.text = spannableTitle
    }

    private fun setOnClickListener() {
        // Each listener receives this activity as its ClickListeners, so taps end up in the
        // on…Click and toggle methods further down.
        buttonManageAccess.setOnClickListener(ManagerContactCardClickListener(clickListeners = this))
        staticDownloadCardTitle.setOnClickListener(
            ToggleStaticDownloadOptionsVisibilityClickListener(clickListeners = this)
        )
        staticDownloadCardButtonPrimary.setOnClickListener(
            StaticNyuLangoneHealthContactCardDownloadClickListener(clickListeners = this)
        )
        staticDownloadCardButtonSecondary.setOnClickListener(
            StaticMyChartNotificationContactCardDownloadClickListener(clickListeners = this)
        )
    }

    /**
     * Shown only from the permission callback, after a denial where no rationale may be shown.
     */
    private fun showSettingsDialog() {
        segmentService.trackModalView("contact_card:detail:go_to_settings",
            mutableMapOf("modal_type" to "full_screen_native"))
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.nyu_contact_card_go_to_permission_settings_title))
            .setMessage(getString(R.string.nyu_contact_card_go_to_permission_settings_message))
            .setPositiveButton(getString(R.string.nyu_contact_card_go_to_permission_settings_button_text)) { _, _ ->
                segmentService.trackAction("link_click",
                    mutableMapOf("link_name" to "contact_card:detail:go_to_settings"))
                // A package: URI for this app's own package opens its system app details page,
                // where the user can change permissions manually.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
                startActivity(intent)
            }
            .setNegativeButton(getString(R.string.close)) { _, _ ->
                segmentService.trackAction("contact_card:detail:go_to_settings:close", null)
            }
            .show()
    }

    /**
     * The system back press and the close button both go through dismissActivity, so they exit the
     * same way.
     */
    override fun handleOnBackPressedCallback() {
        dismissActivity()
    }

    private fun dismissActivity() {
        // The close transition is overridden right after finish, so the exit uses the custom
        // animation.
        finish()
        overridePendingCloseTransition()
    }

    /* manage access contact card methods start here */

    override fun setContactCardFeatureEnabledView() {
        buttonManageAccess.setText(R.string.nyu_contact_card_page_manage_access_button_enabled)
    }

    override fun setContactCardFeatureDisabledView() {
        buttonManageAccess.setText(R.string.nyu_contact_card_page_manage_access_button_disabled)
    }

    /**
     * Without permission, the custom disclosure is shown first, and the system prompt only appears
     * if the user agrees in onAgreeContactProminentAccess. With permission already granted, the
     * presenter is called directly.
     */
    override fun requestPermissionToEnableContactCard() {
        if (!PermissionUtil.hasContactsPermission(this)) {
            segmentService.trackModalView("contact_card:detail:contacts_permission",
                mutableMapOf("modal_type" to "full_screen_native"))
            requestProminentDisclosureForContacts()
        } else {
            enableContactCardDownload()
        }
    }

    /**
     * Logs the modal view when shown and the OK tap separately, so analytics can tell impressions
     * from acknowledgements.
     */
    override fun showContactCardDownloadFailureDialog() {
        segmentService.trackModalView("contact_card:detail:failed_to_save",
            mutableMapOf("modal_type" to "full_screen_native"))
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.nyu_contact_card_dynamic_download_failure_title))
            .setMessage(getString(R.string.nyu_contact_card_dynamic_download_failure_message))
            .setPositiveButton(R.string.ok) { _, _ ->
                segmentService.trackAction("link_click",
                    mutableMapOf("link_name" to "contact_card:detail:failed_to_save:ok"))
            }.show()
    }

    /**
     * Success counterpart of the failure dialog, with the same pattern of logging the view and the
     * OK tap.
     */
    override fun showContactCardDownloadSuccessDialog() {
        segmentService.trackModalView("contact_card:detail:new_contacts_added",
            mutableMapOf("modal_type" to "full_screen_native"))
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.nyu_contact_card_download_success_title))
            .setMessage(getString(R.string.nyu_contact_card_download_success_message))
            .setPositiveButton(R.string.ok) { _, _ ->
                Log.d("ContactCardAnalytics", "User tapped OK in new contacts added dialog")
                segmentService.trackAction("contact_card:detail:new_contacts_added:ok", null)
            }.show()
    }

    /**
     * Access cannot be turned off in-app here. The dialog offers only the app's system settings
     * page, and Close only logs the choice.
     */
    override fun showDisableContactCardConfirmationDialog() {
        segmentService.trackModalView("contact_card:detail:manage_access",
            mutableMapOf("modal_type" to "full_screen_native"))
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.nyu_contact_card_manage_access_dialog_title))
            .setMessage(getString(R.string.nyu_contact_card_manage_access_dialog_message))
            .setPositiveButton(getString(R.string.nyu_contact_card_go_to_permission_settings_button_text)) { _, _ ->
                segmentService.trackAction("contact_card:detail:manage_access:go_to_settings", null)
                // Same settings intent as showSettingsDialog, targeting this app's package.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
                startActivity(intent)
            }
            .setNegativeButton(getString(R.string.close)) { _, _ ->
                segmentService.trackAction("contact_card:detail:manage_access:close", null)
            }
            .show()
    }

    /* manage access contact card methods end here */


    /* static download contact card method starts here */
    override fun startStaticContactCardDownloadProgress() {
        // Hides the download buttons during a download, so the buttons cannot be tapped again
        // until dismiss restores them.
        staticDownloadActionsView.visibility = View.GONE
        staticDownloadProgressView.visibility = View.VISIBLE
    }

    override fun dismissStaticContactCardDownloadProgress() {
        staticDownloadActionsView.visibility = View.VISIBLE
        staticDownloadProgressView.visibility = View.GONE
    }

    /**
     * Uses literal strings and sends no analytics. The OK button has a null listener and only
     * dismisses.
     */
    override fun showStaticDownloadCardDownloadFailureDialog() {
        AlertDialog.Builder(this)
            .setTitle("Download Failure")
            .setMessage("Failed to download contact card. Please try again later.")
            .setPositiveButton("Ok", null)
            .show()
    }

    override fun showStaticContactCardDownloadSuccessDialog() {
        AlertDialog.Builder(this)
            .setTitle("Download successful")
            .setMessage("Check your downloads folder for the contact card")
            .setPositiveButton("Ok", null)
            .show()
    }
    /* static download contact card method ends here */

    override fun showContactCardUpdatedDate(date: String) {
        // Re-shows the row and replaces the remote config date set in setupViews with the
        // presenter's value.
        lastUpdatedInfoView.visibility = View.VISIBLE
        lastUpdatedDateTextView.text = date
    }

    private fun requestProminentDisclosureForContacts() {
        // The listener wraps this activity, so the disclosure's agree and skip choices arrive in
        // onAgreeContactProminentAccess and onSkipContactProminentAccess.
        ProminentDisclosureUtil.showCustomContactsDisclosure(
            this,
            ContactAccessProminentDisclosureListener(this)
        )
    }

    private fun enableContactCardDownload() {
        // Shared by the already-granted branch and the permission callback, so both paths enable
        // the feature the same way.
        contactCardPresenter.enableContactCardDownload()
    }

    /**
     * Gives the presenter the activity itself as its Context.
     */
    override fun getViewContext(): Context {
        return this
    }

    override fun onManageContactCardClick() {
        // The tap is logged before the presenter decides what happens next, such as requesting
        // permission or showing the disable dialog.
        segmentService.trackAction("contact_card:detail:allow_access_to_save_contacts", null)
        contactCardPresenter.onManageContactCardClick()
    }

    override fun onStaticNyuLangoneHealthContactCardDownloadClick() {
        contactCardPresenter.downloadStaticNyuLangoneHealthContactCard()
    }

    override fun onStaticMyChartNotificationContactCardDownloadClick() {
        contactCardPresenter.downloadStaticMyChartNotificationContactCard()
    }

    override fun onAgreeContactProminentAccess() {
        segmentService.trackAction("contact_card:detail:contacts_permission:allow", null)
        // Both contacts permissions are requested in one prompt, and the combined result map is
        // handled in permissionRequestLauncher.
        permissionRequestLauncher.launch(
            arrayOf(
                android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.WRITE_CONTACTS
            )
        )
    }

    override fun onSkipContactProminentAccess() {
        // A refusal only logs the event. No permission request is made and the feature stays as it
        // was.
        segmentService.trackAction("contact_card:detail:contacts_permission:deny", null)
    }

    override fun toggleStaticDownloadOptionVisibility() {
        // Any state other than GONE, including INVISIBLE, counts as expanded and collapses on the
        // next tap. The end-side drawable on the title swaps with each change.
        if (staticDownloadView.visibility == View.GONE) {
            staticDownloadView.visibility = View.VISIBLE
            staticDownloadCardTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this, R.drawable.arrow_collapsed_state),
                null
            )
        } else {
            staticDownloadView.visibility = View.GONE
            staticDownloadCardTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this, R.drawable.arrow_expanded_state),
                null
            )
        }
    }


    override fun onDismissActionButtonClick() {
        dismissActivity()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the settings page, so the presenter can
        // refresh state after permission changes.
        contactCardPresenter.onViewResumed()
    }

    override fun onDestroy() {
        // The presenter is notified before super.onDestroy, while the activity is still intact.
        contactCardPresenter.onViewDestroyed()
        super.onDestroy()
    }
}
