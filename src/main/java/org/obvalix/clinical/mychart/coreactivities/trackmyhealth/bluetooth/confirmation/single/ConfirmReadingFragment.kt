/*
 * Shows one reading for the user to confirm, with all decisions made by an injected presenter. The
 * presenter is given this fragment and its arguments, and the fragment then wires a click listener
 * and a back-press callback that both call back into it. The presenter fills the date and reading
 * views through the View methods, and the fragment detaches it when the view is destroyed.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.obvalix.clinical.mychart.R

class ConfirmReadingFragment : Fragment(), ConfirmReadingContracts.View {

    @Inject
    lateinit var confirmReadingPresenter: ConfirmReadingContracts.Presenter

    internal var readingView: TextView? = null
    internal var dateView: TextView? = null
    private var confirmView: View? = null

    override val activityContext: Activity?
        get() = activity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        return inflater.inflate(
            R.layout.fragment_confirm_reading,
            container,
            false
        )
    }

    /**
     * Order matters here: injection must come before any presenter call, and the widgets must be
     * found before start, since setDate and showRecord skip their writes while the fields are
     * null.
     */
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        injectDependencies()
        // Hands over the arguments first so the presenter has its record before start formats it.
        confirmReadingPresenter.onViewCreated(this, arguments)
        initViews(view)
        setOnClickListeners()
        // Registered before start, while the view exists; the callback is tied to the view's
        // lifecycle.
        registerBackPressCallback()
        confirmReadingPresenter.start()
    }

    private fun initViews(view: android.view.View) {
        readingView = view.findViewById(R.id.fragment_confirm_reading_reading)
        dateView = view.findViewById(R.id.fragment_confirm_reading_date)
        confirmView = view.findViewById(R.id.fragment_confirm_reading_confirm)
    }

    private fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    private fun setOnClickListeners() {
        confirmView?.setOnClickListener(ConfirmReadingClickListener(this))
    }

    /**
     * Using viewLifecycleOwner removes the callback when the view is destroyed, so later back
     * presses go elsewhere.
     */
    private fun registerBackPressCallback() {
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            ConfirmReadingBackPressedCallback(this)
        )
    }

    override fun showRecord(record: SpannableStringBuilder?) {
        readingView?.text = record
    }

    override fun setDate(formattedDate: String) {
        dateView?.text = formattedDate
    }

    override fun handleBackPress() {
        confirmReadingPresenter.onBackPressClick()
    }

    override fun onConfirmReadingClick() {
        confirmReadingPresenter.onConfirmReading()
    }

    override fun onDestroyView() {
        // Injection only happens in onViewCreated, so this guard avoids a lateinit error if the
        // view is torn down before that ran.
        if (::confirmReadingPresenter.isInitialized) {
            confirmReadingPresenter.onViewDestroy()
        }

        super.onDestroyView()
    }
}
