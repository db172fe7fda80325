/*
 * Drives the login screen: it inflates the form, forwards every user action to an injected
 * presenter, and exposes the view operations the presenter calls back, such as the progress,
 * passcode, update and error dialogs, and the field text. Listener objects from the listener
 * package are each built with this fragment and route clicks, focus changes and editor actions
 * back into its ClickListener methods. In onViewCreated, setup must run as inject, read saved
 * state, attach presenter, bind views, configure, wire listeners. The passcode dialog and its
 * input are rebuilt on every showPasscodeDialog call, and submit flows from the dialog's show
 * listener to onPasscodeSubmitClick.
 */
package org.obvalix.clinical.mychart.coreactivities.login.loginview

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import dagger.android.support.AndroidSupportInjection

import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener

import javax.inject.Inject

import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseFragment
import org.obvalix.clinical.mychart.coreactivities.extensions.setFont
import org.obvalix.clinical.mychart.coreactivities.login.LoginProgressDialog
import org.obvalix.clinical.mychart.coreactivities.login.error.LoginErrorData
import org.obvalix.clinical.mychart.coreactivities.login.error.LoginErrorUtil
import org.obvalix.clinical.mychart.coreactivities.login.loginview.listener.CreateAccountOnClickListener
import org.obvalix.clinical.mychart.coreactivities.login.loginview.listener.EpicLoginListenerWrapper
import org.obvalix.clinical.mychart.coreactivities.login.loginview.listener.FingerPrintPromptButtonClickListener
import org.obvalix.clinical.mychart.coreactivities.login.loginview.listener.ForgotUserNameOrPasswordClickListener
import org.obvalix.clinical.mychart.coreactivities.login.loginview.listener.LoginClickListener
import org.obvalix.clinical.mychart.coreactivities.login.loginview.listener.PasscodeDialogOnShowListener
import org.obvalix.clinical.mychart.coreactivities.login.loginview.listener.PasscodePromptButtonClickListener
import org.obvalix.clinical.mychart.coreactivities.login.loginview.listener.PasscodeSubmitListener
import org.obvalix.clinical.mychart.coreactivities.login.loginview.listener.PasswordEditTextFocusChangeListener
import org.obvalix.clinical.mychart.coreactivities.login.loginview.listener.PasswordEditorActionListener
import org.obvalix.clinical.mychart.coreactivities.login.loginview.listener.PasswordToggleClickListener
import org.obvalix.clinical.mychart.coreactivities.login.loginview.listener.UpdateRequestListener
import org.obvalix.clinical.mychart.coreactivities.login.loginview.listener.UsernameEditTextFocusChangeListener

/**
 * Acts as the click target for the listener objects, as the view the presenter drives, and as the
 * callback host for the login library's listener wrapper and activity results.
 */
