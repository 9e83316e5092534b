// Stand-in for a Google Analytics for Firebase (measurement) internal interface (not served here),
// under the renamed name N2.X_2 the code uses: the answer of a measurement network request.
package N2;

import java.io.IOException;
import java.util.Map;

/**
 * Gets the outcome of an upload: url, HTTP status, the failure (or null), the body and the headers.
 */
public interface X_2 {
    void k(String url, int status, IOException error, byte[] body, Map headers);
}
