/*
 * Drives the app end to end under Robolectric through the Device helpers: the launcher hands over
 * to the main screen, and each tab lists its rows from the fake call log and contacts. The tests
 * also cover menu navigation, tapping a row into its detail screen, and the long-press dialog that
 * blocks, unblocks and deletes. The last test lets the background list loads finish after the
 * screen is gone. Each test starts from the rows inserted in fillPhone.
 */
package trace.caller.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import trace.caller.mobile.messaging.UI.MainActivity;
import trace.caller.mobile.ui.activities.BlockListActivity;
import trace.caller.mobile.ui.activities.ContactDetailActivity;
import trace.caller.mobile.ui.activities.LauncherActivity;
import trace.caller.mobile.ui.activities.SearchActivity;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    @Before
    public void fillPhone() {
        // Providers must be registered before the inserts below, since addCall and addContact go
        // through the content resolver.
        Device.register();
        // Each call type fills its own tab: the missed call at 90 minutes is shown as "1 hour
        // ago", the incoming one carries a cached name, and the outgoing one is a landline number
        // with an STD code.
        Device.addCall(null, "9212345678", CallLog.Calls.MISSED_TYPE, 90);
        Device.addCall("Asha Verma", "9810012345", CallLog.Calls.INCOMING_TYPE, 30);
        Device.addCall(null, "02223456789", CallLog.Calls.OUTGOING_TYPE, 1500);
        // Matches the incoming call's number, so the Contacts tab holds exactly this one entry.
        Device.addContact("Asha Verma", "9810012345");
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensMainScreenAndFinishes() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // getNextStartedActivity removes the intent it returns, so each started screen is checked
        // once.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void tabsShowTheirCallsAndContactsOnceAllowed() throws Exception {
        MainActivity main = Device.start();
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals("Missed", pager.getAdapter().getPageTitle(0));
        assertEquals("Contacts", pager.getAdapter().getPageTitle(3));

        // Tab 0 lists missed calls, tab 1 incoming, tab 2 outgoing and tab 3 contacts.
        View missed = Device.row(Device.tab(main, 0), 0).itemView;
        assertEquals("(Unknown)", text(missed, R.id.callerName));
        assertEquals("9212345678", text(missed, R.id.callerNumber));
        assertEquals("1 hour ago", text(missed, R.id.callDate));
        // The state comes from the number's prefix, as RulesTest checks for the same numbers.
        assertTrue(text(missed, R.id.callerState).contains("DELHI"));
        assertEquals("Asha Verma", text(Device.row(Device.tab(main, 1), 0).itemView, R.id.callerName));
        assertTrue(text(Device.row(Device.tab(main, 2), 0).itemView, R.id.callerState).contains("Mumbai (22)"));
        RecyclerView contacts = Device.tab(main, 3);
        assertEquals(1, contacts.getAdapter().getItemCount());
        assertEquals("9810012345", text(Device.row(contacts, 0).itemView, R.id.callerNumber));
    }

    @Test
    public void menuOpensSearchAndBlockList() throws Exception {
        MainActivity main = Device.start();
        shadowOf(main).clickMenuItem(R.id.search);
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The search intent was already taken above, so this read sees only the block-list start.
        shadowOf(main).clickMenuItem(R.id.blockList);
        assertEquals(BlockListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns null when the click started no screen.
     */
    private static Intent tapRow(MainActivity main, RecyclerView list, int position) {
        Device.row(list, position).itemView.findViewById(R.id.log_layout).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tappingACallOpensItsDetails() throws Exception {
        // Asha Verma is contact 1 and Ravi Kumar, saved with "+91", contact 2; both have a photo.
        Device.addContact("Ravi Kumar", "+919812345678");
        Device.addPhoto(1);
        Device.addPhoto(2);
        // Only ten minutes old, this call is newer than the 90-minute missed call, so it is row 0
        // and the unknown number moves to row 1.
        Device.addCall(null, "+919812345678", CallLog.Calls.MISSED_TYPE, 10);
        MainActivity main = Device.start();
        // A "+" number finds its own contact's photo; an unknown number finds none.
        RecyclerView missed = Device.tab(main, 0);
        assertEquals("content://com.android.contacts/contacts/2/photo", tapRow(main, missed, 0).getStringExtra("ppic"));
        // An unknown number gets an empty "ppic" string, not a missing extra.
        assertEquals("", tapRow(main, missed, 1).getStringExtra("ppic"));

        Intent intent = tapRow(main, Device.tab(main, 1), 0);
        assertEquals(ContactDetailActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the intent the row tap produced, so the detail screen reads the same extras
        // the app sent.
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("Asha Verma", text(screen, R.id.cantactName));
        assertEquals("9810012345", text(screen, R.id.cantactNumber));
        assertEquals("STATE: DELHI\nService Provider: AIRTEL", text(screen, R.id.location));
        // The one incoming call in the log today gives a count of 1.
        assertEquals("Today \nCalls\n1", text(screen, R.id.today));
    }

    @Test
    public void leavingTheMainScreenWhileItsListsLoadIsNoCrash() throws Exception {
        // The lists load in the background: hold that work back until the user has left.
        List<Runnable> loads = new ArrayList<>();
        // Background loads are queued here instead of run, so they can be released after the
        // screen is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        // Granted up front because Device.start, which grants after the permission request, is not
        // used here.
        Device.grant(Device.PERMISSIONS);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) screen.get().findViewById(R.id.viewPager)).setCurrentItem(3);
        screen.pause().stop().destroy();
        // Four loads were queued while the screen was alive; running them afterwards, plus the
        // main-looper idle, lets their completion work hit the destroyed screen. The test passes
        // when nothing throws.
        assertEquals(4, loads.size());
        for (Runnable load : loads) {
            load.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressTogglesBlockAndDeletesAndTheBlockListShowsIt() throws Exception {
        MainActivity main = Device.start();
        RecyclerView missed = Device.tab(main, 0);
        // Each long press shows the action for the number's current state, so three presses toggle
        // block, unblock, block and leave it blocked.
        for (String expected : new String[]{"Block", "UnBlock", "Block"}) {
            Device.row(missed, 0).itemView.findViewById(R.id.log_layout).performLongClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(expected, text(dialog.getWindow().getDecorView(), R.id.blocktext));
            dialog.findViewById(R.id.edit).performClick();
            assertEquals(expected.equals("Block") ? "Number blocked!" : "Number unblocked!", ShadowToast.getTextOfLatestToast());
        }

        BlockListActivity blockList = Robolectric.buildActivity(BlockListActivity.class).setup().get();
        RecyclerView list = blockList.findViewById(R.id.call_list_recycler);
        // After the block, unblock, block sequence the block list holds just that one number.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("9212345678", text(Device.row(list, 0).itemView, R.id.callerNumber));

        // Delete removes the number's rows from the call log itself, which the query below checks.
        Device.row(missed, 0).itemView.findViewById(R.id.log_layout).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        Cursor calls = main.getContentResolver().query(CallLog.Calls.CONTENT_URI, null,
                CallLog.Calls.NUMBER + " = ?", new String[]{"9212345678"}, null);
        assertEquals(0, calls.getCount());
        calls.close();
    }
}
