/*
 * Renders a dismissible alert card for the login screen, made of a colored vertical band, an icon,
 * a bold title over a message, and a small close icon. The caller supplies the icon, texts and
 * colors plus two callbacks. Tapping the card body calls onClick, and the close icon has its own
 * clickable that calls onClose. A preview function shows the banner with sample text in red.
 */
package org.obvalix.clinical.mychart.coreactivities.login.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.obvalix.clinical.mychart.R

/**
 * Holds no state of its own, so hiding the banner after onClose is up to the caller, which must
 * stop composing it. iconResId must be a drawable that painterResource can load.
 */
@Composable
fun LegacyLoginBanner(
    iconResId: Int,
    title: String,
    message: String,
    bandColor: Color,
    titleColor: Color,
    onClick: () -> Unit,
    onClose: () -> Unit,
) {
    // IntrinsicSize.Min gives the row a bounded height equal to its content's height, which lets
    // the Card's fillMaxHeight resolve instead of stretching. The 4dp and 6dp padding leaves a
    // margin around the card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min) // Ensure Row takes up only as much height as its content
            .padding(horizontal = 4.dp, vertical = 6.dp),
        verticalAlignment = Alignment.Top
    ) {
        // clickable comes after the size modifiers, so the tap area covers the whole filled card
        // rather than just its content.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clickable { onClick() },  // Clickable for the entire card
            shape = RoundedCornerShape(8.dp),
            elevation = 2.dp
        ) {
            // Measured at IntrinsicSize.Min, so the band's fillMaxHeight matches the tallest
            // child, normally the text column. With a two-line title and a three-line message, the
            // band grows with them. Because the band's vertical padding is applied before
            // background, the colored strip is inset 8dp at the top and bottom. The icon-and-text
            // row takes weight(1f), so it gets the width left after the 4dp band, the 8dp spacer
            // and the 10dp close icon. Titles are cut to two lines and messages to three, with
            // ellipsis. Color.Unspecified lets the message use the surrounding content color.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(0.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Colored vertical bar
                Box(
                    modifier = Modifier
                        .width(4.dp)  // Very thin vertical band
                        .fillMaxHeight()  // Stretch the height to match the parent
                        .padding(vertical = 8.dp)
                        .background(bandColor)
                )

                // Add space between the bar and the icon
                Spacer(modifier = Modifier.width(8.dp))

                // This row holds the icon and the texts
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 0.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Icon at the top
                    Image(
                        painter = painterResource(id = iconResId),
                        contentDescription = stringResource(R.string.content_description_alert_icon),
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(24.dp)
                            .align(Alignment.Top)
                    )
                    // Texts beside the icon, starting from the top
                    Column(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        // Title Text
                        Text(
                            text = title,
                            color = titleColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        // Add spacing between title and message
                        Spacer(modifier = Modifier.height(4.dp))

                        // Message Text
                        Text(
                            text = message,
                            color = Color.Unspecified,
                            fontSize = 13.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3
                        )
                    }
                }
                // Close button
                Icon(
                    painter = painterResource(R.drawable.ic_login_close),
                    contentDescription = stringResource(R.string.content_description_banner_close_icon),
                    modifier = Modifier
                        .size(10.dp)
                        .clickable { onClose() },
                    tint = Color.Gray
                )
            }
        }
    }
}

/**
 * Preview only. It uses fixed sample strings, and the same red for the band and the title.
 */
@Preview
@Composable
fun LegacyLoginBannerPreview() {
    // Both callbacks are empty, so tapping the card or the close icon in the preview does nothing.
    LegacyLoginBanner(
        iconResId = R.drawable.ic_login_alert,
        title = "Please Re-enter Your Username and Password to Login",
        message = "If you are currently located outside the US, you will not be able to use the app at this time.",
        bandColor = Color(0xFFB00020),
        titleColor = Color(0xFFB00020),
        onClick = {},
        onClose = {}
    )
}
