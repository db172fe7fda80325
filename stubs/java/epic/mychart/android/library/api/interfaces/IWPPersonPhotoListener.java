// Stands in for the portal SDK's person photo listener (epic.mychart.android.library.api.interfaces.IWPPersonPhotoListener).
package epic.mychart.android.library.api.interfaces;

import android.graphics.Bitmap;

public interface IWPPersonPhotoListener {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailedToLoad();
}
