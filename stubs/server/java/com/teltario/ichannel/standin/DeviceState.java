/*
 * Stand-in for the app's servers (test code, not part of the app): what the stand-in keeps for the
 * device records and the repair service, seeded from standin-devices.json: the device catalogue
 * (model and spec of each IMEI or serial number, its check number and activation), the PP stock
 * ("pp") and inventory ("psi") records each account has registered, the repair server's client
 * credentials and tokens, and the repair (RMA) cases by stage.
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class DeviceState {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);

    /** Catalogue entries by IMEI and by serial number (upper case). */
    private final Map<String, JsonObject> catalogue = new LinkedHashMap<>();
    /** Every PP and inventory record, oldest first; each carries its "loginId" and "type". */
    private final List<JsonObject> records = new ArrayList<>();
    final JsonObject repairClient;
    /** Tokens the repair server has handed out and not yet reset. */
    final Set<String> repairTokens = new HashSet<>();
    /** Repair cases, each with its "stage": apply, repair or closed. */
    private final List<JsonObject> repairCases = new ArrayList<>();

    public DeviceState(JsonObject seed) {
        for (JsonElement e : StandInState.array(seed, "catalogue")) {
            JsonObject device = e.getAsJsonObject().deepCopy();
            for (String key : new String[] {"imei", "sn"}) {
                if (device.has(key)) {
                    catalogue.put(device.get(key).getAsString().toUpperCase(Locale.ROOT), device);
                }
            }
        }
        // Seed dates are relative ("daysAgo"), so the data fits any day the tests run.
        LocalDateTime now = LocalDateTime.now(ZoneOffset.ofHours(8)).withNano(0);
        for (JsonElement e : StandInState.array(seed, "records")) {
            JsonObject record = e.getAsJsonObject().deepCopy();
            String date = now.minusDays(record.remove("daysAgo").getAsLong()).format(DATE_TIME);
            record.addProperty("localRegisterDate", date);
            record.addProperty("hqRegisterDate", date);
            records.add(DeviceRoutes.judge(record, this));
        }
        repairClient = seed.has("repairClient") ? seed.getAsJsonObject("repairClient").deepCopy() : new JsonObject();
        for (JsonElement e : StandInState.array(seed, "repairCases")) {
            repairCases.add(e.getAsJsonObject().deepCopy());
        }
    }

    /** The device state of the server (for tests, whose own Gson classes differ from the server's). */
    public static DeviceState of(StandInState st) {
        return DeviceRoutes.devices(st);
    }

    /** The records of one account and type ("pp" or "psi") as a JSON array text, oldest first (for tests). */
    public String recordsJson(String loginId, String type) {
        JsonArray array = new JsonArray();
        for (JsonObject r : records(loginId, type)) {
            array.add(r);
        }
        return array.toString();
    }

    /** The catalogue entry of that IMEI or serial number, or null. */
    JsonObject device(String imeiOrSn) {
        return imeiOrSn == null ? null : catalogue.get(imeiOrSn.toUpperCase(Locale.ROOT));
    }

    /** The records of one account and type, oldest first (copies). */
    List<JsonObject> records(String loginId, String type) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : records) {
            if (r.get("loginId").getAsString().equalsIgnoreCase(loginId) && type.equals(r.get("type").getAsString())) {
                mine.add(r.deepCopy());
            }
        }
        return mine;
    }

    /** The record of that type with that txid (any account), or null; the live object. */
    JsonObject recordByTxid(String type, String txid) {
        for (JsonObject r : records) {
            if (type.equals(r.get("type").getAsString()) && txid.equals(AccountRoutes.str(r, "txid"))) {
                return r;
            }
        }
        return null;
    }

    /** The accepted record (status "0") of that type for that IMEI or serial number, or null. */
    JsonObject acceptedRecordOf(String type, String imeiOrSn) {
        for (JsonObject r : records) {
            if (type.equals(r.get("type").getAsString()) && "0".equals(AccountRoutes.str(r, "status"))
                    && imeiOrSn.equalsIgnoreCase(DeviceRoutes.deviceId(r))) {
                return r;
            }
        }
        return null;
    }

    void addRecord(JsonObject record) {
        records.add(record);
    }

    /** The repair cases whose product S/N and RMA number match the given ones (an empty key matches any). */
    List<JsonObject> repairCases(String productSn, String rmaNo) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : repairCases) {
            if ((productSn.isEmpty() || productSn.equalsIgnoreCase(AccountRoutes.str(c, "productSn")))
                    && (rmaNo.isEmpty() || rmaNo.equalsIgnoreCase(AccountRoutes.str(c, "rmaNo")))) {
                found.add(c);
            }
        }
        return found;
    }
}
