/*
 * Records the next request time for one transport context in the transport_contexts table. It
 * first updates the row matching the backend name and integer priority. If no row matches, it
 * inserts a new row with backend_name, priority and next_request_ms. It returns null either way.
 */
package storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.runtime.util.PriorityMapping;

public final class TransportContextUpdater implements SqlFunction {
    public final long nextRequestMs;
    public final TransportContext transportContext;

    public TransportContextUpdater(long nextRequestMs, TransportContext transportContext) {
        this.nextRequestMs = nextRequestMs;
        this.transportContext = transportContext;
    }

    @Override // storage.SqlFunction
    public final Object apply(Object obj) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", Long.valueOf(this.nextRequestMs));
        TransportContext transportContext = this.transportContext;
        // The priority is converted to an int by PriorityMapping and then bound as a String for
        // the where clause.
        int updatedRows = sQLiteDatabase.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", new String[]{transportContext.getBackendName(), String.valueOf(PriorityMapping.toInt(transportContext.getPriority()))});
        // Fewer than one updated row means no matching row exists. The same ContentValues is
        // extended with the key columns and inserted instead.
        if (updatedRows < 1) {
            contentValues.put("backend_name", transportContext.getBackendName());
            contentValues.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
            sQLiteDatabase.insert("transport_contexts", null, contentValues);
            return null;
        }
        return null;
    }
}
