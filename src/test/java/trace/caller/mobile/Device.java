package trace.caller.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystem;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import device.PhoneProvider;
import trace.caller.mobile.messaging.UI.MainActivity;
import trace.caller.mobile.ui.activities.LauncherActivity;

/**
 * The host's part for the start and the tests: the phone's providers, its rows, the user's
 * permission grants, and letting the app's background work and main looper run.
 */
public class Device {
    public static final String[] PERMISSIONS = {Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.CALL_PHONE,
            Manifest.permission.SEND_SMS};

    public static void register() {
        Robolectric.setupContentProvider(PhoneProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(PhoneProvider.class, ContactsContract.AUTHORITY);
    }

    public static void grant(String... permissions) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Dated by the clock that the framework's DateUtils reads under Robolectric.
     */
    public static Uri addCall(String name, String number, int type, long minutesAgo) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.CACHED_NAME, name);
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, ShadowSystem.currentTimeMillis() - minutesAgo * 60000);
        values.put(CallLog.Calls.DURATION, 0);
        return resolverInsert(CallLog.Calls.CONTENT_URI, values);
    }

    public static void addContact(String name, String number) {
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        Uri contactUri = resolverInsert(ContactsContract.Contacts.CONTENT_URI, contact);
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, contactUri.getLastPathSegment());
        phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        resolverInsert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phone);
    }

    public static void addPhoto(long contactId) {
        ContentValues photo = new ContentValues();
        photo.put(ContactsContract.Data.CONTACT_ID, contactId);
        photo.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        resolverInsert(ContactsContract.Data.CONTENT_URI, photo);
    }

    private static Uri resolverInsert(Uri uri, ContentValues values) {
        return RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
    }

    /**
     * Runs the main looper, then waits for the AsyncTasks queued so far, a few rounds, so that
     * work started by onPostExecute is done too.
     */
    public static void settle() throws Exception {
        for (int round = 0; round < 3; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            FutureTask<Void> marker = new FutureTask<>(() -> null);
            AsyncTask.SERIAL_EXECUTOR.execute(marker);
            marker.get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Launches the app from its launcher, allows the permissions the main screen asks for, and
     * waits for the tabs.
     */
    public static MainActivity start() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        settle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        grant(request.requestedPermissions);
        // PERMISSION_GRANTED is 0.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        settle();
        return main;
    }

    /**
     * Shows a tab of the main screen and returns its list.
     */
    public static RecyclerView tab(MainActivity main, int position) throws Exception {
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(position);
        settle();
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        return tabs.getItem(position).getView().findViewById(R.id.call_list_recycler);
    }

    /**
     * A row of a list, made and bound by the list's own adapter.
     */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
