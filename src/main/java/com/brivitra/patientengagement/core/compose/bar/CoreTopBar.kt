package com.brivitra.patientengagement.core.compose.bar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.compose.MyChartActivityTitleText
import com.brivitra.patientengagement.core.compose.image.EpicOrgBarLogo
import com.brivitra.patientengagement.core.compose.image.PersonPhoto
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils.addEdgeToEdgePadding

/**
 * A top bar that can be used to display the MyChart header and provide actions
 * @param modifier
 * @param title title to display in the header, if not supplied, will try to use the patient's nickname
 * @param isExpanded if true, the header will be expanded, otherwise the header will be expanded based on [expandedAmount]
 * @param expandedAmount the amount the header is expanded, 1.0f is fully expanded, 0.0f is fully collapsed, if null, the header will be expanded based on [isExpanded]
 * @param actions the actions to display in the header
 * @param forcePerson the person to display in the header, if not supplied, will try to use the patient context object
 * @param theme [IPETheme] to use when rendering, defaults to [PEThemeProvider.getCurrentTheme]
 * @param customWindowInsets custom window insets to avoid window insets calc
 */
@Composable
fun CoreTopBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    isExpanded: Boolean? = null,
    expandedAmount: Float? = null,
    actions: @Composable RowScope.() -> Unit,
    forcePerson: IPEPerson? = null,
    theme: IPETheme? = null,
    customWindowInsets: WindowInsetsCompat? = null
) {
    //Setting up theme and color
    val currentTheme = theme ?: PEThemeProvider.getCurrentTheme()
    // This color tints both the system status bar and the spacer drawn under it, so the two always
    // match.
    val statusBarColor = currentTheme.getBrandedColor(IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR)

    // Applying color to phone status bar
    SystemBarsUtils.ApplyColorToSystemBars(statusBarColor)

    // Calculating height for status bar spacer
    val density = LocalDensity.current
    val statusBarInsets =
        customWindowInsets?.getInsets(WindowInsetsCompat.Type.systemBars())
    // Custom insets win over the real window insets. They are given in pixels, so they are
    // converted to dp with the current density before sizing the spacer.
    val statusBarSpacerHeight = if (statusBarInsets != null) {
        with(density) { statusBarInsets.top.toDp() }
    } else {
        WindowInsets.systemBars
            .asPaddingValues()
            .calculateTopPadding()
    }
    // A null amount counts as fully collapsed. isExpanded = false therefore renders the same as
    // passing nothing, and only true forces expansion.
    val calculatedExpandedAmount = expandedAmount ?: 0.0f
    val isForcedExpanded = isExpanded == true
    // Above 0.3, Row1 swaps its title for the logo and Row2 carries the title instead. At 0.25,
    // Row1 still shows the title while Row2 appears at quarter alpha, so both titles can show at
    // once.
    val switchAppBars = isForcedExpanded || calculatedExpandedAmount > 0.3f

    // Children of the Box stack, so the status bar spacer sits behind the main layer rather than
    // above it in a column.
    Box {
        //Status bar layer
        Spacer(
            modifier
                .background(statusBarColor)
                .fillMaxWidth()
                .height(statusBarSpacerHeight)
        )

        //Main layer
        Box(
            modifier = modifier
                .addEdgeToEdgePadding(customWindowInsets, false, true, false, false)
                .background(Color.Transparent)
        ) {
            CoreTopBarRow1(
                title = title,
                isExpanded = switchAppBars,
                actions = actions,
                forcePerson = forcePerson,
                theme = currentTheme,
                customWindowInsets = customWindowInsets
            )
            // Row2 is composed only while it would be visible. At an amount of 0 or below, and not
            // forced, only Row1 is shown.
            if (isForcedExpanded || calculatedExpandedAmount > 0.0f) {
                //Places Row2 shifted down by its own height scaled by the expanded amount
                val switchRowPlacementPolicy = remember(isExpanded, expandedAmount) { object : MeasurePolicy {
                    /**
                     * The policy reads isForcedExpanded and expandedAmount from the enclosing
                     * scope, so the remember keys above must include both inputs. Otherwise a
                     * stale offset survives recomposition.
                     */
                    override fun MeasureScope.measure(
                        measurables: List<Measurable>,
                        constraints: Constraints
                    ): MeasureResult {
                        //Must do some odd math when switching the appbar row height on the fly
                        val placeable = measurables[0].measure(constraints = constraints)
                        // The layout reports only the row's own height but places the row lower by
                        // that height times the expanded amount. Inside the Box it therefore
                        // overlaps Row1 and slides below it. For example, a 56px row at 0.5 is
                        // drawn at y=28, and at 1.0 it sits fully under Row1.
                        return layout(constraints.maxWidth, placeable.height) {
                            placeable.placeRelative(
                                IntOffset(
                                    x = 0,
                                    y = (placeable.height * (if(isForcedExpanded) 1.0f else expandedAmount ?: 0.0f)).toInt()
                                )
                            )
                        }
                    }
                } }

                Layout(
                    content = {
                        CoreTopBarRow2(
                            title = title,
                            expandedAmount = if (isForcedExpanded) 1.0f else expandedAmount
                                ?: 0.0f,
                            forcePerson = forcePerson,
                            theme = currentTheme,
                            customWindowInsets = customWindowInsets
                        )
                    },
                    measurePolicy = switchRowPlacementPolicy
                )
            }
        }
    }
}

/**
 * The first row of the top bar, displays the logo or title and actions
 * @param modifier
 * @param title
 * @param isExpanded if true, the logo is displayed, otherwise the title with the user photo
 * @param actions the actions to display in the header
 * @param forcePerson the person to display in the header, if not supplied, will try to use the patient context object
 */
