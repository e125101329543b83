/*
 * Opens a SQLite database at schema version 1 through SQLiteOpenHelper, which calls onCreate to
 * build the three tables on first open; guarded work, StoreQuery reads and drop counts all use the
 * same writable database.
 */
package store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import events.DropReason;

import guard.Guard;
import guard.GuardedWork;

import queries.StoreQuery;

/**
 * The event store: transport contexts, the events waiting for each, and the count of dropped
 * events by log source and reason.
 */
public final class SqliteEventStore extends SQLiteOpenHelper implements EventStore, Guard {

    public SqliteEventStore(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // backend_name is UNIQUE, so inserting the same backend twice fails; events refer to these
        // rows by _id.
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL UNIQUE)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, payload BLOB)");
        // The composite key allows one counter row per log source and reason, which the INSERT OR
        // IGNORE in recordDropped relies on.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public Object runGuarded(GuardedWork work) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            Object result = work.execute();
            // Reached only if execute returns normally; an exception skips it, so endTransaction
            // rolls the work back.
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public Object query(StoreQuery query) {
        return query.apply(getWritableDatabase());
    }

    public void recordDropped(int count, DropReason reason, String logSource) {
        SQLiteDatabase db = getWritableDatabase();
        Object[] key = {logSource, reason.ordinal()};
        // Updates in two steps: create a zero row if absent, then add the count. Example: counts 3
        // then 2 for the same source and reason leave 5.
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", key);
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                + " WHERE log_source = ? AND reason = ?", new Object[] {count, logSource, reason.ordinal()});
    }
}
