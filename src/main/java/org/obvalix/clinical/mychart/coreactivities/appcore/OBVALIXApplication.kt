/*
 * Application entry point that starts analytics, the MyChart library, Dagger injection, Branch and
 * the prominent-disclosure hook in a fixed order when the process starts. Services are held in
 * replaceable vars and several init steps are open, so tests can swap them before initApplication
 * runs. Dagger fills androidInjector and menuClickInterceptor, so neither can be read until
 * initDagger has run.
 */
package org.obvalix.clinical.mychart.coreactivities.appcore

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import epic.mychart.android.library.api.classes.WPAPIApplication
import javax.inject.Inject
import org.obvalix.clinical.mychart.coreactivities.activitylifecycle.MyChartActivityLifecycleCallbacks
import org.obvalix.clinical.mychart.coreactivities.dagger.DaggerAppComponent
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainActivity
import org.obvalix.clinical.mychart.coreactivities.prominentdisclosure.ProminentDisclosureCompleteListener
import org.obvalix.clinical.mychart.coreactivities.prominentdisclosure.ProminentDisclosureUtil
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.auth.Authenticator
import org.obvalix.clinical.mychart.coreactivities.services.branch.BranchService
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment

open class OBVALIXApplication: Application(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var menuClickInterceptor: ServicesContracts.MenuClickInterceptor

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    var authenticator: ServicesContracts.Authenticator = Authenticator

    var myChartActivityLifecycleCallbacks: Application.ActivityLifecycleCallbacks = MyChartActivityLifecycleCallbacks()
    var segmentService: ServicesContracts.Segment = Segment()
    var branchService: ServicesContracts.BranchService = BranchService()

    override fun onCreate() {
        super.onCreate()
        initApplication()
    }

    internal fun initApplication() {
        // Set first so that later steps, and any code reading appContext through the companion,
        // can use it; reading it before this line throws UninitializedPropertyAccessException.
        appContext = applicationContext
        initFirebaseAnalytics()
        segmentService.init(this)
        initMyChartLibrary()

        registerActivityLifecycleCallbacks(myChartActivityLifecycleCallbacks)
        initDagger()

        setupDebuggableWebView()
        initBranch()
        setUpProminentDisclosure()

        // Must stay after initDagger, which injects menuClickInterceptor; calling it earlier
        // throws because the lateinit property is still uninitialized.
        menuClickInterceptor.register()
    }


    @VisibleForTesting
    open fun initFirebaseAnalytics() {
        FirebaseAnalytics.getInstance(this)
    }

    @VisibleForTesting
    open fun initMyChartLibrary() {
        WPAPIApplication.initializeApplication(this).run {
            // Runs after initialization and registers LoginMainActivity as the library's
            // idle-timeout activity class; BaseActivity resets that timer on each user
            // interaction.
            WPAPIApplication.getApplication()?.setIdleTimeoutActivityClass(LoginMainActivity::class.java)
        }
    }

    private fun setupDebuggableWebView() {
        // FLAG_DEBUGGABLE is set only in debuggable builds, so release builds return here and
        // their WebView contents cannot be inspected remotely.
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0) return

        WebView.setWebContentsDebuggingEnabled(true)
    }

    internal open fun initDagger() {
        DaggerAppComponent.builder()
                .appContext(applicationContext)
                .appInstance(this)
                .build()
                .inject(this)
    }

    // Initialize Branch
    private fun initBranch() {
        branchService.init(this)
    }

    private fun setUpProminentDisclosure() {
        // Nothing is registered if the library has no application instance. The disclosure result
        // goes to the library's listener, which completes with true on agree and false on skip,
        // and the lambda itself returns true.
        WPAPIApplication.getApplication()?.setProminentDisclosureListener { context, ss, listener ->
            // Handle Prominent Disclosure
            ProminentDisclosureUtil.handleProminentDisclosure(context!!, ss!!, object : ProminentDisclosureCompleteListener {
                override fun onAgree() {
                    listener.onComplete(true)
                }

                override fun onSkip() {
                    listener.onComplete(false)
                }
            })
            true
        }
    }

    companion object { lateinit var appContext: Context }
}
