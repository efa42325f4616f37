// Stand-in for the popup library: the base popup, a plain FrameLayout that is
// attached over the activity's content frame (android.R.id.content) with a dim
// background, and holds the popup content in a child container. No animations.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

/** A popup over the activity's content; subclasses inflate a layout or build views in onCreate. */
public class BasePopupView extends FrameLayout {

    /** Holds the popup content; clickable, so taps on it never count as outside. */
    private final FrameLayout contentContainer;

    private XPopupCallback popupCallback;
    /** The anchor view the popup is placed against, if any. */
    protected View atView;
    /**
     * Only outside taps are handled here: back presses go on to the activity, whereas the real
     * popup by default dismisses itself on back.
     */
    private boolean dismissOnTouchOutside = true;

    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000); // translucent dim
        setClickable(true);
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
    }

    /** Layout inflated into the content on the first show; 0 means none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once on the first show, after the layout has been inflated. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected FrameLayout getPopupContentView() {
        return contentContainer;
    }

    /** Layout params of the content inside the popup; centred by default. */
    protected FrameLayout.LayoutParams createContentLayoutParams(ViewGroup parent) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public void setPopupCallback(XPopupCallback callback) {
        popupCallback = callback;
    }

    public void setAtView(View view) {
        atView = view;
    }

    public void setDismissOnTouchOutside(boolean dismiss) {
        dismissOnTouchOutside = dismiss;
    }

    public boolean isShow() {
        return showing;
    }

    /** Attaches the popup over the activity's content frame; no-op when shown. */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (!created) {
            created = true;
            addView(contentContainer);
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, contentContainer, true);
            }
            onCreate();
            if (popupCallback != null) {
                popupCallback.onCreated(this);
            }
        }
        if (popupCallback != null) {
            popupCallback.beforeShow(this);
        }
        ViewGroup parent = ((Activity) getContext()).findViewById(android.R.id.content);
        contentContainer.setLayoutParams(createContentLayoutParams(parent));
        parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The popup counts as shown at once, with no animation; the real popup calls onShow only
        // after its show animation ends.
        showing = true;
        onShow();
        if (popupCallback != null) {
            popupCallback.onShow(this);
        }
        return this;
    }

    /** Removes the popup from the screen; no-op when not shown. */
    public void dismiss() {
        // Removal and onDismiss happen at once here; the real popup first plays its dismiss
        // animation and only then calls onDismiss.
        if (!showing) {
            return;
        }
        if (popupCallback != null) {
            popupCallback.beforeDismiss(this);
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        showing = false;
        onDismiss();
        if (popupCallback != null) {
            popupCallback.onDismiss(this);
        }
    }

    /** A click on the popup itself is a tap on the dim area outside the content. */
    @Override
    public boolean performClick() {
        super.performClick();
        if (showing) {
            if (popupCallback != null) {
                popupCallback.onClickOutside(this);
            }
            if (dismissOnTouchOutside) {
                dismiss();
            }
        }
        return true;
    }
}
