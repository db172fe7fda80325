// Stands in for the portal SDK's welcome-wizard helpers (epic.mychart.android.library.welcomewizard:
// MyChartWebWorkflowStep, WelcomeWizardPhonebookCallback).
package epic.mychart.android.library.welcomewizard

import android.content.Context
import android.net.Uri

enum class MyChartWebWorkflowStep {
    NONE, COMPLETE_AND_CLOSE;

    companion object {
        /** The step named by the URL's "workflowstep" parameter, NONE when it names none. */
        @JvmStatic
        fun fromUrl(url: Uri): MyChartWebWorkflowStep =
            entries.firstOrNull { it.name.equals(url.getQueryParameter("workflowstep"), ignoreCase = true) } ?: NONE
    }
}

/** What the phonebook lookup that follows the wizard carries: its auth code and central organization. */
class WelcomeWizardPhonebookCallback(val authCode: String?, val context: Context?, val centralOrgId: String?)
