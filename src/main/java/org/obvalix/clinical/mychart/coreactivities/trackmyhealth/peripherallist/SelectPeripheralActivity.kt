/*
 * Shows a grid of peripherals for the user to pick from, with the logic held by an injected
 * presenter. The activity attaches itself as the presenter's view and hands it the launching
 * intent. setActionbar and setupPeripheralList are the view callbacks that fill the screen. Taps
 * on a peripheral return through onPeripheralSelected to the presenter, and the view is detached
 * in onDestroy before the activity goes away.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist

import android.os.Bundle
import android.view.MenuItem

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnovel.mobile.Peripheral

import dagger.android.AndroidInjection

import javax.inject.Inject

import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity

class SelectPeripheralActivity : BaseActivity(), PeripheralListContracts.View, PeripheralListContracts.ClickListener {


    @Inject
    lateinit var peripheralListPresenter: PeripheralListContracts.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_peripheral)
        // Injection must run before the presenter is touched, because peripheralListPresenter is
        // lateinit and throws if it is read unset.
        injectDependencies()

        peripheralListPresenter.attachView(this)

        val intent = intent
        // The view is attached before start, so it is already in place when the presenter works
        // with the intent.
        peripheralListPresenter.start(intent)
    }

    internal fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun onDestroy() {
        peripheralListPresenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A null resource ID falls back to the default peripheral list title. The up arrow routes
     * android.R.id.home to onOptionsItemSelected, which finishes the activity.
     */
    override fun setActionbar(@StringRes nameResourceID: Int?) {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setTitle(nameResourceID ?: R.string.peripheral_list_title)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun setupPeripheralList(filteredPeripherals: List<Peripheral>) {
        val layoutManager = GridLayoutManager(this, 2)
        val peripheralListView: RecyclerView = findViewById(R.id.activity_select_peripheral_list)
        val adapter = PeripheralAdapter(this)
        adapter.setOnClickListener(PeripheralItemClickListener(this))
        // The lookup reads view types from this same adapter, so headings span both columns and
        // peripherals sit two to a row.
        layoutManager.spanSizeLookup = PeripheralListSpanLookup(adapter)
        adapter.setPeripherals(filteredPeripherals)
        peripheralListView.layoutManager = layoutManager
        peripheralListView.adapter = adapter
    }

    override fun getActivity(): AppCompatActivity {
        return this
    }

    override fun onPeripheralSelected(peripheral: Peripheral?) {
        peripheralListPresenter.onSelectedPeripheral(peripheral)
    }
}
