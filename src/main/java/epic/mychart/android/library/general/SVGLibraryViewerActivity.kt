/*
 * Shows a debug list of every SVG key known to the current branding theme's debug image loader,
 * with a count of how many rasterize without errors. onCreate gets that loader from the theme's
 * asset provider and closes the screen if there is none. Otherwise it requests each key's local
 * rasterization, and each result goes to onSvgImageRasterized, which adds the key to the adapter
 * and refreshes the summary line. Typing in the filter box re-filters the adapter on each edit.
 * The keys, adapter and summary view must be set before any rasterization request, since the
 * callback reads all three.
 */
package epic.mychart.android.library.general

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brivitra.patientengagement.core.general.CoreActivity
import com.brivitra.patientengagement.core.session.theme.models.ThemeAssetProvider
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils
import com.brivitra.patientengagement.core.utilities.ToastUtil
import com.brivitra.patientengagement.svgrasterizer.SVGRasterizerResponse

import epic.mychart.android.library.R
import epic.mychart.android.library.general.theme.BrandingPaths
import epic.mychart.android.library.general.theme.BrandingTheme
import epic.mychart.android.library.prelogin.WebServer

/**
 * SVG Library Viewer Activity
 *
 */
class SVGLibraryViewerActivity : CoreActivity() {

    /**
     * Number of keys whose rasterization returned no errors; this is the numerator of the summary
     * line.
     */
    private var validCount = 0
    private lateinit var customAdapter: SVGLibraryAdapter
    private lateinit var overallText: TextView
    private lateinit var filterText: EditText
    private lateinit var keys: List<String>

    /** @suppress */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wp_svg_activity_svg_library_viewer)
        title = "SVG Library Viewer"


        val theme = WebServer.currentTheme()
        // Tries the ThemeAssetProvider debug loader first, then the BrandingPaths one; the result
        // is null when the theme is not a BrandingTheme or its provider is neither type.
        val imageLoader = ((theme as? BrandingTheme)?.assetsProvider as? ThemeAssetProvider)?.imageLoaderDebug
            ?: ((theme as? BrandingTheme)?.assetsProvider as? BrandingPaths)?.debugImageLoader()

        if (imageLoader == null) {
            ToastUtil.makeText(this, "Current theme does not support SVG Library", Toast.LENGTH_SHORT).show()
            finish()
            // Returning right after finish stops the rest of onCreate from running, so the
            // lateinit fields stay unset on this path.
            return
        }

        ToastUtil.makeText(this, "Show SVG Library", Toast.LENGTH_SHORT).show()
        val svgList = findViewById<RecyclerView>(R.id.svg_list)

        keys = imageLoader.allKeys
        customAdapter = SVGLibraryAdapter(imageLoader, ArrayList(), ArrayList(), "")

        svgList.layoutManager = LinearLayoutManager(this)
        svgList.adapter = customAdapter

        overallText = findViewById<TextView>(R.id.svg_overall_info)

        // Runs only after keys, customAdapter and overallText are assigned, because the callback
        // uses each of them.
        for (key in keys) {
            imageLoader.getImageForKeyFromLocalWithError(key) { imageResult ->
                this.onSvgImageRasterized(imageResult);
            }
        }

        // Add listener to the filter
        filterText = findViewById<EditText>(R.id.svg_filter)
        filterText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                customAdapter.filter(filterText.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Setup edge-to-edge layout
        val wpSudoStatusBar = findViewById<View>(R.id.wp_sudo_status_bar)
        val wpSudoActionBar = findViewById<View>(R.id.wp_sudo_action_bar)
        val wpRootComponentView = findViewById<View>(R.id.wp_root_component_view)
        val wpMainLayoutView = findViewById<View>(R.id.wp_main_layout_view)
        val svgContainerView = findViewById<View>(R.id.svg_container)

        SystemBarsUtils.configureEdgeToEdge(
            this,
            wpSudoStatusBar,
            wpSudoActionBar,
            wpRootComponentView,
            wpMainLayoutView,
            svgContainerView
        )
    }

    private fun onSvgImageRasterized(imageResult: SVGRasterizerResponse) {
        if (imageResult.errors.isEmpty()) {
            // A null key is listed as an empty string.
            customAdapter.add(imageResult.key ?: "")
            validCount++
        } else {
            // Keys with errors are still listed, through the two-argument add with 0, but are not
            // counted as valid.
            customAdapter.add(imageResult.key ?: "", 0)
        }
        updateOverallText()
    }

    private fun updateOverallText() {
        // For example, 7 clean results out of 10 keys shows "Valid SVGS: 7/10"; the total stays
        // fixed while the numerator grows as results arrive.
        overallText.text = "Valid SVGS: ${validCount}/${keys.count()}"
    }
}
