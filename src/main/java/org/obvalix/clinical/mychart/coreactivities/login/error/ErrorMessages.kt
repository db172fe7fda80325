/*
 * Gives each error case a display string, looked up from string resources through the shared
 * application context. The comment below explains when those lookups run.
 */
package org.obvalix.clinical.mychart.coreactivities.login.error

import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.OBVALIXApplication

/**
 * Each message string is read from resources once, when this enum class is first initialized, and
 * then kept for the life of the process. So the first use of any constant, including values() or
 * valueOf(), must come after OBVALIXApplication.appContext is available. The text is fixed in the
 * language that was active at that moment.
 */
enum class ErrorMessages(val message: String) {
	/**
	 * If any lookup here throws, the enum's class initialization fails, and every later use of
	 * ErrorMessages in the process fails with it, not just this constant.
	 */
	TERMS_CONDITIONS_DECLINED(OBVALIXApplication.appContext.getString(R.string.terms_and_condition_error)),
	ACCOUNT_INACTIVE(OBVALIXApplication.appContext.getString(R.string.account_disabled_error)),
	ACCOUNT_DELETED(OBVALIXApplication.appContext.getString(R.string.account_deleted_error)),
	ACCOUNT_EXPIRED(OBVALIXApplication.appContext.getString(R.string.account_expired_error)),
	/**
	 * FAILED is tied to the wrong-username-or-password resource, so it names that specific outcome
	 * rather than any login failure.
	 */
	FAILED(OBVALIXApplication.appContext.getString(R.string.username_or_password_wrong_error)),
	MAX_ATTEMPTS_EXCEEDED(OBVALIXApplication.appContext.getString(R.string.max_attempts_exceeded_error)),
	PROXY_ONLY(OBVALIXApplication.appContext.getString(R.string.proxy_only_error)),
	NO_PATIENT_ACCESS(OBVALIXApplication.appContext.getString(R.string.no_patient_access_error)),
	SECURITY_EXCEPTION(OBVALIXApplication.appContext.getString(R.string.security_exception_error)),
	PATIENTS_LOAD_FAILED(OBVALIXApplication.appContext.getString(R.string.patient_load_failed_error)),
	SECONDARY_LOGIN_PASSWORD_CHANGE(OBVALIXApplication.appContext.getString(R.string.password_change_error)),
	/**
	 * This passcode variant reads its own resource, separate from SECONDARY_LOGIN_PASSWORD_CHANGE,
	 * so the two texts can differ.
	 */
	SECONDARY_LOGIN_PASSWORD_CHANGE_PASSCODE(
		OBVALIXApplication.appContext.getString(R.string.password_change_error_passcode)
	),
	SECONDARY_LOGIN_INVALID_AUTH_TOKEN(OBVALIXApplication.appContext.getString(R.string.invalid_auth_token_error)),
	SECONDARY_LOGIN_PASSWORD_EXPIRED(
		OBVALIXApplication.appContext.getString(R.string.secondary_password_expired_error)
	),
	/**
	 * Despite the constant's passcode wording, its text comes from password_not_set_error.
	 */
	SECONDARY_LOGIN_PASSCODE_NOT_SET(
		OBVALIXApplication.appContext.getString(R.string.password_not_set_error)
	),
	/**
	 * Adding a constant needs a matching R.string id; a missing or misspelled id stops the build
	 * rather than failing at run time.
	 */
	SERVER_OVERLOAD(OBVALIXApplication.appContext.getString(R.string.server_overload_error)),
	PASSWORD_EXPIRED(OBVALIXApplication.appContext.getString(R.string.password_expired_error)),
	SERVER_ERROR(OBVALIXApplication.appContext.getString(R.string.login_server_error)),
	SECONDARY_LOGIN_INCORRECT_PASSCODE(OBVALIXApplication.appContext.getString(R.string.login_passcode_error)),
	SECONDARY_LOGIN_INCORRECT_PASSCODE_DISABLED(
		OBVALIXApplication.appContext.getString(R.string.login_passcode_disabled_error)
	),
	NETWORK_NOT_AVAILABLE(OBVALIXApplication.appContext.getString(R.string.nyu_login_error_network_not_available)),
	SECONDARY_LOGIN_DEVICE_BIOMETRIC_CHANGED(
		OBVALIXApplication.appContext.getString(R.string.login_biometric_changed_error)
	),
	SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED(
		OBVALIXApplication.appContext.getString(R.string.login_biometric_disabled_error)
	),
	/**
	 * The last constant has no trailing comma or semicolon, which Kotlin allows because the enum
	 * declares no members after its constants.
	 */
	SECONDARY_LOGIN_DEVICE_BIOMETRIC_PERMANENT_LOCKOUT(
		OBVALIXApplication.appContext.getString(R.string.login_biometric_lockout_failure)
	)
}
