/*
 * Defines string constants for analytics tracking of the blood-pressure reading flow. Action and
 * state names share a colon-separated path that starts with the app and feature segments, then the
 * screen, then any element or outcome. Context keys name fields attached to an event, and separate
 * constants give the allowed values for some of those fields. As const vals, each is inlined at
 * every use site.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.analytics

object BelnovelAnalyticConstants {

    /**
     * Actions fired from the track-my-blood-pressure screen; the settings action adds a top
     * segment before the element.
     */
    const val TRACK_ACTION_SETTINGS             = "acme_care_app:belnovel_bpm:track_my_blood_pressure:top:settings"
    const val TRACK_ACTION_TRACK_MY_HEALTH      = "acme_care_app:belnovel_bpm:track_my_blood_pressure:track_my_health"
    const val TRACK_ACTION_VIEW_COMPATIBLE_DEVICES             = "acme_care_app:belnovel_bpm:track_my_blood_pressure:view_compatible_devices"
    const val TRACK_ACTION_VIEW_PAST_READING             = "acme_care_app:belnovel_bpm:track_my_blood_pressure:view_past_readings"

    /**
     * Confirm and discard both sit under confirm_reading, though the discard value ends in cancel.
     */
    const val TRACK_ACTION_CONFIRM_READING_CONFIRM = "acme_care_app:belnovel_bpm:confirm_reading:confirm"
    const val TRACK_ACTION_CONFIRM_READING_DISCARD   = "acme_care_app:belnovel_bpm:confirm_reading:cancel"
    const val TRACK_ACTION_CONFIRM_READING_SUCCESS   = "acme_care_app:belnovel_bpm:confirm_reading:modal:success"
    const val TRACK_ACTION_CONFIRM_READING_FAILURE   = "acme_care_app:belnovel_bpm:confirm_reading:modal:failure"
    const val TRACK_BELNOVEL_SETTINGS_PAGE = "acme_care_app:belnovel_bpm:settings"

    /**
     * Toggle values end in on or off; the modal pair records allow or dont_allow on the
     * passive_bluetooth modal.
     */
    const val PASSIVE_BLE_TOGGLES_ON    = "acme_care_app:belnovel_bpm:settings:toggle:on"
    const val PASSIVE_BLE_TOGGLES_OFF   = "acme_care_app:belnovel_bpm:settings:toggle:off"
    const val PASSIVE_BLE_MODAL_ALLOW   = "acme_care_app:belnovel_bpm:passive_bluetooth:modal:allow"
    const val PASSIVE_BLE_MODAL_DONT_ALLOW   = "acme_care_app:belnovel_bpm:passive_bluetooth:modal:dont_allow"


    /**
     * State names are the screen path without an element segment.
     */
    const val TRACK_STATE_TRACK_MY_BLOOD_PRESSURE    = "acme_care_app:belnovel_bpm:track_my_blood_pressure"
    const val TRACK_STATE_START_READING      = "acme_care_app:belnovel_bpm:start_reading"
    const val TRACK_STATE_DEVICE_SELECTION_LIST       = "acme_care_app:belnovel_bpm:device_selection_list"
    const val TRACK_STATE_BLUETOOTH_PAIRING      = "acme_care_app:belnovel_bpm:bluetooth_pairing"
    const val TRACK_STATE_BLUTOOTH_PAIRING_FAILED   = "acme_care_app:belnovel_bpm:bluetooth_pairing_failed"
    const val TRACK_STATE_CONFIRM_READING    = "acme_care_app:belnovel_bpm:confirm_reading"
    
    const val TRACK_MODAL_VIEW_VALIDID_ERROR = "acme_care_app:belnovel_bpm:something_went_wrong"
    const val CONTEXT_BELNOVEL_ERROR_NAME = "error_name"
    const val CONTEXT_BELNOVEL_ERROR_MESSAGE = "error_message"
    const val CONTEXT_BELNOVEL_ERROR_MODAL_TYPE = "modal_type"
    const val CONTEXT_BELNOVEL_ERROR_CODE = "error_code"

    const val MODAL_TYPE_NATIVE_FULL_SCREEN  = "full_screen_native"

    /**
     * Keys for pairing status, with paired and not_paired as the value strings.
     */
    const val CONTEXT_BLUETOOTH_DEVICE_PAIRED_STATUS  = "device_pair_status"
    const val CONTEXT_BLUETOOTH_DEVICE_PAIRED         = "device_passive_pair_status"
    const val BLUETOOTH_DEVICE_PAIRED_STATUS_PAIRED = "paired"
    const val BLUETOOTH_DEVICE_PAIRED_STATUS_NOT_PAIRED = "not_paired"

    /**
     * Unlike the tracking names, these error values carry no colon-separated path.
     */
    const val EIS_API_FAILURE_NON_200 =  "api_response_non_200"
    const val EIS_API_RESPONSE_200_INVALID_DATA = "api_response_200_invalid_data"
    const val EIS_API_EXCEPTION =  "api_exception"
    const val PATIENT_NOT_FOUND =  "patient_not_found"
    const val FDI_RECORD_FAILURE =  "fdi_record_failure_to_get_url"
}
