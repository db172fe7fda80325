package org.obvalix.clinical.mychart.coreactivities.advertisement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import dagger.android.support.AndroidSupportInjection
import java.io.File
import javax.inject.Inject
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartActivity
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment

class AdvertisementFragment : Fragment() {

    lateinit var cacheFilePath: String
    lateinit var advertisementImage: ImageView
    lateinit var invisibleButton: TextView
    lateinit var campaignId: String
    @Inject lateinit var segmentService: ServicesContracts.Segment

    /**
     * Injection runs before super.onAttach, so segmentService is set before any later lifecycle
     * step.
     */
    override fun onAttach(context: Context) {
        injectDependencies()
        super.onAttach(context)
    }

    private fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This must run before setImageFromCacheFile, which reads cacheFilePath; a missing
        // argument throws here.
        getExtraInfo()
        val view = inflater.inflate(R.layout.dialog_advertisement, container, false)
        invisibleButton = view.findViewById(R.id.skip)
        advertisementImage = view.findViewById(R.id.advertisement_image)
        setImageFromCacheFile()
        invisibleButton.setOnClickListener(AdvertisementClickListener(this))
        return view
    }

    /**
     * Reads the campaign id and the cache file path from the fragment arguments.
     */
    private fun getExtraInfo() {
        campaignId = arguments?.getString(AdvertisementActivity.CAMPAIGN_ID_EXTRA)!!
        cacheFilePath = arguments?.getString(AdvertisementActivity.CACHE_FILE_PATH_EXTRA)!!
    }

    private fun setImageFromCacheFile() {
        // If the fragment has no activity, nothing loads and the button keeps its layout size.
        activity?.let {
            // The listener positions the button once the bitmap height is known, or leaves for
            // MyChartActivity on failure.
            Glide.with(it).load(File(cacheFilePath)).listener(GlideRequestListener(this)).into(advertisementImage)
        }
    }

    /**
     * Positions the invisible button precisely over the appropriate area of the image.
     *
     * The button's bottom margin and height are computed as percentages of the displayed
     * bitmap height. When the bitmap is smaller than the image view it is centered, so the
     * empty space below it is added to the margin; otherwise the image view's height is used.
     */
    fun positionInvisibleButton(targetBitmapHeight: Int) {
        // Example: view 1000, bitmap 800 gives buffer 100, margin 51.76 + 100 = 151, height 53.
        // Bitmap 1200 uses 1000: margin 64, height 67.
        val initialBitmapHeight = advertisementImage.height
        var actualBitmapHeight = targetBitmapHeight

        // Top margin, only applies when bitmap is smaller than the container
        var topMarginBufferHeight = 0

        // If we're using a bitmap that's smaller than the support area, the bitmap gets centered in
        // the Image view so we need to compensate our math to accommodate for this dead space in
        // the top and bottom
        if (actualBitmapHeight < advertisementImage.height) {

            // Calculates the area of dead space for the top half
            topMarginBufferHeight = (advertisementImage.height - actualBitmapHeight) / 2
        } else {
            // A bitmap at least as tall as the view is measured by the view height, with no
            // buffer.
            actualBitmapHeight = initialBitmapHeight
        }

        // Margin and height are percentages of the displayed bitmap height
        val multiplier = 100.0
        val bottomMarginHeight = ((actualBitmapHeight * BUTTON_MARGIN_PERCENTAGE) / multiplier) +
                topMarginBufferHeight
        val buttonHeight = (actualBitmapHeight * BUTTON_HEIGHT_PERCENTAGE) / multiplier

        // Position our invisible button
        val invisibleButtonLayoutParams =
            invisibleButton.layoutParams as ConstraintLayout.LayoutParams
        // toInt truncates toward zero, so 151.76 becomes 151.
        invisibleButtonLayoutParams.bottomMargin = bottomMarginHeight.toInt()
        invisibleButtonLayoutParams.height = buttonHeight.toInt()
        invisibleButton.requestLayout()
    }

    fun dismissAdvertisement() {
        // The campaign id is sent so the click can be attributed to its campaign.
        val properties = mutableMapOf(Segment.SegmentContext.REMOTE_CONFIG_CAMPAIGN.tag to campaignId)
        segmentService.trackAction(Segment.ActionTag.ADVERTISEMENT_CONTINUE_TO_LOGIN_CLICK.tag, properties)
        startMyChartActivity()
    }

    internal fun startMyChartActivity() {
        val myChartIntent = Intent(activity, MyChartActivity::class.java)
        startActivity(myChartIntent)
        // Finishing keeps back from MyChartActivity from returning to the advertisement.
        activity?.finish()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle): AdvertisementFragment {
            val fragment = AdvertisementFragment()
            fragment.arguments = args
            return fragment
        }
        /**
         * Both are percentages of the displayed bitmap height, applied after the top buffer is
         * worked out.
         */
        private const val BUTTON_MARGIN_PERCENTAGE = 6.47
        private const val BUTTON_HEIGHT_PERCENTAGE = 6.74
    }
}
