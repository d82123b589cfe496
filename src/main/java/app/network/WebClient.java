/*
 * Builds locale-specific paths for the product web service from the stored website code, and opens
 * GET streams through HttpHelper.
 */
package app.network;

import app.prefs.UserPreferences;

import java.io.IOException;
import java.io.InputStream;

/**
 * Access to the XML product service on the company web site, whose paths carry the product info
 * website code after the host.
 */
public class WebClient {

    /**
     * Returns "" for the "global" site (the default) and "/" + code otherwise, e.g. "/us", ready
     * to insert between the host and the service path.
     */
    public static String getLocalePath() {
        String code = UserPreferences.getProductInfoWebsiteCode();
        // Only the exact, case-sensitive "global" maps to an empty path segment.
        if ("global".equals(code)) {
            return "";
        }
        return "/" + code;
    }

    public static InputStream openGetStream(String url) throws IOException {
        // Behaves as HttpHelper does: an error status throws IOException.
        return HttpHelper.openGetStream(url);
    }
}
