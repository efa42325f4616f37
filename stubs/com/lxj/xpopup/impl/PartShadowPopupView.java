// Stand-in for the popup library: a popup whose content spans the full width
// directly below the anchor view (set with BasePopupView.setAtView).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

/** Shows its content just below the anchor view, full width. */
public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
        getPopupContentView().setBackgroundColor(0xFFFAFAFA);
    }

    /** Top margin = the anchor's bottom edge, measured in the content frame. */
    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams(ViewGroup parent) {
        // Always placed below the anchor, over a dim that covers the whole frame; the real popup
        // can open upward and dims only the part past the anchor.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP);
        if (atView != null) {
            int[] anchor = new int[2];
            int[] frame = new int[2];
            atView.getLocationInWindow(anchor);
            parent.getLocationInWindow(frame);
            params.topMargin = Math.max(0, anchor[1] + atView.getHeight() - frame[1]);
        }
        return params;
    }
}
