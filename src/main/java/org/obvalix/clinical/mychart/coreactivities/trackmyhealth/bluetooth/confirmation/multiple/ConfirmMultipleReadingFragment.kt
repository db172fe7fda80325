/*
 * Hosts the multiple-reading confirmation screen: a list of readings and a confirm button, with an
 * injected presenter that handles user actions. Once the view exists, onViewCreated injects,
 * registers with the presenter, binds the widgets, then wires the click and back-press handlers.
 * The presenter fills the list through setReadings, which builds a fresh adapter on each call.
 * Confirming sends only the rows still checked in that adapter.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnovel.mobile.record.Record
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.obvalix.clinical.mychart.R

class ConfirmMultipleReadingFragment : Fragment(), ConfirmMultipleReadingContracts.View {

    @Inject lateinit var confirmMultipleReadingPresenter: ConfirmMultipleReadingContracts.Presenter

    private lateinit var confirmReadings: View
    private lateinit var readingsList: RecyclerView

    internal var adapter: ConfirmReadingsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_confirm_readings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come first because the presenter field is lateinit and is read on the
        // next line.
        injectDependencies()
        confirmMultipleReadingPresenter.onViewCreated(this)
        initViews(view)
        setOnClickListeners()
        registerBackPressCallback()
    }

    private fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    private fun initViews(view: View) {
        confirmReadings = view.findViewById(R.id.fragment_confirm_readings_button)
        readingsList = view.findViewById(R.id.fragment_confirm_readings_recycler)
    }

    private fun setOnClickListeners() {
        confirmReadings.setOnClickListener(ConfirmMultipleReadingClickListener(this))
    }

    /**
     * Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed, and a
     * recreated view does not add a second one.
     */
    private fun registerBackPressCallback() {
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            ConfirmMultipleReadingBackPressedCallback(this)
        )
    }

    override fun handleBackPress() {
        confirmMultipleReadingPresenter.onBackPressClick()
    }

    override fun onConfirmReadingClick() {
        // If setReadings was never called, the adapter is null and the presenter receives null
        // rather than an empty list.
        confirmMultipleReadingPresenter.onConfirmReading(adapter?.getSelectedReadings())
    }

    /**
     * Requires initViews to have run, since readingsList is lateinit; a null records argument
     * leaves an empty list on screen.
     */
    override fun setReadings(records: ArrayList<Record>?) {
        adapter = ConfirmReadingsAdapter(activity)
        val manager = LinearLayoutManager(activity)
        readingsList.layoutManager = manager
        readingsList.adapter = adapter
        records?.let { adapter?.setReadings(it.toList()) }
    }

    override val activityContext: Activity?
        get() = activity

    override fun onDestroyView() {
        // Guards the case where injection never happened, since reading an uninitialized lateinit
        // field would throw.
        if (::confirmMultipleReadingPresenter.isInitialized) {
            confirmMultipleReadingPresenter.onViewDestroy()
        }
        super.onDestroyView()
    }
}
