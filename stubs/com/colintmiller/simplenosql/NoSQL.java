// Stand-in for the SimpleNoSQL library: only the entry point the app calls, backed by a small
// SQLite table. Not the real library.
package com.colintmiller.simplenosql;

import android.content.Context;

/**
 * Entry point of the store. Each call chain works on the application's database file, so saved
 * entities outlive the screen that wrote them and the app process.
 */
public class NoSQL {
    private final Context context;

    private NoSQL(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static NoSQL with(Context context) {
        return new NoSQL(context);
    }

    /**
     * Starts a query whose entity data is written and read as JSON of the given class.
     */
    public <T> QueryBuilder<T> using(Class<T> clazz) {
        return new QueryBuilder<T>(context, clazz);
    }
}
