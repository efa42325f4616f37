/*
 * Static helpers and a Builder over the XPopup library. The Builder collects an anchor view, a
 * callback and the outside-touch rule, and asCustom copies them onto any popup. asLoading and
 * imageViewer create a popup, pass it through asCustom and return it without showing it. Settings
 * are read when a popup is made, so they must be set before it is built.
 */
package popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/** The app's thin builder over the popup library; the returned popups are shown by the caller. */
public final class PopupFactory {

    /**
     * Private, so the class is used only through its static members.
     */
    private PopupFactory() {
    }

    public static void setPrimaryColor(int color) {
        // Sets XPopup's global primary color, which applies to popups made afterwards.
        XPopup.setPrimaryColor(color);
    }

    /** Collects popup settings; the Context must be (or wrap) an Activity. */
    public static class Builder {

        private final Context context;
        /**
         * Null until atView is called, and asCustom passes it on even when it is null.
         */
        private View atView;
        private XPopupCallback callback;
        /**
         * True by default, so a tap outside closes the popup unless turned off.
         */
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** The anchor view (a part-shadow popup shows below it). */
        public Builder atView(View view) {
            this.atView = view;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Whether a tap outside the content dismisses the popup (default true). */
        public Builder dismissOnTouchOutside(boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        /** Applies the settings to the given popup and returns it. */
        public BasePopupView asCustom(BasePopupView popup) {
            // All three settings are applied every time, so the Builder's defaults replace
            // whatever the popup held before.
            popup.setAtView(atView);
            popup.setPopupCallback(callback);
            popup.setDismissOnTouchOutside(dismissOnTouchOutside);
            return popup;
        }

        public LoadingPopupView asLoading() {
            LoadingPopupView popup = new LoadingPopupView(context);
            // asCustom returns the same object, so the typed local is returned instead of its
            // result.
            asCustom(popup);
            return popup;
        }

        /** A full-screen viewer of {@code url}; {@code srcView} is unused (no transition). */
        public ImageViewerPopupView imageViewer(ImageView srcView, Object url,
                XPopupImageLoader loader) {
            ImageViewerPopupView popup = new ImageViewerPopupView(context);
            asCustom(popup);
            // One Builder can make many popups, and each takes the settings in effect when it is
            // made.
            popup.setImage(url, loader);
            return popup;
        }
    }
}
