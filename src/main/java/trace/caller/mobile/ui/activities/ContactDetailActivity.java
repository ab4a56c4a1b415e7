/*
 * Detail screen for one phone number. onCreate reads the number, name, call log id and picture URI
 * from the launching intent and fills the header. It shows a location string worked out by
 * CallFilter, then counts this number's entries in the system call log into total, monthly, weekly
 * and today tallies. Finally it loads a banner ad. The buttons and menu items all pass the shared
 * phoneNumber field, or the id, to ContactOptions helpers. One of them rewrites that field, which
 * changes what later actions receive.
 */
package trace.caller.mobile.ui.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import trace.caller.mobile.R;
import trace.caller.mobile.models.CallLogItem;
import trace.caller.mobile.models.ContactItem;
import trace.caller.mobile.ui.views.RoundedImageView;
import trace.caller.mobile.utils.ContactOptions;
import trace.caller.mobile.utils.callhandlers.CallFilter;

/**
 * Shows the details and call statistics of a single contact
 */
public class ContactDetailActivity extends BaseActivity {
    /**
     * Log tag for this screen.
     */
    private final String TAG = ContactDetailActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageView2)
    RoundedImageView roundedImageView;
    @BindView(R.id.cantactName)
    TextView contactName;
    @BindView(R.id.cantactNumber)
    TextView contactNumber;
    @BindView(R.id.total)
    TextView totalCalls;
    @BindView(R.id.monthly)
    TextView monthlyCalls;
    @BindView(R.id.weekly)
    TextView weeklyCalls;
    @BindView(R.id.today)
    TextView todayCalls;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * Passed to the ContactOptions helpers that may need to ask for call or SMS permission.
     */
    private final int REQUEST_CODE_PERMISSION = 2;
    private String phoneNumber, callerName;
    private int id;
    private Uri profilePictureUrl;
    /**
     * Filled by getCallerStatistics. They stay 0 when the call log permission is missing.
     */
    private int totalCallerCalls, monthlyCallerCalls, weeklyCallerCalls, todayCallerCalls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareToolbar();

        //Get Intent data from previous activity
        phoneNumber = getIntent().getStringExtra("number");
        callerName = getIntent().getStringExtra("name");
        // Defaults to 1 when the intent has no "id"; the delete menu item passes it to
        // ContactOptions.deleteLog.
        id = getIntent().getIntExtra("id", 1);
        String ppic = getIntent().getStringExtra("ppic");
        Log.d(TAG, "onCreate: uri:" + ppic);
        // A null or empty "ppic" leaves profilePictureUrl null, so the image view keeps its layout
        // default.
        if (!TextUtils.isEmpty(ppic)) profilePictureUrl = Uri.parse(ppic);
        if (profilePictureUrl != null) {
            roundedImageView.setImageURI(profilePictureUrl);
        }
        if (phoneNumber != null) contactNumber.setText(phoneNumber);
        if (callerName != null) contactName.setText(callerName);
        Log.d(TAG, "phoneNumber : " + phoneNumber);
        String locationOfContact = checkOnCallDetails(phoneNumber);
        // An empty result clears the location text, for example for a one-digit number.
        location.setText(locationOfContact);
        // Without READ_CALL_LOG permission this returns at once, leaving the layout's default
        // counter text.
        getCallerStatistics(phoneNumber);
        prepareAds();

    }

    private void prepareToolbar() {
        // Fetch Toolbar from the View
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            //Set Back button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Method to calculate all call statistics
     */
    public void getCallerStatistics(String callerNumber) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // No projection or filter is given, so every row and column of the call log is read and
        // then filtered in the loop.
        Cursor managedCursor = getContentResolver().query(CallLog.Calls.CONTENT_URI,
                null, null, null, CallLog.Calls.DATE + " DESC");
        int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
        int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
        ArrayList<String> totalCalls = new ArrayList<>();
        ArrayList<String> monthlyCalls = new ArrayList<>();
        ArrayList<String> weeklyCalls = new ArrayList<>();
        ArrayList<String> todayCalls = new ArrayList<>();

        while (managedCursor.moveToNext()) {
            String phoneNumber = managedCursor.getString(number);
            String callDate = managedCursor.getString(date);
            if (phoneNumber.equals(callerNumber)) {
                // Calls are sorted into buckets by the wording of the relative time text. For
                // example, "2 hours ago" counts toward today, weekly and monthly. "3 days ago"
                // counts toward weekly and monthly. A date such as "Dec 7", lowercased here like
                // the rest, counts toward monthly only. The checks match English words only.
                String relativeDate = DateUtils.getRelativeTimeSpanString(Long.parseLong(callDate)).toString().toLowerCase();
                totalCalls.add(phoneNumber);
                if (relativeDate.contains("second") || relativeDate.contains("seconds") || relativeDate.contains("minutes") || relativeDate.contains("minute") || relativeDate.contains("hour") || relativeDate.contains("hours")) {
                    todayCalls.add(phoneNumber);
                    weeklyCalls.add(phoneNumber);
                    monthlyCalls.add(phoneNumber);
                }
                // "day" also matches the word "yesterday", so yesterday's calls count as weekly
                // and monthly.
                if (relativeDate.contains("day") || relativeDate.contains("days")) {
                    Log.d(TAG, "getCallerStatistics: added to weekly");
                    weeklyCalls.add(phoneNumber);
                    monthlyCalls.add(phoneNumber);
                }
                // Only the month abbreviation is tested, so a date text from any earlier year
                // counts toward monthly as well.
                if (relativeDate.contains("jan") || relativeDate.contains("feb") || relativeDate.contains("mar") || relativeDate.contains("apr") || relativeDate.contains("may") || relativeDate.contains("jun") || relativeDate.contains("jul") || relativeDate.contains("aug") || relativeDate.contains("nov") || relativeDate.contains("dec") || relativeDate.contains("sep") || relativeDate.contains("oct")) {
                    Log.d(TAG, "getCallerStatistics: added to weekly");
                    monthlyCalls.add(phoneNumber);
                }
            }
        }
        // Closed after the loop, once all matching rows have been counted.
        managedCursor.close();
        totalCallerCalls = totalCalls.size();
        monthlyCallerCalls = monthlyCalls.size();
        weeklyCallerCalls = weeklyCalls.size();
        todayCallerCalls = todayCalls.size();
        // The newline characters stack the label and count on separate lines in each counter view.
        this.totalCalls.setText("Total \nCalls\n" + String.valueOf(totalCallerCalls));
        // The list size read here is the same value as monthlyCallerCalls.
        this.monthlyCalls.setText("Monthly \nCalls\n" + String.valueOf(monthlyCalls.size()));
        this.weeklyCalls.setText("Weekly \nCalls\n" + String.valueOf(weeklyCallerCalls));
        this.todayCalls.setText("Today \nCalls\n" + String.valueOf(todayCallerCalls));
    }


    @OnClick(R.id.call)
    void callContact() {
        // Starts a call to the shown number, with the request code for any permission prompt.
        ContactOptions.callContact(phoneNumber, this, REQUEST_CODE_PERMISSION);
    }

    /**
     * The report button is wired to this method, which reports the number.
     */
    @OnClick(R.id.report)
    void smsContact() {
        // Removes every "+91" from the shared field itself, not just from a copy. For example,
        // "+91" followed by ten digits becomes the bare ten digits, and later call, block and menu
        // actions also receive the stripped number.
        phoneNumber = phoneNumber.replace("+91", "");
        ContactOptions.reportContact(phoneNumber, this);
    }

    @OnClick(R.id.block)
    void blockContact() {
        CallLogItem callLogItem = new CallLogItem();
        // Only the number is set on the item that is handed to the block helper.
        callLogItem.setNumber(phoneNumber);
        ContactOptions.blockContact(callLogItem, ContactDetailActivity.this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_contact_detail, menu);
        return true;
    }

    /**
     * Uses the third element of CallFilter.checkCallerType as a type code: "m" is a mobile number,
     * "s" a landline and "i" international. For these, the first two elements go to
     * getNumberDetails, and the final flag is true only for mobile. The code "n", or a
     * one-character number, gives an empty string. The "00" text is only reached when the code is
     * none of m, s, i or n.
     */
    private String checkOnCallDetails(String phoneNumber) {
        String callState = "";
        String[] callDetails = CallFilter.checkCallerType(phoneNumber, false);
        if (callDetails[2].equals("m")) {
            callState = CallFilter.getNumberDetails(callDetails[0], callDetails[1], CallFilter.callType.MobileCall, true);
        } else if (callDetails[2].equals("s")) {
            callState = CallFilter.getNumberDetails(callDetails[0], callDetails[1], CallFilter.callType.LandlineCall, false);
        } else if (callDetails[2].equals("i")) {
            callState = CallFilter.getNumberDetails(callDetails[0], callDetails[1], CallFilter.callType.ISDCall, false);
        } else if (callDetails[2].equals("n") || phoneNumber.length() == 1) {
            callState = "";
        } else if (phoneNumber.equals("00")) {
            callState = "International code";
        } else {
            callState = "";
        }

        return callState;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id shadows the field, so the call log id is read as this.id below.
        int id = item.getItemId();
        if (id == R.id.reportContact) {
            ContactOptions.smsContact(phoneNumber, this, REQUEST_CODE_PERMISSION);
        }
        if (id == R.id.copy) {
            ContactOptions.copyContact(phoneNumber, this);
        }
        if (id == R.id.delete) {
            ContactOptions.deleteLog(this.id, this);
        }
        //Check and pass values to object as per selection
        ContactItem contactItem = new ContactItem();
        if (phoneNumber != null) contactItem.setNumber(phoneNumber);
        // The "(Unknown)" placeholder and empty names are left out, so such a contact is saved
        // with its number only.
        if (callerName != null && !callerName.isEmpty() && !callerName.equals("(Unknown)"))
            contactItem.setName(callerName);

        //Saved Contact
        if (id == R.id.saveEdit) {
            ContactOptions.saveContact(contactItem, this);
        }

        // Returns the superclass result, so the up arrow still gets default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_contact_detail;
    }

    private void prepareAds() {
        // The emulator is registered as a test device, so the ad request sent from an emulator is
        // treated as a test.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        adView.loadAd(adRequest);
        // The banner is shown only after an ad loads, and is hidden again if loading fails or the
        // ad is closed.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adView.setVisibility(View.GONE);
            }
        });
    }
}
