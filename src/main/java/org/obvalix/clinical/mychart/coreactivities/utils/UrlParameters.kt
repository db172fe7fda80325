package org.obvalix.clinical.mychart.coreactivities.utils

/**
 * A collection of URI query parameters used.
 */
object UrlParameters {
    //Query parameter keys
    const val IID_KEY = "iid"
    const val CID_KEY = "cid"
    const val MCVISID_KEY = "mcvisid"
    const val LANGUAGE_KEY = "lang"
    const val EXPERIENCE_KEY = "experience"
    /**
     * The fixed value sent with EXPERIENCE_KEY.
     */
    const val EXPERIENCE_VALUE = "nyu_langone_health_app"

    //Interclick Ids
    const val ACTIVATION_IID_LOGIN = "ocp_nyu_langone_health_app_global_launch"
    /**
     * Has the same value as GUEST_MENU_VIEW_CID; changing one does not change the other.
     */
    const val ACTIVATION_IID_GUEST = "ocp_nyu_langone_health_app_launch_guest_tab"
    const val LOGIN_ERROR_NATIVE_PROMPT_IID = "ocp_nyulh_app_launch_login_error_native_prompt"
    const val FORGOT_USER_NAME_OR_PASSWORD_IID = "int_nyulh_app_launch_account_recovery"

    //Common value for a cid
    const val GUEST_MENU_VIEW_CID = "ocp_nyu_langone_health_app_launch_guest_tab"

    //Metadata keys
    internal const val SEGMENT_SDK_DEVICE_ID = "segment_sdk_device_id"
}
