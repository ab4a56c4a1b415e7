// Stand-in for the SimpleNoSQL library: the query builder, storing entities as JSON rows in an
// SQLite table keyed by (bucket, id). Not the real library.
package com.colintmiller.simplenosql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves, deletes and retrieves entities of one class. Every operation opens the database, does
 * its work synchronously and closes it again.
 */
public class QueryBuilder<T> {
    private static final String DATABASE_NAME = "simplenosql.db";
    private static final String TABLE = "entities";
    private static final String COLUMN_BUCKET = "bucket";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_JSON = "json";

    private final Context context;
    private final Class<T> clazz;
    private final Gson gson = new Gson();
    private String bucketId;
    private String entityId;

    QueryBuilder(Context context, Class<T> clazz) {
        this.context = context;
        this.clazz = clazz;
    }

    public QueryBuilder<T> bucketId(String bucketId) {
        this.bucketId = bucketId;
        return this;
    }

    public QueryBuilder<T> entityId(String entityId) {
        this.entityId = entityId;
        return this;
    }

    /**
     * Writes the entity under its own bucket and id, replacing any entity stored with the same
     * pair. The builder's bucket and id are not used.
     */
    public void save(NoSQLEntity<T> entity) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_BUCKET, entity.getBucket());
        values.put(COLUMN_ID, entity.getId());
        values.put(COLUMN_JSON, gson.toJson(entity.getData()));
        Store store = new Store(context);
        try {
            store.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            store.close();
        }
    }

    /**
     * Removes the entity with the builder's bucket and id, or the whole bucket when no entity id
     * was set.
     */
    public void delete() {
        requireBucket();
        Store store = new Store(context);
        try {
            store.getWritableDatabase().delete(TABLE, where(), whereArgs());
        } finally {
            store.close();
        }
    }

    /**
     * Hands the bucket's entities (only the one with the entity id, if set) to the callback, in
     * the order they were last saved, before returning.
     */
    public void retrieve(RetrievalCallback<T> callback) {
        requireBucket();
        List<NoSQLEntity<T>> results = new ArrayList<>();
        Store store = new Store(context);
        try {
            Cursor cursor = store.getReadableDatabase().query(TABLE,
                    new String[]{COLUMN_BUCKET, COLUMN_ID, COLUMN_JSON},
                    where(), whereArgs(), null, null, "rowid");
            try {
                while (cursor.moveToNext()) {
                    NoSQLEntity<T> entity = new NoSQLEntity<T>(cursor.getString(0), cursor.getString(1));
                    entity.setData(gson.fromJson(cursor.getString(2), clazz));
                    results.add(entity);
                }
            } finally {
                cursor.close();
            }
        } finally {
            store.close();
        }
        callback.retrievedResults(results);
    }

    private void requireBucket() {
        if (bucketId == null) {
            throw new IllegalStateException("bucketId must be set");
        }
    }

    private String where() {
        return entityId == null ? COLUMN_BUCKET + " = ?"
                : COLUMN_BUCKET + " = ? AND " + COLUMN_ID + " = ?";
    }

    private String[] whereArgs() {
        return entityId == null ? new String[]{bucketId} : new String[]{bucketId, entityId};
    }

    /**
     * Opens the store's database file and creates its one table on first use.
     */
    private static class Store extends SQLiteOpenHelper {
        Store(Context context) {
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_BUCKET + " TEXT NOT NULL, "
                    + COLUMN_ID + " TEXT NOT NULL, " + COLUMN_JSON + " TEXT, PRIMARY KEY ("
                    + COLUMN_BUCKET + ", " + COLUMN_ID + "))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
