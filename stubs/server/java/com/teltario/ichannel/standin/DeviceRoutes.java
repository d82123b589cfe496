/*
 * Stand-in for the app's servers (test code, not part of the app): the device-record endpoints of
 * the partner API (https://partner-portal.vendor.example/api/v1/) behind the PP stock and inventory
 * screens, and the repair server (https://repair.example/ls-wtx/rest/) behind the repair status
 * screen:
 *   POST program/psn/{type}   {"list":[Psn]} registers records, type "pp" or "psi" -> {"list":[Psn]}
 *   GET  program/psn/{type}   the account's records of that type -> {"list":[Psn]}
 *   POST clientTokenId/v1/query                {txHeader{clientId}, txBody{acc, pwd, resetFlag}} -> txBody.tokenId
 *   POST rmaListForCustomer/v1/queryBySys      {txHeader{funcId, tokenId}, txBody{productSn, rmaNo}}
 *        -> txBody.{applyItemList, repairItemList, closedItemList}.elvoFen[]
 * The swagger ProgramApi sends the session as "apikey"; without a session the psn routes answer
 * 401. The repair server knows one client (standin-devices.json) and answers 401 to other
 * credentials or an unknown token.
 *
 * A received record is judged against the device catalogue: no IMEI/serial, an unknown one or a
 * wrong check number -> status "1" "Data incorrect"; a device already accepted under that type ->
 * "2" "Duplicate serial number"; else "0" "Valid" with the model, spec and activation. Every record
 * is kept (the list shows the rejected ones with their note); a txid received before is answered
 * with the kept record (a resend).
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltario.ichannel.standin.StandInState.Session;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

final class DeviceRoutes {
    private static final String PARTNER = AccountRoutes.PARTNER;
    private static final String V1 = AccountRoutes.V1;
    private static final String REPAIR = "repair.example";
    private static final String REST = "/ls-wtx/rest/";
    private static final String RMA_LIST_FUNC = "WS-RmaListQuery-00002";
    private static final String[] STAGES = {"apply", "repair", "closed"};

    private DeviceRoutes() {
    }

    static void register(Routes routes) {
        routes.add("POST " + PARTNER + " " + V1 + "program/psn/*", DeviceRoutes::addRecords);
        routes.add("GET " + PARTNER + " " + V1 + "program/psn/*", DeviceRoutes::listRecords);
        routes.add("POST " + REPAIR + " " + REST + "clientTokenId/v1/query", DeviceRoutes::repairToken);
        routes.add("POST " + REPAIR + " " + REST + "rmaListForCustomer/v1/queryBySys", DeviceRoutes::repairCases);
    }

    static DeviceState devices(StandInState st) {
        return st.area("devices", DeviceState::new);
    }

    // ---- PP stock and inventory records

    /** "pp" or "psi" from the path; anything else is a bad request. */
    private static String type(Request req) {
        String type = req.path.substring((V1 + "program/psn/").length());
        if (!"pp".equals(type) && !"psi".equals(type)) {
            throw new Request.BadRequest("Unknown record type " + type + ".");
        }
        return type;
    }

    /**
     * POST program/psn/{type} {"list":[{imei | sn + cn, localRegisterDate, hqRegisterDate, txid}]}:
     * keeps each record under the signed-in account, judged as described above, and answers the
     * kept records in the order sent. 400 when the list is missing or an entry has no txid; then
     * nothing of the request is kept.
     */
    static Response addRecords(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        String type = type(req);
        JsonObject body = req.json();
        if (!body.has("list") || !body.get("list").isJsonArray()) {
            return AccountRoutes.rsp(400, "F", "The body has no list.");
        }
        for (JsonElement e : body.getAsJsonArray("list")) {
            if (empty(AccountRoutes.str(e.getAsJsonObject(), "txid"))) {
                return AccountRoutes.rsp(400, "F", "Each record needs a txid.");
            }
        }
        DeviceState devices = devices(st);
        JsonArray answer = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("list")) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject kept = devices.recordByTxid(type, AccountRoutes.str(entry, "txid"));
            if (kept == null) {
                kept = entry.deepCopy();
                kept.addProperty("loginId", session.loginId);
                kept.addProperty("type", type);
                kept = judge(kept, devices);
                devices.addRecord(kept);
            }
            answer.add(view(kept));
        }
        JsonObject json = new JsonObject();
        json.add("list", answer);
        return Response.json(200, json);
    }

    /** GET program/psn/{type}: every record of the account under that type, newest first. */
    static Response listRecords(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        List<JsonObject> mine = devices(st).records(session.loginId, type(req));
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (JsonObject r : mine) {
            list.add(view(r));
        }
        JsonObject json = new JsonObject();
        json.add("list", list);
        return Response.json(200, json);
    }

    /** The IMEI of a record, else its serial number, else null. */
    static String deviceId(JsonObject record) {
        String imei = AccountRoutes.str(record, "imei");
        return !empty(imei) ? imei : empty(AccountRoutes.str(record, "sn")) ? null : AccountRoutes.str(record, "sn");
    }

    /** Sets status and note (and, for a valid record, the device details) on a new record. */
    static JsonObject judge(JsonObject record, DeviceState devices) {
        record.addProperty("localRegisterDate", dateTime(AccountRoutes.str(record, "localRegisterDate")));
        record.addProperty("hqRegisterDate", dateTime(AccountRoutes.str(record, "hqRegisterDate")));
        String id = deviceId(record);
        JsonObject device = devices.device(id);
        String cn = AccountRoutes.str(record, "cn");
        if (device == null || (empty(AccountRoutes.str(record, "imei")) && !empty(cn)
                && !cn.equalsIgnoreCase(AccountRoutes.str(device, "cn")))) {
            return status(record, "1", "Data incorrect");
        }
        if (devices.acceptedRecordOf(record.get("type").getAsString(), id) != null) {
            return status(record, "2", "Duplicate serial number");
        }
        record.add("model", device.get("model"));
        record.add("spec", device.get("spec"));
        record.add("isMobile", device.get("isMobile"));
        String activated = AccountRoutes.str(device, "activationDate");
        record.addProperty("activationYn", activated != null ? "Y" : "N");
        if (activated != null) {
            record.addProperty("localActivationDate", activated);
        }
        return status(record, "0", "Valid");
    }

    private static JsonObject status(JsonObject record, String status, String note) {
        record.addProperty("status", status);
        record.addProperty("note", note);
        return record;
    }

    /**
     * The server keeps dates as "yyyy/MM/dd HH:mm:ss"; the app sends "yyyy-MM-dd HH:mm:ss". A
     * missing date becomes now (Taipei); text in neither form is kept as sent.
     */
    private static String dateTime(String text) {
        if (empty(text)) {
            return LocalDateTime.now(java.time.ZoneOffset.ofHours(8)).withNano(0).format(DeviceState.DATE_TIME);
        }
        try {
            return LocalDateTime.parse(text.replace('-', '/'), DeviceState.DATE_TIME).format(DeviceState.DATE_TIME);
        } catch (DateTimeParseException e) {
            return text;
        }
    }

    /** A record as the app sees it: without the server's own keys. */
    private static JsonObject view(JsonObject record) {
        JsonObject v = record.deepCopy();
        v.remove("loginId");
        v.remove("type");
        return v;
    }

    // ---- repair server

    /**
     * POST clientTokenId/v1/query: a new token for the registered client (resetFlag "Y" drops the
     * earlier ones). 401 for other credentials.
     */
    static Response repairToken(Request req, StandInState st) {
        JsonObject body = req.json();
        JsonObject header = object(body, "txHeader");
        JsonObject txBody = object(body, "txBody");
        DeviceState devices = devices(st);
        JsonObject client = devices.repairClient;
        if (!same(client, header, "clientId") || !same(client, txBody, "acc") || !same(client, txBody, "pwd")) {
            return repairAnswer(401, header, "E401", "Unknown client or wrong account.", null);
        }
        if ("Y".equals(AccountRoutes.str(txBody, "resetFlag"))) {
            devices.repairTokens.clear();
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        devices.repairTokens.add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("tokenId", token);
        return repairAnswer(200, header, "0000", "OK", answer);
    }

    /**
     * POST rmaListForCustomer/v1/queryBySys: the cases matching txBody.productSn and txBody.rmaNo
     * (either may be empty, not both), grouped by stage into the three item lists, each
     * {"elvoFen":[case fields]}. No match gives three empty lists. 401 for an unknown token, 400
     * for another funcId or no key at all.
     */
    static Response repairCases(Request req, StandInState st) {
        JsonObject body = req.json();
        JsonObject header = object(body, "txHeader");
        JsonObject txBody = object(body, "txBody");
        DeviceState devices = devices(st);
        String token = AccountRoutes.str(header, "tokenId");
        if (token == null || !devices.repairTokens.contains(token)) {
            return repairAnswer(401, header, "E401", "The token is not valid.", null);
        }
        if (!RMA_LIST_FUNC.equals(AccountRoutes.str(header, "funcId"))) {
            return repairAnswer(400, header, "E400", "Unknown funcId.", null);
        }
        String productSn = trimmed(AccountRoutes.str(txBody, "productSn"));
        String rmaNo = trimmed(AccountRoutes.str(txBody, "rmaNo"));
        if (productSn.isEmpty() && rmaNo.isEmpty()) {
            return repairAnswer(400, header, "E400", "A product S/N or an RMA number is required.", null);
        }
        JsonObject answer = new JsonObject();
        for (String stage : STAGES) {
            JsonArray entries = new JsonArray();
            for (JsonObject c : devices.repairCases(productSn, rmaNo)) {
                if (stage.equals(AccountRoutes.str(c, "stage"))) {
                    JsonObject entry = c.deepCopy();
                    entry.remove("stage");
                    entries.add(entry);
                }
            }
            JsonObject itemList = new JsonObject();
            itemList.add("elvoFen", entries);
            answer.add(stage + "ItemList", itemList);
        }
        return repairAnswer(200, header, "0000", "OK", answer);
    }

    private static Response repairAnswer(int status, JsonObject requestHeader, String code, String desc, JsonObject txBody) {
        JsonObject header = new JsonObject();
        header.addProperty("clientId", AccountRoutes.str(requestHeader, "clientId"));
        header.addProperty("responseTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")));
        header.addProperty("statusCode", code);
        header.addProperty("statusDesc", desc);
        JsonObject json = new JsonObject();
        json.add("txHeader", header);
        json.add("txBody", txBody != null ? txBody : new JsonObject());
        return Response.json(status, json);
    }

    private static JsonObject object(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonObject() ? o.getAsJsonObject(name) : new JsonObject();
    }

    private static boolean same(JsonObject a, JsonObject b, String field) {
        String value = AccountRoutes.str(a, field);
        return value != null && value.equals(AccountRoutes.str(b, field));
    }

    private static String trimmed(String s) {
        return s == null ? "" : s.trim();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
