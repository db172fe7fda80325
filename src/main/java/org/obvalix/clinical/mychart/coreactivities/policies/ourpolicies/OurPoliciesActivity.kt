/*
 * Shows the list of app policies and passes each tap to an injected presenter. onCreate inflates
 * the layout, injects dependencies and hands itself to the presenter. It then wires two text views
 * to small listener objects that call back into onPrivacyPolicyClick or onTermsAndConditionsClick,
 * and from there into the presenter. Both the close menu item and the back callback finish the
 * screen with a close transition.
 */
package org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.appcore.overridePendingCloseTransition
import org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies.listeners.PrivacyPolicyClickListener
import org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies.listeners.TermsAndConditionClickListener

class OurPoliciesActivity : BaseActivity(), OurPoliciesContracts.View, OurPoliciesContracts.ClickListeners {

    /**
     * Filled by AndroidInjection.inject in injectDependencies; because it is lateinit, reading it
     * before that call throws.
     */
    @Inject
    lateinit var ourPoliciesPresenter: OurPoliciesContracts.Presenter

    override val activity: Activity
        get() = this

    /**
     * Injection must come before viewCreated, and viewCreated must come before the click listeners
     * are set, so a tap never reaches a presenter whose view is still unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_our_policies)

        injectDependencies()

        ourPoliciesPresenter.viewCreated(this)

        setTitle()
        setOnClickListeners()

        registerOnBackPressedCallback()
    }

    private fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    private fun setTitle() {
        title = getString(R.string.our_app_policies)
    }

    private fun setOnClickListeners() {
        findViewById<View>(R.id.tv_terms_and_conditions).setOnClickListener(TermsAndConditionClickListener(this))
        findViewById<View>(R.id.tv_privacy_policy).setOnClickListener(PrivacyPolicyClickListener(this))
    }

    override fun onPrivacyPolicyClick() {
        ourPoliciesPresenter.privacyPolicyClicked()
    }

    override fun onTermsAndConditionsClick() {
        ourPoliciesPresenter.termsAndConditionsClicked()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_action_close, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.option_close -> {
                handleOnBackPressedCallback()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun handleOnBackPressedCallback() {
        finish()
        overridePendingCloseTransition()
    }
}
