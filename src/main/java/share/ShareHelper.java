/*
 * Draws a share card in memory. buildShareImage fills a dark background and puts the decoded
 * cover, or a grey block, in the top area. It then writes the title and the key on two lines
 * below. decodeLocalFile and fit are its only helpers. Nothing is cached, so each call allocates a
 * new ARGB bitmap that the caller owns.
 */
package share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Builds the card image shown and shared for a game. */
public final class ShareHelper {

    static final int WIDTH = 640;
    static final int HEIGHT = 400;
    private static final int MARGIN = 24;
    private static final int BACKGROUND_COLOR = 0xFF202124;
    private static final int PLACEHOLDER_COLOR = 0xFF5F6368;

    private ShareHelper() {
    }

    /**
     * A 640x400 card: the cover (when {@code image} is a readable local file)
     * or a placeholder on top, then the title and key.
     */
    public static Bitmap buildShareImage(String image, String title, String key) {
        Bitmap card = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        card.eraseColor(BACKGROUND_COLOR);
        Canvas canvas = new Canvas(card);

        // The cover area runs from (24,24) to (616,270), 592 by 246 pixels, leaving the lower 130
        // pixels for text.
        Rect imageArea = new Rect(MARGIN, MARGIN, WIDTH - MARGIN, 270);
        Bitmap cover = decodeLocalFile(image);
        if (cover != null) {
            // A null source rect scales the whole cover into the area without keeping its aspect
            // ratio; the filter flag smooths that scaling.
            canvas.drawBitmap(cover, null, imageArea, new Paint(Paint.FILTER_BITMAP_FLAG));
            // The decoded cover is drawn once and then released; the card keeps its own pixels.
            cover.recycle();
        } else {
            Paint placeholder = new Paint();
            placeholder.setColor(PLACEHOLDER_COLOR);
            canvas.drawRect(imageArea, placeholder);
        }

        TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextSize(36);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Text baselines sit at y 324 for the title and y 364 for the key, both starting at the
        // left margin.
        canvas.drawText(fit(title, titlePaint), MARGIN, 324, titlePaint);

        TextPaint keyPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        keyPaint.setColor(0xFFBDBDBD);
        keyPaint.setTextSize(20);
        canvas.drawText(fit(key, keyPaint), MARGIN, 364, keyPaint);
        return card;
    }

    /** Decodes {@code path} when it names a readable image file, else returns null. */
    private static Bitmap decodeLocalFile(String path) {
        // Null, empty, missing or directory paths skip decoding, so a URL or an absent file gives
        // the placeholder. decodeStream also yields null for data it cannot decode, which leads to
        // the same placeholder.
        if (path == null || path.isEmpty() || !new File(path).isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Ellipsizes {@code text} to fit between the margins. */
    private static String fit(String text, TextPaint paint) {
        if (text == null) {
            // A null text becomes empty, so that line of the card is left blank.
            return "";
        }
        // The available width is 640 - 2*24 = 592 pixels; longer text is cut and ends with an
        // ellipsis.
        return TextUtils.ellipsize(text, paint, WIDTH - 2 * MARGIN,
                TextUtils.TruncateAt.END).toString();
    }
}
