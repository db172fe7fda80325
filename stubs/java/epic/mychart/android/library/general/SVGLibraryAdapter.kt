// Stands in for the portal SDK's SVG library list (epic.mychart.android.library.general.SVGLibraryAdapter).
// Drawing SVG is not rebuilt, so a row shows the key, marked when it did not rasterize.
package epic.mychart.android.library.general

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivitra.patientengagement.svgrasterizer.SVGImageLoader

/** Rows for [keys]; [states] holds 0 for a key that failed. Only keys containing the filter text show. */
class SVGLibraryAdapter(
    @Suppress("unused") private val loader: SVGImageLoader,
    private val keys: ArrayList<String>,
    private val states: ArrayList<Int>,
    private var filterText: String
) : RecyclerView.Adapter<SVGLibraryAdapter.Row>() {
    private var shown: List<Int> = emptyList()

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    fun add(key: String) = add(key, 1)

    fun add(key: String, state: Int) {
        keys.add(key)
        states.add(state)
        filter(filterText)
    }

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun filter(text: String) {
        filterText = text
        shown = keys.indices.filter { keys[it].contains(text, ignoreCase = true) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: Row, position: Int) {
        val i = shown[position]
        holder.text.text = if (states[i] == 0) "${keys[i]} (invalid)" else keys[i]
    }

    override fun getItemCount(): Int = shown.size
}
