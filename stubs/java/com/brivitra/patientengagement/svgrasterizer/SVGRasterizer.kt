// Stands in for the patient-engagement SDK's SVG rasterizer and a theme's debug SVG loader
// (com.brivitra.patientengagement.svgrasterizer: SVGRasterizerResponse and the loader). Drawing SVG is the
// renderer's work and is not rebuilt: a key's document is read and checked (an <svg> root with a size).
package com.brivitra.patientengagement.svgrasterizer

import android.content.Context
import android.util.Xml
import org.xmlpull.v1.XmlPullParser

class SVGRasterizerResponse(val key: String?, val errors: List<String>)

/** A theme's SVG library: each key is a raw resource holding one SVG document. */
class SVGImageLoader(private val context: Context, private val ids: Map<String, Int>) {
    val allKeys: List<String> get() = ids.keys.toList()

    fun getImageForKeyFromLocalWithError(key: String, callback: (SVGRasterizerResponse) -> Unit) {
        val errors = ArrayList<String>()
        val id = ids[key]
        if (id == null) {
            errors.add("no SVG for key $key")
        } else try {
            context.resources.openRawResource(id).use { input ->
                val parser = Xml.newPullParser()
                parser.setInput(input, null)
                while (parser.next() != XmlPullParser.START_TAG) continue
                if (parser.name != "svg") errors.add("root element is <${parser.name}>, not <svg>")
                val size = parser.getAttributeValue(null, "viewBox")?.trim()?.split(Regex("[\\s,]+"))?.getOrNull(2)
                    ?: parser.getAttributeValue(null, "width")
                if ((size?.filter { it.isDigit() || it == '.' }?.toFloatOrNull() ?: 0f) <= 0f) errors.add("no size")
            }
        } catch (e: Exception) {
            errors.add(e.toString())
        }
        callback(SVGRasterizerResponse(key, errors))
    }

    companion object {
        /** The library listed by an array resource of raw SVG resources, keyed by their names. */
        @JvmStatic
        fun fromLibrary(context: Context, arrayId: Int): SVGImageLoader {
            val ids = LinkedHashMap<String, Int>()
            val array = context.resources.obtainTypedArray(arrayId)
            for (i in 0 until array.length()) {
                val id = array.getResourceId(i, 0)
                ids[context.resources.getResourceEntryName(id)] = id
            }
            array.recycle()
            return SVGImageLoader(context, ids)
        }
    }
}
