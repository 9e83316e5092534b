// Stand-in for firebase-encoders-json's JsonDataEncoderBuilder settings as the app's renamed copy reads
// them (json.JsonEncoderSettings); the real context class is package-private.
package json;

import java.util.HashMap;
import java.util.Map;

/**
 * The object encoders, value encoders, fallback encoder and whether nulls are left out.
 */
public class JsonEncoderSettings {
    public final Map encoders = new HashMap();
    public final Map valueEncoders = new HashMap();
    public Object defaultEncoder;
    public boolean ignoreNulls;
}
