// Stand-in for Play services FIDO's COSEAlgorithmIdentifier (the app's renamed copy,
// app.credential.Algorithm).
package app.credential;

/**
 * A COSE algorithm: fromCode finds it by its COSE value; algorithm holds it.
 */
public final class Algorithm {

    /** The known COSE algorithms and their values. */
    public enum Code {
        ES256(-7), EDDSA(-8), ES384(-35), ES512(-36), PS256(-37), PS384(-38), PS512(-39),
        RS256(-257), RS384(-258), RS512(-259), ED256(-260), ED512(-261), LEGACY_RS1(-262), RS1(-65535);

        private final int code;

        Code(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public final Code algorithm;

    Algorithm(Code algorithm) {
        this.algorithm = algorithm;
    }

    public static Algorithm fromCode(int code) throws AlgorithmFormatException {
        for (Code c : Code.values()) {
            if (c.getCode() == code) {
                return new Algorithm(c);
            }
        }
        throw new AlgorithmFormatException("Algorithm with COSE value " + code + " not supported");
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Algorithm && ((Algorithm) obj).algorithm == algorithm;
    }

    @Override
    public int hashCode() {
        return algorithm.hashCode();
    }
}
