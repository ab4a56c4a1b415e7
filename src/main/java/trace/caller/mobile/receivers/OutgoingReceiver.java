/*
 * Handles outgoing-call broadcasts. It can rewrite the dialled number by putting a stored STD
 * prefix in front of it, and it classifies the number with CallFilter when no contact holds it.
 * Two seconds later it resolves the contact name and, when the user setting allows, posts a
 * notification with number details and call-log counts that opens the contact detail screen.
 * getContactName is a contacts lookup that the incoming receiver reuses. dialedNumber and
 * numberIdentity carry state from onReceive into the delayed runnable, and numberIdentity is never
 * reset inside onReceive.
 */
package trace.caller.mobile.receivers;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import java.util.ArrayList;

import trace.caller.mobile.R;
import trace.caller.mobile.ui.activities.ContactDetailActivity;
import trace.caller.mobile.ui.activities.LauncherActivity;
import trace.caller.mobile.utils.PreferenceUtil;
import trace.caller.mobile.utils.callhandlers.CallFilter;

public class OutgoingReceiver extends BroadcastReceiver {
    private final String TAG = OutgoingReceiver.class.getSimpleName();
    private String dialedNumber;
    /**
     * Starts empty and is assigned only for an unsaved number of at least 10 characters whose type
     * code is m, s or i; otherwise it keeps whatever this instance held before.
     */
    private CharSequence numberIdentity = "";

    /**
     * Queries the contacts provider's phone-lookup filter with the number and returns the display
     * name of the first row, or null when the query gives no cursor or no row.
     */
    public static String getContactName(Context context, String phoneNumber) {
        ContentResolver cr = context.getContentResolver();
        // Uri.encode escapes characters such as '+', '#' and '*' so the whole number becomes one
        // path segment.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        Cursor cursor = cr.query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return null;
        }
        String contactName = null;
        if (cursor.moveToFirst()) {
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return contactName;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String stdPrefix = defaultSharedPreferences.getString("stdprefix", "");
            Log.d(TAG, "onReceive: stdprefix: " + stdPrefix);

            if (intent.getExtras() != null) {
                dialedNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL) && !stdPrefix.equals("")) {
                    // Example: a stored prefix "44" becomes "044".
                    if (!stdPrefix.startsWith("0")) {
                        stdPrefix = "0" + stdPrefix;
                    }
                    // getResultData is the number as it currently stands in the ordered broadcast.
                    // The rewrite applies only when prefix plus number is exactly 11 characters:
                    // "044" with "12345678" gives "04412345678" and is applied, while a 10-digit
                    // number gives 13 and is left alone. A null result data becomes the text
                    // "null" here, but the check below stops its use.
                    String tempResultData = getResultData();
                    stdPrefix = stdPrefix + tempResultData;
                    if (tempResultData != null && stdPrefix.length() == 11) {
                        // Changing the result data changes the number the outgoing call actually
                        // uses. dialedNumber follows it so later lookups see the same number.
                        setResultData(stdPrefix);
                        dialedNumber = stdPrefix;
                    }
                }

                String[] callerType = CallFilter.checkCallerType(dialedNumber, false);

                String contactName = CallFilter.checkContactName(dialedNumber, context);
                // The "?" result marks an unsaved number here. Only numbers of at least 10
                // characters get type details. Otherwise numberIdentity keeps its current value.
                if (contactName.equals("?")) {
                    // Numbers shorter than 10 characters, for example "*123#", get no
                    // classification.
                    if (dialedNumber.length() >= 10) {
                        // Mobile numbers pass true as the last argument; landline and
                        // international numbers pass false.
                        if (callerType[2].equals("m"))
                            numberIdentity = CallFilter.formatCallType(callerType[0], callerType[1], CallFilter.callType.MobileCall, true);
                        else if (callerType[2].equals("s")) {
                            numberIdentity = CallFilter.formatCallType(callerType[0], callerType[1], CallFilter.callType.LandlineCall, false);
                        } else if (callerType[2].equals("i")) {
                            numberIdentity = CallFilter.formatCallType(callerType[0], callerType[1], CallFilter.callType.ISDCall, false);
                        }
                    }

                    Log.d(TAG, "onReceive: toast message" + numberIdentity);

                    if (!numberIdentity.equals("")) {

                    }
                }

