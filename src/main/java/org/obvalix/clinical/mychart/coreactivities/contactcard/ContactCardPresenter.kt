/*
 * Drives the contact card screen: it keeps the attached view, reflects whether the contacts
 * permission is granted, and runs two download flows through the interactor. The managed card is
 * fetched on a Main-dispatcher coroutine, and its result is mapped to a success or failure dialog.
 * Static cards report progress back through the ContactCardDownloadCallback methods this class
 * implements, and a finished file is handed to the router to open in another app. viewCreated must
 * run first so the view is set; after onViewDestroyed, every view call is skipped by the null-safe
 * calls.
 */
package org.obvalix.clinical.mychart.coreactivities.contactcard

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardDownloadCallback
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardManager
import org.obvalix.clinical.mychart.coreactivities.utils.PermissionUtil

internal class ContactCardPresenter(
    private val interactor: ContactCardContracts.Interactor,
    private val router: ContactCardContracts.Router,
) : ContactCardContracts.Presenter, ContactCardDownloadCallback {

    override var view: ContactCardContracts.View? = null

    /**
     * Holds the permission state last seen by the presenter. onViewResumed compares it with the
     * live permission to spot a grant, and enableContactCardDownload sets it true so later resumes
     * do not repeat the automatic download.
     */
    internal var hasContactPermission = false

    override fun viewCreated(view: ContactCardContracts.View) {
        this.view = view
        hasContactPermission = PermissionUtil.hasContactsPermission(view.getViewContext())
        showContactCardUpdatedDate()
    }

    private fun showContactCardUpdatedDate() {
        // A null date from the interactor leaves the view unchanged.
        interactor.getContactCardUpdatedDate()?.let { view?.showContactCardUpdatedDate(it) }
    }

    override fun onViewDestroyed() {
        view = null
    }

    override fun onManageContactCardClick() {
        // With permission, the click offers to disable the card; without it, the view asks for
        // permission, and onViewResumed then detects the grant.
        view?.getViewContext()?.let {
            if (PermissionUtil.hasContactsPermission(it)) {
                view?.showDisableContactCardConfirmationDialog()
            } else {
                view?.requestPermissionToEnableContactCard()
            }
        }
    }

    override fun enableContactCardDownload() {
        hasContactPermission = true
        // The scope is created per call and is not tied to the view, so a result that arrives
        // after onViewDestroyed meets a null view and changes nothing.
        CoroutineScope(Dispatchers.Main).launch {
            // Updated and AlreadyUpToDate both count as success; any other result shows the
            // failure dialog.
            when(interactor.downloadContactCard()) {
                ContactCardManager.UpdateResult.Updated -> {
                    onContactCardDownloadSuccess()
                }
                ContactCardManager.UpdateResult.AlreadyUpToDate -> {
                    onContactCardDownloadSuccess()
                }
                else -> {
                    onContactCardDownloadFailure()
                }
            }
        }
    }

    override fun downloadStaticNyuLangoneHealthContactCard() {
        view?.getViewContext()?.let {
            // If getString yields null, the method returns without downloading. The presenter
            // passes itself as the callback, so progress and results come back through
            // onDownloadStarted, onDownloadSuccess and onDownloadError.
            val url = it.getString(R.string.Contact_Card_URL_NYU_Langone_Health) ?: return
            CoroutineScope(Dispatchers.Main).launch {
                interactor.downloadStaticContactCard(
                    this@ContactCardPresenter,
                    url,
                    NYU_CONTACT_FILE_NAME_NYU_LANGONE_HEALTH
                )
            }
        }
    }

    override fun downloadStaticMyChartNotificationContactCard() {
        view?.getViewContext()?.let {
            val url = it.getString(R.string.Contact_Card_URL_MyChart_Notification) ?: return
            CoroutineScope(Dispatchers.Main).launch {
                interactor.downloadStaticContactCard(
                    this@ContactCardPresenter,
                    url,
                    NYU_CONTACT_FILE_NAME_MYCHART_NOTIFICATION
                )
            }
        }
    }

    override fun onViewResumed() {
        checkContactPermissionStateAndUpdateView()

        // Automatically download the card once the contact permission has been granted
        if (!hasContactPermission && view?.getViewContext()?.let { PermissionUtil.hasContactsPermission(it) } == true) {
            enableContactCardDownload()
        }
    }

    private fun checkContactPermissionStateAndUpdateView() {
        if (view?.getViewContext()?.let { PermissionUtil.hasContactsPermission(it) } == true) {
            view?.setContactCardFeatureEnabledView()
        } else {
            view?.setContactCardFeatureDisabledView()
        }
    }

    private fun onContactCardDownloadSuccess() {
        view?.setContactCardFeatureEnabledView()
        view?.showContactCardDownloadSuccessDialog()
        showContactCardUpdatedDate()
    }

    private fun onContactCardDownloadFailure() {
        view?.showContactCardDownloadFailureDialog()
    }

    override fun onDownloadStarted() {
        view?.startStaticContactCardDownloadProgress()
    }

    override fun onDownloadSuccess(uri: Uri) {
        view?.dismissStaticContactCardDownloadProgress()
        // If the view is gone, this returns before any dialog. The success dialog appears only
        // when no external app took the file.
        val openedInExternalApp = view?.getViewContext()?.let { router.openContactUriInExternalApp(uri, it) } ?: return
        if (!openedInExternalApp) {
            view?.showStaticContactCardDownloadSuccessDialog()
        }
    }

    override fun onDownloadError(errorMessage: String) {
        view?.dismissStaticContactCardDownloadProgress()
        // errorMessage is not shown; the generic failure dialog is used instead.
        view?.showStaticDownloadCardDownloadFailureDialog()
    }

    companion object {
        private const val NYU_CONTACT_FILE_NAME_NYU_LANGONE_HEALTH = "nyu_langone_health"
        private const val NYU_CONTACT_FILE_NAME_MYCHART_NOTIFICATION = "nyu_langone_health_mychart_notification"
    }
}
