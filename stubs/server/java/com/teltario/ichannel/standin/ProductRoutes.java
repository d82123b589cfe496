/*
 * Stand-in for the app's servers (test code, not part of the app): the product catalogue and the
 * university courses, answered from ProductState.
 *
 * - The product content API, https://api.vendor.example/apiv2/ (JSON wrapped in {"Result": ...},
 *   query parameters only): WebsiteList, GetFilterProductLevel (DataType 0 = top levels, 1 = the
 *   levels under DataTypeID, 2 = the products of level DataTypeID, whose "ImageList" is a JSON
 *   string), SearchResult, PDGallery and PDTechSpec (by ProductWebPath, the last segment of the
 *   product's URL); the catalogue's pictures under /images/.
 * - The XML product-line service, https://www.vendor.example[/<website code>]/GetDataService.asmx/
 *   getProductLine, getAdvancedSearchFilters, getHotProduct,
 *   getFilterAdvancedSearchResultByLevel3 and getDealer: a <content> root holding one element
 *   per item, whose children are the item's fields.
 * - The footer list, GET https://odinapi.example/apiv2/FooterList?SystemCode=&WebsiteCode=
 *   &FooterPosition=: {"Result": {"CommunityList": {"Title", "Items": [{Name, Icon, Link}]}}}, the
 *   community links kept for that website code; a code with none gets an empty Items list.
 * - The course API, GET https://partner-portal.vendor.example/api/v1/asusschool/mktcourse
 *   [?courseNo=N] with the session headers: {"list": [course...]}, each with the signed-in
 *   account's status.
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class ProductRoutes {
    static final String API = "api.vendor.example";
    static final String WEB = "www.vendor.example";
    static final String FOOTER = "odinapi.example";
    /** Dealers farther than this from the searched point are not listed. */
    static final double DEALER_RADIUS_KM = 30;
    private static final Pattern XML_PATH = Pattern.compile("^(?:/([A-Za-z-]+))?/GetDataService\\.asmx/(\\w+)$");

    private ProductRoutes() {
    }

    static void register(Routes routes) {
        routes.add("GET " + API + " /apiv2/WebsiteList", ProductRoutes::websiteList);
        routes.add("GET " + API + " /apiv2/GetFilterProductLevel", ProductRoutes::filterProductLevel);
        routes.add("GET " + API + " /apiv2/SearchResult", ProductRoutes::searchResult);
        routes.add("GET " + API + " /apiv2/PDGallery", ProductRoutes::gallery);
        routes.add("GET " + API + " /apiv2/PDTechSpec", ProductRoutes::techSpec);
        routes.add("GET " + API + " /images/*", ProductRoutes::image);
        routes.add("GET " + WEB + " /*", ProductRoutes::xmlService);
        routes.add("GET " + FOOTER + " /apiv2/FooterList", ProductRoutes::footerList);
        routes.add("GET " + AccountRoutes.PARTNER + " " + AccountRoutes.V1 + "asusschool/mktcourse",
                ProductRoutes::courses);
    }

    private static ProductState products(StandInState st) {
        return st.area("products", ProductState::new);
    }

    // ---- the product content API

    /** GET WebsiteList?SystemCode=: every product website. */
    static Response websiteList(Request req, StandInState st) {
        required(req, "SystemCode");
        JsonArray sites = new JsonArray();
        for (JsonObject w : products(st).websites) {
            sites.add(w.deepCopy());
        }
        return result(sites);
    }

    /**
     * GET GetFilterProductLevel?SystemCode=&WebsiteCode=&DataType=&DataTypeID=: one
     * FilterProductLevel. DataType 0 lists the top levels, 1 the levels under DataTypeID, 2 the
     * products of level DataTypeID. 404 for an unknown website or level.
     */
    static Response filterProductLevel(Request req, StandInState st) {
        required(req, "SystemCode");
        ProductState ps = products(st);
        String site = required(req, "WebsiteCode");
        if (ps.website(site) == null) {
            return notFound("No website " + site + ".");
        }
        String dataType = required(req, "DataType");
        String id = req.query("DataTypeID");
        JsonArray levels = new JsonArray();
        JsonArray items = new JsonArray();
        switch (dataType) {
            case "0":
                for (JsonObject top : ps.levels) {
                    levels.add(level(top));
                }
                break;
            case "1": {
                JsonObject top = null;
                for (JsonObject l : ps.levels) {
                    if (l.get("id").getAsString().equals(id)) {
                        top = l;
                    }
                }
                if (top == null) {
                    return notFound("No product level " + id + ".");
                }
                for (JsonElement child : top.getAsJsonArray("children")) {
                    levels.add(level(child.getAsJsonObject()));
                }
                break;
            }
            case "2": {
                if (!isSecondLevel(ps, id)) {
                    return notFound("No product level " + id + ".");
                }
                for (JsonObject p : ps.products) {
                    if (p.get("level").getAsString().equals(id)) {
                        items.add(levelProduct(p, site));
                    }
                }
                break;
            }
            default:
                throw new Request.BadRequest("DataType must be 0, 1 or 2.");
        }
        JsonObject filter = new JsonObject();
        filter.addProperty("CurrentLevel", dataType);
        filter.add("ProductLevel", levels);
        filter.add("Product", items);
        JsonArray list = new JsonArray();
        list.add(filter);
        return result(list);
    }

    /**
     * GET SearchResult?SystemCode=&WebsiteCode=&SearchKey=&SearchType=products&PageSize=&Pages=
     * &LocalFlag=: the products whose name contains the key (case ignored), one page of them.
     */
    static Response searchResult(Request req, StandInState st) {
        required(req, "SystemCode");
        ProductState ps = products(st);
        String site = required(req, "WebsiteCode");
        if (ps.website(site) == null) {
            return notFound("No website " + site + ".");
        }
        if (!"products".equals(req.query("SearchType"))) {
            throw new Request.BadRequest("Only SearchType=products is served.");
        }
        String key = req.query("SearchKey") == null ? "" : req.query("SearchKey").trim().toLowerCase(Locale.ROOT);
        int pageSize = number(req, "PageSize", 20);
        int page = number(req, "Pages", 1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : ps.products) {
            if (!key.isEmpty() && p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(key)) {
                found.add(p);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            JsonObject p = found.get(i);
            JsonObject item = new JsonObject();
            item.add("Name", p.get("name"));
            item.addProperty("ProductID", p.get("id").getAsString());
            item.addProperty("ProductURL", productUrl(p, site));
            item.add("PDWebPath", p.get("webPath"));
            JsonArray urls = imageUrls(p);
            item.addProperty("ProductImage", urls.size() > 0 ? urls.get(0).getAsString() : "");
            item.add("ImageList", imageList(urls));
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("Count", found.size());
        result.addProperty("CountText", found.size() + " results");
        result.addProperty("Type", "products");
        result.add("List", list);
        return result(result);
    }

    /** GET PDGallery?SystemCode=&WebsiteCode=&ProductWebPath=: the product's one gallery. */
    static Response gallery(Request req, StandInState st) {
        JsonObject p = productOf(req, st);
        if (p == null) {
            return notFound("No product " + req.query("ProductWebPath") + ".");
        }
        JsonArray galleries = new JsonArray();
        JsonArray pictures = p.getAsJsonArray("gallery");
        if (pictures.size() > 0) {
            JsonArray imageList = new JsonArray();
            for (int i = 0; i < pictures.size(); i++) {
                String url = ProductState.imageUrl(pictures.get(i).getAsString());
                JsonObject image = new JsonObject();
                image.addProperty("GalleryPriority", i + 1);
                image.addProperty("ImageAlt", p.get("name").getAsString());
                image.addProperty("ImgPath", url);
                image.addProperty("PreviewImg", url);
                image.addProperty("Thumb", url);
                imageList.add(image);
            }
            JsonObject gallery = new JsonObject();
            gallery.addProperty("ColorCode", "");
            gallery.add("ImageList", imageList);
            galleries.add(gallery);
        }
        JsonObject result = new JsonObject();
        result.add("GalleryList", galleries);
        result.add("DownloadList", new JsonArray());
        result.add("VisualeffectList", new JsonArray());
        return result(result);
    }

    /** GET PDTechSpec?SystemCode=&WebsiteCode=&ProductWebPath=: the product's spec rows. */
    static Response techSpec(Request req, StandInState st) {
        JsonObject p = productOf(req, st);
        if (p == null) {
            return notFound("No product " + req.query("ProductWebPath") + ".");
        }
        JsonObject result = new JsonObject();
        result.add("Name", p.get("name"));
        result.addProperty("SpecType", "1");
        result.addProperty("SpecHTML", "");
        result.add("SpecList", p.getAsJsonArray("specs").deepCopy());
        return result(result);
    }

    /** GET /images/<name>: a small PNG for each picture the catalogue names. */
    static Response image(Request req, StandInState st) throws Exception {
        String name = req.path.substring("/images/".length());
        if (!products(st).images.contains(name)) {
            return Response.text(404, "text/plain", "not found");
        }
        BufferedImage img = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(name.hashCode() & 0xffffff);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Response.bytes(200, "image/png", out.toByteArray());
    }

    /** GET FooterList?SystemCode=&WebsiteCode=&FooterPosition=: the website's community links. */
    static Response footerList(Request req, StandInState st) {
        required(req, "SystemCode");
        String site = req.query("WebsiteCode");
        JsonObject list = new JsonObject();
        list.addProperty("Title", "");
        list.add("Items", new JsonArray());
        for (JsonObject footer : products(st).footers) {
            if (footer.get("websiteCode").getAsString().equalsIgnoreCase(site == null ? "" : site)) {
                list.addProperty("Title", footer.get("Title").getAsString());
                for (JsonElement e : footer.getAsJsonArray("Items")) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    item.addProperty("Icon", ProductState.imageUrl(item.get("Icon").getAsString()));
                    list.getAsJsonArray("Items").add(item);
                }
            }
        }
        JsonObject footer = new JsonObject();
        footer.add("CommunityList", list);
        return result(footer);
    }

    // ---- the XML product-line service

    /** GET [/<website code>]/GetDataService.asmx/<method>?...: one list of items as XML. */
    static Response xmlService(Request req, StandInState st) {
        Matcher m = XML_PATH.matcher(req.path);
        if (!m.matches()) {
            return Response.text(404, "text/plain", "not found");
        }
        ProductState ps = products(st);
        String site = m.group(1) == null ? "global" : m.group(1);
        if (ps.website(site) == null) {
            return Response.text(404, "text/plain", "No website " + site + ".");
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><content>");
        switch (m.group(2)) {
            case "getProductLine":
                for (JsonObject l : ps.lines) {
                    item(xml, "ProductLine", "ProductLevel1Id", str(l, "level1Id"), "ProductLevel2Id", str(l, "level2Id"),
                            "ProductLineName", str(l, "name"), "ProductLineImg", ProductState.imageUrl(str(l, "img")));
                }
                break;
            case "getAdvancedSearchFilters": {
                JsonObject line = ps.line(required(req, "ProductLevel2Id"));
                if (line == null) {
                    return Response.text(404, "text/plain", "No product line " + req.query("ProductLevel2Id") + ".");
                }
                for (JsonElement e : line.getAsJsonArray("level3")) {
                    JsonObject l3 = e.getAsJsonObject();
                    item(xml, "ProductLevel3", "ProductLevel3Name", str(l3, "name"), "ProductLevel3Id", str(l3, "id"),
                            "ProductLineImg", ProductState.imageUrl(str(l3, "img")));
                }
                break;
            }
            case "getHotProduct": {
                String line = required(req, "ProductLevel2Id");
                if (ps.line(line) == null) {
                    return Response.text(404, "text/plain", "No product line " + line + ".");
                }
                for (JsonObject p : ps.products) {
                    if (line.equals(str(p, "line")) && p.get("hot").getAsBoolean()) {
                        item(xml, "HotProduct", "ProductName", str(p, "name"), "ProductHashedId", str(p, "hashedId"),
                                "Image", firstImage(p), "webpath", str(p, "webPath"),
                                "WhereToBuyStatus", str(p, "whereToBuy"));
                    }
                }
                break;
            }
            case "getFilterAdvancedSearchResultByLevel3": {
                String line = required(req, "ProductLevel2Id");
                String level3 = required(req, "ProductLevel3Id");
                if (!hasLevel3(ps.line(line), level3)) {
                    return Response.text(404, "text/plain", "No category " + level3 + " in line " + line + ".");
                }
                for (JsonObject p : ps.products) {
                    if (line.equals(str(p, "line")) && level3.equals(str(p, "level3"))) {
                        item(xml, "Product", "ProductHashedId", str(p, "hashedId"), "ProductMarketName", str(p, "name"),
                                "ImgURL", firstImage(p), "WhereToBuyStatus", str(p, "whereToBuy"),
                                "webpath", str(p, "webPath"));
                    }
                }
                break;
            }
            case "getDealer":
                dealers(xml, ps, site, required(req, "ProductHashedId"),
                        decimal(req, "Latitude"), decimal(req, "Longitude"));
                break;
            default:
                return Response.text(404, "text/plain", "No method " + m.group(2) + ".");
        }
        xml.append("</content>");
        return Response.text(200, "text/xml; charset=utf-8", xml.toString());
    }

    /** The website's dealers that carry the product within DEALER_RADIUS_KM, nearest first. */
    private static void dealers(StringBuilder xml, ProductState ps, String site, String hashedId, double lat, double lng) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject d : ps.dealers) {
            boolean carries = false;
            for (JsonElement p : d.getAsJsonArray("products")) {
                carries |= p.getAsString().equals(hashedId);
            }
            if (site.equals(str(d, "site")) && carries && km(d, lat, lng) <= DEALER_RADIUS_KM) {
                near.add(d);
            }
        }
        near.sort(Comparator.comparingDouble(d -> km(d, lat, lng)));
        for (JsonObject d : near) {
            item(xml, "Dealer", "CompanyName", str(d, "name"), "Address", str(d, "address"),
                    "Latitude", str(d, "lat"), "Longitude", str(d, "lng"));
        }
    }

    // ---- the course API

    /** GET asusschool/mktcourse[?courseNo=N]: {"list": courses}, with the account's statuses. */
    static Response courses(Request req, StandInState st) {
        StandInState.Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        ProductState ps = products(st);
        String courseNo = req.query("courseNo");
        JsonArray list = new JsonArray();
        for (JsonObject c : ps.courses) {
            if (courseNo != null && !courseNo.equals(str(c, "id"))) {
                continue;
            }
            JsonObject course = c.deepCopy();
            course.addProperty("status", ps.courseStatus(session.loginId, str(c, "id")));
            course.addProperty("imageUrl", ProductState.imageUrl(str(c, "imageUrl")));
            for (JsonElement u : course.getAsJsonArray("videoUrls")) {
                JsonObject url = u.getAsJsonObject();
                url.addProperty("url", ProductState.imageUrl(str(url, "url")));
            }
            JsonObject product = new JsonObject();
            product.add("productName", c.get("productName"));
            JsonArray productList = new JsonArray();
            productList.add(product);
            course.add("productList", productList);
            list.add(course);
        }
        JsonObject json = new JsonObject();
        json.add("list", list);
        return Response.json(200, json);
    }

    // ---- views and helpers

    private static JsonObject level(JsonObject level) {
        JsonObject item = new JsonObject();
        item.add("ProductLevelID", level.get("id"));
        item.add("ProductLevelName", level.get("name"));
        return item;
    }

    /** A product as GetFilterProductLevel lists it; ImageList is a JSON array in a string. */
    private static JsonObject levelProduct(JsonObject p, String site) {
        JsonObject item = new JsonObject();
        item.add("ProductID", p.get("id"));
        item.add("ProductHashedID", p.get("hashedId"));
        item.add("ProductMarketName", p.get("name"));
        item.addProperty("ProductURL", productUrl(p, site));
        item.addProperty("ProductInfoHideFlag", 0);
        JsonArray urls = imageUrls(p);
        item.addProperty("ImageList", urls.size() == 0 ? "[]" : imageList(urls).toString());
        return item;
    }

    private static JsonArray imageList(JsonArray urls) {
        JsonArray list = new JsonArray();
        if (urls.size() > 0) {
            JsonObject color = new JsonObject();
            color.addProperty("ColorCode", "");
            color.addProperty("DefaultFlag", "1");
            color.add("ImageURL", urls);
            list.add(color);
        }
        return list;
    }

    private static JsonArray imageUrls(JsonObject p) {
        JsonArray urls = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("images")) {
            urls.add(ProductState.imageUrl(e.getAsString()));
        }
        return urls;
    }

    private static String firstImage(JsonObject p) {
        JsonArray urls = imageUrls(p);
        return urls.size() > 0 ? urls.get(0).getAsString() : "";
    }

    /** e.g. https://www.vendor.example/tw/products/aero-14-notebook/ ("global" has no segment). */
    static String productUrl(JsonObject p, String site) {
        return "https://" + WEB + ("global".equalsIgnoreCase(site) ? "" : "/" + site.toLowerCase(Locale.ROOT))
                + "/products/" + str(p, "webPath") + "/";
    }

    private static JsonObject productOf(Request req, StandInState st) {
        required(req, "SystemCode");
        ProductState ps = products(st);
        String site = required(req, "WebsiteCode");
        if (ps.website(site) == null) {
            return null;
        }
        return ps.productByWebPath(required(req, "ProductWebPath"));
    }

    private static boolean isSecondLevel(ProductState ps, String id) {
        for (JsonObject top : ps.levels) {
            for (JsonElement child : top.getAsJsonArray("children")) {
                if (child.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasLevel3(JsonObject line, String level3) {
        if (line != null) {
            for (JsonElement e : line.getAsJsonArray("level3")) {
                if (str(e.getAsJsonObject(), "id").equals(level3)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Great-circle distance from the dealer to the point, in km. */
    private static double km(JsonObject dealer, double lat, double lng) {
        double lat1 = Math.toRadians(dealer.get("lat").getAsDouble());
        double lat2 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(lng - dealer.get("lng").getAsDouble());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static void item(StringBuilder xml, String tag, String... fields) {
        xml.append('<').append(tag).append('>');
        for (int i = 0; i < fields.length; i += 2) {
            xml.append('<').append(fields[i]).append('>').append(escape(fields[i + 1]))
                    .append("</").append(fields[i]).append('>');
        }
        xml.append("</").append(tag).append('>');
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String required(Request req, String name) {
        String value = req.query(name);
        if (value == null || value.isEmpty()) {
            throw new Request.BadRequest(name + " is required.");
        }
        return value;
    }

    private static int number(Request req, String name, int fallback) {
        String value = req.query(name);
        try {
            return value == null ? fallback : Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            throw new Request.BadRequest(name + " must be a number.");
        }
    }

    private static double decimal(Request req, String name) {
        try {
            return Double.parseDouble(required(req, name));
        } catch (NumberFormatException e) {
            throw new Request.BadRequest(name + " must be a number.");
        }
    }

    private static Response result(JsonElement payload) {
        JsonObject json = new JsonObject();
        json.add("Result", payload);
        return Response.json(200, json);
    }

    private static Response notFound(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("Message", message);
        return Response.json(404, json);
    }
}
