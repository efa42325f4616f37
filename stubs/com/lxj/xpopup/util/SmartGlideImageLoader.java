// Stand-in for the popup library: an image loader on plain Android calls. A Bitmap is shown as
// it is; anything else shows a grey placeholder. No network.
package com.lxj.xpopup.util;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class SmartGlideImageLoader implements XPopupImageLoader {
    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        if (uri instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap) uri);
        } else {
            // The real loader fetches URLs and files via Glide instead.
            imageView.setImageDrawable(new ColorDrawable(0xFF808080));
        }
    }
}
