/*
 * Keeps pushed news items in a local SQLite database. The helper opens the file on first use, and
 * onCreate builds the News table. addNews writes one item's four text fields into a row and leaves
 * the id for SQLite to assign.
 */
package trace.caller.mobile.messaging.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores the news items that push notifications bring, in the table "News".
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "notifications.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE News (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, msg TEXT, link TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every stored item before the table is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS News");
        onCreate(db);
    }

    /**
     * Inserts one row into the named table.
     */
    public void addNews(News news, String table) {
        ContentValues values = new ContentValues();
        values.put("title", news.getTitle());
        values.put("msg", news.getMsg());
        values.put("link", news.getLink());
        values.put("image", news.getImage());
        SQLiteDatabase db = getWritableDatabase();
        // The named table must have title, msg, link and image columns; News, created above, is
        // such a table.
        db.insert(table, null, values);
        db.close();
    }
}
