/*
 * Provides preset composable action contents for a top bar row. Each preset is stored once as a
 * val on a singleton object, so every read returns the same lambda instance. Every preset shows a
 * close icon button whose click handler does nothing, and lambda_1, 5, 7 and 8 add the bar menu
 * after it.
 */
package com.brivitra.patientengagement.core.compose.bar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.brivitra.patientengagement.core.compose.bar.menu.CoreBarMenu
import com.brivitra.patientengagement.core.compose.button.icon.CoreCloseIconButton

// Shared top bar action slots: a no-op close button, some followed by the bar menu.
object ComposableSingletonsCoreTopBar {
    /**
     * Call order sets layout order, so the menu sits after the close button in the row.
     */
    internal val lambda_1: @Composable() (RowScope.() -> Unit) =
        { CoreCloseIconButton({}); CoreBarMenu() }

    /**
     * Same content as lambda_3, 4, 6 and 9; tapping this close button changes no state.
     */
    internal val lambda_2: @Composable() (RowScope.() -> Unit) =
        { CoreCloseIconButton({}) }

    internal val lambda_3: @Composable() (RowScope.() -> Unit) =
        { CoreCloseIconButton({}) }

    internal val lambda_4: @Composable() (RowScope.() -> Unit) =
        { CoreCloseIconButton({}) }

    internal val lambda_5: @Composable() (RowScope.() -> Unit) =
        { CoreCloseIconButton({}); CoreBarMenu() }

    internal val lambda_6: @Composable() (RowScope.() -> Unit) =
        { CoreCloseIconButton({}) }

    internal val lambda_7: @Composable() (RowScope.() -> Unit) =
        { CoreCloseIconButton({}); CoreBarMenu() }

    internal val lambda_8: @Composable() (RowScope.() -> Unit) =
        { CoreCloseIconButton({}); CoreBarMenu() }

    internal val lambda_9: @Composable() (RowScope.() -> Unit) =
        { CoreCloseIconButton({}) }
}
