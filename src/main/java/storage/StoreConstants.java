/*
 * Holds one shared instance each of a serializer, a decoder and an encoder in static fields,
 * created when the class is initialized.
 */
package storage;

import proto.ProtoSerializer;

import decoding.ProtoDecoder;

import encoding.SchemaEncoder;

public abstract class StoreConstants {
    public static final ProtoSerializer protoSerializer = new ProtoSerializer(8);
    public static final ProtoDecoder protoDecoder = new ProtoDecoder(9);
    public static final SchemaEncoder protoEncoder = new SchemaEncoder(9);
}
