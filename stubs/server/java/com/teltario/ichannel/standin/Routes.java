/*
 * Stand-in for the app's servers (test code, not part of the app): the route table of the stand-in
 * server. A route is "METHOD host path"; the path matches exactly, or as a prefix when it ends in
 * "*". Each area adds its routes in its own XxxRoutes.register(Routes), one line per route.
 */
package com.teltario.ichannel.standin;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class Routes {

    /** Works on the server state (under its lock) and answers one request. */
    public interface Handler {
        Response handle(Request request, StandInState state) throws Exception;
    }

    private final Map<String, Handler> routes = new LinkedHashMap<>();

    /**
     * route is "METHOD host path", e.g. "POST partner-portal.vendor.example /api/v1/login" or
     * "GET crmws.example /icUpload*". Host names are compared without case.
     */
    public void add(String route, Handler handler) {
        String[] parts = route.trim().split("\\s+");
        if (parts.length != 3) {
            throw new IllegalArgumentException("route must be \"METHOD host path\": " + route);
        }
        String key = key(parts[0], parts[1], parts[2]);
        if (routes.containsKey(key)) {
            throw new IllegalArgumentException("route added twice: " + route);
        }
        routes.put(key, handler);
    }

    /** The handler of the exact route, else of the longest matching "*" prefix, else null. */
    Handler find(String method, String host, String path) {
        Handler exact = routes.get(key(method, host, path));
        if (exact != null) {
            return exact;
        }
        String start = key(method, host, "");
        Handler best = null;
        int bestLength = -1;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String k = e.getKey();
            if (!k.endsWith("*") || !k.startsWith(start)) {
                continue;
            }
            String prefix = k.substring(start.length(), k.length() - 1);
            if (path.startsWith(prefix) && prefix.length() > bestLength) {
                best = e.getValue();
                bestLength = prefix.length();
            }
        }
        return best;
    }

    private static String key(String method, String host, String path) {
        return method.toUpperCase(Locale.ROOT) + " " + host.toLowerCase(Locale.ROOT) + " " + path;
    }
}
