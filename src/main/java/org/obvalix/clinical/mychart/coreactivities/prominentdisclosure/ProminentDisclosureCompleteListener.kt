/*
 * Callback for the two buttons of a disclosure dialog: skip or agree.
 */
package org.obvalix.clinical.mychart.coreactivities.prominentdisclosure

interface ProminentDisclosureCompleteListener {
  fun onSkip()
  fun onAgree()
}
