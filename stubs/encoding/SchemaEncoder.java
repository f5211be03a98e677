// Stand-in for an R8-merged datatransport singleton that storage.StoreConstants creates (the library behind it is not known; the code touches only the constructor's kind).
package encoding;

public final class SchemaEncoder {
    public final int kind;

    public SchemaEncoder(int kind) {
        this.kind = kind;
    }
}
