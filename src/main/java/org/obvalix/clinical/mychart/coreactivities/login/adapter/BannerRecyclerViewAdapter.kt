/*
 * Shows login message banners in a RecyclerView, one Compose banner per LoginMessageInfo, and lets
 * the user click or dismiss them. onBindViewHolder picks the banner type from the item's hyperlink
 * and routes clicks and closes to the RecyclerViewAdapterCallback. A close removes the item from
 * the shared list, notifies the RecyclerView, tells the callback, and scrolls to a neighbouring
 * banner. The attached RecyclerView's LinearLayoutManager orientation decides between stacked
 * (vertical) and horizontal sizing, so the adapter must be attached before binding.
 */
package org.obvalix.clinical.mychart.coreactivities.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.key
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicBoolean
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.login.ui.compose.LegacyLoginBanner
import org.obvalix.clinical.mychart.coreactivities.login.ui.compose.SmsOptInBanner
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.login.LoginMessageInfo

class BannerRecyclerViewAdapter(
    private val loginMessageInfoList: ArrayList<LoginMessageInfo>,
    private val callback: RecyclerViewAdapterCallback
) : RecyclerView.Adapter<BannerRecyclerViewAdapter.ViewHolder>() {
    /**
     * When true, bannerCloseClicked ignores every close request.
     */
    private val isRemoveAnimationInProgress = AtomicBoolean(false)
    /**
     * Set and cleared by the attach and detach callbacks; used for orientation checks and for
     * scrolling after a removal.
     */
    private var attachedRecyclerView: RecyclerView? = null

    // Only used in horizontal presentation. When different banners have different lengths, use the max.
    // If a second item is then found with a greater length, record that height and notifyDataSetChanged.
    private var itemHeight = 0

    /**
     * Wraps the ComposeView with id compose_banner from the single_item_login_banner layout.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val composeView: ComposeView = itemView.findViewById(R.id.compose_banner)
    }

    /**
     * Implemented by the screen hosting the banners; the adapter only signals events and never
     * shows or hides anything itself.
     */
    interface RecyclerViewAdapterCallback {
        fun bannerClosed(loginMessageInfo: LoginMessageInfo)
        fun bannerClicked(loginMessageInfo: LoginMessageInfo)
        fun hideBanner()
        fun updateBannerTabs()
        fun hideBannerIndicator()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_item_login_banner, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val loginMessageInfo = loginMessageInfoList[position]
        val bandColorArgb = ContextCompat.getColor(holder.itemView.context, loginMessageInfo.getBandColor())
        val titleColorArgb = ContextCompat.getColor(holder.itemView.context, loginMessageInfo.getTitleColor())

        val bandColor = Color(bandColorArgb)
        val titleColor = Color(titleColorArgb)

        val isStacked = isStackedLayout()
        val lp = holder.composeView.layoutParams
        // Stacked banners size to their content, while horizontal banners fill the page height.
        lp.height = if (isStacked) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        holder.composeView.layoutParams = lp

        holder.composeView.setContent {
            // Keying on position restarts the composition when a recycled view is bound to a
            // different row.
            key(position) {
                // A hyperlink starting with sms: selects the SMS opt-in banner; any other non-null
                // hyperlink selects the legacy banner.
                val isSms = loginMessageInfo.hyperlink?.startsWith("sms:") == true

                // An item whose hyperlink is null binds an empty composition and shows no banner.
                if (loginMessageInfo.hyperlink != null) {
                    if (isSms) {
                        SmsOptInBanner(
                            title = loginMessageInfo.title ?: "",
                            ctaText = loginMessageInfo.hyperlinkCtaCopy ?: "",
                            iconResId = R.drawable.ic_sms_opt_in,
                            onCtaClick = { callback.bannerClicked(loginMessageInfo) },
                            onClick = { callback.bannerClicked(loginMessageInfo) },
                            onClose = {
                                bannerCloseClicked(loginMessageInfo, holder.itemView)
                            }
                        )
                    } else {
                        LegacyLoginBanner(
                            iconResId = loginMessageInfo.getIcon(),
                            title = loginMessageInfo.title ?: "",
                            message = (loginMessageInfo.body ?: "") + (loginMessageInfo.hyperlinkCtaCopy ?: ""),
                            bandColor = bandColor,
                            titleColor = titleColor,
                            onClick = { callback.bannerClicked(loginMessageInfo) },
                            onClose = {
                                bannerCloseClicked(loginMessageInfo, holder.itemView)
                            }
                        )
                    }
                }
            }
        }

        holder.composeView.requestLayout()
    }

    /**
     * Synchronized so that two quick closes cannot both remove items and work from stale indices.
     */
    @Synchronized
    private fun bannerCloseClicked(loginMessageInfo: LoginMessageInfo, itemView: View) {
        // Skips items already removed, so a duplicate close on the same banner does nothing.
        if (!loginMessageInfoList.contains(loginMessageInfo) || isRemoveAnimationInProgress.get()) return

        var scrollIndex = loginMessageInfoList.indexOf(loginMessageInfo)
        loginMessageInfoList.removeAt(scrollIndex)

        // The RecyclerView is notified before the callback so the row is already gone when
        // bannerClosed runs.
        notifyItemRemoved(scrollIndex)
        callback.bannerClosed(loginMessageInfo)

        // Removing the last banner hides the whole banner area, so there is nothing left to scroll
        // to.
        if (loginMessageInfoList.isEmpty()) {
            callback.hideBanner()
            return
        } else if (loginMessageInfoList.size == 1) {
            callback.hideBannerIndicator()
        }
        callback.updateBannerTabs()
        // For example, removing index 2 of 4 scrolls to index 1; removing index 0 keeps 0, which
        // is now the old second banner.
        if (scrollIndex - 1 >= 0) { // scroll to the previous item if possible
            scrollIndex -= 1
        } else if (scrollIndex >= loginMessageInfoList.size) { // if we removed the tail item
            scrollIndex = -1
        }

        if (scrollIndex != -1) {
            // Posted so the scroll runs after the removal has been processed by the RecyclerView.
            attachedRecyclerView?.post {
                attachedRecyclerView?.smoothScrollToPosition(scrollIndex)
            }
        }
    }

    override fun getItemCount(): Int = loginMessageInfoList.size

    /**
     * Equalises horizontal banner heights to the tallest one measured so far; stacked layouts keep
     * their own heights.
     */
    private fun updateHeight(bannerLayout: View) {
        if (isStackedLayout())
            return
        bannerLayout.post {
            // Measures at the laid-out width with unlimited height to get the banner's natural
            // height.
            bannerLayout.measure(
                View.MeasureSpec.makeMeasureSpec(bannerLayout.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val currentHeight = bannerLayout.measuredHeight
            val previousHeight = itemHeight
            // For heights 100 then 140, the first sets itemHeight to 100 with no refresh, and the
            // second raises it to 140 and rebinds every row.
            if (currentHeight > previousHeight) {
                itemHeight = bannerLayout.measuredHeight
                if (previousHeight != 0) {
                    notifyDataSetChanged()
                }
            } else if (itemHeight > 0) { // The height was maxed for another item. We should match it.
                val lp = bannerLayout.layoutParams
                if (lp.height != itemHeight) {
                    lp.height = itemHeight
                }
                bannerLayout.layoutParams = lp
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedRecyclerView = null
    }

    /**
     * Reads orientation from the attached RecyclerView's layout manager, which must be a
     * LinearLayoutManager.
     */
    private fun isStackedLayout(): Boolean {
        return (attachedRecyclerView?.layoutManager as LinearLayoutManager).orientation ==
                RecyclerView.VERTICAL
    }
}
