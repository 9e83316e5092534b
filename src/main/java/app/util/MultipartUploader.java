/*
 * Streams a multipart/form-data POST to a URL. The constructor opens the connection and its output
 * stream, addFormField and addFilePart write parts, and finish writes the closing boundary and
 * reads the response. Calls must come in that order, since every part goes straight into the open
 * request body and finish closes it. Text goes through writer while file bytes go straight to the
 * outputStream underneath, so each side is flushed before the other writes. responseCode is filled
 * only by finish.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import app.callback.CancelCallback;

public final class MultipartUploader {

    /**
     * Time of the last progress log line in ms, where 0 means none yet; it is shared across all
     * addFilePart calls on the same instance.
     */
    public long mLastProgressTime = 0;

    public final OutputStream outputStream;

    public final PrintWriter writer;
    public final String boundary;
    public int responseCode;
    public HttpURLConnection connection=null;

    public MultipartUploader(Context c, String requestURL, CancelCallback callback) throws IOException {

        // The current time in milliseconds serves as the part separator, used in the Content-Type
        // header and before every part.
        boundary = System.currentTimeMillis() + "";



        URL url = new URL(requestURL);

        String protocol = url.getProtocol().toLowerCase();
        if (protocol.equals("https")) {

            try {
                // Asks Google Play services to update the security provider; any failure is only
                // printed and the upload carries on.
                com.google.android.gms.security.ProviderInstaller.installIfNeeded(c);
            } catch (com.google.android.gms.common.GooglePlayServicesRepairableException | com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                SSLContext sslc = SSLContext.getInstance("TLSv1.2");
                sslc.init(null, null, new SecureRandom());
                // This sets the default socket factory for every HttpsURLConnection opened
                // afterwards in the process, not just this one.
                HttpsURLConnection.setDefaultSSLSocketFactory(sslc.getSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
            }
            connection = (HttpsURLConnection) url.openConnection();

        }
        else {

            connection = (HttpURLConnection) url.openConnection();
        }



        // Both timeouts are 3600000 ms, which is one hour.
        connection.setConnectTimeout(3600000);

        connection.setReadTimeout(3600000);

        connection.setUseCaches(false);


        connection.setDoOutput(true);
        connection.setDoInput(true);

        // Chunked mode sends the body in 1 MiB chunks as it is written, instead of buffering all
        // of it to compute a length.
        connection.setChunkedStreamingMode(1024 * 1024);// 1MB

        connection.setRequestMethod("POST");

        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setRequestProperty("Connection", "Keep-Alive");
        // Getting the output stream starts the request, so every header must be set before this
        // line.
        outputStream = connection.getOutputStream();
        // Autoflush is on, but append does not trigger it, which is why the methods below call
        // flush explicitly.
        writer = new PrintWriter(new OutputStreamWriter(outputStream, "UTF-8"), true);
    }



    /**
     * Writes one text part: the boundary line, two header lines, a blank line, then the value
     * followed by CRLF.
     */
    public void addFormField(String name, String value) {
        writer.append("--" + boundary).append("\r\n");
        writer.append("Content-Disposition: form-data; name=\"" + name + "\"").append("\r\n");
        writer.append("Content-Type: text/plain; charset=UTF-8").append("\r\n");

       writer.append("\r\n");

        writer.append(value).append("\r\n");

        writer.flush();

    }


    public void addFilePart(File uploadFile) throws IOException {
        String fileName = uploadFile.getName();

        writer.append("--" + boundary).append("\r\n");
        writer.append("Content-Disposition: form-data; name=\"" + "vfile" + "\"; filename=\"" + fileName + "\"")
                .append("\r\n");
        // A known extension maps to its type; an unknown one falls back to
        // application/octet-stream.
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        writer.append("Content-Type: " + (contentType != null ? contentType : "application/octet-stream"));
        writer.append("; charset=UTF-8").append("\r\n");
        writer.append("\r\n");
        writer.flush();

        // The headers must reach the stream before the raw file bytes, which bypass the writer's
        // buffer.
        outputStream.flush();

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(uploadFile);

            byte[] buffer = new byte[1024 * 1024];// 1MB
            int bytesRead = -1;

            long totalFileSize = uploadFile.length();
            long totalBytesTransferred = 0;

            while ((bytesRead = inputStream.read(buffer)) > 0) {
                totalBytesTransferred += bytesRead;


                // Percent of the file sent so far; for example, 1048576 of 3145728 bytes gives 33.
                // An empty file never enters the loop, so a totalFileSize of 0 is never divided
                // by.
                int progress = (int) ((float) totalBytesTransferred / totalFileSize * 100.0F);
                outputStream.write(buffer, 0, bytesRead);
                long curTime = System.currentTimeMillis();

                // log progress at most every 100 ms
                if (mLastProgressTime == 0 || (mLastProgressTime < (curTime - 100))) {
                    mLastProgressTime = curTime;
                    Log.e("", totalBytesTransferred + "  " + progress);
                }

            }
        } catch (Exception e) {

            // Read or write errors are printed and passed on to the caller, so the part is not closed.
            e.printStackTrace();
            throw new IOException(e);
        } finally {

            if (inputStream != null) {
                inputStream.close();
            }

            outputStream.flush();

        }

        // Ends the part's content; this line is skipped when the copy throws.
        writer.append("\r\n");

        writer.flush();

    }

    /**
     * Call once, after all parts; the writer is closed here, so no part can be added afterwards.
     */
    public String finish() {

        final HttpURLConnection connection = this.connection;


         // The extra CRLF, then the boundary with two trailing dashes, closes the multipart body.
         writer.append("\r\n").flush();
        writer.append("--" + boundary + "--").append("\r\n");

        writer.close();


        StringBuilder response = new StringBuilder();

        try {

           // HttpURLConnection throws from getInputStream for error statuses, so the catch reads
           // the error stream instead, with responseCode already set. If getResponseCode itself
           // fails, responseCode keeps its earlier value.
           responseCode = connection.getResponseCode();
            response.append(readStream(connection.getInputStream())).append("\n");
        } catch (Exception e) {
            e.printStackTrace();
            response.append(readStream(connection.getErrorStream())).append("\n");

        } finally {
            // The connection is released on every path, after the response has been read.
            connection.disconnect();
        }

        return response.toString();

    }

    /**
     * Joins the lines with no separator, so line breaks in the body are lost. A null stream gives
     * an empty string, and a read error throws away what was read and also returns an empty
     * string.
     */
    public static String readStream(InputStream inputStream) {
        StringBuilder result = new StringBuilder();

        if (inputStream == null) {
            return result.toString();
        }

        try {

            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

            String line;

            while ((line = reader.readLine()) != null) {
                result.append(line);
            }

            reader.close();


            return result.toString();

        } catch (Exception e) {

        }

        return "";
    }



}
