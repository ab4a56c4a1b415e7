package trace.caller.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import trace.caller.mobile.messaging.UI.MainActivity;
import trace.caller.mobile.ui.activities.LauncherActivity;

/**
 * The start: fills the phone from stubs/device/phone-data.csv, launches the app, allows what it
 * asks for, and prints each tab of the main screen. Run with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Device.register();
        for (String line : Files.readAllLines(Paths.get("stubs/device/phone-data.csv"))) {
            String[] field = line.split(",", -1);
            if (field[0].equals("contact")) {
                Device.addContact(field[1], field[2]);
            } else if (field[0].equals("call")) {
                Device.addCall(field[1].isEmpty() ? null : field[1], field[2],
                        Integer.parseInt(field[3]), Long.parseLong(field[4]));
            }
        }

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        System.out.println("The app asks for " + Arrays.toString(request.requestedPermissions) + "; allowed.");
        Device.grant(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        Device.settle();

        ViewPager pager = main.findViewById(R.id.viewPager);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        for (int tab = 0; tab < tabs.getCount(); tab++) {
            pager.setCurrentItem(tab);
            Device.settle();
            System.out.println("== " + tabs.getPageTitle(tab));
            View page = tabs.getItem(tab).getView();
            RecyclerView list = page.findViewById(R.id.call_list_recycler);
            RecyclerView.Adapter rows = list.getAdapter();
            if (rows == null) {
                System.out.println("   " + ((TextView) page.findViewById(R.id.textView4)).getText());
                continue;
            }
            for (int row = 0; row < rows.getItemCount(); row++) {
                RecyclerView.ViewHolder holder = rows.createViewHolder(list, rows.getItemViewType(row));
                rows.bindViewHolder(holder, row);
                StringBuilder text = new StringBuilder("  ");
                for (int id : new int[]{R.id.callerName, R.id.callerNumber, R.id.callDate, R.id.callTime, R.id.callerState}) {
                    TextView field = holder.itemView.findViewById(id);
                    if (field.getVisibility() == View.VISIBLE) {
                        text.append(" | ").append(field.getText().toString().trim().replace("\n", "; "));
                    }
                }
                System.out.println(text);
            }
        }
    }
}
