/*
 * Keeps three on/off settings in the private preference file "programs": notification (default
 * on), showing a screen on call (default on) and DND (default off). Every getter first calls
 * getSharedPreference to load the static field, then reads from it. Setters write through apply,
 * which updates memory at once and saves to disk in the background.
 */
package trace.caller.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    /**
     * Assigned by every getSharedPreference call, and readers rely on that call coming just before
     * they use it.
     */
    private static SharedPreferences sharedPreferences;

    private static final String PROGRAM_TYPE_NAME = "programs";
    private static final String NOTIFICATION_NAME = "notification_name";
    private static final String DISPLAY_SCREEN_PREF_NAME = "display_screen_name";
    private static final String DND_NAME = "dnd_name";

    public static void updateNotificationSettings(boolean isOn, Context context){
         getSharedPreference(context).edit().putBoolean(NOTIFICATION_NAME , isOn).apply();
    }

    public static boolean showNotification(Context context){
        // Without this call, a first read in the process would find the static field still null.
        getSharedPreference(context);

        return sharedPreferences.getBoolean(NOTIFICATION_NAME, true);
    }

    public static void updateDNDSettings(boolean enabled, Context context){
        getSharedPreference(context).edit().putBoolean(DND_NAME, enabled).apply();
    }

    public static boolean turnOnDND(Context context){
        getSharedPreference(context);
        return sharedPreferences.getBoolean(DND_NAME, false);
    }

    public static void updateDisplayScreenSettings(boolean isOn, Context context){
        getSharedPreference(context).edit().putBoolean(DISPLAY_SCREEN_PREF_NAME, isOn).apply();
    }

    public static boolean showScreenOnCall(Context context){
        getSharedPreference(context);

        return sharedPreferences.getBoolean(DISPLAY_SCREEN_PREF_NAME, true);
    }

    private static SharedPreferences getSharedPreference(Context context){
       // Assigns the static field and returns the same instance, so callers can chain edit() on
       // it.
       return sharedPreferences = context.getSharedPreferences(PROGRAM_TYPE_NAME, Context.MODE_PRIVATE);
    }

}
