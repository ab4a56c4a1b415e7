/*
 * Shows the call history tabs in a pager and asks for the call, contact and phone permissions they
 * use. onCreate sets the toolbar, fills the pager from CallHistoryFragmentsAdapter, then asks for
 * whatever is missing. The answer comes back in onRequestPermissionsResult, which makes the shown
 * tabs reload. The options menu opens the search and block list screens.
 */
package trace.caller.mobile.messaging.UI;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import java.util.ArrayList;

import trace.caller.mobile.R;
import trace.caller.mobile.ui.activities.BaseActivity;
import trace.caller.mobile.ui.activities.BlockListActivity;
import trace.caller.mobile.ui.activities.SearchActivity;
import trace.caller.mobile.ui.adapters.CallHistoryFragmentsAdapter;
import trace.caller.mobile.ui.fragments.BaseCallHistoryFragment;

/**
 * The main screen: the Missed, Incoming, Outgoing and Contacts tabs, and a menu to the search and
 * block list screens.
 */
public class MainActivity extends BaseActivity {
    /**
     * Sent with the request; onRequestPermissionsResult does not compare it, so every result that
     * reaches this activity is handled alike.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Read by the tabs and by the call receivers; the two writes by delete log and save contact.
     */
    private String[] permissionsRequired = new String[]{Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.WRITE_CONTACTS};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolbar and viewPager must be bound by the time super.onCreate returns, because they are
        // used right here.
        setSupportActionBar(toolbar);
        viewPager.setAdapter(new CallHistoryFragmentsAdapter(getSupportFragmentManager()));
        // Runs on every onCreate, so a recreated screen asks again for any permission still
        // missing.
        requestPermissions();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    /**
     * Asks once for the permissions that are not granted yet.
     */
    private void requestPermissions() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissionsRequired) {
            // Only ungranted permissions are collected. If all six are granted, no dialog appears
            // and no result callback follows.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * When any permission is granted, the tabs that are shown load their lists again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as from a cancelled request, reloads nothing. For results
        // {denied, granted}, the second entry triggers one reload of each shown tab.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    // Tabs whose view does not exist yet are skipped.
                    if (fragment instanceof BaseCallHistoryFragment && fragment.getView() != null) {
                        ((BaseCallHistoryFragment) fragment).getCallHistory();
                    }
                }
                // Returning after the first grant makes the tabs reload once, not once per granted
                // permission.
                return;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.blockList) {
            startActivity(new Intent(this, BlockListActivity.class));
            return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
