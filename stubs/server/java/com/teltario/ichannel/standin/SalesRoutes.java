/*
 * Stand-in for the app's servers (test code, not part of the app): the sales-incentive endpoints of
 * the partner API (https://partner-portal.vendor.example/api/v1/) that the sale registration and
 * the sales information screen use:
 *   POST program/image?type=&overwrite=      a photo (multipart part "file") -> Image
 *   POST program/sn?program=SALES_INCENTIVE  sales records {"list":[...]} (SnUploadApi)
 *   GET  program/pointexchange/{id}          the account's sales records {"list":[PointExchange]}
 *   GET  program/pointsource?program=...     the model point list {"list":[PointSource]}
 *   GET  program/achievement/{id}            monthly target hit rates [Achievement]
 * The swagger client (ProgramApi) sends the session as "apikey"; SnUploadApi sends "api_key" and
 * "apikey". Without a session every route answers 401.
 *
 * A received record is judged against the device catalogue: unknown IMEI/serial -> 20, wrong
 * check number -> 21, registered before by another account -> 40, by this account -> 41, model
 * not in the point list -> 60, activated -> 10 (points valid), not activated yet -> 30 (7 buffer
 * days). Hit rates count the account's records of the month by product: registered = every record
 * but 20/21/40/41/60, activated = 10/11.
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltario.ichannel.standin.StandInState.Account;
import com.teltario.ichannel.standin.StandInState.Session;
import com.teltario.ichannel.standin.StandInState.StoredFile;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class SalesRoutes {
    private static final String PARTNER = AccountRoutes.PARTNER;
    private static final String V1 = AccountRoutes.V1;
    private static final String PROGRAM = "SALES_INCENTIVE";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.ENGLISH);

    private SalesRoutes() {
    }

    static void register(Routes routes) {
        routes.add("POST " + PARTNER + " " + V1 + "program/image", SalesRoutes::uploadImage);
        routes.add("POST " + PARTNER + " " + V1 + "program/sn", SalesRoutes::addSalesRecords);
        routes.add("GET " + PARTNER + " " + V1 + "program/pointexchange/*", SalesRoutes::listSalesRecords);
        routes.add("GET " + PARTNER + " " + V1 + "program/pointsource", SalesRoutes::listPointSources);
        routes.add("GET " + PARTNER + " " + V1 + "program/achievement/*", SalesRoutes::listAchievements);
    }

    static SalesState sales(StandInState st) {
        return st.area("sales", SalesState::new);
    }

    /**
     * POST program/image?type=&overwrite=, multipart part "file": stores the photo (a new file
     * each time) and answers an Image whose memo is the uploaded file name.
     */
    static Response uploadImage(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        String type = req.query("type");
        if (type == null || type.isEmpty()) {
            return AccountRoutes.rsp(400, "F", "The query parameter type is missing.");
        }
        Request.Part part = req.part("file");
        if (part == null || part.data.length == 0) {
            return AccountRoutes.rsp(400, "F", "The multipart part \"file\" is missing.");
        }
        Account account = st.account(session.loginId);
        StoredFile file = st.storeFile(part.fileName, part.contentType, part.data);
        String name = part.fileName != null ? part.fileName : file.guid + ".jpg";
        JsonObject image = new JsonObject();
        image.addProperty("imageNo", st.nextId("image"));
        image.addProperty("source", type);
        image.add("sourceNo", account.user.get("userNo"));
        image.addProperty("main", "N");
        image.addProperty("fileGuid", file.guid);
        image.addProperty("resizeFileGuid", file.guid);
        image.addProperty("filePath", AccountRoutes.FILE_URL + file.guid + ".jpg");
        image.addProperty("resizeFilePath", AccountRoutes.FILE_URL + file.guid + ".jpg");
        image.addProperty("cdt", st.nowText());
        image.addProperty("fileExt", name.contains(".")
                ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "jpg");
        image.addProperty("memo", name);
        image.addProperty("isPublic", false);
        return Response.json(200, image);
    }

    /**
     * POST program/sn?program=SALES_INCENTIVE {"list":[{imei | sn + checkNo, txId, registerDate,
     * localRegisterDate, latitude, longitude, userprofile, imageList, remark}]}: keeps each record
     * under the signed-in account, judged as described above. A txId already received is skipped
     * (a resend). 400 when the list is missing, an entry has no txId or no IMEI/serial, or names an
     * image that was never uploaded; then nothing of the request is kept.
     */
    static Response addSalesRecords(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        if (!PROGRAM.equals(req.query("program"))) {
            return AccountRoutes.rsp(400, "F", "Unknown program " + req.query("program") + ".");
        }
        JsonObject body = req.json();
        if (!body.has("list") || !body.get("list").isJsonArray()) {
            return AccountRoutes.rsp(400, "F", "The body has no list.");
        }
        JsonArray list = body.getAsJsonArray("list");
        for (JsonElement e : list) {
            JsonObject entry = e.getAsJsonObject();
            if (empty(AccountRoutes.str(entry, "txId"))
                    || (empty(AccountRoutes.str(entry, "imei")) && empty(AccountRoutes.str(entry, "sn")))) {
                return AccountRoutes.rsp(400, "F", "Each record needs a txId and an IMEI or a serial number.");
            }
            if (entry.has("imageList")) {
                for (JsonElement i : entry.getAsJsonArray("imageList")) {
                    String guid = AccountRoutes.str(i.getAsJsonObject(), "fileGuid");
                    if (guid == null || st.file(guid) == null) {
                        return AccountRoutes.rsp(400, "F", "Image " + guid + " was never uploaded.");
                    }
                }
            }
        }
        SalesState sales = sales(st);
        int received = 0;
        for (JsonElement e : list) {
            JsonObject entry = e.getAsJsonObject();
            if (sales.hasTxId(AccountRoutes.str(entry, "txId"))) {
                continue;
            }
            sales.addRecord(judge(entry, session.loginId, sales, st));
            received++;
        }
        return AccountRoutes.rsp(200, "S", received + " record(s) received.");
    }

    private static JsonObject judge(JsonObject entry, String loginId, SalesState sales, StandInState st) {
        String imei = AccountRoutes.str(entry, "imei");
        String sn = AccountRoutes.str(entry, "sn");
        String checkNo = AccountRoutes.str(entry, "checkNo");
        JsonObject record = entry.deepCopy();
        record.addProperty("loginId", loginId);
        record.addProperty("imei", imei == null ? "" : imei);
        record.addProperty("sn", sn == null ? "" : sn.toUpperCase(Locale.ROOT));
        record.addProperty("checkNo", checkNo == null ? "" : checkNo);
        record.addProperty("program", PROGRAM);
        record.addProperty("pointGuid", java.util.UUID.randomUUID().toString());
        if (empty(AccountRoutes.str(record, "registerDate"))) {
            record.addProperty("registerDate", st.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")));
        }
        JsonObject device = sales.device(empty(imei) ? sn : imei);
        if (device == null) {
            return status(record, 20, "Invalid", "The IMEI or serial number is not known.");
        }
        for (String field : new String[] {"productId", "productName", "seriesName", "partNo", "cpu", "ram", "storage"}) {
            if (device.has(field)) {
                record.add(field, device.get(field));
            }
        }
        if (empty(imei) && !String.valueOf(AccountRoutes.str(device, "checkNo")).equalsIgnoreCase(checkNo)) {
            return status(record, 21, "Invalid", "The check number does not match the serial number.");
        }
        for (JsonObject earlier : sales.recordsOfDevice(device)) {
            int code = earlier.get("statusCode").getAsInt();
            if (code == 20 || code == 21) {
                continue;
            }
            if (earlier.get("loginId").getAsString().equalsIgnoreCase(loginId)) {
                return status(record, 41, "Invalid", "You have registered this device before.");
            }
            return status(record, 40, "Invalid", "This device was registered by another account.");
        }
        JsonObject source = sales.pointSource(PROGRAM, AccountRoutes.str(device, "partNo"));
        if (source == null) {
            return status(record, 60, "Invalid", "The model is not in the point list.");
        }
        record.add("sellPoint", source.get("sellPoint"));
        String activated = AccountRoutes.str(device, "activationDate");
        if (activated != null) {
            record.addProperty("activationYn", "Y");
            record.addProperty("activationDate", activated);
            return status(record, 10, "Valid", "Valid");
        }
        record.addProperty("activationYn", "N");
        record.addProperty("bufferDaysFrom", 7);
        record.addProperty("bufferDaysTo", 7);
        return status(record, 30, "Pending", "Waiting for activation");
    }

    private static JsonObject status(JsonObject record, int code, String status, String note) {
        record.addProperty("statusCode", code);
        record.addProperty("status", status);
        record.addProperty("note", note);
        return record;
    }

    /** GET program/pointexchange/{id}: -1 gives every record of the account, newest first. */
    static Response listSalesRecords(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        String id = req.path.substring((V1 + "program/pointexchange/").length());
        if (!"-1".equals(id)) {
            return AccountRoutes.rsp(404, "F", "No point exchange " + id + ".");
        }
        List<JsonObject> mine = sales(st).records(session.loginId);
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (JsonObject r : mine) {
            r.remove("loginId");
            list.add(r);
        }
        JsonObject json = new JsonObject();
        json.add("list", list);
        return Response.json(200, json);
    }

    /**
     * GET program/pointsource?program=&pageLimit=&start=&isFilter=: the program's model points;
     * isFilter=true keeps the enabled ones valid today; pageLimit -1 (or none) gives all, else a
     * page from start (default 0).
     */
    static Response listPointSources(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        String program = req.query("program");
        if (empty(program)) {
            return AccountRoutes.rsp(400, "F", "The query parameter program is missing.");
        }
        boolean filter = "true".equalsIgnoreCase(req.query("isFilter"));
        String today = st.now().toLocalDate().format(DAY);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : sales(st).pointSources()) {
            if (!program.equals(AccountRoutes.str(p, "program"))) {
                continue;
            }
            if (filter && (!"Y".equals(AccountRoutes.str(p, "enable"))
                    || today.compareTo(AccountRoutes.str(p, "startDate")) < 0
                    || today.compareTo(AccountRoutes.str(p, "endDate")) > 0)) {
                continue;
            }
            found.add(p);
        }
        int limit = number(req.query("pageLimit"), -1);
        int start = Math.min(number(req.query("start"), 0), found.size());
        List<JsonObject> page = limit < 0 ? found.subList(start, found.size())
                : found.subList(start, Math.min(found.size(), start + limit));
        JsonArray list = new JsonArray();
        for (JsonObject p : page) {
            JsonObject view = p.deepCopy();
            view.remove("program");
            list.add(view);
        }
        JsonObject json = new JsonObject();
        json.add("list", list);
        return Response.json(200, json);
    }

    /**
     * GET program/achievement/{id}: -1 gives the account's targets by month and product, with the
     * registered and activated quantities and points counted from its records of that month.
     */
    static Response listAchievements(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        String id = req.path.substring((V1 + "program/achievement/").length());
        if (!"-1".equals(id)) {
            return AccountRoutes.rsp(404, "F", "No achievement " + id + ".");
        }
        SalesState sales = sales(st);
        List<JsonObject> records = sales.records(session.loginId);
        JsonArray answer = new JsonArray();
        for (JsonObject target : sales.targets(session.loginId)) {
            String month = AccountRoutes.str(target, "Month");
            String product = AccountRoutes.str(target, "Product");
            long registeredQty = 0, registeredPoint = 0, activatedQty = 0, activatedPoint = 0;
            for (JsonObject r : records) {
                int code = r.get("statusCode").getAsInt();
                String date = AccountRoutes.str(r, "registerDate");
                if (code == 20 || code == 21 || code == 40 || code == 41 || code == 60
                        || date == null || !date.startsWith(month)
                        || !product.equalsIgnoreCase(AccountRoutes.str(r, "productId"))) {
                    continue;
                }
                long point = r.has("sellPoint") ? r.get("sellPoint").getAsLong() : 0;
                registeredQty++;
                registeredPoint += point;
                if (code == 10 || code == 11) {
                    activatedQty++;
                    activatedPoint += point;
                }
            }
            JsonObject a = target.deepCopy();
            a.addProperty("RegisteredQty", registeredQty);
            a.addProperty("RegisteredPoint", registeredPoint);
            a.addProperty("ActivitedQty", activatedQty);
            a.addProperty("ActivatedPoint", activatedPoint);
            answer.add(a);
        }
        return Response.json(200, answer);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int number(String s, int otherwise) {
        try {
            return s == null ? otherwise : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Request.BadRequest("not a number: " + s);
        }
    }
}
