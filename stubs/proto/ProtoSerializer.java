// Stand-in for an R8-merged datatransport singleton that storage.StoreConstants creates (the library behind it is not known; the code touches only the constructor's kind).
package proto;

public final class ProtoSerializer {
    public final int kind;

    public ProtoSerializer(int kind) {
        this.kind = kind;
    }
}
