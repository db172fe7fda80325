/*
 * Shows peripherals in a RecyclerView, grouped under manufacturer headings. setPeripherals
 * rebuilds one flat list that mixes manufacturer name strings with Peripheral objects, and it
 * records each heading position in sectionHeaderLocations. getItemViewType reads those positions
 * to choose a view type, and onCreateViewHolder and onBindViewHolder switch on that type, so the
 * list and the heading map must always change together. A tap on a peripheral row is passed to
 * whatever listener was set through setOnClickListener.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist

import android.content.Context
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.belnovel.mobile.Peripheral
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.util.PeripheralUtil

class PeripheralAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    class ManufacturerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class PeripheralHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.adapter_select_peripheral_icon)
        val text: TextView = itemView.findViewById(R.id.adapter_select_peripheral_text)
        val bleIcon: ImageView =
            itemView.findViewById(R.id.adapter_select_peripheral_ble_icon)
    }

    /////////////////
    // Variables
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Holds a String at each heading position and a Peripheral everywhere else; onBindViewHolder
     * casts each entry by the view type at its position.
     */
    private val items: MutableList<Any> = ArrayList()
    internal var wOnClickListener: OnClickListener? = null
    /**
     * Maps a heading position to 1. SparseIntArray.get returns 0 for any key it does not hold, so
     * every position without an entry counts as a peripheral row.
     */
    internal var sectionHeaderLocations: SparseIntArray = SparseIntArray()

    fun setOnClickListener(listener: OnClickListener?) {
        wOnClickListener = listener
    }

    /////////////////
    // Methods
    fun setPeripherals(peripherals: List<Peripheral>) {
        // Reports removal of the old item count before clearing, while items.size still holds that
        // count.
        notifyItemRangeRemoved(0, items.size)
        items.clear()
        sectionHeaderLocations.clear()
        // Groups peripherals by manufacturer. Within a group, peripherals keep the order they had
        // in the input list.
        val sortedMap: HashMap<String, ArrayList<Peripheral>> = hashMapOf()

        for (i in peripherals.indices) {
            if (!sortedMap.containsKey(peripherals.get(i).manufacturer))
                sortedMap.put(peripherals.get(i).manufacturer, ArrayList())

            sortedMap.get(peripherals.get(i).manufacturer)!!.add(peripherals.get(i))
        }
        // Sorts the keys with String natural ordering, which is case-sensitive. Example:
        // manufacturers B, A and Omron sort to A, B, Omron and then move to Omron, A, B.
        val sortedKeyList = ArrayList<String>(sortedMap.keys)
        sortedKeyList.sort()
        //add Omron to the top.
        val omronIndex = sortedKeyList.indexOf("Omron")
        if (omronIndex != -1) {
            sortedKeyList.removeAt(omronIndex)
            sortedKeyList.add(0,"Omron")
        }

        for (manufacturer in sortedKeyList) {
            // Keys are added in rising order because items only grows, so append stays cheap. In
            // the example, the items become [Omron, p, A, p, B, p, p] and the headings sit at
            // positions 0, 2 and 4.
            sectionHeaderLocations.append(items.size, 1)
            items.add(manufacturer)
            items.addAll(sortedMap.get(manufacturer)!!)
        }
        notifyItemRangeInserted(0, items.size)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is the ordinal returned by getItemViewType, so indexing entries turns it back
        // into the enum.
        return when (ViewTypes.entries[viewType]) {
            ViewTypes.MANUFACTURER_HEADING -> {
                val sectionHeaderView = inflater.inflate(
                    R.layout.adapter_select_peripheral_section_header,
                    parent,
                    false
                )
                ManufacturerHolder(sectionHeaderView)
            }
            ViewTypes.PERIPHERAL -> {
                val peripheralView = inflater.inflate(
                    R.layout.adapter_select_peripheral,
                    parent,
                    false
                )
                PeripheralHolder(peripheralView)
            }
        }
    }

    override fun onBindViewHolder(
        rawHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (ViewTypes.entries[getItemViewType(position)]) {
            ViewTypes.MANUFACTURER_HEADING -> {
                // Requires the root of the section-header layout to be a TextView, otherwise this
                // cast throws.
                val manufacturerTextView = rawHolder.itemView as TextView
                manufacturerTextView.text = items.get(position) as String
            }
            ViewTypes.PERIPHERAL -> {
                val peripheral = items.get(position) as Peripheral
                val holder = rawHolder as PeripheralHolder
                holder.text.text = PeripheralUtil.getPeripheralName(peripheral)
                holder.bleIcon.visibility =
                    if (peripheral.connectionType === Peripheral.ConnectionType.BT) View.VISIBLE else View.GONE

                // Skips the image load when the URL is null or empty.
                peripheral.imageUrl?.let {
                    if (it.isNotEmpty()) {
                        Picasso.get().load(peripheral.imageUrl)
                            .into(holder.icon)
                    }
                }

                // Replaces the listener on each bind and captures this row's peripheral.
                // wOnClickListener is read when the click happens, so a listener set after binding
                // still gets the call.
                holder.itemView.setOnClickListener {
                    wOnClickListener?.onClick(peripheral)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only positions that setPeripherals stored with value 1 are headings.
        val type = if (sectionHeaderLocations.get(position) == 1) {
            ViewTypes.MANUFACTURER_HEADING
        } else {
            ViewTypes.PERIPHERAL
        }
        return type.ordinal
    }

    fun getViewType(position: Int): ViewTypes {
        return ViewTypes.entries[getItemViewType(position)]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface OnClickListener {
        fun onClick(peripheral: Peripheral?)
    }

    enum class ViewTypes {
        MANUFACTURER_HEADING,
        PERIPHERAL
    }
}
