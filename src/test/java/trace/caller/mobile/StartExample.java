/*
 * Fills the phone from a CSV file, starts the main screen and prints the visible row text of every
 * tab, as a runnable example rather than a check.
 */
package trace.caller.mobile;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import trace.caller.mobile.messaging.UI.MainActivity;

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
            // The -1 limit keeps trailing empty fields; a line such as call,,9810012345,1,30 has
            // an empty name, which is passed on as null.
            String[] field = line.split(",", -1);
            // Lines whose first field is neither contact nor call are skipped.
            if (field[0].equals("contact")) {
                Device.addContact(field[1], field[2]);
            } else if (field[0].equals("call")) {
                Device.addCall(field[1].isEmpty() ? null : field[1], field[2],
                        Integer.parseInt(field[3]), Long.parseLong(field[4]));
            }
        }

        MainActivity main = Device.start();
        ViewPager pager = main.findViewById(R.id.viewPager);
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            RecyclerView list = Device.tab(main, tab);
            System.out.println("== " + pager.getAdapter().getPageTitle(tab));
            // A tab whose list has no adapter prints only its title.
            for (int row = 0; list.getAdapter() != null && row < list.getAdapter().getItemCount(); row++) {
                View item = Device.row(list, row).itemView;
                StringBuilder text = new StringBuilder("  ");
                for (int id : new int[]{R.id.callerName, R.id.callerNumber, R.id.callDate, R.id.callTime, R.id.callerState}) {
                    TextView field = item.findViewById(id);
                    // Hidden fields are left out, so each row shows only what a user would see.
                    if (field.getVisibility() == View.VISIBLE) {
                        text.append(" | ").append(field.getText().toString().trim().replace("\n", "; "));
                    }
                }
                System.out.println(text);
            }
        }
    }
}
