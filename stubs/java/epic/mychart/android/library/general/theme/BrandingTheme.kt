// Stands in for the portal SDK's branding theme (epic.mychart.android.library.general.theme: BrandingTheme,
// BrandingPaths): one fixed palette, and the SVG library listed by the array resource wp_svg_library.
package epic.mychart.android.library.general.theme

import android.content.Context
import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.ColorUtils
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.theme.models.IThemeAssetProvider
import com.brivitra.patientengagement.svgrasterizer.SVGImageLoader
import epic.mychart.android.library.R
import epic.mychart.android.library.utilities.AccountColorResolver

class BrandingTheme(val assetsProvider: IThemeAssetProvider?) : IPETheme {
    override fun getBrandedColor(color: IPETheme.BrandedColor): Color = when (color) {
        IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR -> Color(0xFF17456F)
        IPETheme.BrandedColor.BAR_TINT_COLOR -> Color(0xFF1F5C99)
    }

    /** The palette colour for a person's colour index; null outside the palette. */
    @Suppress("UNUSED_PARAMETER")
    fun colorForIndex(context: Context, index: Int): Int? = AccountColorResolver.colors.getOrNull(index)

    fun accentColorForIndex(context: Context, index: Int): Int? = colorForIndex(context, index)?.let { accentColorFrom(it) }

    companion object {
        /** A light tint of [color]. */
        fun accentColorFrom(color: Int): Int = ColorUtils.blendARGB(color, AndroidColor.WHITE, 0.6f)
    }
}

/** The theme's files as shipped with the app. */
class BrandingPaths(private val context: Context) : IThemeAssetProvider {
    fun debugImageLoader(): SVGImageLoader? = SVGImageLoader.fromLibrary(context, R.array.wp_svg_library)
}
