/*
 * Applies to one object; StoreQuery casts it to SQLiteDatabase.
 */
package store;

public interface StoreFunction {
    Object apply(Object obj);
}
