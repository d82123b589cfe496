/*
 * Low-level HTTP helpers. openConnection is shared by the GET and POST methods and sets the
 * timeouts, the method and the headers before any connection is made. Each public method hands
 * back the raw response stream, which the caller must read and close.
 */
package app.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Opens plain HttpURLConnection streams for the tasks that read the response themselves. The
 * timeouts are the ones webservice.api.ApiClient uses: 15 s to connect and 60 s to read.
 */
public class HttpHelper {

    private static HttpURLConnection openConnection(String url, String method, HashMap<String, String> headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setReadTimeout(60 * 1000 /* milliseconds */);
        conn.setConnectTimeout(15 * 1000 /* milliseconds */);
        conn.setRequestMethod(method);
        // Null headers means nothing is added beyond the connection's defaults.
        if (headers != null) {
            for (String key : headers.keySet()) {
                conn.setRequestProperty(key, headers.get(key));
            }
        }
        return conn;
    }

    /**
     * Sends a GET and returns the response body. An error status throws the IOException of
     * getInputStream, so a returned stream is never null.
     */
    public static InputStream openGetStream(String url) throws IOException {
        HttpURLConnection conn = openConnection(url, "GET", null);
        // Input is already on by default for HttpURLConnection; this line only makes it explicit.
        conn.setDoInput(true);
        return conn.getInputStream();
    }

    /**
     * Posts json as UTF-8 with the given headers, which carry the Content-Type. Returns the
     * response body for a 200 reply and null for any other status.
     */
    public static InputStream postForStream(String url, HashMap<String, String> headers, String json) throws IOException {
        HttpURLConnection conn = openConnection(url, "POST", headers);
        conn.setDoOutput(true);
        // Opening the output stream starts the request, so the headers must be set before this
        // point, as openConnection does.
        OutputStream os = conn.getOutputStream();
        os.write(json.getBytes("UTF-8"));
        os.close();
        // Reading the status completes the exchange; any code but 200, even 201 or 204, gives
        // null.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return null;
        }
        return conn.getInputStream();
    }
}
