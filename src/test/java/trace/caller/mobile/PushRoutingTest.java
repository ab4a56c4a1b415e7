/*
 * Starts the launcher with push extras and checks where its "type" extra sends the app. "2" opens
 * a notice dialog and "3" opens the link in a web view; "4" stores the news, broadcasts it and
 * opens the main screen. With no type the main screen opens. Each test drains the queue of started
 * activities to show that only one screen was opened.
 */
package trace.caller.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import trace.caller.mobile.messaging.Database.DatabaseHandler;
import trace.caller.mobile.messaging.Push.FCMActivity;
import trace.caller.mobile.messaging.UI.CustomeWebView;
import trace.caller.mobile.messaging.UI.DailogeNotice;
import trace.caller.mobile.messaging.UI.MainActivity;
import trace.caller.mobile.ui.activities.LauncherActivity;

/**
 * Push extras reach the app through its launcher, a BaseActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every test uses the same title, message and link; only "type" differs.
     */
    private LauncherActivity launch(String type) {
        Intent intent = new Intent(app, LauncherActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", "Holiday");
        intent.putExtra("msg", "Offices close at noon");
        intent.putExtra("link", "https://news.example/holiday");
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    /**
     * Removes the intent it reads, so a second call returns null once only one screen was started.
     */
    private static String startedClass() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void noticeOpensInADialogThatClosesWithIt() {
        LauncherActivity launcher = launch("2");
        // Same queue as startedClass reads, so taking this intent leaves startedClass to check
        // that nothing else was started.
        Intent notice = shadowOf(app).getNextStartedActivity();
        assertEquals(DailogeNotice.class.getName(), notice.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertNull(startedClass());

        DailogeNotice screen = Robolectric.buildActivity(DailogeNotice.class, notice).setup().get();
        // The notice screen shows the "msg" extra as the dialog's message.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Offices close at noon", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the dialog finishes the notice screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void linkOpensInTheWebView() {
        launch("3");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomeWebView.class.getName(), page.getComponent().getClassName());
        assertNull(startedClass());

        CustomeWebView screen = Robolectric.buildActivity(CustomeWebView.class, page).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The web view is the content view's first child and has loaded the "link" extra.
        assertEquals("https://news.example/holiday", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void newsIsStoredAnnouncedAndTheMainScreenOpensOnce() {
        launch("4");
        // The stored row keeps title, msg and link; index 0 is the title and 2 the link.
        Cursor news = new DatabaseHandler(app).getReadableDatabase().query("News",
                new String[]{"title", "msg", "link"}, null, null, null, null, null);
        assertTrue(news.moveToFirst());
        assertEquals("Holiday", news.getString(0));
        assertEquals("https://news.example/holiday", news.getString(2));
        news.close();
        // New news is also announced by a broadcast with FCMActivity.NEW_NOTIFICATION.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(intent -> FCMActivity.NEW_NOTIFICATION.equals(intent.getAction())));
        assertEquals(MainActivity.class.getName(), startedClass());
        // The main screen is started only once for news.
        assertNull(startedClass());
    }

    @Test
    public void withoutATypeTheMainScreenOpens() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(MainActivity.class.getName(), startedClass());
        assertNull(startedClass());
    }
}
