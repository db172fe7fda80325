// Stands in for the patient-engagement SDK's shortcut to the application component
// (com.brivitra.patientengagement.core.component.util.applicationApi).
package com.brivitra.patientengagement.core.component.util

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI

val applicationApi: IApplicationComponentAPI?
    get() = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
