// Stand-in for an R8-merged datatransport singleton that storage.StoreConstants creates (the library behind it is not known; the code touches only the constructor's kind).
package decoding;

public final class ProtoDecoder {
    public final int kind;

    public ProtoDecoder(int kind) {
        this.kind = kind;
    }
}
