/*
 * Builds a one-line summary of the roms folder under MyApplication.APP_DIR. It counts the entries
 * that do not end in .part, adds up the byte size of all entries including .part ones, and reads
 * the usable space, all formatted through the storage_summary string.
 */
package com.renbedor.retrosaga_retroland.arp003;

import android.content.Context;
import android.text.format.Formatter;

import com.renbedor.retrosaga_retroland.MyApplication;
import com.renbedor.retrosaga_retroland.R;

import java.io.File;

/**
 * Space taken by downloaded games.
 */
public class StorageUtils {
    /**
     * The number of whole game files, the space that they and unfinished downloads use, and the
     * space left on their volume.
     */
    public static String getStorageSummary(Context context) {
        File roms = new File(MyApplication.APP_DIR, "roms");
        File[] files = roms.listFiles();
        long used = 0;
        int count = 0;
        // listFiles gives null when the folder is missing or unreadable, and the count and size
        // then stay 0.
        if (files != null) {
            for (File file : files) {
                used += file.length();
                if (!file.getName().endsWith(".part")) {
                    count++;
                }
            }
        }
        // Free space is read from the roms folder if it exists, else from the app directory.
        File volume = roms.exists() ? roms : new File(MyApplication.APP_DIR);
        return context.getString(R.string.storage_summary, count,
                Formatter.formatFileSize(context, used), Formatter.formatFileSize(context, volume.getUsableSpace()));
    }
}
