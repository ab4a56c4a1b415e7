/*
 * Reacts to phone-state broadcasts while the phone rings. It first checks the ringing number
 * against entries stored in the "block" bucket and, on a match, ends the call through hidden
 * telephony methods. It then classifies the number with CallFilter. Two seconds later a posted
 * runnable resolves the contact name and, when the user setting allows, shows a notification. That
 * notification joins number details from checkOnCallDetails with call-log counts from
 * getCallerStatistics, and tapping it opens the contact detail screen. The fields incomingNumber
 * and numberIdentity carry state from onReceive into the block-list callback and the delayed
 * runnable.
 */
package trace.caller.mobile.receivers;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.Toast;

import com.colintmiller.simplenosql.NoSQL;
import com.colintmiller.simplenosql.NoSQLEntity;
import com.colintmiller.simplenosql.RetrievalCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import trace.caller.mobile.R;
import trace.caller.mobile.models.CallLogItem;
import trace.caller.mobile.ui.activities.ContactDetailActivity;
import trace.caller.mobile.ui.activities.LauncherActivity;
import trace.caller.mobile.utils.PreferenceUtil;
import trace.caller.mobile.utils.callhandlers.CallFilter;

public class IncomingReceiver extends BroadcastReceiver {
    private final String TAG = IncomingReceiver.class.getSimpleName();
    /**
     * Set from each ringing broadcast and later rewritten by the delayed runnable to
     * "name\nnumber" for saved contacts; the block-list callback reads the field as it stands when
     * results arrive.
     */
    private String incomingNumber;
    /**
     * Classification text from CallFilter.formatCallType, reset to empty on each ringing broadcast
     * and left empty when the type code is not m, s or i; the runnable sends it as the "details"
     * extra.
     */
    private String numberIdentity;
    private Handler mHandler;
    private Runnable runnable;
    private Toast mToast;
    private TelephonyManager mTelephonyManager;
    private String toastPosition;


