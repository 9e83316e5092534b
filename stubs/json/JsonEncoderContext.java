// Stand-in for firebase-encoders-json's JsonValueObjectEncoderContext as the app's renamed copy uses it
// (json.JsonEncoderContext; the real class is package-private).
package json;

import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Writes an object as JSON to the writer (maps, lists and plain values through org.json).
 */
public class JsonEncoderContext {

    public final Writer writer;
    public final Map encoders;
    public final Map valueEncoders;
    public final Object defaultEncoder;
    public final boolean ignoreNulls;

    public JsonEncoderContext(Writer writer, Map encoders, Map valueEncoders, Object defaultEncoder, boolean ignoreNulls) {
        this.writer = writer;
        this.encoders = encoders;
        this.valueEncoders = valueEncoders;
        this.defaultEncoder = defaultEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    public JsonEncoderContext add(Object value) throws IOException {
        Object wrapped = JSONObject.wrap(value);
        writer.write(wrapped == null ? "null" : wrapped.toString());
        return this;
    }

    public void close() throws IOException {
        writer.flush();
    }
}
