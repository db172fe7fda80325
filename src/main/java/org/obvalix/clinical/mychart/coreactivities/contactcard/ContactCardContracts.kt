package org.obvalix.clinical.mychart.coreactivities.contactcard

import android.content.Context
import android.net.Uri

import org.obvalix.clinical.mychart.coreactivities.appcore.AppContracts
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardDownloadCallback
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardManager

/**
 * Groups the contact card view, presenter, interactor, click listener and router contracts. Router
 * extends DeepLinkRouter, so one object both opens external contact URIs and presents deep links.
 */
class ContactCardContracts {
    /**
     * View functions given in a use case specifically for contact card related UI in the app's springboard.
     */
    interface View {
        /**
         * Shows the date when contact cards were last updated.
         */
        fun showContactCardUpdatedDate(date: String)

        /**
         * Presents a dialog indicating contact card was successfully downloaded.
         */
        fun showContactCardDownloadSuccessDialog()

        /**
         * Enables contact cards in the UI
         */
        fun setContactCardFeatureEnabledView()

        /**
         * Disables contact cards in the UI
         */
        fun setContactCardFeatureDisabledView()

        /**
         * Shows a dialog with information about failing to download contact cards.
         */
        fun showContactCardDownloadFailureDialog()

        /**
         * Displays a progress spinner for downloading static contact cards.
         */
        fun startStaticContactCardDownloadProgress()

        /**
         * Dismisses the progress spinner for downloading static contact cards.
         */
        fun dismissStaticContactCardDownloadProgress()

        /**
         * Shows a dialog indicating the static contact card was successfully downloaded.
         */
        fun showStaticContactCardDownloadSuccessDialog()

        /**
         * Retrieves the context from the view.
         */
        fun getViewContext(): Context

        /**
         * Requests permission to enable contact card.
         */
        fun requestPermissionToEnableContactCard()

        /**
         * Shows a dialog indicating failure to download the static contact card.
         */
        fun showStaticDownloadCardDownloadFailureDialog()

        /**
         * Shows a dialog asking the user to confirm disabling contact cards.
         */
        fun showDisableContactCardConfirmationDialog()
    }

    /**
     * Presenter functions given in a use case specifically for contact card related UI in the app's springboard.
     */
    interface Presenter {
        /**
         * Nullable, so presenter code has to handle a missing view. viewCreated receives the view
         * as a non-null argument.
         */
        var view: View?

        /**
         * Called when the view is created.
         */
        fun viewCreated(view: View)

        /**
         * Called when the view is resumed.
         */
        fun onViewResumed()

        /**
         * Enables contact card downloading.
         */
        fun enableContactCardDownload()

        /**
         * Called when the view is destroyed.
         */
        fun onViewDestroyed()

        /**
         * Responds to the click of manage contact card button in springboard.
         */
        fun onManageContactCardClick()

        /**
         * Downloads the static health system contact card.
         */
        fun downloadStaticNyuLangoneHealthContactCard()

        /**
         * Downloads the static notification contact card.
         */
        fun downloadStaticMyChartNotificationContactCard()
    }

    /**
     * Interactor functions specifically for contact card related interactor logic of the app.
     */
    interface Interactor : AppContracts.Interactor {
        /**
         * Fetches the timestamp of when the last contact card was downloaded as a string.
         */
        fun getContactCardUpdatedDate(): String?

        /**
         * Downloads updated contact cards.
         */
        suspend fun downloadContactCard(): ContactCardManager.UpdateResult

        /**
         * Downloads the static contact card file.
         *
         * @param contactCardDownloadCallback Callback passed on to the download.
         * @param fileUrl The URL of the static contact card file to download.
         * @param fileName Name of the static contact card file to store on the device.
         */
        suspend fun downloadStaticContactCard(
            contactCardDownloadCallback: ContactCardDownloadCallback,
            fileUrl: String,
            fileName: String
        )
    }

    /**
     * Click listener interaction listeners specifically for contact card related UI of the app.
     */
    interface ClickListeners {

        /**
         * Called when the Manage Contact Card button is clicked.
         */
        fun onManageContactCardClick()

        /**
         * Handles click of the dismiss action button.
         */
        fun onDismissActionButtonClick()

        /**
         * Callback for when user agrees contact prominent access.
         */
        fun onAgreeContactProminentAccess()

        /**
         * Callback for when user skips contact prominent access.
         */
        fun onSkipContactProminentAccess()

        /**
         * Toggles the visibility of the static contact card download options.
         */
        fun toggleStaticDownloadOptionVisibility()

        /**
         * Listens for click events on the health system static contact card download option.
         */
        fun onStaticNyuLangoneHealthContactCardDownloadClick()

        /**
         * Listens for click events on the notification static contact card download option.
         */
        fun onStaticMyChartNotificationContactCardDownloadClick()
    }

    /**
     * Router functions given in a use case specifically for contact card related routing logic of the app.
     */
    interface Router : RoutingContracts.DeepLinkRouter {

        /**
         * This function responds to a request to open a URL in an external application.
         *
         * @param uri - Uri to navigate to.
         * @param context - The Context to open the Uri on.
         *
         * @return boolean indicating whether the URI is successfully opened
         */
        fun openContactUriInExternalApp(uri: Uri, context: Context): Boolean
    }
}
