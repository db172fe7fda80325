/*
 * Holds a named value paired with its raw and encrypted string forms.
 */
package org.obvalix.clinical.mychart.coreactivities.services.remoteconfig.modals

data class FdiData(val name: String, val rawFdi: String, val encryptedFdi: String)
