// Stand-in for the popup library: a loading popup, a centred spinner tinted
// with XPopup's primary colour in a small white rounded box.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/** A centred indeterminate spinner. */
public class LoadingPopupView extends BasePopupView {

    public LoadingPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.WHITE);
        box.setCornerRadius(12 * density);
        FrameLayout content = getPopupContentView();
        content.setBackground(box);
        content.setPadding(padding, padding, padding, padding);

        ProgressBar spinner = new ProgressBar(getContext());
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(XPopup.getPrimaryColor()));
        // Only the spinner is shown; the real loading popup can also show a title below it.
        content.addView(spinner);
    }
}
