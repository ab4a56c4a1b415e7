/*
 * Shared screen for a list of calls of one type: subclasses supply getCallsType, and the views and
 * loading are handled here. onCreateView binds the views, keeps the application context and calls
 * getCallHistory, which runs LoadCallHistory. That task shows the progress bar, then on a
 * background thread reads the call log newest first and keeps rows whose TYPE matches
 * getCallsType. It gives each row a contact photo URI found through getContactRowIDLookupList and
 * getPhotoUri, plus number details from checkOnCallDetails. populateCallLogList then shows the
 * result on the main thread, setting an adapter or an empty-list message.
 */
package trace.caller.mobile.ui.fragments;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;

import trace.caller.mobile.R;
import trace.caller.mobile.models.CallLogItem;
import trace.caller.mobile.ui.adapters.CallHistoryAdapter;
import trace.caller.mobile.utils.DateFormatter;
import trace.caller.mobile.utils.callhandlers.CallFilter;

/**
 * Base fragment to show the call history of one call type
 */

public abstract class BaseCallHistoryFragment extends Fragment {
    private final String TAG = BaseCallHistoryFragment.class.getSimpleName();
    @Nullable
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.textView4)
    TextView emptyText;
    @Nullable
    @BindView(R.id.call_list_recycler)
    RecyclerView recyclerView;
    /**
     * Taken when the view is made. The background loads read through it, since getActivity() is
     * null once the user has left the screen.
     */
    Context appContext;

    /**
     * Method to show loading progress
     */
    public void showLoadingProgress() {
        // Touches the view directly, so it must run on the main thread and after ButterKnife.bind.
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Methods to hide loading progress
     */
    public void hideLoadingProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Method to populate all call logs
     *
     * @param calls
     */
    public void populateCallLogList(ArrayList<CallLogItem> calls) {
        // A fresh layout manager and adapter replace any earlier list on each non-empty call; an
        // empty list leaves the previous adapter in place and only shows the message.
        if (calls.size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            CallHistoryAdapter callHistoryAdapter = new CallHistoryAdapter(calls, getActivity());
            recyclerView.setAdapter(callHistoryAdapter);
            hideLoadingProgress();
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("No call logs found for now");
            hideLoadingProgress();
        }
    }

    /**
     * Method to extract call logs (Incoming, Outgoing)
     */
    public void getCallHistory() {
        // Each call starts a new task; subclasses may override this to load something else, and
        // onCreateView reaches the override through normal dispatch.
        new LoadCallHistory().execute();
    }

    /**
     * Returns the call-log TYPE value as text; LoadCallHistory compares it with the TYPE column
     * read as a string, so it must be the plain decimal form of the number.
     */
    protected abstract String getCallsType();

    /**
     * Method to obtain the photo uri of a contact, or null if it has no photo.
     *
     * @param contactId
     * @return uri
     */
    public Uri getPhotoUri(long contactId) {

        ContentResolver contentResolver = appContext.getContentResolver();

        try {
            // Only checks that a photo row exists for the contact; the id is joined into the
            // selection text and the MIME type is quoted as a string literal.
            Cursor cursor = contentResolver
                    .query(ContactsContract.Data.CONTENT_URI,
                            null,
                            ContactsContract.Data.CONTACT_ID
                                    + "="
                                    + contactId
                                    + " AND "
                                    + ContactsContract.Data.MIMETYPE
                                    + "='"
                                    + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'", null, null);

            if (cursor != null) {
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    return null; // no photo
                }
                cursor.close();
            } else {
                return null; // error in cursor process
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Example: contactId 42 yields the contacts content URI with /42 appended, then the photo
        // directory segment appended after that.
        Uri person = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        return Uri.withAppendedPath(person, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
    }

    /**
     * Method to look up the contact id of a phone number ("0", which no contact has, if none is found)
     *
     * @param contactNo
     * @param context
     * @return contact id
     */
    private String getContactRowIDLookupList(String contactNo, Context context) {
        // A null number stays null after encoding. The lookup is then skipped and the "0" fallback
        // is returned.
        contactNo = Uri.encode(contactNo);
        Cursor lookupCursor = null;
        // Starts empty so that a lookup with no match can be recognised and replaced by the
        // fallback below.
        String contactId = "";
        if (contactNo != null) {
            lookupCursor = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup
                    .CONTENT_FILTER_URI, contactNo), new String[]{ContactsContract.PhoneLookup
                    .DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null, null);
            if (lookupCursor != null) {
                // Every matching row overwrites contactId, so when several contacts share the
                // number the last row's _ID is returned.
                while (lookupCursor.moveToNext()) {
                    int phoneContactID = lookupCursor.getInt(lookupCursor.getColumnIndexOrThrow
                            (ContactsContract.PhoneLookup._ID));
                    contactId = String.valueOf(phoneContactID);
                }
                if (contactId.endsWith(",")) {
                    contactId = contactId.substring(0, contactId.length() - 1);
                }
                lookupCursor.close();
            }
        }
        // A lookup with no match yields "0", so callers always receive a string that
        // Long.parseLong accepts, and no contact's photo is found for it.
        if (contactId.isEmpty()) {
            contactId = "0";
        }
        return contactId;
    }

    /**
     * Method to extract details of an on-call recipient, including his/her city/state and operator name
     *
     * @param phone
     * @return results (Details)
     */
    private String checkOnCallDetails(String phone) {
        String results = "";
        // Element 2 of the returned array picks the call type: "m" asks for mobile details with
        // the last argument true, "s" and "i" ask for landline and ISD details with false, and
        // elements 0 and 1 are passed on.
        String[] callerType = CallFilter.checkCallerType(phone, false);
        if (callerType[2].equals("m")) {
            results = CallFilter.getNumberDetails(callerType[0], callerType[1], CallFilter.callType.MobileCall, true);
        } else if (callerType[2].equals("s")) {
            results = CallFilter.getNumberDetails(callerType[0], callerType[1], CallFilter.callType.LandlineCall, false);
        } else if (callerType[2].equals("i")) {
            results = CallFilter.getNumberDetails(callerType[0], callerType[1], CallFilter.callType.ISDCall, false);
        } else if (callerType[2].equals("n")) {
            // no details available
        } else {
            // Other codes fall back on the raw number: a single digit gives "", "00" gives a fixed
            // label, and anything else gives "".
            if (phone.length() == 1) {
                // single digit, no details
            } else if (phone.equals("00")) {
                results = "International code";
            } else {
                results = "";
            }
        }
        return results;
    }

    /**
     * The String parameters are ignored and no progress is published; only the result list
     * matters.
     */
    private class LoadCallHistory extends AsyncTask<String, Integer, ArrayList<CallLogItem>> {
        @Override
        protected void onPreExecute() {
            showLoadingProgress();
            super.onPreExecute();
        }

        @Override
        protected ArrayList<CallLogItem> doInBackground(String... strings) {
            ArrayList<CallLogItem> callLogItems = new ArrayList<>();
            // Without READ_CALL_LOG the list comes back empty and the empty-list message is shown;
            // no permission request is made here.
            if (ActivityCompat.checkSelfPermission(appContext,
                    Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                Cursor cursor = appContext.getContentResolver().query(CallLog.Calls.CONTENT_URI, null,
                        null, null, CallLog.Calls.DATE + " DESC");
                // Column indices are looked up once before the loop and reused for every row.
                int number = cursor.getColumnIndex(CallLog.Calls.NUMBER);
                int callId = cursor.getColumnIndex(CallLog.Calls._ID);
                int name = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
                int type = cursor.getColumnIndex(CallLog.Calls.TYPE);
                int date = cursor.getColumnIndex(CallLog.Calls.DATE);
                int duration = cursor.getColumnIndex(CallLog.Calls.DURATION);
                while (cursor.moveToNext()) {
                    String callType = cursor.getString(type);
                    // Filtering happens here, not in the query: every log row is read, and for a
                    // subclass returning "3" only rows whose TYPE text is "3" are kept.
                    if (callType.equals(getCallsType())) {
                        int call = cursor.getInt(callId);
                        String mobNumber = cursor.getString(number);
                        String callerName = cursor.getString(name);
                        String callDate = cursor.getString(date);
                        // DATE holds epoch milliseconds as text; it is parsed twice, once for the
                        // Date and once for the relative span below.
                        Date callDayTime = new Date(Long.valueOf(callDate));
                        String callDuration = cursor.getString(duration);
                        String contactId = getContactRowIDLookupList(mobNumber, appContext);
                        // The three replacements strip quotes, commas and spaces so that
                        // Long.parseLong receives bare digits.
                        contactId = contactId.replace("'", "");
                        contactId = contactId.replace(",", "");
                        contactId = contactId.replace(" ", "");
                        Uri imgUri = getPhotoUri(Long.parseLong(contactId));
                        CallLogItem callLogItem = new CallLogItem();
                        callLogItem.setId(call);
                        if (imgUri != null)
                            callLogItem.setPhotoUri(imgUri);
                        // Gives a span relative to now, such as "5 minutes ago", while setTime
                        // takes the clock time from the Date's string form through DateFormatter.
                        callLogItem.setDate(DateUtils.getRelativeTimeSpanString(Long.parseLong(callDate)).toString());
                        callLogItem.setTime(DateFormatter.getTime(callDayTime.toString()));
                        callLogItem.setDuration(callDuration);
                        callLogItem.setNumber(mobNumber);
                        callLogItem.setCityState(checkOnCallDetails(mobNumber));
                        callLogItem.setType(callType);
                        // Null and empty cached names both become "(Unknown)".
                        if (callerName != null) {
                            if (callerName.isEmpty())
                                callLogItem.setName("(Unknown)");
                            else
                                callLogItem.setName(callerName);
                        } else
                            callLogItem.setName("(Unknown)");
                        callLogItems.add(callLogItem);
                    }
                }
                cursor.close();
            }
            return callLogItems;
        }

        @Override
        protected void onPostExecute(ArrayList<CallLogItem> callLogItems) {
            super.onPostExecute(callLogItems);
            // Runs on the main thread, so populateCallLogList can touch the views.
            populateCallLogList(callLogItems);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_missed_calls, container, false);
        // Binding and setting appContext must come before getCallHistory: execute runs
        // onPreExecute at once, which touches progressBar, and doInBackground reads appContext.
        ButterKnife.bind(this, view);
        appContext = getActivity().getApplicationContext();
        getCallHistory();
        return view;
    }
}
