package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui

import androidx.fragment.app.Fragment

import org.obvalix.clinical.mychart.R

/**
 * Inflates fragment_belnovel_progress. The factory takes no arguments and sets none.
 */
class BelnovelPreloadProgressFragment : Fragment(R.layout.fragment_belnovel_progress) {
    companion object {
        @JvmStatic
        fun newInstance(): BelnovelPreloadProgressFragment {
            return BelnovelPreloadProgressFragment()
        }
    }
}
