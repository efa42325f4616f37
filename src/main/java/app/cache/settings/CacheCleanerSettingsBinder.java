/*
 * Sets the settingsManager field of a given CacheCleanerWork, replacing any value it held before.
 */
package app.cache.settings;

import com.swordfish.lemuroid.app.mobile.feature.settings.SettingsManager;
import com.swordfish.lemuroid.app.shared.storage.cache.CacheCleanerWork;

/** Injects the settings manager into a {@link CacheCleanerWork}. */
public final class CacheCleanerSettingsBinder {

    public static void bindCleanerSettings(CacheCleanerWork work, SettingsManager settingsManager) {
        // The manager is stored as passed, null included; a null work throws NullPointerException
        // here.
        work.settingsManager = settingsManager;
    }
}
