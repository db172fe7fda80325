/*
 * Serves as a dialog button handler: whichever button was pressed, given by which, it calls
 * onUpdateAppClick on the ClickListener.
 */
package org.obvalix.clinical.mychart.coreactivities.login.loginview.listener

import android.content.DialogInterface
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginContracts

class UpdateRequestListener(private val listener: LoginContracts.ClickListener) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener.onUpdateAppClick()
    }
}
