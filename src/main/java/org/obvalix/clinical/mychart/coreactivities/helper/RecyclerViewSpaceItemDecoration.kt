/*
 * Adds space around the items of a RecyclerView whose layout manager is a LinearLayoutManager:
 * after each item (bottom when vertical, right when horizontal) and, when enabled, before the
 * first item and after the last. Items under any other layout manager get no offsets.
 */
package org.obvalix.clinical.mychart.coreactivities.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewSpaceItemDecoration(val dividerHeight: Int, private val beforeFirst: Boolean = false, private val afterLast: Boolean = false) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // dividerHeight is a dimension resource id, not pixels; it is resolved to pixels on every
        // call.
        val margin = parent.context.resources.getDimensionPixelOffset(dividerHeight)

        // During removal animations this can be NO_POSITION (-1), which counts as neither first
        // nor last unless the adapter is empty.
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        val layoutManager = parent.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val first = position == 0
            val last = position == itemCount - 1
            val isVertical = layoutManager.orientation == RecyclerView.VERTICAL
            if (first && beforeFirst && isVertical) {
                outRect.top = margin
            }
            // Space after an item is left out only for the last item when afterLast is false; with
            // 3 items and afterLast false, positions 0 and 1 get the margin and position 2 gets
            // none.
            if (!(last && !afterLast) && !isVertical) {
                outRect.right = margin
            }
            if (!(last && !afterLast) && isVertical) {
                outRect.bottom = margin
            }
            if (first && beforeFirst && !isVertical) {
                outRect.left = margin
            }
        }
    }
}
