// Stand-in for the popup library: holds the shared primary colour that the
// stand-in popups use to tint the loading spinner and the image viewer's accent.
package com.lxj.xpopup;

/** Global settings of the popup stand-in. */
public final class XPopup {

    private static int primaryColor = 0xFF3F51B5;

    private XPopup() {
    }

    /** Sets the colour used to tint the loading spinner and the viewer's accent. */
    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }
}
