/*
 * Static helpers that run actions on a phone number from the call log or contacts: open a
 * complaint web page, open the dialer or SMS app, save or edit a contact, delete a call-log row,
 * and copy text to the clipboard. Blocking stores the CallLogItem in the NoSQL bucket "block"
 * under its number as the entity id. Unblocking deletes that same id, and checkIfNumberisBlocked
 * reads the whole bucket back through a retrieval callback. Permission checks go through
 * checkIfPermissionIsGranted, and the only shared state is the static blocked flag.
 */
package trace.caller.mobile.utils;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.colintmiller.simplenosql.NoSQL;
import com.colintmiller.simplenosql.NoSQLEntity;
import com.colintmiller.simplenosql.RetrievalCallback;

import java.util.List;

import trace.caller.mobile.messaging.UI.CustomeWebView;
import trace.caller.mobile.messaging.UI.MainActivity;
import trace.caller.mobile.models.CallLogItem;
import trace.caller.mobile.models.ContactItem;

public class ContactOptions {
    private static final String TAG = ContactOptions.class.getSimpleName();
    /**
     * Shared by every checkIfNumberisBlocked call, reset at its start and written from its
     * retrieval callback.
     */
    static boolean isNumberAlreadyBlocked = false;

    public static void reportContact(String number, Context context) {
        Intent link = new Intent(context, CustomeWebView.class);

        String url;

        // Only a leading "+91" triggers the strip, so "+919812345678" becomes "9812345678" before
        // it is appended to the complaint page URL.
        if (number.startsWith("+91")) {
            number = number.replace("+91", "");
        }

        url = "https://bestcaller.com/complain/" + number;


        // CustomeWebView reads the page address from the "link" extra.
        link.putExtra("link", url);
        context.startActivity(link);
    }

