/*
 * One callback for each way a prominent disclosure can end: agree or skip.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.interfaces

interface ProminentDisclosureCompleteListener {
    fun onAgree()
    fun onSkip()
}
