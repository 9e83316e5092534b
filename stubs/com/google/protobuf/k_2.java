// Stand-in for protobuf's ByteString (protobuf-javalite is not in the build) under the renamed
// name com.google.protobuf.k_2 the app's copy of Cloud Firestore's BloomFilter uses.
package com.google.protobuf;

import java.util.Arrays;

/**
 * Immutable bytes: size() and w() (a copy of the bytes, toByteArray).
 */
public final class k_2 {

    private final byte[] bytes;

    public k_2(byte[] bytes) {
        this.bytes = Arrays.copyOf(bytes, bytes.length);
    }

    public int size() {
        return bytes.length;
    }

    public byte[] w() {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
