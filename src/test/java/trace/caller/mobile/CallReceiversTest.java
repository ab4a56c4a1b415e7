/*
 * Sends the phone's call broadcasts to the app and checks what its receivers do. On a ringing
 * broadcast they hang up blocked numbers and post a notification with the number's details, or
 * nothing when the display setting is off. On an outgoing call they prepend the saved STD prefix
 * to short local numbers. Each test starts with the fake providers registered and every permission
 * granted.
 */
package trace.caller.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import trace.caller.mobile.models.CallLogItem;
import trace.caller.mobile.ui.activities.ContactDetailActivity;
import trace.caller.mobile.utils.ContactOptions;
import trace.caller.mobile.utils.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class CallReceiversTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Device.register();
        Device.grant(Device.PERMISSIONS);
    }

    /**
     * Sends the phone-state broadcast in the ringing state and idles the main looper so the
     * receivers have run before the caller asserts.
     */
    private void ring(String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Dials as the phone does: an ordered broadcast whose result data is the number to call. */
    private String dial(String number) {
        // A one-element array lets the anonymous receiver hand back the result.
        final String[] finalNumber = new String[1];
        Intent intent = new Intent(Intent.ACTION_NEW_OUTGOING_CALL);
        intent.putExtra(Intent.EXTRA_PHONE_NUMBER, number);
        app.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finalNumber[0] = getResultData();
            }
        }, null, Activity.RESULT_OK, number, null);
        shadowOf(Looper.getMainLooper()).idle();
        return finalNumber[0];
    }

    private List<Notification> notificationsAfterTwoSeconds() {
        // Lets two seconds of main-looper time pass; the tests expect notifications to be posted
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void incomingBlockedNumberIsHungUpThenNotifiedWithDetails() {
        // This one earlier call makes the weekly and total counts in the notification text both 1.
        Device.addCall(null, "9810012345", CallLog.Calls.INCOMING_TYPE, 60);
        CallLogItem blocked = new CallLogItem();
        blocked.setNumber("9810012345");
        ContactOptions.blockContact(blocked, app);
        // A ringing broadcast may come without the number (the system withholds it from apps
        // without call-log access): nothing is shown for it.
        ring(null);
        assertTrue(notificationsAfterTwoSeconds().isEmpty());

        ring("9810012345");
        // This host has no telephony service to end the call with: the failure is logged.
        assertTrue(ShadowLog.getLogsForTag("IncomingReceiver").stream()
                .anyMatch(log -> log.msg.startsWith("disconnectPhoneItelephony: ")));
        // The null-number ring posted nothing, so the first notification is the blocked call's.
        Notification notification = notificationsAfterTwoSeconds().get(0);
        assertEquals("9810012345", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("STATE: DELHI\n\nCalled 1 times weekly \n1 totally",
                notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification's tap opens the detail screen for the same number.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ContactDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("9810012345", tap.getStringExtra("number"));
    }

    @Test
    public void notificationSettingDoesNotStopTheOnCallNotification() {
        // Turning notifications off still lets the on-call notification through.
        PreferenceUtil.updateNotificationSettings(false, app);
        ring("9810012345");
        assertEquals(1, notificationsAfterTwoSeconds().size());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Turning the display-screen setting off is what stops the notification.
        PreferenceUtil.updateDisplayScreenSettings(false, app);
        ring("9810012345");
        assertTrue(notificationsAfterTwoSeconds().isEmpty());
    }

    @Test
    public void outgoingLocalNumberTakesTheSavedStdPrefix() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("stdprefix", "22").apply();
        // "0", then prefix "22", then the 8-digit number gives "02223456789".
        assertEquals("02223456789", dial("23456789"));
        Notification notification = notificationsAfterTwoSeconds().get(0);
        // An unsaved number's title is the bare number.
        assertEquals("02223456789", notification.extras.getString(Notification.EXTRA_TITLE));
        // The dialed landline's details use the STD code's state and city.
        assertEquals("State: Maharashtra\nCity: Mumbai (22)", notification.extras.getString(Notification.EXTRA_TEXT));

        // Prefix and number make 13 characters: the number is left alone.
        assertEquals("9810012345", dial("9810012345"));
    }
}
