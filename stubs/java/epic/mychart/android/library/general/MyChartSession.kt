// Stands in for the portal SDK's session (epic.mychart.android.library.general.MyChartSession): the portal
// stand-in's signed-in account is both the user and the patient.
package epic.mychart.android.library.general

import com.brivitra.patientengagement.core.session.IPEPerson
import epic.mychart.android.library.standin.PortalStub

class MyChartSession private constructor() {
    fun getUser(): IPEPerson? = PortalStub.current()

    fun getPatient(): IPEPerson? = PortalStub.current()

    companion object {
        @JvmStatic
        val instance = MyChartSession()
    }
}
