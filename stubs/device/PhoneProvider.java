// Device stand-in, not part of the app: the phone's call log and contacts providers, answering
// the app's queries from an SQLite file. Tests and local runs register it with Robolectric.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves the call log (CallLog.AUTHORITY) and contacts (ContactsContract.AUTHORITY) with the
 * platform's column names. Register one instance per authority; both use the same database file,
 * so they see the same rows. Rows are added only through insert.
 */
public class PhoneProvider extends ContentProvider {
    private static final String DATABASE_NAME = "device-phone.db";
    private static final String CALLS_TABLE = "calls";
    private static final String CONTACTS_TABLE = "contacts";
    private static final String DATA_TABLE = "data";

    private static final int CALLS = 1;
    private static final int CALL_ID = 2;
    private static final int CONTACTS = 3;
    private static final int DATA = 4;
    private static final int PHONES = 5;
    private static final int PHONE_LOOKUP = 6;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(CallLog.AUTHORITY, "calls", CALLS);
        MATCHER.addURI(CallLog.AUTHORITY, "calls/#", CALL_ID);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "phone_lookup/*", PHONE_LOOKUP);
    }

    /** Phone lookups only offer the contact id and name. */
    private static final String[] LOOKUP_COLUMNS = {PhoneLookup._ID, PhoneLookup.DISPLAY_NAME};

    private Database database;

    @Override
    public boolean onCreate() {
        database = new Database(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        String ownWhere = null;
        String[] ownArgs = null;
        // A single-call URI (calls/#) has no case here and throws, while the platform call log
        // answers a query for one call by its id.
        switch (match(uri)) {
            case CALLS:
                builder.setTables(CALLS_TABLE);
                break;
            case CONTACTS:
                builder.setTables(CONTACTS_TABLE);
                break;
            case DATA:
                builder.setTables(DATA_TABLE);
                break;
            case PHONES:
                builder.setTables(DATA_TABLE);
                ownWhere = Data.MIMETYPE + " = ?";
                ownArgs = new String[]{Phone.CONTENT_ITEM_TYPE};
                break;
            case PHONE_LOOKUP:
                builder.setTables(CONTACTS_TABLE);
                Map<String, String> columns = new HashMap<>();
                for (String column : LOOKUP_COLUMNS) {
                    columns.put(column, column);
                }
                builder.setProjectionMap(columns);
                if (projection == null) {
                    projection = LOOKUP_COLUMNS;
                }
                // The number must equal the stored Phone.NUMBER exactly, so 9810012345 finds no
                // contact saved as +919810012345; the platform lookup compares numbers loosely and
                // would match them.
                ownWhere = Contacts._ID + " IN (SELECT " + Data.CONTACT_ID + " FROM " + DATA_TABLE
                        + " WHERE " + Data.MIMETYPE + " = ? AND " + Phone.NUMBER + " = ?)";
                ownArgs = new String[]{Phone.CONTENT_ITEM_TYPE, uri.getLastPathSegment()};
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = database.getReadableDatabase();
        return builder.query(db, projection, combine(ownWhere, selection),
                concat(ownArgs, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        SQLiteDatabase db = database.getWritableDatabase();
        switch (match(uri)) {
            case CALLS:
                return ContentUris.withAppendedId(Calls.CONTENT_URI,
                        db.insertOrThrow(CALLS_TABLE, BaseColumns._ID, row));
            case CONTACTS:
                return ContentUris.withAppendedId(Contacts.CONTENT_URI,
                        db.insertOrThrow(CONTACTS_TABLE, BaseColumns._ID, row));
            case PHONES:
                row.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                return insertData(db, row);
            case DATA:
                return insertData(db, row);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Adds a data row. A phone row also marks its contact as having a phone number, as the
     * platform provider does.
     */
    private Uri insertData(SQLiteDatabase db, ContentValues row) {
        long id = db.insertOrThrow(DATA_TABLE, BaseColumns._ID, row);
        String contactId = row.getAsString(Data.CONTACT_ID);
        if (Phone.CONTENT_ITEM_TYPE.equals(row.getAsString(Data.MIMETYPE)) && contactId != null) {
            ContentValues flag = new ContentValues();
            flag.put(Contacts.HAS_PHONE_NUMBER, 1);
            db.update(CONTACTS_TABLE, flag, Contacts._ID + " = ?", new String[]{contactId});
        }
        return ContentUris.withAppendedId(Data.CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = database.getWritableDatabase();
        // Only one call by id can be deleted, and any other URI throws, whereas the platform call
        // log accepts a delete on Calls.CONTENT_URI with a selection.
        switch (match(uri)) {
            case CALL_ID:
                return db.delete(CALLS_TABLE, combine(Calls._ID + " = ?", selection),
                        concat(new String[]{String.valueOf(ContentUris.parseId(uri))}, selectionArgs));
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Always throws, whereas the platform call log and contacts providers accept updates.
        throw new UnsupportedOperationException("update is not supported: " + uri);
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI, whereas the platform providers return a MIME type for theirs.
        return null;
    }

    private static int match(Uri uri) {
        return MATCHER.match(uri);
    }

    /** Joins the provider's own condition with the caller's; an empty selection counts as none. */
    private static String combine(String ownWhere, String selection) {
        if (TextUtils.isEmpty(selection)) {
            return ownWhere;
        }
        return ownWhere == null ? selection : ownWhere + " AND (" + selection + ")";
    }

    /** The provider's own arguments first, matching their place in the combined selection. */
    private static String[] concat(String[] first, String[] second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        String[] all = new String[first.length + second.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    /**
     * The phone's database: the call log, contacts, and contact data rows (phone numbers,
     * photos) in the platform's column names.
     */
    private static class Database extends SQLiteOpenHelper {
        Database(Context context) {
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + CALLS_TABLE + " ("
                    + Calls._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Calls.NUMBER + " TEXT, "
                    + Calls.CACHED_NAME + " TEXT, "
                    + Calls.TYPE + " INTEGER, "
                    + Calls.DATE + " INTEGER, "
                    + Calls.DURATION + " INTEGER)");
            db.execSQL("CREATE TABLE " + CONTACTS_TABLE + " ("
                    + Contacts._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Contacts.DISPLAY_NAME + " TEXT, "
                    + Contacts.HAS_PHONE_NUMBER + " INTEGER NOT NULL DEFAULT 0, "
                    + Contacts.PHOTO_URI + " TEXT)");
            db.execSQL("CREATE TABLE " + DATA_TABLE + " ("
                    + Data._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Data.CONTACT_ID + " INTEGER, "
                    + Data.MIMETYPE + " TEXT, "
                    + Phone.NUMBER + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
