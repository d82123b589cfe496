/*
 * Stand-in for the app's servers (test code, not part of the app): the product catalogue and the
 * university courses the stand-in serves (ProductRoutes), seeded from standin-products.json —
 * product websites, the product level tree, products with their pictures and specs, the product
 * lines of the XML service, dealers, courses and each account's course results, and the community
 * links of the footer list per website code.
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ProductState {
    /** Where the catalogue's pictures are served (ProductRoutes.image). */
    public static final String IMAGE_URL = "https://api.vendor.example/images/";

    public final List<JsonObject> websites = new ArrayList<>();
    /** Top levels; each has "children" (the second level). */
    public final List<JsonObject> levels = new ArrayList<>();
    public final List<JsonObject> products = new ArrayList<>();
    public final List<JsonObject> lines = new ArrayList<>();
    public final List<JsonObject> dealers = new ArrayList<>();
    public final List<JsonObject> courses = new ArrayList<>();
    /** Footer lists: websiteCode, Title and Items (Name, Icon picture, Link) of the community links. */
    public final List<JsonObject> footers = new ArrayList<>();
    /** login id (lower case) -> course id -> status; courses not listed are "not-started". */
    public final Map<String, Map<String, String>> courseStatus = new LinkedHashMap<>();
    /** Picture names the catalogue refers to. */
    public final Set<String> images = new LinkedHashSet<>();

    public static ProductState of(StandInState st) {
        return st.area("products", ProductState::new);
    }

    public ProductState(JsonObject seed) {
        add(seed, "websites", websites);
        add(seed, "levels", levels);
        add(seed, "products", products);
        add(seed, "lines", lines);
        add(seed, "dealers", dealers);
        add(seed, "courses", courses);
        add(seed, "footers", footers);
        if (seed.has("courseStatus")) {
            for (Map.Entry<String, JsonElement> user : seed.getAsJsonObject("courseStatus").entrySet()) {
                Map<String, String> statuses = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> s : user.getValue().getAsJsonObject().entrySet()) {
                    statuses.put(s.getKey(), s.getValue().getAsString());
                }
                courseStatus.put(user.getKey().toLowerCase(Locale.ROOT), statuses);
            }
        }
        for (JsonObject p : products) {
            names(p.getAsJsonArray("images"));
            names(p.getAsJsonArray("gallery"));
        }
        for (JsonObject l : lines) {
            name(l.get("img"));
            for (JsonElement l3 : l.getAsJsonArray("level3")) {
                name(l3.getAsJsonObject().get("img"));
            }
        }
        for (JsonObject f : footers) {
            for (JsonElement item : f.getAsJsonArray("Items")) {
                name(item.getAsJsonObject().get("Icon"));
            }
        }
        for (JsonObject c : courses) {
            name(c.get("imageUrl"));
            for (JsonElement u : c.getAsJsonArray("videoUrls")) {
                name(u.getAsJsonObject().get("url"));
            }
        }
    }

    public JsonObject website(String code) {
        for (JsonObject w : websites) {
            if (w.get("WebsiteCode").getAsString().equalsIgnoreCase(code)) {
                return w;
            }
        }
        return null;
    }

    public JsonObject productByWebPath(String webPath) {
        for (JsonObject p : products) {
            if (p.get("webPath").getAsString().equals(webPath)) {
                return p;
            }
        }
        return null;
    }

    public JsonObject line(String level2Id) {
        for (JsonObject l : lines) {
            if (l.get("level2Id").getAsString().equals(level2Id)) {
                return l;
            }
        }
        return null;
    }

    public String courseStatus(String loginId, String courseId) {
        Map<String, String> statuses = courseStatus.get(loginId.toLowerCase(Locale.ROOT));
        String status = statuses == null ? null : statuses.get(courseId);
        return status == null ? "not-started" : status;
    }

    /** Records a test result of the account (what the course's test page does when it is taken). */
    public void setCourseStatus(String loginId, String courseId, String status) {
        courseStatus.computeIfAbsent(loginId.toLowerCase(Locale.ROOT), k -> new LinkedHashMap<>())
                .put(courseId, status);
    }

    /** A catalogue picture name as the URL the app loads it from; full URLs stay as they are. */
    static String imageUrl(String name) {
        return name == null || name.startsWith("http") ? name : IMAGE_URL + name;
    }

    private void names(JsonArray array) {
        if (array != null) {
            for (JsonElement e : array) {
                name(e);
            }
        }
    }

    private void name(JsonElement e) {
        if (e != null && !e.isJsonNull() && !e.getAsString().startsWith("http")) {
            images.add(e.getAsString());
        }
    }

    private static void add(JsonObject seed, String name, List<JsonObject> to) {
        if (seed.has(name)) {
            for (JsonElement e : seed.getAsJsonArray(name)) {
                to.add(e.getAsJsonObject());
            }
        }
    }
}