    /**
     * Reaches the hidden getITelephony/endCall methods through reflection. The three reflective
     * exceptions, and a host with no ITelephony, are only logged, so the call keeps ringing.
     */
    public void disconnectPhoneItelephony(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Method m = tm.getClass().getDeclaredMethod("getITelephony");
            // setAccessible lets the reflective call reach getITelephony even though it is not
            // part of TelephonyManager's public API.
            m.setAccessible(true);
            Object telephonyService = m.invoke(tm); // Get the internal ITelephony object
            if (telephonyService == null) {
                // A host without the telephony service hands back none.
                Log.e(TAG, "disconnectPhoneItelephony: no ITelephony on this host");
                return;
            }
            Method m2 = telephonyService.getClass().getDeclaredMethod("endCall");
            m2.invoke(telephonyService);
            Log.d(TAG, "disconnectPhoneItelephony: finished invoking");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            Log.e(TAG, "disconnectPhoneItelephony: " + e.toString(), e);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            Log.e(TAG, "disconnectPhoneItelephony: " + e.toString(), e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.e(TAG, "disconnectPhoneItelephony: " + e.toString(), e);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (bundle != null) {
            boolean ignoreForContactsIncoming = preferences.getBoolean("IgnoreForContactsIncoming", false);
            String state = bundle.getString(TelephonyManager.EXTRA_STATE);

            Log.d(TAG, "onReceive: state: " + state);
            mTelephonyManager = (TelephonyManager) context.getSystemService
                    (Context.TELEPHONY_SERVICE);
            // Only the ringing state does any work; off-hook and idle broadcasts pass through
            // untouched.
            if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {

                incomingNumber = bundle.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
                // The system may ring once without the number (it withholds it from apps without
                // call-log access); only a broadcast that carries it is acted on.
                if (incomingNumber == null) return;

                // Loads every CallLogItem under the "block" bucket and, in the callback, compares
                // each stored number with incomingNumber by exact string equality, so a number
                // saved in a different format does not match. Each matching entry triggers its own
                // end-call attempt, so a duplicated entry calls disconnectPhoneItelephony twice.
                NoSQL.with(context)
                        .using(CallLogItem.class)
                        .bucketId("block")
                        .retrieve(new RetrievalCallback<CallLogItem>() {
                            @Override
                            public void retrievedResults(List<NoSQLEntity<CallLogItem>> queryResults) {
                                if (queryResults.size() > 0) {
                                    Log.d(TAG, "retrievedResults2: block list found:");
                                    for (NoSQLEntity<CallLogItem> callLogItem : queryResults) {
                                        if (callLogItem.getData().getNumber().equals(incomingNumber)) {
                                            disconnectPhoneItelephony(context);
                                        }
                                    }

                                } else {
                                    Log.d(TAG, "retrievedResults2: no block list found:");
                                }
                            }
                        });

                Log.d(TAG, "onReceive: incoming number: " + incomingNumber);

                String areaCode = "";
                // Indexes 0 to 2 of the result are read: the first two are passed on to
                // CallFilter, and index 2 is a type code where m maps to MobileCall, s to
                // LandlineCall and i to ISDCall.
                String[] callerType = CallFilter.checkCallerType(incomingNumber, false);
                Log.d(TAG, "onReceive: callerType[2]: " + callerType[2]);
                numberIdentity = "";
                if (callerType[2].equals("m")) {
                    numberIdentity = CallFilter.formatCallType(callerType[0], callerType[1], CallFilter.callType.MobileCall, false);
                } else if (callerType[2].equals("s")) {
                    numberIdentity = CallFilter.formatCallType(callerType[0] + areaCode, callerType[1], CallFilter.callType.LandlineCall, false);
                } else if (callerType[2].equals("i")) {
                    numberIdentity = CallFilter.formatCallType(callerType[0], callerType[1], CallFilter.callType.ISDCall, false);
                } else {
                    // For any other type code numberIdentity stays empty and these fields are
                    // cleared; mTelephonyManager is fetched again on the next broadcast.
                    mHandler = null;
                    mToast = null;
                    mTelephonyManager = null;
                }

                // The Handler binds to the looper of the thread running onReceive, and the
                // runnable fires 2000 ms later, after onReceive has returned, so it works only
                // from the captured context and the instance fields.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps the bare number before the field is rewritten below; the
                        // notification's lookups and statistics use this value, while its title
                        // uses the rewritten one.
                        String originalPhoneNumber = incomingNumber;
                        String contactName = CallFilter.checkContactName(incomingNumber, context);
                        boolean isSaved = true;
                        // checkContactName marks a number that no contact holds with "?".
                        if (contactName == null || contactName.equals("?")) {
                            isSaved = false;
                        } else {
                            // Example: a contact saved as "Home" with number 9876543210 turns the
                            // field into "Home\n9876543210", which later becomes the notification
                            // title.
                            incomingNumber = contactName + "\n" + incomingNumber;
                        }
                        // Removes every occurrence of the text "null" and of "?", including any
                        // that appear inside a contact name.
                        incomingNumber = incomingNumber.replace("null", "");
                        incomingNumber = incomingNumber.replace("?", "");
                        Intent dialogIntent = new Intent(context, LauncherActivity.class);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        dialogIntent.putExtra("number", incomingNumber);
                        dialogIntent.putExtra("isNumberSaved", isSaved);
                        dialogIntent.putExtra("details", numberIdentity);
                        dialogIntent.putExtra("callType", "Incoming Call");

                        if (PreferenceUtil.showScreenOnCall(context)) {
                            showNotificationBar(context, originalPhoneNumber, incomingNumber);
                        }

                    }
                }, 2000);


            }
        }
    }


    /**
     * Only type codes m, s and i give CallFilter's details, with true passed only for mobile
     * numbers. Otherwise the exact number "00" gives "International code" when its code is not n,
     * and every other case returns the empty string.
     */
    private String checkOnCallDetails(String number) {

        String results = "";
        String[] callerType = CallFilter.checkCallerType(number, false);
        if (callerType[2].equals("m")) {
            results = CallFilter.getNumberDetailsWithoutServiceProvider(callerType[0], callerType[1], CallFilter.callType.MobileCall, true);
        } else if (callerType[2].equals("s")) {
            results = CallFilter.getNumberDetailsWithoutServiceProvider(callerType[0], callerType[1], CallFilter.callType.LandlineCall, false);
        } else if (callerType[2].equals("i")) {
            results = CallFilter.getNumberDetailsWithoutServiceProvider(callerType[0], callerType[1], CallFilter.callType.ISDCall, false);
        } else if (callerType[2].equals("n")) {

        } else if (number.length() == 1) {

        } else if (number.equals("00")) {
            results = "International code";
        } else {
            return "";
        }

        return results;

    }


    /**
     * Scans the whole call log newest first and counts entries whose stored number equals
     * phoneNumber exactly as a string. Returns null without READ_CALL_LOG permission or when no
     * entry matches; otherwise a two-line summary of the weekly and total counts.
     */
    public String getCallerStatistics(Context context, String phoneNumber) {

        String statistics = null;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {

        } else {
            Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null,
                    CallLog.Calls.DATE + " DESC");

            int number = cursor.getColumnIndex(CallLog.Calls.NUMBER);
            int time = cursor.getColumnIndex(CallLog.Calls.DATE);
            ArrayList<String> totalcallCount = new ArrayList<>();
            ArrayList<String> monthlycallCount = new ArrayList<>();
            ArrayList<String> weeklycallCount = new ArrayList<>();
            ArrayList<String> todayscallCount = new ArrayList<>();

            while (cursor.moveToNext()) {
                String phNumber = cursor.getString(number);

                String callDate = cursor.getString(time);


                if (phNumber.equals(phoneNumber)) {
                    // The call time becomes relative text, and the buckets below are chosen by
                    // case-sensitive substring tests on it. Example: "3 hours ago" matches "hour"
                    // and is added to today, weekly and monthly; "2 days ago" matches "day" and is
                    // added to weekly and monthly only.
                    String relativeTime = DateUtils.getRelativeTimeSpanString(Long.parseLong(callDate)).toString();

                    totalcallCount.add(phNumber);

                    if (relativeTime.contains("second") || relativeTime.contains("seconds") || relativeTime.contains("minutes") || relativeTime.contains("minute") || relativeTime.contains("hour") || relativeTime.contains("hours")) {
                        todayscallCount.add(phNumber);
                        weeklycallCount.add(phNumber);
                        monthlycallCount.add(phNumber);

                    }
                    if (relativeTime.contains("day") || relativeTime.contains("days")) {
                        Log.d(TAG, "getCallerStatistics: added to weekly");
                        weeklycallCount.add(phNumber);
                        monthlycallCount.add(phNumber);
                    }

                    if (relativeTime.contains("jan") || relativeTime.contains("feb") || relativeTime.contains("mar") || relativeTime.contains("apr")
                            || relativeTime.contains("may") || relativeTime.contains("jun") || relativeTime.contains("jul") ||
                            relativeTime.contains("aug") || relativeTime.contains("nov") || relativeTime.contains("dec") ||
                            relativeTime.contains("sep") || relativeTime.contains("oct")
                            ) {
                        Log.d(TAG, "getCallerStatistics: added to weekly");
                        monthlycallCount.add(phNumber);
                    }

                }


            }
            cursor.close();

            if (totalcallCount.size() > 0) {
                // Example: three matching calls, two of which fell into the weekly list, give
                // "Called 2 times weekly \n3 totally".
                statistics = "Called " + weeklycallCount.size() + " times weekly \n" + totalcallCount.size() + " totally";
            }


        }

        return statistics;


    }


    /**
     * Body text is the bare number's details plus, when non-empty, the call-log summary on a new
     * line. Notification id 1 and request code 0 with FLAG_UPDATE_CURRENT are shared with
     * OutgoingReceiver, so each new call replaces the shown notification and updates the extras of
     * its pending intent.
     */
    private void showNotificationBar(Context context, String originalPhoneNumber, String phoneNumber) {


        Log.d(TAG, "phoneNumber : " + originalPhoneNumber);
        String statistics = checkOnCallDetails(originalPhoneNumber);
        String callerStatistics = getCallerStatistics(context, originalPhoneNumber);
        if (!TextUtils.isEmpty(callerStatistics)) {
            statistics = statistics + "\n" + callerStatistics;
        }

        Log.d(TAG, "callDetails : " + statistics);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(statistics))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(phoneNumber)
                        .setContentText(statistics);
// Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(context, ContactDetailActivity.class);


        // The name comes from the contacts provider lookup and is null when no contact matches the
        // number.
        resultIntent.putExtra("name", OutgoingReceiver.getContactName(context, originalPhoneNumber));
        resultIntent.putExtra("number", originalPhoneNumber);
        resultIntent.putExtra("ppic", "");
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The stack builder wraps the explicit intent so tapping the notification starts
        // ContactDetailActivity with these extras.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
// mId allows you to update the notification later on.
        mNotificationManager.notify(1, mBuilder.build());


    }


}
