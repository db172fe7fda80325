/*
 * Hosts the guest menu screen as the guest flow View. It inflates the layout, gets its presenter
 * injected, and hands itself to the presenter once the view exists; the presenter then calls
 * showListView with the built rows. Row clicks from the adapter come back through
 * onMenuItemClicked and reach the presenter by position.
 */
package org.obvalix.clinical.mychart.coreactivities.guestflow

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.AndroidSupportInjection
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseFragment
import org.obvalix.clinical.mychart.coreactivities.extensions.getConfigurationResourceData
import javax.inject.Inject

class GuestFlowFragment : BaseFragment(), GuestFlowContracts.View {

    @Inject
    lateinit var guestFlowPresenter: GuestFlowContracts.Presenter

    // guest flow UI variables
    private lateinit var guestMenuRecyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_guest, container, false)
    }

    /**
     * Injection has to run before the presenter is used. initViews has to run before viewCreated,
     * because the presenter calls showListView at once, which needs guestMenuRecyclerView set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        injectDependencies()
        initViews(view)
        //callback to the presenter, to mediate between the view and model
        guestFlowPresenter.viewCreated(this)
    }

    private fun initViews(view: View) {
        guestMenuRecyclerView = view.findViewById(R.id.rv_guest_menu)
    }

    private fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override val activityContext: Activity?
        get() = activity

    /**
     * Reads the guest_menu array through the getConfigurationResourceData extension, and is null
     * when no activity is attached.
     */
    override val guestFlowMenuData: Array<Array<String>>?
        get() = activity?.getConfigurationResourceData(R.array.guest_menu)

    override fun showListView(guestFlowMenuData: List<Map<String, String>>) {
        val adapter = GuestMenuRecyclerViewAdapter(guestFlowMenuData, this)
        val dividerDrawable = ContextCompat.getDrawable(activity!!, R.drawable.guest_menu_divider)
        val dividerDecoration = GuestRecyclerViewDividerDecoration(dividerDrawable)
        guestMenuRecyclerView.setHasFixedSize(true)
        guestMenuRecyclerView.layoutManager = LinearLayoutManager(activity)
        guestMenuRecyclerView.addItemDecoration(dividerDecoration)
        guestMenuRecyclerView.adapter = adapter
    }

    /**
     * getIdentifier returns 0 when the app package has no drawable with that name.
     */
    override fun getDrawableResourceId(resourceName: String): Int {
        return resources.getIdentifier(resourceName, "drawable", activity?.packageName)
    }

    override fun onMenuItemClicked(position: Int) {
        guestFlowPresenter.itemClicked(position)
    }

    companion object {
        /**
         * Each read builds a new fragment; no instance is shared.
         */
        internal val instance: GuestFlowFragment
            get() = GuestFlowFragment()
    }

}
