/*
 * Pairs an error action's kind with its button label and optional extra text.
 */
package org.obvalix.clinical.mychart.coreactivities.login.error

data class ErrorActionData(val type: ErrorActionType, val buttonText: String, val extraInfo: String?)
