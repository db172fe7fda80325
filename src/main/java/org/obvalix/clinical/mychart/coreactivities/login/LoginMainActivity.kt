/*
 * Runs the login screen. A tab bar swaps the form container between a login fragment and a
 * guest-flow fragment, a banner list shows login messages, and help, policies and create-account
 * buttons sit around them. onCreate injects dependencies, inflates the layout, hands itself to the
 * presenter, binds views, installs the first fragment and the tabs, and finally wires click
 * listeners. The lateinit view fields must be bound in initViews before any later step touches
 * them. Clicks and tab changes come back here through small listener objects and are forwarded to
 * the presenter, which drives the screen through the View contract, for example setLoginMessage.
 */
package org.obvalix.clinical.mychart.coreactivities.login

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.extensions.setFont
import org.obvalix.clinical.mychart.coreactivities.extensions.setTabLayoutMediator
import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowFragment
import org.obvalix.clinical.mychart.coreactivities.helper.RecyclerViewSpaceItemDecoration
import org.obvalix.clinical.mychart.coreactivities.login.adapter.BannerRecyclerViewAdapter
import org.obvalix.clinical.mychart.coreactivities.login.listener.CreateAccountOnClickListener
import org.obvalix.clinical.mychart.coreactivities.login.listener.HelpButtonClickListener
import org.obvalix.clinical.mychart.coreactivities.login.listener.PoliciesButtonClickListener
import org.obvalix.clinical.mychart.coreactivities.login.listener.TabSelectedListener
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginFragment
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.login.LoginMessageInfo

/**
 * Activity to maintain the fragments for login and guest flow.
 */
class LoginMainActivity : BaseActivity(), LoginMainContracts.View , LoginMainContracts.ClickListener , BannerRecyclerViewAdapter.RecyclerViewAdapterCallback {

    /**
     * Filled by AndroidInjection in injectDependencies and not usable before it. Every click, tab
     * and lifecycle event is forwarded to this presenter.
     */
    @Inject
    lateinit var loginMainPresenter: LoginMainContracts.Presenter

    @Inject
    lateinit var mainRouter: RoutingContracts.IMainRouter

    /**
     * Tab 0 is the login tab and tab 1 is the guest tab, and tabSelected relies on these
     * positions.
     */
    private lateinit var featureTabLayout: TabLayout

    /**
     * These are the custom TextViews of the two tabs. They stay null if the tab is missing, and
     * the style helpers accept null for that reason.
     */
    private var loginTabTextView:TextView? = null
    private var guestTabTextView:TextView? = null

    /**
     * Shown only while the guest tab is selected and hidden again when the login tab is chosen.
     */
    internal lateinit var guestMyChartLoginLayout: View
    internal lateinit var bannerRootLayout: View

    private lateinit var helpButton: View
    private lateinit var privacyPolicyButton: View
    private lateinit var createAccountButton: Button
    private lateinit var rootConstraintLayout: ConstraintLayout
    /**
     * Shows one indicator tab per banner item. It is hidden with INVISIBLE rather than GONE, so it
     * keeps its layout space.
     */
    internal lateinit var bannerIndicatorTabLayout: TabLayout
    private lateinit var bannerRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before onActivityCreated, because it fills the lateinit presenter that call
        // uses.
        injectDependencies()

        setContentView(R.layout.activity_login_container)

        supportActionBar?.hide()

        // The presenter receives the view before initViews runs, so the view fields are not yet
        // bound at this point.
        loginMainPresenter.onActivityCreated(this)

        initViews()

        setUpViews()

