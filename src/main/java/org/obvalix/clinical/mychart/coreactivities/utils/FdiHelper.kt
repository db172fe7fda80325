/*
 * Maps an environment name to an FDI id for radiology or mobile checkout. Each getter switches on
 * the name and reads the id held by an FdiId constant.
 */
package org.obvalix.clinical.mychart.coreactivities.utils

object FdiHelper {

    /**
     * A null or unrecognized env falls back to the prod id. For example, "uat" returns
     * RADIOLOGY_PROD.id.
     */
    fun getRadiologyFdiId(env: String?): String {
        return when (env) {
            "dev" -> FdiId.RADIOLOGY_DEV.id
            "qa" -> FdiId.RADIOLOGY_QA.id
            "stg" -> FdiId.RADIOLOGY_STG.id
            "prod" -> FdiId.RADIOLOGY_PROD.id
            else -> FdiId.RADIOLOGY_PROD.id
        }
    }

    fun getCheckoutFdiId(env: String?): String {
        return when (env) {
            "dev" -> FdiId.MOBILE_CHECKOUT_DEV.id
            "qa" -> FdiId.MOBILE_CHECKOUT_QA.id
            "stg" -> FdiId.MOBILE_CHECKOUT_STG.id
            "prod" -> FdiId.MOBILE_CHECKOUT_PROD.id
            else -> FdiId.MOBILE_CHECKOUT_PROD.id
        }
    }

    enum class FdiId(val id: String) {
        RADIOLOGY_DEV("1000521"),
        RADIOLOGY_STG("100052"),
        RADIOLOGY_QA("1000522"),
        RADIOLOGY_PROD("100052"),
        MOBILE_CHECKOUT_DEV("100090"),
        MOBILE_CHECKOUT_STG("100090"),
        MOBILE_CHECKOUT_QA("100090"),
        MOBILE_CHECKOUT_PROD("100090")
    }
}
