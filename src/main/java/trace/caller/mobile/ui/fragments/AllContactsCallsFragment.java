/*
 * Lists every device contact that has a phone number, one row per number, instead of the call log
 * shown by the other history fragments. The base class's onCreateView calls getCallHistory, which
 * this class overrides. The override shows the progress bar, then on a background thread checks
 * READ_CONTACTS and either asks for it or fills contactsList through readContacts. Afterwards it
 * hands that list to populateContactsList on the main thread. onRequestPermissionsResult reruns
 * the load when it receives a grant for REQUEST_CODE_PERMISSION.
 */
package trace.caller.mobile.ui.fragments;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import trace.caller.mobile.models.ContactItem;
import trace.caller.mobile.ui.adapters.ContactsAdapter;

public class AllContactsCallsFragment extends BaseCallHistoryFragment {
    private final String TAG = AllContactsCallsFragment.class.getSimpleName();
    /**
     * Filled by readContacts on the background thread. It is read only in onPostExecute, after
     * that work has finished.
     */
    ArrayList<ContactItem> contactsList = new ArrayList<>();
    /**
     * Request code matched in onRequestPermissionsResult to recognise the answer to the contacts
     * request; other codes are ignored.
     */
    private static final int REQUEST_CODE_PERMISSION = 2;

    /**
     * requestPermissions checks only element 0, but the whole array is passed to the request.
     */
    private String[] permissionsRequired = new String[]{Manifest.permission.READ_CONTACTS};
    private String mSearchString = "@hotmail.com";

    // Defines the array to hold values that replace the ?
    private String[] mSelectionArgs = { mSearchString };
    private Bitmap getContactBitmapFromURI(Uri uri) {
        InputStream input = null;
        try {
            input = getActivity().getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (input == null) {
            return null;
        }
        return BitmapFactory.decodeStream(input);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getCallsType() {
        return "0";
    }

    @Override
    public void getCallHistory() {
        // execute runs onPreExecute at once on the calling thread, so the progress bar must
        // already be bound; the contacts work then runs off the main thread, and onPostExecute
        // returns to it.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                showLoadingProgress();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                fetchContacts();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                hideLoadingProgress();
                populateContactsList(contactsList);
            }
        }.execute((Void[]) null);
    }

    private void fetchContacts() {
        // Uses the application context because this runs on the background thread, where
        // getActivity() may be null.
        if (ActivityCompat.checkSelfPermission(appContext,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
        } else
            readContacts();
    }

    private void readContacts() {
        ContentResolver contentResolver = appContext.getContentResolver();
        // Limits the outer query to contacts flagged as having a number; the sort puts them in
        // alphabetical order of display name, which becomes the order of the list.
        String selection = ContactsContract.Contacts.HAS_PHONE_NUMBER + "=1";
        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                null, selection, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        // On an empty result moveToFirst leaves the cursor after the last row, so the while loop
        // is skipped and nothing is added.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int columnDisplayName = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            int columnHasPhoneNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int imageID = cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI);
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Second query per contact: all phone rows whose CONTACT_ID equals this contact's _ID,
            // bound as a selection argument rather than joined into the text.
            Cursor phoneCursor = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);

            // Adds one item per phone row, so a contact with two numbers appears twice with the
            // same name and photo, and a contact whose phone query returns no rows adds nothing.
            while (phoneCursor.moveToNext()) {
                String photo = cursor.getString(imageID);
                Uri imageUri = null;
                // For a contact with no photo, imageUri stays null and setPhotoUri is not called
                // on its items.
                if (photo != null)
                    imageUri = Uri.parse(photo);
                String name = cursor.getString(columnDisplayName);
                String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                ContactItem contactItem = new ContactItem();
                contactItem.setName(name);
                if (imageUri != null)
                    contactItem.setPhotoUri(imageUri);
                contactItem.setNumber(number);
                contactsList.add(contactItem);
            }
            // Each per-contact cursor is closed before moving on, so at most two cursors are open
            // at once.
            phoneCursor.close();
            cursor.moveToNext();
        }
        cursor.close();
    }


    public void populateContactsList(ArrayList<ContactItem> contacts) {
        // Both branches hide the progress bar; the non-empty one builds a fresh adapter over the
        // given list and hides the empty text.
        if (contacts.size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            ContactsAdapter contactsAdapter = new ContactsAdapter(contacts, getActivity());
            recyclerView.setAdapter(contactsAdapter);
            hideLoadingProgress();
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("No contacts found for now");
            hideLoadingProgress();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                // An empty results array, as from a cancelled request, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // If permission is granted, load and show the list as the tab does
                    getCallHistory();
                } else {
                    // Displaying another toast if permission is not granted
                    Toast.makeText(getActivity(), "Permission to read contacts denied!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void requestPermissions() {
        // Asks only while the first required permission is still missing; the answer carries
        // REQUEST_CODE_PERMISSION.
        if (ContextCompat.checkSelfPermission(getActivity(), permissionsRequired[0]) != PackageManager.PERMISSION_GRANTED) {
            // Checking if permission is not granted
            ActivityCompat.requestPermissions(getActivity(), permissionsRequired, REQUEST_CODE_PERMISSION);
        }
    }

    private static final String[] PROJECTION =
            new String[] {
                    ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.PHOTO_URI,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
            };

    private static final String SELECTION =ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?";
}
