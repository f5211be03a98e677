package storage;

import android.database.Cursor;

import backend.NextRequestRecord;

public final class BackendRequestCursorMapper implements SqlFunction {
    public final long nextRequestMs;

    public BackendRequestCursorMapper(long nextRequestMs) {
        this.nextRequestMs = nextRequestMs;
    }

    @Override // storage.SqlFunction
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // The moveToNext result is not checked, so the query must return at least one row before
        // getLong(0) is read.
        cursor.moveToNext();
        return new NextRequestRecord(cursor.getLong(0), this.nextRequestMs);
    }
}