                // Posted on the looper of the thread running onReceive and run 2000 ms later,
                // after onReceive has returned; it reads dialedNumber and numberIdentity as they
                // stand at that moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Log.d(TAG, "dialedNumber : " + dialedNumber);
                        // Keeps the number before the name is prepended; the notification's
                        // lookups use it, while its title uses the rewritten field.
                        String originalPhoneNumber = dialedNumber;
                        String contactName = CallFilter.checkContactName(dialedNumber, context);
                        boolean isUssd = false;
                        // A number such as "*123#" is flagged as USSD and added to the intent as
                        // isUssd.
                        if (dialedNumber.startsWith("*") && dialedNumber.endsWith("#")) {
                            isUssd = true;
                        }

                        // Stripping "?" turns the unknown-number marker into an empty name.
                        contactName = contactName.replace("?", "");

                        boolean isNumberSaved = true;
                        if (contactName == null) {
                            isNumberSaved = false;
                        } else {
                            // An empty name means no contact holds the number; only a non-empty
                            // name is put on its own line above the number, e.g.
                            // "Home\n9876543210".
                            if (contactName.isEmpty()) {
                                isNumberSaved = false;
                            } else {
                                isNumberSaved = true;
                            }

                            Log.d(TAG, "run: contactName: " + contactName);
                            if (isNumberSaved) dialedNumber = contactName + "\n" + dialedNumber;

                        }
                        // Removes every occurrence of "null" and "?", including any inside a
                        // contact name.
                        dialedNumber = dialedNumber.replace("null", "");
                        dialedNumber = dialedNumber.replace("?", "");
                        Intent dialogIntent = new Intent(context, LauncherActivity.class);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        dialogIntent.putExtra("number", dialedNumber);
                        dialogIntent.putExtra("isNumberSaved", isNumberSaved);
                        dialogIntent.putExtra("isUssd", isUssd);
                        dialogIntent.putExtra("details", numberIdentity.toString());
                        dialogIntent.putExtra("callType", "Outgoing Call");

                        if (PreferenceUtil.showScreenOnCall(context)) {
                            showNotificationBar(context, originalPhoneNumber, dialedNumber);
                        }

                    }
                }, 2000);
            }
        } catch (Exception ex) {

            // Any exception thrown before the runnable is posted ends handling with only a printed
            // stack trace; exceptions in the runnable are not caught here because it runs later,
            // outside this try block.
            ex.printStackTrace();

        }
    }

    /**
     * Gives the same results as IncomingReceiver's checkOnCallDetails: text only for type codes m,
     * s and i (true passed only for mobile), or for the exact number "00" when its code is none of
     * m, s, i or n; every other case returns the empty string.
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
     * Reads the whole call log newest first and counts rows whose number string equals phoneNumber
     * exactly. Null is returned without READ_CALL_LOG permission or when no row matches.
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
                    // Bucketing is by case-sensitive substrings of the relative time text: "3
                    // hours ago" matches "hour" and counts as today, weekly and monthly, "2 days
                    // ago" matches "day" and counts as weekly and monthly, and month-name text
                    // counts only as monthly.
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
                // Example: five matching rows with two in the weekly list give "Called 2 times
                // weekly \n5 totally".
                statistics = "Called " + weeklycallCount.size() + " times weekly \n" + totalcallCount.size() + " totally";
            }


        }

        return statistics;


    }

    /**
     * Body text is the bare number's details plus, when non-empty, the call-log summary on a new
     * line; the title is the display string, possibly with the contact name on its first line.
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


        resultIntent.putExtra("name", OutgoingReceiver.getContactName(context, originalPhoneNumber));
        resultIntent.putExtra("number", originalPhoneNumber);
        resultIntent.putExtra("ppic", "");
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        // Notification id 1 and request code 0 with FLAG_UPDATE_CURRENT match IncomingReceiver, so
        // any new call, incoming or outgoing, replaces the shown notification and updates the
        // extras of its pending intent.
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
// mId allows you to update the notification later on.
        mNotificationManager.notify(1, mBuilder.build());


    }
}
