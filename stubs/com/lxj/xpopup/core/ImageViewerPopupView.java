// Stand-in for the popup library: a black full-screen image viewer that shows
// one image through an XPopupImageLoader. Tapping the image dismisses it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/** Shows a single image full screen. */
public class ImageViewerPopupView extends BasePopupView {

    private Object url;
    private XPopupImageLoader imageLoader;
    private boolean saveButtonShown = true;

    public ImageViewerPopupView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    /** Sets the image to show and the loader that shows it. */
    public ImageViewerPopupView setImage(Object url, XPopupImageLoader loader) {
        this.url = url;
        this.imageLoader = loader;
        return this;
    }

    /** Only stores the flag: the stand-in has no save action or button. */
    public ImageViewerPopupView showSaveButton(boolean show) {
        saveButtonShown = show;
        return this;
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams(ViewGroup parent) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate() {
        // Builds one full-screen ImageView, so only one image can be shown; the real viewer pages
        // through a list of images.
        super.onCreate();
        FrameLayout content = getPopupContentView();
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Accent: a thin strip in the primary colour along the bottom edge.
        View accent = new View(getContext());
        accent.setBackgroundColor(XPopup.getPrimaryColor());
        int height = (int) (4 * getResources().getDisplayMetrics().density);
        content.addView(accent, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));

        if (imageLoader != null) {
            imageLoader.loadImage(0, url, imageView);
        }
    }
}
