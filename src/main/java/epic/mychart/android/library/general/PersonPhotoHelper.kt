package epic.mychart.android.library.general

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import com.brivitra.patientengagement.authentication.login.models.MyChartPerson
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.images.IImageLoaderListener
import com.brivitra.patientengagement.core.images.ImageLoader
import com.brivitra.patientengagement.core.images.PersonPhotoDataSource
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.utilities.UiUtil

import epic.mychart.android.library.api.interfaces.IWPPersonPhotoListener
import epic.mychart.android.library.general.theme.BrandingTheme
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.AccountColorResolver

/**
 * Helper for MyChart person photo and color operations.
 * Routes to theme-specific implementations where available.
 */
internal object PersonPhotoHelper {

    /**
     * Get the primary color for a person.
     * Routes to theme if homepage feature is available, otherwise uses base palette.
     */
    fun getPersonColor(context: Context, person: MyChartPerson): Int {
        val server = WebServer.currentServer
        // Theme colors are used only when the current server has HOME_PAGE.
        if (server != null && server.isFeatureAvailable(SupportedFeature.HOME_PAGE)) {
            // If the server has no branding theme or no color for the index, the account-based
            // color is used.
            return WebServer.currentServer?.brandingTheme()?.colorForIndex(context, person.colorIndex)
                ?: AccountColorResolver.colorForAccount(context, person.accountId)
        }
        return AccountColorResolver.colorForAccount(context, person.accountId)
    }

    /**
     * Get the accent color for a person.
     * Routes to theme if homepage feature is available (deriving from the base color when no theme is set),
     * otherwise uses the base palette color.
     */
    fun getPersonAccentColor(context: Context, person: MyChartPerson): Int {
        val server = WebServer.currentServer
        if (server != null && server.isFeatureAvailable(SupportedFeature.HOME_PAGE)) {
            return WebServer.currentServer?.brandingTheme()?.accentColorForIndex(context, person.colorIndex)
                ?: BrandingTheme.accentColorFrom(AccountColorResolver.colorForAccount(context, person.accountId))
        }
        // Without HOME_PAGE, the accent is the same value as the primary color from
        // getPersonColor; no accent is derived.
        return AccountColorResolver.colorForAccount(context, person.accountId)
    }

    /**
     * Load a person's photo with optional initials fallback.
     * Uses the PersonPhotoDataSource infrastructure.
     * Delegates to loadPersonPhotoWithCallback with a listener adapter.
     */
    @JvmStatic
    fun loadPersonPhoto(
        context: Context?,
        person: MyChartPerson,
        useInitialsFallback: Boolean,
        listener: IWPPersonPhotoListener?
    ): Bitmap? {
        // This adapter object is never null, so this path always starts the async load, even when
        // `listener` is null. The source is dropped and only the bitmap is forwarded.
        return loadPersonPhotoWithCallback(context, person, useInitialsFallback, object : IImageLoaderListener {
            override fun onImageLoaded(image: BitmapDrawable, source: IImageDataSource?) {
                listener?.onBitmapLoaded(image.bitmap)
            }

            override fun onImageLoadFailed(source: IImageDataSource) {
                listener?.onBitmapFailedToLoad()
            }
        })
    }

    /**
     * Load a person's photo with a dynamic IImageLoaderListener callback.
     * Unlike loadPersonPhoto(), uses IImageLoaderListener directly.
     *
     * @param context Android context
     * @param person The person whose photo to load
     * @param useInitialsFallback If true, generates initials image on load failure
     * @param listener Optional listener for async image loading
     * @return Locally cached image (with initials when requested), null if context is null
     */
    @JvmStatic
    fun loadPersonPhotoWithCallback(
        context: Context?,
        person: MyChartPerson,
        useInitialsFallback: Boolean,
        listener: IImageLoaderListener?
    ): Bitmap? {
        // A null context returns before any load starts, so the listener is never called.
        if (context == null) return null

        // Start async loading with listener if provided
        if (listener != null) {
            // Create local data source with person's photo blob
            val dataSource = PersonPhotoDataSource(
                person,
                person.photoBlobResourceTicket,
                person.photo
            )

            ImageLoader.loadImage(context, dataSource, object : IImageLoaderListener {
                override fun onImageLoaded(image: BitmapDrawable, source: IImageDataSource?) {
                    listener.onImageLoaded(image, source)
                }

                override fun onImageLoadFailed(source: IImageDataSource) {
                    // With the fallback on, a failed load is reported to the caller as a success
                    // carrying an initials image, so onImageLoadFailed is not called.
                    if (useInitialsFallback) {
                        // Create initials fallback image
                        val diameter = UiUtil.convertDPtoPX(context, 150f).toInt()
                        val initialsImage = UiUtil.getImageWithInitials(
                            context,
                            null,
                            person.getColor(context),
                            person.nickname,
                            diameter
                        )
                        val drawable = BitmapDrawable(context.resources, initialsImage)
                        listener.onImageLoaded(drawable, source)
                    } else {
                        listener.onImageLoadFailed(source)
                    }
                }
            })
        }

        // Return cached image if available
        return getLocalPersonPhoto(context, person, useInitialsFallback)
    }

    /**
     * Load person photo synchronously from local cache only.
     * When the initials fallback is requested, the cached image is passed through the initials renderer.
     */
    private fun getLocalPersonPhoto(
        context: Context,
        person: MyChartPerson,
        useInitialsFallback: Boolean
    ): Bitmap? {
        // Try to get cached image from ImageLoader first
        val dataSource = PersonPhotoDataSource(
            person,
            person.photoBlobResourceTicket,
            person.photo
        )

        // The local lookup uses the current theme, while the color methods go through the current
        // server.
        val theme = WebServer.currentTheme()
        val localImage = ImageLoader.getLocalImage(dataSource, theme)

        // localImage may be null here; it is handed to the initials renderer either way.
        return if (useInitialsFallback) {
            val diameter = UiUtil.convertDPtoPX(context, 150f).toInt()
            UiUtil.getImageWithInitials(
                context,
                localImage,
                person.getColor(context),
                person.nickname,
                diameter
            )
        } else {
            localImage
        }
    }
}