class LoginFragment : BaseFragment(), LoginContracts.ClickListener,
    LoginContracts.View,
    LoginContracts.OnLoginLister {

    /**
     * True only when the fragment is restored from a state bundle that onSaveInstanceState marked;
     * setUpViews reads it so the passcode or biometric prompt does not start again after
     * recreation.
     */
    private var isRecreatedInstance: Boolean = false
    /**
     * Filled by AndroidSupportInjection in injectDependencies, so it is unusable before
     * onViewCreated has run.
     */
    @Inject
    lateinit var loginPresenter: LoginContracts.Presenter
    /**
     * Replaced by a new instance from LoginProgressDialog.getInstance each time initViews binds
     * the views.
     */
    internal lateinit var progressDialog: LoginProgressDialog
    /**
     * Assigned only in showPasscodeDialog; onPasscodeSubmitClick and resetPasscodeText read it
     * directly, so they need that dialog to have been shown at least once.
     */
    internal lateinit var passcodeInput: EditText
    /**
     * Assigned only in showPasscodeDialog; dismissPasscodeDialog checks isInitialized, but
     * enablePasscodeSubmitButton and the submit path read it directly.
     */
    internal lateinit var passcodeDialog: AlertDialog
    private lateinit var loginButton: Button
    private lateinit var createAccountButton: TextView
    private lateinit var resetUsernameOrPasswordButton: TextView
    internal lateinit var usernameEditText: EditText
    internal lateinit var passwordEditText: EditText
    private lateinit var passwordEditTextLayout: ConstraintLayout
    private lateinit var passwordToggleButton: CheckBox
    private lateinit var passwordToggleButtonLayout: FrameLayout
    private lateinit var fingerPrintButton: ImageView
    private lateinit var passcodeButton: ImageView
    private lateinit var usernameHint : TextView
    private lateinit var passwordHint : TextView

    companion object {
        /**
         * Argument key under which getInstance stores whether the passcode or biometric path
         * should start when the view is created.
         */
        private const val EXTRA_HAS_TO_SHOW_DEFAULT_LOGIN_METHODS = "hasToShowDefaultLoginMethods"
        /**
         * Written as true by onSaveInstanceState and read in onViewCreated to tell a recreated
         * fragment from a new one.
         */
        private const val IS_SAVED_INSTANCE = "IS_SAVED_INSTANCE"
        /**
         * Stores the flag in the arguments bundle, which survives recreation; for example
         * getInstance(true) makes the first setUpViews call start the passcode or biometric path.
         */
        internal fun getInstance(hasToShowEasyLoginMethods: Boolean): LoginFragment {
            val fragment = LoginFragment()
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_HAS_TO_SHOW_DEFAULT_LOGIN_METHODS, hasToShowEasyLoginMethods)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Passes false for attachToRoot because the fragment manager attaches the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    /**
     * The presenter must be injected before it is used and receives this view before initViews, so
     * the lateinit views are still unbound while presenter.onViewCreated runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        injectDependencies()
        // Example: a new fragment has a null bundle, so this is false; after rotation the bundle
        // carries the marker, so it is true.
        isRecreatedInstance = savedInstanceState != null && savedInstanceState.getBoolean(IS_SAVED_INSTANCE, false)
        loginPresenter.onViewCreated(this)
        initViews(view)
        setUpViews()
        setOnclickListeners()
    }

    private fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    private fun initViews(view: View) {
        loginButton = view.findViewById(R.id.btn_login)
        usernameEditText = view.findViewById(R.id.et_username)
        passwordEditText = view.findViewById(R.id.et_password)
        createAccountButton = view.findViewById(R.id.tv_create_mychart_account)
        resetUsernameOrPasswordButton = view.findViewById(R.id.tv_forgot_username_or_password)
        fingerPrintButton = view.findViewById(R.id.iv_touch_id)
        passcodeButton = view.findViewById(R.id.iv_pass_code)
        passwordEditTextLayout = view.findViewById(R.id.cl_login_password)
        passwordToggleButton = view.findViewById(R.id.cb_toggle_password)
        passwordToggleButtonLayout = view.findViewById(R.id.fl_toggle_password)
        usernameHint = view.findViewById(R.id.tv_username_hint)
        passwordHint = view.findViewById(R.id.tv_password_hint)
        progressDialog = LoginProgressDialog.getInstance(activity as Context)
    }

    private fun setUpViews() {
        // Both conditions are needed: the caller must ask for the easy login path, and the
        // fragment must not be a restored copy, so the prompt appears once per fresh creation.
        if (hasToShowEasyLoginMethods() && !isRecreatedInstance) {
            //triggers passcode or biometric path
            loginPresenter.handlePasscodeOrBiometricPaths()
        }

        // Prefills the username field with the most recent one from the presenter; a null result
        // leaves the field as it is.
        val userName = loginPresenter.getRecentUserName()
        userName?.let {
            usernameEditText.setText(it)
        }
        setLoginMethodButtons()
    }

    private fun hasToShowEasyLoginMethods(): Boolean {
       return arguments != null && arguments!!.getBoolean(EXTRA_HAS_TO_SHOW_DEFAULT_LOGIN_METHODS, false)
    }

    /**
     * Biometric wins over passcode: with both enabled only the fingerprint icon shows, with only
     * passcode enabled only the passcode icon shows, and with neither both are gone.
     */
    private fun setLoginMethodButtons() {
        val isBiometricEnabled = loginPresenter.isBiometricEnabled()
        if (isBiometricEnabled) {
            fingerPrintButton.visibility = View.VISIBLE
            passcodeButton.visibility = View.GONE
        } else {
            fingerPrintButton.visibility = View.GONE
            val visibility = if (loginPresenter.isPasscodeEnabled()) View.VISIBLE else View.GONE
            passcodeButton.visibility = visibility
        }

    }

    /**
     * Every listener gets this fragment and calls back into the matching method below; the
     * handlers stay here and in the presenter.
     */
    private fun setOnclickListeners() {
        loginButton.setOnClickListener(LoginClickListener(this))
        fingerPrintButton.setOnClickListener(FingerPrintPromptButtonClickListener(this))
        passcodeButton.setOnClickListener(PasscodePromptButtonClickListener(this))
        createAccountButton.setOnClickListener(CreateAccountOnClickListener(this))
        resetUsernameOrPasswordButton.setOnClickListener(ForgotUserNameOrPasswordClickListener(this))
        passwordEditText.onFocusChangeListener = PasswordEditTextFocusChangeListener(this)
        // The click target is the layout around the CheckBox, so the CheckBox's checked state is
        // set by onPasswordToggleButtonClick rather than by its own click.
        passwordToggleButtonLayout.setOnClickListener(PasswordToggleClickListener(this))
        passwordEditText.setOnEditorActionListener(PasswordEditorActionListener(this))
        usernameEditText.onFocusChangeListener = UsernameEditTextFocusChangeListener(this)
    }

    override fun onLoginButtonClicked() {
        loginPresenter.handleLogin()
    }

    override fun onFingerPrintPromptButtonClick() {
        loginPresenter.fingerPrintPromptButtonClicked()
    }

    /**
     * The dialog is built and shown before the presenter is notified, so passcodeInput and
     * passcodeDialog exist by the time the presenter reacts.
     */
    override fun onPasscodePromptButtonClick() {
        showPasscodeDialog()
        loginPresenter.passcodePromptButtonClicked()
    }

    override fun onCreateAccountButtonClick() {
        loginPresenter.createAccountButtonClicked()
    }

    override fun onForgotUserNameOrPasswordClick() {
        loginPresenter.forgotUsernameOrPasswordClicked()
    }

    /**
     * Hint text uses the medium font while its field has focus and the regular one otherwise.
     */
    override fun onUserNameInputFocusChanged(hasFocus: Boolean) {
        usernameHint.setFont(getHintFont(hasFocus), 0)
    }

    /**
     * The background drawable resource id is chosen by the caller, and the hint font follows the
     * focus state.
     */
    override fun onPasswordInputFocusChange(
        background: Int,
        hasFocus: Boolean
    ) {
        passwordEditTextLayout.background = ContextCompat.getDrawable(activity as Context, background)
        passwordHint.setFont(getHintFont(hasFocus), 0)
    }

    private fun getHintFont(hasFocus: Boolean): String {
        return if (hasFocus)
            "sans-serif-medium"
        else
            "sans-serif"
    }

    /**
     * Which way to switch is decided by whether a PasswordTransformationMethod is set. The cursor
     * position is saved before the swap and restored after it; for example, a cursor at 5 in an
     * 8-character password stays at 5.
     */
    override fun onPasswordToggleButtonClick() {
        val cursorStartIndex = passwordEditText.selectionEnd

        val isInvisible = passwordEditText.transformationMethod is PasswordTransformationMethod

        if (isInvisible) {
            passwordToggleButton.isChecked = true
            passwordEditText.transformationMethod = null
            loginPresenter.onPasswordShow()
        } else {
            passwordToggleButton.isChecked = false
            passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            loginPresenter.onPasswordHide()
        }
        passwordEditText.setSelection(cursorStartIndex)
    }

    /**
     * The submit button is disabled before the presenter runs so repeated taps cannot send the
     * passcode twice; the presenter re-enables it through enablePasscodeSubmitButton.
     */
    override fun onPasscodeSubmitClick() {
        val passcodeText = passcodeInput.text.toString()
        disablePasscodeSubmitButton()
        loginPresenter.handlePasscodeLogin(passcodeText)
    }

    /**
     * The positive button exists only once the dialog is shown. Replacing its click listener here
     * overrides AlertDialog's default dismiss-on-click, so the dialog stays open while the
     * passcode is checked.
     */
    override fun onPassCodeDialogShow() {
        val button = passcodeDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button.setOnClickListener(PasscodeSubmitListener(this))
    }

    override fun onUpdateAppClick() {
        loginPresenter.updateApp()
    }

    override fun onCallButtonClick(number: String) {
        loginPresenter.openDialer(number)
    }

    override fun updatePasswordClickedOnLoginError() {
        loginPresenter.updatePasswordClickedOnLoginError()
    }

    /**
     * The isShowing check makes repeated calls harmless.
     */
    override fun showProgressDialog() {
        if (!progressDialog.isShowing)
            progressDialog.show()
    }

    /**
     * The isShowing check makes repeated calls harmless.
     */
    override fun dismissProgressDialog() {
        if (progressDialog.isShowing)
            progressDialog.dismiss()
    }

    /**
     * The dialog cannot be cancelled and offers only the update button, whose listener calls
     * onUpdateAppClick.
     */
    override fun showUpdateDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.update_dialog_title))
            .setMessage(getString(R.string.update_dialog_message))
            .setPositiveButton(getString(R.string.update_button_text), UpdateRequestListener(this)).setCancelable(false)
        builder.create().show()
    }

    override fun resetPasscodeText() {
        passcodeInput.setText("")
    }

    override fun enablePasscodeSubmitButton() {
        val button = passcodeDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button.isEnabled = true
    }

    /**
     * When the fragment has no activity, for example after detaching, the error is dropped without
     * showing anything.
     */
    override fun showLoginError(loginLoginErrorData: LoginErrorData) {
        activity?.let {
            LoginErrorUtil.showLoginErrorDialog(loginLoginErrorData, it, this)
        }
    }

    /**
     * Hides the soft keyboard using the form root's window token, then moves focus to the root so
     * neither text field keeps it.
     */
    override fun resetUIAfterLoginClick() {

        val imm: InputMethodManager? = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
        val loginFormParent = view?.findViewById<ConstraintLayout>(R.id.cl_login_form_root_view)

        imm?.hideSoftInputFromWindow(loginFormParent?.windowToken, 0)
        loginFormParent?.requestFocus()
    }

    /**
     * Builds a new numeric password field limited to 4 characters and a new dialog on each call.
     * The submit button gets a null listener here, and its real one is attached by the show
     * listener. The dialog is shown only while the fragment is added.
     */
    override fun showPasscodeDialog() {
        passcodeInput = EditText(context)
        passcodeInput.setHint(R.string.enter_passcode)
        passcodeInput.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        passcodeInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.passcode).setView(
            passcodeInput
        ).setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.submit, null)
        passcodeDialog = builder.create()
        passcodeDialog.setOnShowListener(PasscodeDialogOnShowListener(this))

        if (isAdded) {
            passcodeDialog.show()
        }
    }

    private fun disablePasscodeSubmitButton() {
        val button = passcodeDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button.isEnabled = false
    }

    /**
     * Surrounding whitespace is removed, so " alice " becomes "alice".
     */
    override val usernameText: String
        get() = usernameEditText.text.toString().trim()

    /**
     * Trimmed the same way as the username, so leading or trailing spaces typed in the password
     * are not sent.
     */
    override val passwordText: String
        get() = passwordEditText.text.toString().trim()

    override fun showPasscodeError(message: String) {
        showShortToast(message)
    }

    /**
     * The isInitialized check lets the presenter call this before any passcode dialog has been
     * built.
     */
    override fun dismissPasscodeDialog() {
        if (this::passcodeDialog.isInitialized && passcodeDialog.isShowing) {
            passcodeDialog.dismiss()
        }
    }

    override val isShowingProgress: Boolean
        get() = progressDialog.isShowing

    override fun clearPasswordText() {
        passwordEditText.setText("")
    }

    override val activityContext: Activity?
        get() = activity

    // A new wrapper is returned on each read.
    override val loginListener: IWPOnLoginListener
        get() = EpicLoginListenerWrapper(this)

    /**
     * Results delivered through the login library's callback go to the same presenter method as
     * those arriving through onActivityResult.
     */
    override fun onLoginOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        loginPresenter.handleLoginActivityResult(requestCode, resultCode, data)
    }

    override fun onLoginGetContext(): Context {
        return requireContext()
    }

    /**
     * A null intent is ignored, so nothing is started and no result will come back.
     */
    override fun onLoginStartActivityForResult(intent: Intent?, requestCode: Int) {
        if (intent != null)
            startActivityForResult(intent, requestCode)
    }

    override fun onLoginGetFragmentActivity(): FragmentActivity {
        return requireActivity()
    }

    override fun onLoginGetFragment(): Fragment {
        return this
    }

    /**
     * Forwards every activity result to the presenter, which decides by the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loginPresenter.handleLoginActivityResult(requestCode, resultCode, data)
    }

    /**
     * The presenter is told before the superclass pauses the fragment.
     */
    override fun onPause() {
        loginPresenter.onViewPaused()
        super.onPause()
    }

    /**
     * The presenter is told before the superclass destroys the fragment.
     */
    override fun onDestroy() {
        loginPresenter.onViewDestroy()
        super.onDestroy()
    }

    /**
     * Marks the bundle so onViewCreated can set isRecreatedInstance to true when the fragment is
     * restored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(IS_SAVED_INSTANCE, true)
        super.onSaveInstanceState(outState)
    }
}
