// Stands in for the patient-engagement SDK's login models (com.brivitra.patientengagement.authentication.login.models:
// MyChartPerson, OrganizationLogin, IFeatureBit, FeatureBit).
package com.brivitra.patientengagement.authentication.login.models

import android.content.Context
import android.graphics.Bitmap
import com.brivitra.patientengagement.core.session.IPEPerson
import epic.mychart.android.library.utilities.AccountColorResolver

open class MyChartPerson(
    val accountId: String?,
    override val nickname: String?,
    val colorIndex: Int = -1,
    val photoBlobResourceTicket: String? = null,
    val photo: Bitmap? = null
) : IPEPerson {
    fun getColor(context: Context): Int = AccountColorResolver.colorForAccount(context, accountId)
}

class OrganizationLogin(val orgId: String?)

/** One bit of a server's feature mask. */
interface IFeatureBit {
    val value: Long
}

/** The bits of an enum of features; its companion extends this. */
open class FeatureBit<T : IFeatureBit>(val features: List<T>)
