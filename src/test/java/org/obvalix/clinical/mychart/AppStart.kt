package org.obvalix.clinical.mychart

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.recyclerview.widget.RecyclerView
import com.belnovel.mobile.inform.standin.InformUploadServer
import com.belnovel.standin.UserDetailsServer
import org.obvalix.clinical.mychart.standin.RemoteConfigServer
import org.obvalix.clinical.mychart.standin.WebsiteServer
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The start command (README), not a test: surefire runs it only when asked with -Dtest=AppStart.
 * Robolectric plays Android: it creates the manifest's Application, then this starts the manifest's
 * launcher Activity (-Dapp.action=<action>, e.g. the shortcut action, with -Dapp.uri=<uri> as its
 * data) or, for a link alone (-Dapp.uri), the activity whose intent filter takes it. It follows
 * every activity the app starts, prints where it lands (activity, title, visible texts) and saves
 * that screen as a PNG (-Dapp.screenshot, default target/start.png). The stand-in servers of stubs/
 * run meanwhile.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        // The stand-in servers the app reaches on this machine, at the ports its settings name.
        UserDetailsServer.start()
        InformUploadServer.start()
        RemoteConfigServer.start()
        WebsiteServer.start()
        try {
            run(RuntimeEnvironment.getApplication())
        } finally {
            WebsiteServer.stop()
            RemoteConfigServer.stop()
            InformUploadServer.stop()
            UserDetailsServer.stop()
        }
    }

    private fun run(app: Application) {
        println("start: application ${app.javaClass.name}")
        val intent = launchIntent(app)
        var activity = open(app, intent)
        var hops = 0
        while (hops++ < 20) {
            // The last activity started is on top; startActivities([parent, child]) starts two,
            // and Robolectric hands them back newest first.
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
            if (started.isEmpty()) break
            started.forEach { println("  started: ${it.describe()}") }
            val next = started.first()
            if (next.component?.packageName != app.packageName &&
                app.packageManager.resolveActivity(next, 0)?.activityInfo?.packageName != app.packageName) {
                println("  leaves the app: ${next.describe()}")
                break
            }
            activity = open(app, next)
        }
        report(activity)
    }

    private fun launchIntent(app: Application): Intent {
        val uri = System.getProperty("app.uri")?.let(Uri::parse)
        if (uri != null && System.getProperty("app.action") == null) {
            // A link opens where Android sends it: the app's activity whose filter takes it.
            val link = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
            app.packageManager.resolveActivity(link, 0)?.activityInfo?.let { return link.setClassName(it.packageName, it.name) }
        }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        val intent = Intent(System.getProperty("app.action") ?: Intent.ACTION_MAIN).setClassName(info.packageName, info.name)
        intent.data = uri
        if (intent.action == Intent.ACTION_MAIN) intent.addCategory(Intent.CATEGORY_LAUNCHER)
        return intent
    }

    /**
     * Creates, starts and resumes the activity the intent names (one that finishes in onCreate is not
     * started, as on Android), then lets its timers and posts run.
     */
    private fun open(app: Application, intent: Intent): Activity {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        println("open: $name  (${intent.describe()})")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<Activity>
        val activity = openActivity(cls, Intent(intent).setClassName(app.packageName, name))
        // App time for its timers (the splash timer is 3 s) and up to 10 s of real time for background
        // work (offline, a Branch session fails after a few seconds).
        waitFor(step = Duration.ofMillis(100)) { shadowOf(app).peekNextStartedActivity() }
        return activity
    }

    private fun report(activity: Activity) {
        println("lands on: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        println("title: ${activity.title}")
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        println("visible texts:")
        texts(activity.window.decorView).forEach { println("  $it") }
        dialog?.let { d ->
            println("dialog on top:")
            texts(d.window!!.decorView).forEach { println("  $it") }
        }
        ShadowToast.getTextOfLatestToast()?.let { println("last toast: $it") }

        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shot)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        dialog?.window?.decorView?.let { d ->
            canvas.drawColor(0x99000000.toInt())
            canvas.translate((shot.width - d.width) / 2f, (shot.height - d.height) / 2f)
            d.draw(canvas)
        }
        val file = File(System.getProperty("app.screenshot") ?: "target/start.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file (${shot.width}x${shot.height})")
    }

    /** Texts a user sees, in layout order: views' texts (a hint where a field is empty), Compose texts, web pages. */
    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        // Robolectric renders no web page (and lays a web view out at 0x0): its address stands for it.
        if (view is WebView) return listOfNotNull(view.url?.let { "[web page] $it" })
        if (view.width == 0 || view.height == 0) return emptyList()
        val own = when {
            view is EditText && view.text.isNullOrBlank() -> listOfNotNull(view.hint?.let { "[field] $it" })
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is RootForTest -> semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode)
            else -> emptyList()
        }
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
        return own + children.orEmpty() + ((view as? RecyclerView)?.let { offScreenItems(it) }).orEmpty()
    }

    /** A list's items that lie off screen (a paged row's next pages): scrolled to in turn, then back. */
    private fun offScreenItems(list: RecyclerView): List<String> {
        val shown = (0 until list.childCount).map { list.getChildAdapterPosition(list.getChildAt(it)) }
        if (shown.isEmpty()) return emptyList()
        val hidden = (0 until list.adapter!!.itemCount).filter { it !in shown }.flatMap { position ->
            scroll(list, position)
            list.findViewHolderForAdapterPosition(position)?.let { texts(it.itemView) }.orEmpty()
                .map { "[off screen, item ${position + 1}] $it" }
        }
        scroll(list, shown.first())
        return hidden
    }

    private fun scroll(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun semanticsTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { semanticsTexts(it) }

    private fun Intent.describe() = listOfNotNull(action, data?.let { "data=$it" },
        component?.shortClassName, extras?.keySet()?.sorted()?.let { "extras=$it" }).joinToString(" ")
}
