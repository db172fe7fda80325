/*
 * Shows a dialog that asks whether to take a new photo or pick an existing one for a web view
 * upload, and passes the choice to the view. The dialog is built on the first show and reused
 * after that. Every way out of it, whether a list choice or cancel, calls one view callback and
 * then dismisses the dialog.
 */
package org.obvalix.clinical.mychart.coreactivities.webview.base

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.ArrayAdapter
import org.obvalix.clinical.mychart.R

class ImageUploadOptionsDialogImpl(
  private val context: Context,
  private val view: WebViewContracts.View) :
  WebViewContracts.ImageUploadOptionsDialog {

  internal lateinit var imageUploadDialog: AlertDialog

  override fun show() {
    // The dialog is built lazily, so later calls reuse the same instance.
    if (!this::imageUploadDialog.isInitialized) {
      createDialog()
    }

    // Checking first keeps repeated calls from showing the same dialog again.
    if (!imageUploadDialog.isShowing) {
      imageUploadDialog.show()
    }
  }

  private fun createDialog() {
    val dialogBuilder = AlertDialog.Builder(context)
    dialogBuilder.setTitle(
      context.getString(R.string.webview_filechooser_attachmenttitle))
    dialogBuilder
      .setNegativeButton(context.getString(R.string.webview_filechooser_cancel),
        cancelClickListener)

    // Back presses and outside taps are ignored, so the cancel button is the only way to leave
    // without choosing.
    dialogBuilder.setCancelable(false)

    val adapter = ArrayAdapter<String>(context, R.layout.layout_image_upload_option)
    // The order added here sets the indexes used by adapterClickListener: 0 is a new photo and 1
    // is an existing photo.
    adapter.add(context.getString(R.string.webview_filechooser_takenewphoto))
    adapter.add(context.getString(R.string.webview_filechooser_choosephoto))
    dialogBuilder.setAdapter(adapter, adapterClickListener)

    imageUploadDialog = dialogBuilder.create()
  }

  internal val adapterClickListener =
    DialogInterface.OnClickListener { dialog, which ->
      when (which) {
        0 -> view.onCaptureImageSelected()
        1 -> view.onExistingPhotoUploadSelected()
        else -> {
          // Any other index is treated as a cancelled upload.
          view.onCancelFileUpload()
        }
      }

      dialog.dismiss()
    }

  internal val cancelClickListener =
    DialogInterface.OnClickListener { dialog, _ ->
      view.onCancelFileUpload()
      dialog?.dismiss()
    }
}
