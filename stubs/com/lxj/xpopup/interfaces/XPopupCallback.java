// Stand-in for the popup library: the lifecycle callback a popup reports to.
// The stand-in calls every method except onBackPressed and onKeyBoardStateChanged.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Receives the lifecycle events of a popup. */
public interface XPopupCallback {

    /** Called once, after the content is created on the first show. */
    void onCreated(BasePopupView popupView);

    boolean onBackPressed(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onKeyBoardStateChanged(BasePopupView popupView, int height);

    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    /** Called when the dim area outside the content is tapped. */
    void onClickOutside(BasePopupView popupView);
}
