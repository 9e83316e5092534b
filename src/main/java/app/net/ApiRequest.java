package app.net;

import app.util.AppUtils;
import app.util.HttpRequestTask;
import app.util.ResultCallback;
import app.util.TokenLoginTask;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One call to the ERP server. The 4-argument form is a GET, the 5-argument form a POST of body;
 * the parameter map travels encrypted in a header (see HttpRequestTask, which does the transfer).
 * Every send method starts the same call, and the answer reaches the callback: onSuccess2(body)
 * for a 2xx status with a body, otherwise onError(code, body).
 */
public final class ApiRequest {
    /**
     * System property naming the server all absolute URLs are sent to instead of their own host,
     * e.g. "http://127.0.0.1:40123/". Unset, URLs are used as given.
     */
    public static final String SERVER_PROPERTY = "erp.server";

    public final Context context;
    /**
     * The full URL: the base URL from company.txt followed by the path, or the path itself when it
     * already names a scheme.
     */
    public final String url;
    public final HashMap params;
    /**
     * The POST body; null for a GET.
     */
    public final String body;
    public final ResultCallback callback;
    /**
     * 0 = GET, 1 = POST, as HttpRequestTask takes it.
     */
    public final int mode;

    public ApiRequest(Context context, String path, HashMap params, ResultCallback callback) {
        this.context = context;
        this.url = buildUrl(context, path);
        this.params = params;
        this.body = null;
        this.callback = callback;
        this.mode = 0;
    }

    public ApiRequest(Context context, String path, HashMap params, String body, ResultCallback callback) {
        this.context = context;
        this.url = buildUrl(context, path);
        this.params = params;
        this.body = body;
        this.callback = callback;
        this.mode = 1;
    }

    /**
     * Base URL + path unless the path names its own scheme; an absolute URL is then pointed at the
     * erp.server property when that is set.
     */
    private static String buildUrl(Context context, String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.contains("http:") || lower.contains("https:")) {
            return toServer(path);
        }
        return AppUtils.getBaseUrl(context) + path;
    }

    /**
     * Replaces scheme and host of an absolute URL by the erp.server property, keeping path and
     * query. Without the property the URL is returned unchanged.
     */
    public static String toServer(String absoluteUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return absoluteUrl;
        }
        int hostStart = absoluteUrl.indexOf("://");
        int pathStart = hostStart < 0 ? -1 : absoluteUrl.indexOf('/', hostStart + 3);
        String rest = pathStart < 0 ? "/" : absoluteUrl.substring(pathStart);
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + rest;
    }

    /**
     * Starts the call on a background thread; the answer comes back through onResponse on the main
     * thread.
     */
    public final void execute() {
        new HttpRequestTask(this, this.mode).execute();
    }

    public final void send() {
        execute();
    }

    public final void post() {
        execute();
    }

    public final void get() {
        execute();
    }

    public final void sendGet() {
        execute();
    }

    public final void sendPost() {
        execute();
    }

    public final void sendWithBody() {
        execute();
    }

    public final void executeWithBody() {
        execute();
    }

    public final void executeGet() {
        execute();
    }

    public final void executePost() {
        execute();
    }

    public final void executeAsync() {
        execute();
    }

    public final void executeWithProgress() {
        execute();
    }

    public final void sendQuietly() {
        execute();
    }

    public final void start() {
        execute();
    }

    public final void fetch() {
        execute();
    }

    /**
     * Called by HttpRequestTask on the main thread. Status 401 (the stored token is no longer
     * accepted) first asks for a new token with the saved credentials; TokenLoginTask then sends
     * this request again through onLoggedIn or onLoginFailed, or reports the failure itself.
     */
    public final void onResponse(int code, String body, long latency, boolean isPost) {
        if (code == 401) {
            new TokenLoginTask(this, this.context, isPost).execute();
        } else if (code >= 200 && code < 300 && body != null && !body.isEmpty()) {
            this.callback.onSuccess2(body);
        } else {
            this.callback.onError(code, body);
        }
    }

    /**
     * After a new token: sends a POST request again.
     */
    public final void onLoggedIn() {
        new HttpRequestTask(this, 1).execute();
    }

    /**
     * After a new token: sends a GET request again.
     */
    public final void onLoginFailed() {
        new HttpRequestTask(this, 0).execute();
    }

    /**
     * Sends a GET to url with the given headers on the calling thread and returns the body, or ""
     * when the call fails or the status is 400 or above. Used for the GToken call.
     */
    public final String send(String url, HashMap headers) {
        StringBuilder response = new StringBuilder();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(toServer(url)).openConnection();
            connection.setConnectTimeout(90 * 1000);
            connection.setReadTimeout(90 * 1000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("User-Agent", "User-Agent");
            connection.setRequestProperty("content-type", "application/json");
            for (Object entry : headers.entrySet()) {
                Map.Entry header = (Map.Entry) entry;
                connection.setRequestProperty((String) header.getKey(), (String) header.getValue());
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return response.toString();
    }

    /**
     * Same as {@link #send(String, HashMap)}.
     */
    public final String requestSync(String url, HashMap headers) {
        return send(url, headers);
    }
}
