/*
 * Callback that receives either the fetched login message list or a failure signal.
 */
package org.obvalix.clinical.mychart.coreactivities.services.advertisement.login

interface LoginMessageCompletionHandler {
    fun loginMessageReady(loginMessageInfoList: ArrayList<LoginMessageInfo>)
    fun loginMessageFailed()
}
