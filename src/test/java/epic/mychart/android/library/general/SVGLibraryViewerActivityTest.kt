/*
 * Checks that the SVG library viewer finishes with a toast while the portal library is not
 * started. Once the library is started, the same intent keeps the viewer open; it then lists the
 * theme's SVGs and narrows the list through its filter field. The library's static instance is
 * cleared before and after each test, so the two states can be staged in order within one test.
 */
package epic.mychart.android.library.general

import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import epic.mychart.android.library.R
import epic.mychart.android.library.api.classes.WPAPIApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.openActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SVGLibraryViewerActivityTest {

    /** The portal library is started once per process; each run here starts from "not started". */
    @Before
    @After
    fun stopLibrary() {
        // Reflection opens the private static field and sets it to null; the null receiver is what
        // set needs for a static field.
        WPAPIApplication::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun listsTheThemesSvgLibraryAndClosesWhenThereIsNoTheme() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SVGLibraryViewerActivity::class.java)

        // library not started: no server, so no theme with an SVG library
        val closed = openActivity(SVGLibraryViewerActivity::class.java, intent)
        assertTrue(closed.isFinishing)
        assertEquals("Current theme does not support SVG Library", ShadowToast.getTextOfLatestToast())

        // After this call, the second launch with the same intent must stay open rather than
        // finish.
        WPAPIApplication.initializeApplication(app)
        val viewer = Robolectric.buildActivity(SVGLibraryViewerActivity::class.java, intent).setup().get()
        assertFalse(viewer.isFinishing)
        // The summary counts valid SVGs against all of them: both entries of the theme are valid.
        assertEquals("Valid SVGS: 2/2", viewer.findViewById<TextView>(R.id.svg_overall_info).text.toString())
        val list = viewer.findViewById<RecyclerView>(R.id.svg_list).adapter!!
        assertEquals(2, list.itemCount)
        // Setting the filter text changes the adapter's count at once, with no looper idle; one of
        // the two entries matches.
        viewer.findViewById<EditText>(R.id.svg_filter).setText("CIRCLE")
        assertEquals(1, list.itemCount)
    }
}
