// Stand-in for the popup library: loads an image into the image viewer's ImageView.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

/** Loads the image given as {@code uri} into {@code imageView}. */
public interface XPopupImageLoader {

    void loadImage(int position, Object uri, ImageView imageView);
}
