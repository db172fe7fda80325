/*
 * Lists three login methods, each carrying a lowercase string id.
 */
package org.obvalix.clinical.mychart.coreactivities.login

enum class LoginType(val id: String) {
    LOGIN_TYPE_STANDARD(id = "standard"),
    LOGIN_TYPE_PASSCODE(id = "passcode"),
    LOGIN_TYPE_BIOMETRIC(id = "biometric")
}
