// Stands in for the patient-engagement SDK's system-bar helper (com.brivitra.patientengagement.core.utilities.SystemBarsUtils).
package com.brivitra.patientengagement.core.utilities

import android.app.Activity
import android.view.View
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

object SystemBarsUtils {
    /**
     * Draws the activity behind the system bars: the status-bar view takes the top inset as its
     * height, the content view the side and bottom insets as padding.
     */
    fun configureEdgeToEdge(activity: Activity, statusBar: View?, actionBar: View?, root: View?, main: View?, content: View?) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        val target = root ?: main ?: return
        ViewCompat.setOnApplyWindowInsetsListener(target) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            statusBar?.layoutParams?.let { it.height = bars.top; statusBar.layoutParams = it }
            if (statusBar == null) (actionBar ?: main)?.setPadding(0, bars.top, 0, 0)
            content?.setPadding(bars.left, 0, bars.right, bars.bottom)
            insets
        }
    }

    @Suppress("DEPRECATION") // statusBarColor: kept for the SDK levels before 35 that use it
    @Composable
    fun ApplyColorToSystemBars(color: Color) {
        val view = LocalView.current
        SideEffect { (view.context as? Activity)?.window?.statusBarColor = color.toArgb() }
    }

    /** Pads the chosen sides by the system bars: [insets] (px) when given, else the window's. */
    fun Modifier.addEdgeToEdgePadding(insets: WindowInsetsCompat?, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean): Modifier = composed {
        if (insets != null) {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            with(LocalDensity.current) {
                padding(
                    start = if (left) bars.left.toDp() else 0.toDp(), top = if (top) bars.top.toDp() else 0.toDp(),
                    end = if (right) bars.right.toDp() else 0.toDp(), bottom = if (bottom) bars.bottom.toDp() else 0.toDp()
                )
            }
        } else {
            var sides = WindowInsetsSides.Top.takeIf { top }
            for ((on, side) in listOf(left to WindowInsetsSides.Left, right to WindowInsetsSides.Right, bottom to WindowInsetsSides.Bottom)) {
                if (on) sides = sides?.plus(side) ?: side
            }
            if (sides == null) this else windowInsetsPadding(WindowInsets.systemBars.only(sides))
        }
    }
}
