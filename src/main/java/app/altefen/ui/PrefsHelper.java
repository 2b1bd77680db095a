package app.altefen.ui;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's default SharedPreferences.
 */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    // The int stored under key, or 0 when none is.
    public static int getInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }
}
