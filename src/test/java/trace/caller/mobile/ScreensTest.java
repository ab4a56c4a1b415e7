/*
 * Robolectric tests that drive the app's search, new-number and contact-detail screens and check
 * the text they show and the intents their buttons and menu items start. Before each test, Device
 * is registered and its permission list granted; each screen is then built from an intent carrying
 * the number. The helpers read a TextView's text, tap a view and then run the main looper, take
 * the next started-activity intent recorded by the shadow application, and ask ContactOptions
 * whether a number is blocked. Intents are consumed one per call to next(), so each next() must
 * directly follow the tap whose intent it checks.
 */
package trace.caller.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import trace.caller.mobile.messaging.UI.CustomeWebView;
import trace.caller.mobile.models.CallLogItem;
import trace.caller.mobile.ui.activities.ContactDetailActivity;
import trace.caller.mobile.ui.activities.NewNumberActivity;
import trace.caller.mobile.ui.activities.SearchActivity;
import trace.caller.mobile.utils.ContactOptions;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The Robolectric application: its shadow records started activities, and it is the context
     * for the block check, the clipboard and call log queries.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Device.register();
        Device.grant(Device.PERMISSIONS);
    }

    private static String text(View root, int id) {
        // The id must name a TextView, or the cast throws; the text is turned into a String so
        // assertEquals compares contents.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a button; ButterKnife takes the next tap only once the main looper has run. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        // Returns the oldest started intent not yet read and removes it, or null if none is left,
        // in which case the caller's getData or getStringExtra throws.
        return shadowOf(app).getNextStartedActivity();
    }

    private boolean blocked(String number) {
        CallLogItem item = new CallLogItem();
        item.setNumber(number);
        // Only the number is set on the item, and the blocked state is read through ContactOptions
        // rather than from the screen.
        return ContactOptions.checkIfNumberisBlocked(item, app);
    }

    @Test
    public void searchAnswersLiveAsTheNumberIsTypedAndGoesUp() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.editText);
        // Each pair is typed text and the exact answer expected: a mobile number, an STD code, an
        // ISD code, too few digits, a bare 00 prefix and an unknown number.
        String[][] answers = {
                {"9810012345", "Phone Number: \nSTATE: DELHI\nService Provider: AIRTEL"},
                {"0222345", "This is a Subscriber Trunk Dialing (STD) code \nState: Maharashtra\nCity: Mumbai (22)"},
                {"+44", "This is an international Subscriber Dialing (ISD) Code \nCountry is UNITED KINGDOM"},
                {"9", "Enter more digits"},
                {"00", "Enter ISD code to check"},
                {"5555555555", "Not available"}};
        for (String[] answer : answers) {
            // No button is pressed, so the answer must follow from the text change alone.
            input.setText(answer[0]);
            // The typed text is the failure message, so a failing case names itself.
            assertEquals(answer[0], answer[1], text(search.getWindow().getDecorView(), R.id.textView));
        }
        assertTrue(search.onSupportNavigateUp());
    }

    @Test
    public void newNumberDialogActsOnItsNumber() {
        Intent intent = new Intent(app, NewNumberActivity.class).putExtra("number", "+919876500000");
        // The number arrives as the "number" extra and must be shown unchanged, +91 prefix
        // included.
        NewNumberActivity dialog = Robolectric.buildActivity(NewNumberActivity.class, intent).setup().get();
        assertEquals("+919876500000", text(dialog.getWindow().getDecorView(), R.id.userNumber));

        tap(dialog, R.id.call);
        assertEquals(Uri.parse("tel:+919876500000"), next().getData());
        tap(dialog, R.id.report);
        Intent report = next();
        assertEquals(CustomeWebView.class.getName(), report.getComponent().getClassName());
        // The report link ends in the ten digits without the +91 prefix.
        assertTrue(report.getStringExtra("link").endsWith("/9876500000"));
        tap(dialog, R.id.sms);
        assertEquals("sms", next().getData().getScheme());
        tap(dialog, R.id.block);
        // The block check uses the full +91 number, as given in the extra.
        assertTrue(blocked("+919876500000"));
        tap(dialog, R.id.cancel_action);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void detailCountsCallsByTodayWeekAndMonthWords() {
        // Three calls to the plain number at growing ages give Today 1, Weekly 2 and Monthly 3
        // below; the fourth call, to the +91 form, is not counted, so Total stays 3.
        Device.addCall(null, "9810012345", CallLog.Calls.INCOMING_TYPE, 30);
        Device.addCall(null, "9810012345", CallLog.Calls.MISSED_TYPE, 3 * 24 * 60);
        // Shown as a date such as "Nov 27": it counts toward the month, not the week.
        Device.addCall(null, "9810012345", CallLog.Calls.OUTGOING_TYPE, 20 * 24 * 60);
        Device.addCall(null, "+919810012345", CallLog.Calls.INCOMING_TYPE, 30);
        Intent intent = new Intent(app, ContactDetailActivity.class).putExtra("number", "9810012345");
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        // Runs the work posted during setup before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = detail.getWindow().getDecorView();
        assertEquals("Total \nCalls\n3", text(screen, R.id.total));
        assertEquals("Monthly \nCalls\n3", text(screen, R.id.monthly));
        assertEquals("Weekly \nCalls\n2", text(screen, R.id.weekly));
        assertEquals("Today \nCalls\n1", text(screen, R.id.today));
        // The ad stand-in never loads an ad, and the screen hides the banner.
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void detailButtonsAndMenuActOnTheNumber() {
        // addCall returns the new call's URI; its last segment is the row id, passed on as the
        // "id" extra.
        Uri call = Device.addCall("Asha Verma", "9810012345", CallLog.Calls.INCOMING_TYPE, 30);
        Intent intent = new Intent(app, ContactDetailActivity.class).putExtra("number", "+919810012345")
                .putExtra("name", "Asha Verma").putExtra("id", Integer.parseInt(call.getLastPathSegment()));
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();

        tap(detail, R.id.call);
        assertEquals(Uri.parse("tel:+919810012345"), next().getData());
        tap(detail, R.id.block);
        assertTrue(blocked("+919810012345"));
        tap(detail, R.id.report);
        assertTrue(next().getStringExtra("link").endsWith("/9810012345"));

        // Menu items are clicked through the activity's shadow; here reportContact starts an sms
        // intent, not the web report.
        shadowOf(detail).clickMenuItem(R.id.reportContact);
        assertEquals("sms", next().getData().getScheme());
        shadowOf(detail).clickMenuItem(R.id.copy);
        // Copy puts the number on the clipboard without its +91 prefix.
        assertEquals("9810012345", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(detail).clickMenuItem(R.id.saveEdit);
        assertEquals("Asha Verma", next().getStringExtra("name"));
        // Delete removes the call named by the "id" extra; it is the only call added in this test,
        // so the call log ends empty.
        shadowOf(detail).clickMenuItem(R.id.delete);
        Cursor calls = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null);
        assertEquals(0, calls.getCount());
        calls.close();
    }
}
