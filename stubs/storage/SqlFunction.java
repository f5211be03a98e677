// Stand-in for datatransport's package-private SQLiteEventStore.Function that the storage classes implement: one step applied to a cursor or a database.
package storage;

public interface SqlFunction {
    Object apply(Object input);
}
