package queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import store.StoreFunction;

import transport.TransportContext;

/**
 * A query that the store runs on its database. Kind 8, the only one in use, loads the transport
 * contexts that have events waiting.
 */
public final class StoreQuery implements StoreFunction {
    public final int kind;

    public StoreQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        List<TransportContext> contexts = new ArrayList<>();
        // The join with DISTINCT gives one row per context with at least one event. Contexts
        // without events are absent. Try-with-resources closes the cursor.
        try (Cursor cursor = ((SQLiteDatabase) obj).rawQuery("SELECT DISTINCT c.backend_name FROM transport_contexts c"
                + " JOIN events e ON e.context_id = c._id ORDER BY c._id", null)) {
            while (cursor.moveToNext()) {
                contexts.add(new TransportContext(cursor.getString(0)));
            }
        }
        // The list is empty when no events are waiting.
        return contexts;
    }
}
