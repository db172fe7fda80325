// Stands in for the patient-engagement SDK's image loading (com.brivitra.patientengagement.core.images:
// IImageDataSource, IImageLoaderListener, ImageLoader, PersonPhotoDataSource). Photos are not fetched from
// the server: a source's image is the one it already holds.
package com.brivitra.patientengagement.core.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.brivitra.patientengagement.authentication.login.models.MyChartPerson
import com.brivitra.patientengagement.core.session.IPETheme
import epic.mychart.android.library.standin.PortalStub

/** Something an image is loaded for. */
interface IImageDataSource

interface IImageLoaderListener {
    fun onImageLoaded(image: BitmapDrawable, source: IImageDataSource?)
    fun onImageLoadFailed(source: IImageDataSource)
}

/** A person's photo: the blob ticket it is stored under on the server, and the copy on this device. */
class PersonPhotoDataSource(val person: MyChartPerson, val ticket: String?, val photo: Bitmap?) : IImageDataSource

object ImageLoader {
    /** Answers [listener] on the main thread, after the caller returns. */
    fun loadImage(context: Context, source: IImageDataSource, listener: IImageLoaderListener) {
        val image = getLocalImage(source, null)
        PortalStub.post {
            if (image != null) listener.onImageLoaded(BitmapDrawable(context.resources, image), source)
            else listener.onImageLoadFailed(source)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun getLocalImage(source: IImageDataSource, theme: IPETheme?): Bitmap? = (source as? PersonPhotoDataSource)?.photo
}
