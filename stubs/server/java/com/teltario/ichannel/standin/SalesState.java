/*
 * Stand-in for the app's servers (test code, not part of the app): what the stand-in keeps for the
 * sales-incentive program, seeded from standin-sales.json: the device catalogue (which IMEI or
 * serial number is which model, its check number and activation), the sales records each account
 * has registered (program/sn) as the point-exchange list shows them, the model point list (point
 * sources) and the monthly targets of each account behind the hit rates.
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SalesState {

    /** Devices by IMEI and by serial number (upper case). */
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** Every sales record of every account, oldest first; each carries its "loginId". */
    private final List<JsonObject> records = new ArrayList<>();
    private final List<JsonObject> pointSources = new ArrayList<>();
    /** Monthly targets by login id (lower case): {Month, Product, TargetQty, TargetPoint}. */
    private final Map<String, List<JsonObject>> targets = new LinkedHashMap<>();

    public SalesState(JsonObject seed) {
        for (JsonElement e : StandInState.array(seed, "devices")) {
            JsonObject device = e.getAsJsonObject().deepCopy();
            if (device.has("imei")) {
                devices.put(device.get("imei").getAsString(), device);
            }
            if (device.has("sn")) {
                devices.put(device.get("sn").getAsString().toUpperCase(Locale.ROOT), device);
            }
        }
        // Seed dates are relative ("daysAgo", "monthsAgo"), so the data fits any day the tests run.
        LocalDateTime now = LocalDateTime.now(ZoneOffset.ofHours(8)).withNano(0);
        for (JsonElement e : StandInState.array(seed, "records")) {
            JsonObject record = e.getAsJsonObject().deepCopy();
            if (record.has("daysAgo")) {
                record.addProperty("registerDate", now.minusDays(record.remove("daysAgo").getAsLong())
                        .format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH)));
            }
            records.add(record);
        }
        for (JsonElement e : StandInState.array(seed, "pointSources")) {
            pointSources.add(e.getAsJsonObject().deepCopy());
        }
        if (seed.has("targets")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("targets").entrySet()) {
                List<JsonObject> months = new ArrayList<>();
                for (JsonElement m : e.getValue().getAsJsonArray()) {
                    JsonObject month = m.getAsJsonObject().deepCopy();
                    if (month.has("monthsAgo")) {
                        month.addProperty("Month", now.minusMonths(month.remove("monthsAgo").getAsLong())
                                .format(DateTimeFormatter.ofPattern("yyyy/MM", Locale.ENGLISH)));
                    }
                    months.add(month);
                }
                targets.put(e.getKey().toLowerCase(Locale.ROOT), months);
            }
        }
    }

    /** The sales state of the server (for tests, whose own Gson classes differ from the server's). */
    public static SalesState of(StandInState st) {
        return SalesRoutes.sales(st);
    }

    /** The records of one account as a JSON array text, oldest first (for tests). */
    public String recordsJson(String loginId) {
        com.google.gson.JsonArray array = new com.google.gson.JsonArray();
        for (JsonObject r : records(loginId)) {
            array.add(r);
        }
        return array.toString();
    }

    /** The device with that IMEI or serial number, or null. */
    JsonObject device(String imeiOrSn) {
        return imeiOrSn == null ? null : devices.get(imeiOrSn.toUpperCase(Locale.ROOT));
    }

    /** The records of one account, oldest first (copies). */
    List<JsonObject> records(String loginId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : records) {
            if (r.get("loginId").getAsString().equalsIgnoreCase(loginId)) {
                mine.add(r.deepCopy());
            }
        }
        return mine;
    }

    /** Every record of the device (any account), oldest first; the live objects. */
    List<JsonObject> recordsOfDevice(JsonObject device) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : records) {
            String id = r.has("imei") && !r.get("imei").getAsString().isEmpty()
                    ? r.get("imei").getAsString() : r.has("sn") ? r.get("sn").getAsString() : null;
            if (device(id) == device) {
                found.add(r);
            }
        }
        return found;
    }

    boolean hasTxId(String txId) {
        for (JsonObject r : records) {
            if (r.has("txId") && r.get("txId").getAsString().equals(txId)) {
                return true;
            }
        }
        return false;
    }

    void addRecord(JsonObject record) {
        records.add(record);
    }

    List<JsonObject> pointSources() {
        return pointSources;
    }

    /** The point source of that part number in that program, or null. */
    JsonObject pointSource(String program, String partNo) {
        for (JsonObject p : pointSources) {
            if (program.equals(AccountRoutes.str(p, "program")) && partNo != null
                    && partNo.equals(AccountRoutes.str(p, "partNo"))) {
                return p;
            }
        }
        return null;
    }

    List<JsonObject> targets(String loginId) {
        List<JsonObject> months = targets.get(loginId.toLowerCase(Locale.ROOT));
        return months == null ? Collections.emptyList() : months;
    }
}
