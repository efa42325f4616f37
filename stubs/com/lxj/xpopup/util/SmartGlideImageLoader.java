// Stand-in for the popup library: an image loader on plain Android calls.
// Bitmaps are shown as they are, readable local files are decoded with
// BitmapFactory, and anything else shows a grey placeholder. No network.
package com.lxj.xpopup.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Shows a Bitmap, or a String/File naming a readable local image file. */
public class SmartGlideImageLoader implements XPopupImageLoader {

    /** Mid grey shown when the image cannot be loaded. */
    static final int PLACEHOLDER_COLOR = 0xFF808080;

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        if (uri instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap) uri);
            return;
        }
        File file = null;
        if (uri instanceof File) {
            file = (File) uri;
        } else if (uri instanceof String) {
            file = new File((String) uri);
        }
        Bitmap bitmap = file != null && file.isFile() ? decode(file) : null;
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
        }
    }

    /** Decodes the file, or returns null when it cannot be read or decoded. */
    private static Bitmap decode(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
