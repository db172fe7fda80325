/*
 * Draws a dismissible card banner with a coloured accent band on the left, an icon, a title and a
 * call-to-action link with a small launch icon. The caller supplies all text, the icon resource
 * and three callbacks, so the banner keeps no state of its own. Before layout, one specific
 * default title is swapped for a copy with a line break. Nested Rows sized with IntrinsicSize.Min
 * let the accent band stretch to the height of the text. A preview composable renders the banner
 * with sample values.
 */
package org.obvalix.clinical.mychart.coreactivities.login.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.obvalix.clinical.mychart.R

/**
 * Taps reach three different callbacks. onCtaClick and onClose belong to their own clickable
 * elements, while onClick covers the rest of the card. The colour defaults apply only when the
 * caller omits them.
 */
@Composable
fun SmsOptInBanner(
    title: String,
    ctaText: String,
    iconResId: Int,
    bandColor: Color = Color(0xFF005F73),
    titleColor: Color = Color.Black,
    ctaColor: Color = Color(0xFF005F73),
    onClick: () -> Unit,
    onCtaClick: () -> Unit,
    onClose: () -> Unit,
) {
    // The default title gets a line break before the organization name
    val finalTitle = if (title == "Opt into text messages from our new Example Health number") {
        "Opt into text messages from our new\nExample Health number"
    } else {
        // The title must match the string above exactly, character for character, to get the line
        // break. Any other title, including a translated one, is passed through unchanged and
        // wraps naturally. Either way the Text below allows at most two lines, so a long title
        // loses its extra lines.
        title
    }
    // IntrinsicSize.Min gives this Row a fixed height equal to its tallest child's minimum
    // intrinsic height. That is what lets the Card's fillMaxHeight resolve to the content height.
    // Without it, fillMaxHeight would take the full incoming height constraint.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = 4.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The whole card is clickable and fires onClick. Taps on the CTA text and the close icon
        // are consumed by their own clickable modifiers and fire onCtaClick or onClose instead.
        // Taps on the title, the icon or the launch arrow fall through to onClick.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight() // Expand to fill available space vertically
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(8.dp),
            elevation = 2.dp,
        ) {
            // IntrinsicSize.Min is repeated here so the 4.dp band can fill the height of the
            // content. The band's padding comes before its background, so the colour is inset 8.dp
            // at the top and bottom. For example, a 70.dp-tall row shows a 54.dp band.
            Row(
                modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min).padding(start = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Left accent band
                Box(
                    modifier = Modifier
                        .width(4.dp)
                        .fillMaxHeight()
                        .padding(horizontal = 0.dp, vertical = 8.dp)
                        .background(bandColor)
                )
                // The content Row is weighted, so it is measured last and gets whatever width
                // remains. That is the card width minus the 4.dp band, this 8.dp spacer and the
                // 10.dp close icon, which keeps the close icon from being pushed off the edge.
                Spacer(modifier = Modifier.width(8.dp))

                // Content row
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 12.dp, end = 8.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Icon
                    Image(
                        painter = painterResource(id = iconResId),
                        contentDescription = stringResource(R.string.content_description_alert_icon),
                        modifier = Modifier
                            .padding(top = 4.dp, end = 8.dp)
                            .size(24.dp)
                            .align(Alignment.Top)
                    )
                    // Text area
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Title text that can grow to two lines and respects line breaks if present
                        Text(
                            text = finalTitle,
                            color = titleColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            softWrap = true,
                            maxLines = 2,
                        )

                        // Add some space between title and CTA
                        Spacer(modifier = Modifier.height(12.dp))

                        // CTA text with launch icon
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only this text carries onCtaClick. The launch icon beside it has no
                            // click handler and a null content description, so it is decorative.
                            Text(
                                text = ctaText,
                                modifier = Modifier.clickable(onClick = onCtaClick),
                                color = ctaColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                            )

                            // Launch icon (using ic_open_in_new drawable)
                            Icon(
                                painter = painterResource(id = R.drawable.ic_open_in_new),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 4.dp)
                                    .size(10.dp),
                                tint = ctaColor
                            )
                        }
                    }
                }

                // Close button
                Icon(
                    painter = painterResource(id = R.drawable.ic_login_close),
                    contentDescription = stringResource(R.string.content_description_banner_close_icon),
                    modifier = Modifier
                        .size(10.dp)
                        .clickable(onClick = onClose),
                    tint = Color.Gray
                )
            }
        }
    }
}

/**
 * The preview passes the exact default title, so it shows the line-break branch of finalTitle.
 */
@Preview(showBackground = true, name = "SMS Opt-In Banner")
@Composable
fun SmsOptInBannerPreview() {
    // The colour arguments repeat the defaults, and all callbacks are empty lambdas, so clicks in
    // the preview do nothing.
    SmsOptInBanner(
        title = "Opt into text messages from our new Example Health number",
        ctaText = "Text START to 12345",
        iconResId = R.drawable.ic_sms_opt_in,
        bandColor = Color(0xFF005F73),
        titleColor = Color.Black,
        ctaColor = Color(0xFF005F73),
        onClick = {},
        onCtaClick = {},
        onClose = {}
    )
}
