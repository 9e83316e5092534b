// Stand-in for Cloud Firestore's BloomFilter.BloomFilterCreateException (firebase-firestore is not
// served here), under the renamed name app.bloom.InvalidFilterException the code uses.
package app.bloom;

/**
 * A bloom filter could not be built from the given bitmap, padding and hash count.
 */
public class InvalidFilterException extends Exception {
    public InvalidFilterException(String message) {
        super(message);
    }
}
