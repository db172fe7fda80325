/*
 * Bundles what a login error shows: optional message, title, a required positive action and an
 * optional negative action.
 */
package org.obvalix.clinical.mychart.coreactivities.login.error

data class LoginErrorData(
	val message: String?,
	val errorTitle: String,
	val positiveAction: ErrorActionData,
	val negativeAction: ErrorActionData?,
)