    public static void callContact(String number, Context context, int permissionRequestCode) {

        if (checkIfPermissionIsGranted(Manifest.permission.CALL_PHONE, context)) {
            // ACTION_DIAL opens the dialer with the number filled in, and the user still has to
            // press call.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + number));
            context.startActivity(callIntent);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + number));
            context.startActivity(callIntent);
        }


    }

    public static void smsContact(String phoneNumber, Context context, int permissionRequestCode) {

        if (checkIfPermissionIsGranted(Manifest.permission.SEND_SMS, context)) {
            // The "sms" scheme URI opens the messaging app addressed to phoneNumber, with no
            // message sent by this code.
            Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null));
            context.startActivity(smsIntent);
        } else {
            Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null));
            context.startActivity(smsIntent);
        }


    }

    public static void blockContact(CallLogItem callLogItem, Context context) {

        // The entity id is the number as text, which is the same id that unBlockContact deletes
        // and the same key that checkIfNumberisBlocked compares against.
        NoSQLEntity<CallLogItem> noSQLEntity = new NoSQLEntity<CallLogItem>("block", "" + callLogItem.getNumber());
        noSQLEntity.setData(callLogItem);

        NoSQL.with(context).using(CallLogItem.class).save(noSQLEntity);

        Toast.makeText(context, "Number blocked!", Toast.LENGTH_SHORT).show();

    }

    public static void unBlockContact(String contactNumber, Context context) {

        NoSQL.with(context).using(CallLogItem.class).bucketId("block").entityId("" + contactNumber).delete();

        Toast.makeText(context, "Number unblocked!", Toast.LENGTH_SHORT).show();

    }

    public static void deleteLog(int idOfRowToDelete, Context context) {

        if (checkIfPermissionIsGranted(Manifest.permission.WRITE_CALL_LOG, context)) {

            // Appending the row id to the call-log URI targets exactly one row, so no selection
            // clause is needed.
            context.getContentResolver().delete(Uri.withAppendedPath(CallLog.Calls.CONTENT_URI, String.valueOf(idOfRowToDelete)), "", null);

        } else {

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(context, "Permission to delete log denied!", Toast.LENGTH_SHORT).show();

            } else {
                context.getContentResolver().delete(Uri.withAppendedPath(CallLog.Calls.CONTENT_URI, String.valueOf(idOfRowToDelete)), "", null);
            }


        }

    }

    /**
     * Without WRITE_CONTACTS granted this method does nothing and shows no message.
     */
    public static void editContactOrSave(CallLogItem callLog, Context context, int permissionRequestCode) {

        if (checkIfPermissionIsGranted(Manifest.permission.WRITE_CONTACTS, context)) {

            // "(Unknown)" marks a call with no saved name, so only the number is prefilled.
            if (callLog.getName().equals("(Unknown)")) {

                Intent addContact = new Intent(Intent.ACTION_INSERT, Contacts.People.CONTENT_URI);
                addContact.putExtra(Contacts.Intents.Insert.PHONE, callLog.getNumber());
                context.startActivity(addContact);

            } else {

                Intent editContact = new Intent(Intent.ACTION_INSERT, Contacts.People.CONTENT_URI);
                editContact.putExtra(Contacts.Intents.Insert.NAME, callLog.getName());
                editContact.putExtra(Contacts.Intents.Insert.PHONE, callLog.getNumber());
                context.startActivity(editContact);

            }

        }

    }

    public static void saveContact(ContactItem contactItem, Context context) {

        if (checkIfPermissionIsGranted(Manifest.permission.WRITE_CONTACTS, context)) {


            Intent contactIntent = new Intent(Intent.ACTION_INSERT);
            contactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, contactItem.getNumber());

            // The name is prefilled only when a real one is known.
            if (!contactItem.getName().equals("(Unknown)")) {
                contactIntent.putExtra(ContactsContract.Intents.Insert.NAME, contactItem.getName());
            }
            context.startActivity(contactIntent);
        } else
            Toast.makeText(context, "permission not granted", Toast.LENGTH_SHORT).show();
    }

    public static void copyContact(String number, Context context) {


        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Contact", number);
        clipboardManager.setPrimaryClip(clipData);

        Toast.makeText(context, "Copied to clipboard!", Toast.LENGTH_SHORT).show();

    }

    public static void copyContactName(String name, Context context) {

        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Contact", name);
        // Unlike copyContact, this shows no confirmation toast.
        clipboardManager.setPrimaryClip(clipData);

    }


    public static boolean checkIfPermissionIsGranted(String permission, Context context) {
        // Reports granted if either the calling process or this app holds the permission.
        int res = context.checkCallingOrSelfPermission(permission);

        return (res == PackageManager.PERMISSION_GRANTED);
    }

    public static void requestPermissions(String permission, Context context, int permissionRequestCode){
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            // The context must be a MainActivity or the cast throws ClassCastException. The result
            // arrives in that activity's permission callback under permissionRequestCode.
            ActivityCompat.requestPermissions((MainActivity)context,
                    new String[]{permission},
                    permissionRequestCode);
        }

    }

    public static boolean checkIfNumberisBlocked(final CallLogItem callLogItem, final Context context){

        // The flag is static and shared, so it is cleared here to keep a previous call's true from
        // carrying over.
        isNumberAlreadyBlocked = false;
        NoSQL.with(context).using(CallLogItem.class).bucketId("block").retrieve(new RetrievalCallback<CallLogItem>() {
            @Override
            public void retrievedResults(List<NoSQLEntity<CallLogItem>> results) {
                // An empty "block" bucket leaves the flag at "not blocked".
                if (results.size() > 0){
                    for (NoSQLEntity<CallLogItem> noSQLEntity : results){
                        // Numbers must match exactly as strings, so "+919812345678" and
                        // "9812345678" count as different.
                        if (callLogItem.getNumber().equals(noSQLEntity.getData().getNumber())){
                            isNumberAlreadyBlocked = true;
                            Log.d(TAG, "retrievedResults: number blocked: " + callLogItem.getNumber());
                            break;
                        }else {
                            isNumberAlreadyBlocked = false;
                            Log.d(TAG, "retrievedResults: number NOT blocked: " + callLogItem.getNumber());
                        }

                    }


                }
            }
        });

        return isNumberAlreadyBlocked;
    }

}