@Composable
private fun CoreTopBarRow1(
    modifier: Modifier = Modifier,
    title: String?,
    isExpanded: Boolean,
    actions: @Composable RowScope.() -> Unit,
    forcePerson: IPEPerson?,
    theme: IPETheme,
    customWindowInsets: WindowInsetsCompat? = null
) {
    val topBarColor = theme.getBrandedColor(IPETheme.BrandedColor.BAR_TINT_COLOR)

    // Horizontal content padding is zeroed so that the only horizontal inset comes from the
    // edge-to-edge padding on the inner Row.
    TopAppBar(
        modifier = modifier,
        backgroundColor = topBarColor,
        contentPadding = PaddingValues(start = 0.dp, end = 0.dp)
    ) {
        Row(
            modifier = Modifier.addEdgeToEdgePadding(customWindowInsets, true, false, true, false),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
           //Centering the title within the row
            Spacer(Modifier.weight(1f))
            if (isExpanded) {
                EpicOrgBarLogo(Modifier.padding(6.dp).align(Alignment.CenterVertically).weight(2f))
            } else {
                Box(Modifier.align(Alignment.CenterVertically).weight(2f)) {
                    TitleWithUserPhoto(
                        modifier = Modifier.align(Alignment.Center),
                        title = title,
                        person = forcePerson,
                        theme = theme
                    )
                }

            }
            // Weight 1 here matches the weight 1 of the leading spacer, around the center weight
            // of 2. The center slot therefore stays centered whatever the actions hold. For
            // example, a 400px row splits into 100/200/100.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                actions()
            }
        }
    }
}

/**
 * The second row of the top bar, displays the title with the user photo
 * @param modifier
 * @param title
 * @param expandedAmount the amount the header is expanded, 1.0f is fully expanded, 0.0f is fully collapsed
 * @param forcePerson the person to display in the header, if not supplied, will try to use the patient context object
 */
@Composable
private fun CoreTopBarRow2(
    modifier: Modifier = Modifier,
    title: String?,
    expandedAmount: Float,
    forcePerson: IPEPerson?,
    theme: IPETheme,
    customWindowInsets: WindowInsetsCompat? = null
) {
    // Row2 fades in with the expanded amount, from 0.0 (invisible) to 1.0 (opaque). Zero elevation
    // keeps it from casting a shadow over Row1.
    TopAppBar(
        modifier = modifier.alpha(expandedAmount),
        backgroundColor = theme.getBrandedColor(IPETheme.BrandedColor.BAR_TINT_COLOR),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier.addEdgeToEdgePadding(customWindowInsets, true, false, true, false),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(modifier = modifier.fillMaxSize()) {
                TitleWithUserPhoto(
                    modifier = modifier.align(Alignment.Center),
                    title = title,
                    person = forcePerson,
                    theme = theme
                )
            }
        }
    }
}

/**
 * Displays the title and user photo
 * @param modifier
 * @param title
 * @param person the person to display in the header, if not supplied, will try to use the current patient, then the current user
 */
@Composable
private fun TitleWithUserPhoto(
    modifier: Modifier = Modifier,
    title: String?,
    person: IPEPerson?,
    theme: IPETheme
) {
    // The person comes from forcePerson, then the current patient context's patient, then the
    // current user. It is null when applicationApi is null or neither context has one.
    val currentPerson: IPEPerson? = person ?: (applicationApi?.getCurrentPatientContext()?.patient ?: applicationApi?.getCurrentUserContext()?.user)
    // An explicit title always wins over the nickname. With neither available, the title text is
    // empty.
    val personNicknameOrDefaultTitle = title ?: currentPerson?.nickname ?: ""

    Row(
        modifier = modifier.fillMaxHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PersonPhoto(
            modifier = Modifier.size(30.dp),
            person = currentPerson
        )
        MyChartActivityTitleText(
            text = personNicknameOrDefaultTitle,
            theme = theme
        )
    }
}

/**
 * The summary of [CoreTopBar] rendering
 */
@Preview(showBackground = true)
@Composable
private fun CoreTopBarExpandedPreview() {
    // This is the only preview that supplies custom insets, with 150px on every side, so it
    // exercises the density-converted spacer path.
    CoreTopBar(
        title = "Title",
        expandedAmount = 1.0f,
        actions = {},
        customWindowInsets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(150,150,150,150)).build()
    )
}

@Preview(showBackground = true)
@Composable
private fun CoreTopBarPartial75Preview() {
    CoreTopBar(
        title = "Title",
        expandedAmount = 0.75f,
        actions = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun CoreTopBar50Preview() {
    CoreTopBar(
        title = "Title",
        expandedAmount = 0.50f,
        actions = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun CoreTopBarSwitched25Preview() {
    // At 0.25, which is below the 0.3 switch point, Row1 keeps its title while Row2 is partly
    // shown.
    CoreTopBar(
        title = "Title",
        expandedAmount = 0.25f,
        actions = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun CoreTopBarLongTitleExpandedPreview() {
    CoreTopBar(
        title = "Title, Long Title, Very Long Title, Very Very Long Title",
        isExpanded = true,
        actions = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun CoreTopBarCollapsedPreview() {
    CoreTopBar(
        title = "Title",
        expandedAmount = 0.0f,
        actions = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun CoreTopBarForceExpandPreview() {
    CoreTopBar(
        title = "Title",
        isExpanded = true,
        actions = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun CoreTopBarLongTitleCollapsedPreview() {
    CoreTopBar(
        title = "Title, Long Title, Very Long Title, Very Very Long Title",
        isExpanded = false,
        actions = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun CoreTopBarForceCollapsedPreview() {
    // Passing false without an amount yields the same collapsed bar as an amount of 0.
    CoreTopBar(
        title = "Title",
        isExpanded = false,
        actions = {}
    )
}
