/*
 * Feeds a RecyclerView with guest menu rows, each built from one map of strings whose "label",
 * "description" and "icon" keys fill two text views and an image. Taps on a row are passed to the
 * optional view contract only as the row's index in the list given here.
 */
package org.obvalix.clinical.mychart.coreactivities.guestflow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.obvalix.clinical.mychart.R

class GuestMenuRecyclerViewAdapter(
    private val guestFlowMenuData: List<Map<String, String>>,
    private val guestView: GuestFlowContracts.View?
) : RecyclerView.Adapter<GuestMenuRecyclerViewAdapter.ViewHolder>() {

    /**
     * Looks up the three child views once per inflated row, so binding only sets their contents.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuNameTextView: TextView = itemView.findViewById(R.id.tv_guest_menu_name)
        val menuDescriptionTextView: TextView = itemView.findViewById(R.id.tv_guest_menu_description)
        val menuIconImageView: ImageView = itemView.findViewById(R.id.iv_guest_menu_icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestMenuRecyclerViewAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.single_item_guest_menu, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: GuestMenuRecyclerViewAdapter.ViewHolder, position: Int) {
        val guestFlowMenuItemData = guestFlowMenuData[position]

        holder.menuNameTextView.text = guestFlowMenuItemData["label"]
        holder.menuDescriptionTextView.text = guestFlowMenuItemData["description"]
        // The icon value is a drawable resource id kept as a decimal string; toInt throws
        // NumberFormatException on non-numeric text, and a missing key skips setImageResource, so
        // a recycled holder keeps its earlier image.
        guestFlowMenuItemData["icon"]?.toInt()?.let {
            holder.menuIconImageView.setImageResource(it)
        }

        holder.itemView.setOnClickListener {
            // The lambda captures the position from bind time; with a null guestView a tap does
            // nothing.
            guestView?.onMenuItemClicked(position)
        }
    }

    override fun getItemCount(): Int {
        return guestFlowMenuData.size
    }
}
