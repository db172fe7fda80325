/*
 * Handles the Glide load of the cached advertisement image. On success it passes the decoded
 * bitmap's height to the fragment so that the invisible button can be placed, and on failure it
 * sends the user straight to the chart screen.
 */
package org.obvalix.clinical.mychart.coreactivities.advertisement

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class GlideRequestListener(private val advertisementFragment: AdvertisementFragment)
    : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
            val bitmapHeight = (resource as BitmapDrawable).bitmap.height
            advertisementFragment.positionInvisibleButton(bitmapHeight)
            // Returning false lets Glide go on to set the drawable into the image view.
            return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // If the image fails to load, we'll forward the user to the login screen
        advertisementFragment.startMyChartActivity()
        // Returning false leaves Glide's normal failure handling for the target in place.
        return false
    }
}
