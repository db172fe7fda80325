/*
 * Lists the kinds of action that an ErrorActionData can carry.
 */
package org.obvalix.clinical.mychart.coreactivities.login.error

enum class ErrorActionType {
	DEFAULT, CALL, FORGOT_PASSWORD
}
