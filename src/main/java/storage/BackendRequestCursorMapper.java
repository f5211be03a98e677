/*
 * Turns a query cursor into a TimeWindow. The window runs from the long in column 0 of the first
 * row to the nextRequestMs value given at construction.
 */
package storage;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

public final class BackendRequestCursorMapper implements SqlFunction {
    public final long nextRequestMs;

    public BackendRequestCursorMapper(long nextRequestMs) {
        this.nextRequestMs = nextRequestMs;
    }

    @Override // storage.SqlFunction
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // The result of moveToNext is not checked, so the cursor must hold at least one row for
        // getLong to read.
        cursor.moveToNext();
        return TimeWindow.newBuilder().setStartMs(cursor.getLong(0)).setEndMs(this.nextRequestMs).build();
    }
}
