// Stand-in for a Firebase Crashlytics internal (firebase-crashlytics is not served here): its
// HttpGetRequest, the settings download that the merged settings fetch in app.ui2.PickerAction builds.
package app.crashlytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A GET request: the URL, its query parameters and its headers; execute() sends it and gives the
 * answer's status code and body.
 */
public final class HttpGetRequest {

    public final String url;
    public final Map<String, String> queryParams;
    public final HashMap<String, String> headers = new HashMap<>();

    public HttpGetRequest(String url, Map<String, String> queryParams) {
        this.url = url;
        this.queryParams = queryParams;
    }

    public final Response execute() throws IOException {
        StringBuilder address = new StringBuilder(url);
        String separator = url.contains("?") ? "&" : "?";
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            address.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            separator = "&";
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address.toString()).openConnection();
        try {
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.connect();
            int code = connection.getResponseCode();
            String body = null;
            InputStream stream = connection.getInputStream();
            if (stream != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                stream.close();
                body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
            return new Response(code, body);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Stand-in for Crashlytics' HttpResponse: the status code and the body text.
     */
    public static final class Response {
        public final int code;
        public final String body;

        public Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }
}
