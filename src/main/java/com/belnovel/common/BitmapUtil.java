package com.belnovel.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.belnovel.mobile.BelnovelMobile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    /**
     * Writes the bitmap as "<name>.png" into the app's external files folder (its files folder
     * when there is no external storage), for looking at debug images. Failures are logged.
     */
    public static void saveBitmapToStorage(Bitmap bitmap, String name) {
        Context context = BelnovelMobile.getApplicationContext();
        if (context == null || bitmap == null) {
            BelnovelLog.w("No context or bitmap to save " + name);
            return;
        }
        File folder = context.getExternalFilesDir(null);
        if (folder == null) {
            folder = context.getFilesDir();
        }
        File file = new File(folder, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            BelnovelLog.e("Could not save " + file, e);
        }
    }
}
