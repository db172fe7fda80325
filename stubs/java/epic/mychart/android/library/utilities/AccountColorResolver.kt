// Stands in for the portal SDK's account colours (epic.mychart.android.library.utilities.AccountColorResolver).
package epic.mychart.android.library.utilities

import android.content.Context

object AccountColorResolver {
    /** The person palette, distinct hues dark enough for white initials. */
    internal val colors = intArrayOf(0xFF1F5C99.toInt(), 0xFF2E7D32.toInt(), 0xFF8E3A9E.toInt(), 0xFFB23C17.toInt(), 0xFF00696F.toInt())

    /** The same account always gets the same palette colour. */
    @Suppress("UNUSED_PARAMETER")
    fun colorForAccount(context: Context, accountId: String?): Int = colors[Math.floorMod(accountId.hashCode(), colors.size)]
}