        setOnClickListeners()
    }

    private fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    private fun initViews() {

        featureTabLayout = findViewById(R.id.tl_login)
        guestMyChartLoginLayout = findViewById(R.id.cv_guest_create_account)
        rootConstraintLayout = findViewById(R.id.cl_root_constraint_layout)
        helpButton = findViewById(R.id.tv_help)
        privacyPolicyButton = findViewById(R.id.tv_policies)
        createAccountButton = findViewById(R.id.btn_create_account)
        bannerIndicatorTabLayout = findViewById(R.id.tl_banner_indicator)
        bannerRecyclerView = findViewById(R.id.rv_banner)
        bannerRootLayout = findViewById(R.id.ll_banner_layout)


    }

    private fun setUpViews() {

        // On the first creation the container is empty and the fragment is added. If a fragment is
        // already there, for example one restored by the FragmentManager after recreation, it is
        // replaced so the container does not hold two.
        if(supportFragmentManager.findFragmentById(R.id.fl_form_container) == null){
            addFragment(LoginFragment.getInstance(true), R.id.fl_form_container)
        }else{
            replaceFragment(LoginFragment.getInstance(true), R.id.fl_form_container)
        }

        setUpLoginViewPager()

    }

    private fun setUpLoginViewPager() {

        // TabSelectedListener reports the chosen position back to tabSelected.
        featureTabLayout.addOnTabSelectedListener(TabSelectedListener(this))
        // The custom tab layout must have a TextView root, or this cast throws.
        featureTabLayout.getTabAt(0)?.
            let {
                it.setCustomView(R.layout.custom_tab_login)
                loginTabTextView = it.customView as TextView
                loginTabTextView?.let {
                    it.text = getString(R.string.nyu_login_tab_mychart_login)
                }
                // The initial styling marks login as selected and guest as unselected, matching
                // tab 0 being active.
                applyTabSelectedStyle(loginTabTextView)
            }
        featureTabLayout.getTabAt(1)?.
            let {
                it.setCustomView(R.layout.custom_tab_login)
                guestTabTextView = it.customView as TextView
                guestTabTextView?.let {
                    it.text = getString(R.string.nyu_login_tab_continue_as_guest)
                }
                applyTabUnselectedStyle(guestTabTextView)
            }
    }

    /**
     * Rebuilds one indicator tab per adapter item. For example, 3 banners give 3 tabs, while 0 or
     * 1 banner hides the indicator. Nothing happens if no adapter has been set yet.
     */
    private fun refreshBannerIndicatorTabs() {
        bannerRecyclerView.adapter?.let { adapter ->
            if(adapter.itemCount > 1){
                bannerIndicatorTabLayout.visibility = View.VISIBLE
                // Clearing first keeps repeated refreshes from piling up extra indicator tabs.
                bannerIndicatorTabLayout.removeAllTabs()
                val totalCount = adapter.itemCount
                for(i in 0 until totalCount){
                    bannerIndicatorTabLayout.addTab(bannerIndicatorTabLayout.newTab())
                }
            }else{
                hideBannerIndicator()
            }

        }
    }

    private fun applyTabSelectedStyle(tab: TextView?) {
        tab?.setFont("sans-serif", Typeface.BOLD)
        tab?.setTextColor(ContextCompat.getColor(this, R.color.purple_58))
    }

    private fun applyTabUnselectedStyle(tab: TextView?) {
        tab?.setFont("sans-serif-medium", Typeface.NORMAL)
        tab?.setTextColor(ContextCompat.getColor(this, R.color.nyu_login_warm_grey))
    }

    private fun setOnClickListeners() {

        val clickListener = this
        helpButton.setOnClickListener(HelpButtonClickListener(clickListener))
        privacyPolicyButton.setOnClickListener(PoliciesButtonClickListener(clickListener))
        createAccountButton.setOnClickListener(CreateAccountOnClickListener(clickListener))

    }

    override fun onHelpButtonClicked() {
        loginMainPresenter.contactUsClicked()
    }

    override fun onPoliciesButtonClicked() {
        loginMainPresenter.policiesAndDesclaimerClicked()
    }

    /**
     * The argument is the tab position. Only 0 and 1 are handled, and any other value does
     * nothing.
     */
    override fun tabSelected(it: Int){
        when(it){
            0 -> {
                replaceFragment(LoginFragment.getInstance(false), R.id.fl_form_container)
                guestMyChartLoginLayout.visibility = View.GONE
                loginMainPresenter.myChartLoginTabSelected()
                applyTabSelectedStyle(loginTabTextView)
                applyTabUnselectedStyle(guestTabTextView)
            }
            1 -> {
                // The keyboard is closed before leaving the login form, so it does not stay open
                // over the guest content.
                hideKeyBoard()
                replaceFragment(GuestFlowFragment.instance, R.id.fl_form_container)
                guestMyChartLoginLayout.visibility = View.VISIBLE
                loginMainPresenter.guestTabSelected()
                applyTabSelectedStyle(guestTabTextView)
                applyTabUnselectedStyle(loginTabTextView)
            }
        }

    }

    override val activity: LoginMainActivity
        get() = this

    override fun hideKeyBoard(){
        // The service is cast as nullable, so hiding is skipped if it is unavailable.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(rootConstraintLayout.windowToken, 0)
        // Moving focus to the root takes it away from any input field.
        rootConstraintLayout.requestFocus()
    }

    override fun onCreateAccountButtonClick() {
        loginMainPresenter.createAccountButtonClicked()
    }

    override fun setLoginMessage(loginMessageInfoList: ArrayList<LoginMessageInfo>) {

        // Visibility is set from the list size before the adapter is attached.
        setBannerVisibility(loginMessageInfoList.size)
        bannerRecyclerView.adapter = BannerRecyclerViewAdapter(loginMessageInfoList, this)
        // This cast throws unless the layout gives the RecyclerView a LinearLayoutManager.
        val layoutManager = bannerRecyclerView.layoutManager as LinearLayoutManager
        // A vertical list gets spacing between items and no indicator. A horizontal list becomes a
        // pager with snapping and indicator tabs linked through setTabLayoutMediator.
        if(layoutManager.orientation == RecyclerView.VERTICAL){
            bannerRecyclerView.addItemDecoration(RecyclerViewSpaceItemDecoration(R.dimen.nyu_login_banner_divider_height))
            hideBannerIndicator()
        }else{
            bannerRecyclerView.setTabLayoutMediator(bannerIndicatorTabLayout)
            PagerSnapHelper().attachToRecyclerView(bannerRecyclerView)
        }
    }

    /**
     * With 0 banners the root visibility is left unchanged. With 1 banner the root is shown and
     * the indicator hidden. With 2 or more the root is shown and the indicator is left alone.
     */
    private fun setBannerVisibility(bannerSize: Int) {
        if(bannerSize > 0) bannerRootLayout.visibility = View.VISIBLE
        if(bannerSize == 1){
            hideBannerIndicator()
        }
    }

    /**
     * These banner callbacks come from BannerRecyclerViewAdapter and only pass the message on to
     * the presenter.
     */
    override fun bannerClosed(loginMessageInfo: LoginMessageInfo) {
        loginMainPresenter.loginMessageClosed(loginMessageInfo)
    }

    override fun bannerClicked(loginMessageInfo: LoginMessageInfo) {
        loginMainPresenter.loginMessageClicked(loginMessageInfo)
    }

    override fun hideBanner() {
        bannerRootLayout.visibility = View.GONE
    }

    override fun hideBannerIndicator() {
        bannerIndicatorTabLayout.visibility = View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        loginMainPresenter.onActivityResumed()
    }

    override fun onDestroy() {
        // The presenter is told about destruction before super.onDestroy runs.
        loginMainPresenter.onActivityDestroyed()
        super.onDestroy()
    }

    /**
     * Public entry point for rebuilding the indicator tabs after the banner items change.
     */
    override fun updateBannerTabs() {
        refreshBannerIndicatorTabs()
    }
}
