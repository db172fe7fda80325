package com.brivitra.patientengagement.core.component

import android.content.Context
import android.content.Intent
import androidx.annotation.IdRes
import androidx.compose.runtime.Composable
import androidx.core.view.WindowInsetsCompat
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone

/**
 * Interface for Onboarding component to expose its capabilities.
 */
interface IOnboardingComponentAPI : IComponentAPI {

    /**
     * Implementation should create an [Intent] to launch the main pre-login onboarding screen.
     *
     * @param context The context for the [Intent].
     * @return [Intent] to launch the pre-login onboarding screen.
     */
    fun getPreLoginActivityIntent(context: Context): Intent

    /**
     * Implementation should create an [Intent] to launch the push notification setup screen.
     *
     * @param context The context for the [Intent].
     * @return [Intent] to launch the push notification setup screen.
     */
    fun getPushNotificationSetupActivityIntent(context: Context): Intent

    /**
     * Implementation should show a loading indicator on top of the passed in [context].
     */
    fun showOnboardingLoadingIndicator(context: Context)

    /**
     * Implementation should hide the loading indicator on top of the passed in [context].
     */
    fun hideOnboardingLoadingIndicator(context: Context)

    /**
     * Shares its signature with TwoFactorEnrollmentRequiredView, so a caller can switch between
     * the optional and required variants without changing the callbacks it passes.
     */
    @Composable
    fun TwoFactorEnrollmentOptionalView(
        onPrimaryClick: () -> Unit,
        onSecondaryClick: () -> Unit,
        onTertiaryClick: () -> Unit
    )

    @Composable
    fun TwoFactorEnrollmentRequiredView(
        onPrimaryClick: () -> Unit,
        onSecondaryClick: () -> Unit,
        onTertiaryClick: () -> Unit
    )

    /**
     * Should return the intent for the secondary login setup view in the onboarding flow.
     */
    fun getSecondaryLoginSetupActivityIntent(context: Context): Intent

    /**
     * Should build the layout of an Onboarding Step View from an [OnboardingDetails].
     */
    @Composable
    fun OnboardingStepView(onboardingDetails: OnboardingDetails)

    /**
     * Should build the layout of an Onboarding Step View from an [OnboardingDetails] and [WindowInsetsCompat].
     */
    @Composable
    fun OnboardingStepView(onboardingDetails: OnboardingDetails, windowInsets: WindowInsetsCompat)

    fun getOrgTermsConditionsActivityIntent(context: Context): Intent

    /**
     * Takes an ArrayList rather than a List, so a caller holding a read-only List has to copy it
     * into an ArrayList first.
     */
    fun updateMidLoginOnboardingSteps(steps: ArrayList<MidLoginOnboardingStep>)


    /**
     * BROADCAST_NAMESPACE ends with a dot, so an action name is appended directly with no
     * separator. The extra key is prefixed with the interface name to keep it apart from other
     * extras in the same Intent.
     */
    companion object {
        /**
         * Prefix for all broadcast actions in Onboarding
         */
        const val BROADCAST_NAMESPACE: String = "com.brivitra.patientengagement.onboarding.broadcast."

        /**
         * EXTRA KEY
         * [String] - List of OnboardingSteps in a midlogin onboarding flow that will be used by the Progress Dots.
         */
        const val EXTRA_MID_LOGIN_PROGRESS_DOTS = "IOnboardingComponentAPI#EXTRA_MID_LOGIN_PROGRESS_DOTS"

    }

    /**
     * HOMEPAGE_ONBOARDING has no step enum of its own, and HOME_PAGE_WELCOME is declared in
     * MidLoginOnboardingStep instead.
     */
    enum class OnboardingType {
        PRELOGIN_ONBOARDING,
        MIDLOGIN_ONBOARDING,
        HOMEPAGE_ONBOARDING,
        HEALTH_CONNECT_ONBOARDING
    }

    /**
     * Empty marker interface that lets the pre-login, mid-login and Health Connect step enums be
     * handled under one type.
     */
    interface OnboardingStep {}

    enum class PreLoginOnboardingStep: OnboardingStep{
        WELCOME,
        NOTIFICATIONS,
        LOCATION,
        ORG_SELECTION
    }

