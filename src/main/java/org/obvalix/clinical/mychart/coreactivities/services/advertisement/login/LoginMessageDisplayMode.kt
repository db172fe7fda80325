/*
 * Login message audience modes, each mapped to an integer value.
 */
package org.obvalix.clinical.mychart.coreactivities.services.advertisement.login

enum class LoginMessageDisplayMode(val value: Int) {
    ALL_USER(1),
    NO_USER_HISTORY(2),
    HAS_USER_HISTORY(3)
}