    /**
     * Renaming or reordering these constants changes their name() and ordinal() values, and
     * anything that stores a step by either of those relies on them.
     */
    enum class MidLoginOnboardingStep: OnboardingStep{
        TWO_FACTOR_ENROLLMENT,
        REQUIRED_PASSWORD_RESET,
        ORG_TERMS_CONDITIONS,
        SECONDARY_LOGIN_SETUP,
        HOME_PAGE_WELCOME,
        SELF_SUBMITTED_PUSH_NOTIFICATIONS_SETUP
    }

    enum class HealthConnectOnboardingStep: OnboardingStep{
        HEALTH_CONNECT
    }

    interface IOnEnableBiometricsListener {
        fun onSucceeded()
        fun onFailed()
    }

    interface IOnGetOrgTermsConditionsListener {

        fun onSucceeded(data: String)
        fun onFailed()
    }

    interface IOnAcceptOrgTermsConditionsListener {
        fun onSucceeded()
        fun onFailed()
    }

    /**
     * Every field, lambdas included, takes part in equals, hashCode and copy. Lambdas compare by
     * reference, so two instances built with fresh lambdas are never equal. onboardingSteps is a
     * var, so changing it after the instance is stored in a hashed collection changes its hash.
     * positiveButtonText, positiveButtonAction, showProgressIndicator and onboardingType have no
     * defaults and come after defaulted parameters, so callers pass them by name.
     */
    data class OnboardingDetails(
        /**
         * An integer used to uniquely identify the type of onboarding step being shown.
         */
        @IdRes val onboardingStepID: Int,

        /**
         * Title for the header of the step.
         */
        val headerTitle: String,

        /**
         * A Composable that creates the header for the step.
         */
        val headerImageView: (@Composable (Boolean) -> Unit)? = null,

        /**
         * A resource ID image that can be passed in instead of using [headerImageView]
         * for convenience.
         */
        val headerImage: Int? = null,

        /**
         * A boolean representing whether the bottom of the header's image should be clipped or not.
        **/
        val clipHeaderToBottom: Boolean = false,

        val minimalHeader: Boolean = false,

        /**
         * Caption above the body of the step.
         */
        val bodyCaption: String? = null,

        /**
         * Text for the body of the step.
         */
        val bodyContent: String? = null,

        /**
         * Composable view for the body of the step.
         */
        val bodyContentView: (@Composable () -> Unit)? = null,

        /**
         * A lambda to make a link inside the bodyContent fire its own action.
         */
        val bodyLinkAction: (() -> Unit)? = null,

        /**
         * Text for the positive button, if the step has one.
         */
        val positiveButtonText: String,

        /**
         * Text for the negative button, if the step has one.
         */
        val negativeButtonText: String? = null,

        /**
         * A lambda that responds to the positive button being clicked.
         */
        val positiveButtonAction: () -> Unit,

        /**
         * A lambda that responds to the negative button being clicked.
         */
        val negativeButtonAction: (() -> Unit)? = null,

        /**
         * A [ButtonPriority] that is used to set the priority of the negative button. By
         * default the priority is set to Tertiary.
         * @see ButtonPriority
         */
        val negativeButtonPriority: ButtonPriority = ButtonPriority.TERTIARY,


        /**
         * A [ButtonTone] used to set the tone of the negative button. By
         * default the tone is set to neutral.
         * @see ButtonTone
         */
        val negativeButtonTone: ButtonTone = ButtonTone.NEUTRAL,


        /**
         * A boolean representing whether the back button should be seen in the top bar along with a back button lambda for what action it should perform.
        **/
        val showBackButton: Boolean = false,

        /**
         * A lambda for what action the back button in the top bar should perform.
        **/
        val backButtonAction: (() -> Unit)? = null,


        /**
         * A boolean representing whether the cancel button should be seen in the top bar along with a cancel button lambda for what action it should perform.
         */
        val showCancelButton: Boolean = false,

        /**
         * A lambda for what action the cancel button in the top bar should perform.
         */
        val cancelButtonAction: (() -> Unit)? = null,

         /**
         * A nullable lambda for what action the system back button should perform when it is pressed.
         */
        val systemBackButtonAction: (() -> Unit)? = null,

        /**
         * If the progress indicator should be shown for the step.
         */
        val showProgressIndicator: Boolean,

        /**
         * To determine which Onboarding flow the step belongs to
         */
        val onboardingType: OnboardingType,

        var onboardingSteps: List<Int>? = null,

    )
}
