/*
 * Stand-in for the app's servers (test code, not part of the app): the point and redemption
 * endpoints of the partner API (https://partner-portal.vendor.example/api/v1/), answered from
 * PointsState:
 *   GET  point/summary/period ?accountId&ownerType            {"list":[PointSummary]}
 *   GET  point/summary/daily  ?accountId&ownerType&startDate&endDate   {"list":[PointDailySummary]}
 *   GET  me/point/available, me/point/unconfirmed, me/point    a Point
 *   GET  me/point/available/detail                            {"list":[Point]} (by expiry date)
 *   GET  point/balance ?akwd&optIn&startDate&endDate&source   {"list":[Point]} (swagger PointBalanceApi)
 *   GET  program/redeem/prize ?isEcash                        {"list":[PrizeInfo]}
 *   GET  program/redeem ?startDate&endDate&isEcash            {"list":[RedeemHistory]}
 *   POST program/redeem?isEcash=false {"list":[RedeemHistory]} redeems: lowers the points and stock
 *   GET  onesvc/api/user/ichannel/last_successfully_redeemed_customized_note_by_login_id ?parms
 *                                                             {"DATA":[{"CUSTOMIZE_NOTE":..}]}
 * A refused redemption answers 400 with the "state" the checkout screen maps: 1 not enough points,
 * 2 out of stock, 3 personal limit reached, 4 the prize changed (unknown or other point value),
 * -1 a malformed order (no lines, missing receiver).
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltario.ichannel.standin.PointsState.Entry;
import com.teltario.ichannel.standin.PointsState.Lot;
import com.teltario.ichannel.standin.PointsState.Wallet;
import com.teltario.ichannel.standin.StandInState.Session;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PointsRoutes {
    private static final String P = "GET " + AccountRoutes.PARTNER + " " + AccountRoutes.V1;

    private PointsRoutes() {
    }

    static void register(Routes routes) {
        routes.add(P + "point/summary/period", PointsRoutes::periods);
        routes.add(P + "point/summary/daily", PointsRoutes::daily);
        routes.add(P + "me/point/available", PointsRoutes::available);
        routes.add(P + "me/point/unconfirmed", PointsRoutes::unconfirmed);
        routes.add(P + "me/point/available/detail", PointsRoutes::availableDetail);
        routes.add(P + "me/point", PointsRoutes::available);
        routes.add(P + "point/balance", PointsRoutes::balance);
        routes.add(P + "program/redeem/prize", PointsRoutes::prizes);
        routes.add(P + "program/redeem", PointsRoutes::redemptions);
        routes.add("POST " + AccountRoutes.PARTNER + " " + AccountRoutes.V1 + "program/redeem", PointsRoutes::redeem);
        routes.add(P + "onesvc/api/user/ichannel/last_successfully_redeemed_customized_note_by_login_id",
                PointsRoutes::lastCustomizedNote);
    }

    static PointsState points(StandInState st) {
        return st.area("points", PointsState::new);
    }

    /** The wallet of the request's session, or null (answer 401). */
    private static Wallet wallet(Request req, StandInState st) {
        Session s = st.session(req);
        return s == null ? null : points(st).wallet(s.loginId);
    }

    /** A named account that is not the signed-in one: 403. */
    private static boolean otherAccount(Request req, StandInState st, String param) {
        String account = req.query(param);
        return account != null && !account.equalsIgnoreCase(st.session(req).loginId);
    }

    private static Response list(JsonArray items) {
        JsonObject json = new JsonObject();
        json.add("list", items);
        return Response.json(200, json);
    }

    private static long millis(Request req, String param) {
        String v = req.query(param);
        try {
            return Long.parseLong(v);
        } catch (RuntimeException e) {
            throw new Request.BadRequest(param + " must be epoch milliseconds, not " + v);
        }
    }

    // ---- points

    /** Per period: the points earned in it and the points spent or returned in it. */
    static Response periods(Request req, StandInState st) {
        Wallet w = wallet(req, st);
        if (w == null) {
            return AccountRoutes.unauthorized();
        }
        if (otherAccount(req, st, "accountId")) {
            return AccountRoutes.state(403, -1, "Not your account.");
        }
        JsonArray items = new JsonArray();
        for (LocalDate[] period : w.periods) {
            long earned = 0;
            long spent = 0;
            for (Entry e : w.ledger) {
                LocalDate d = PointsState.day(e.cdtInt);
                if (!d.isBefore(period[0]) && !d.isAfter(period[1])) {
                    if (e.point > 0) {
                        earned += e.point;
                    } else {
                        spent -= e.point;
                    }
                }
            }
            JsonObject p = new JsonObject();
            p.addProperty("accountId", st.session(req).loginId);
            p.addProperty("startDate", period[0].format(PointsState.DAY));
            p.addProperty("endDate", period[1].format(PointsState.DAY));
            p.addProperty("point", earned);
            p.addProperty("spentPoint", spent);
            items.add(p);
        }
        return list(items);
    }

    /** The ledger lines between startDate and endDate, by day; sales records carry the code "P". */
    static Response daily(Request req, StandInState st) {
        Wallet w = wallet(req, st);
        if (w == null) {
            return AccountRoutes.unauthorized();
        }
        if (otherAccount(req, st, "accountId")) {
            return AccountRoutes.state(403, -1, "Not your account.");
        }
        long start = millis(req, "startDate");
        long end = millis(req, "endDate");
        JsonArray items = new JsonArray();
        for (Entry e : w.ledger) {
            if (e.cdtInt < start || e.cdtInt > end) {
                continue;
            }
            JsonObject d = new JsonObject();
            d.addProperty("accountId", st.session(req).loginId);
            d.addProperty("date", PointsState.day(e.cdtInt).format(PointsState.DAY));
            d.addProperty("point", e.point);
            d.addProperty("spentPoint", e.point < 0 ? -e.point : 0);
            d.addProperty("source", "SN".equals(e.source) ? "P" : e.source);
            d.addProperty("memo", e.memo);
            items.add(d);
        }
        return list(items);
    }

    /** GET me/point/available (and me/point): the points that can be redeemed now. */
    static Response available(Request req, StandInState st) {
        Wallet w = wallet(req, st);
        if (w == null) {
            return AccountRoutes.unauthorized();
        }
        JsonObject p = new JsonObject();
        p.addProperty("accountId", st.session(req).loginId);
        p.addProperty("ownerType", "U");
        p.addProperty("availablePoint", w.available());
        return Response.json(200, p);
    }

    static Response unconfirmed(Request req, StandInState st) {
        Wallet w = wallet(req, st);
        if (w == null) {
            return AccountRoutes.unauthorized();
        }
        JsonObject p = new JsonObject();
        p.addProperty("accountId", st.session(req).loginId);
        p.addProperty("ownerType", "U");
        p.addProperty("point", w.unconfirmed);
        return Response.json(200, p);
    }

    /** The available points by the day they expire, earliest first. */
    static Response availableDetail(Request req, StandInState st) {
        Wallet w = wallet(req, st);
        if (w == null) {
            return AccountRoutes.unauthorized();
        }
        JsonArray items = new JsonArray();
        for (Lot lot : w.lots) {
            if (lot.point <= 0) {
                continue;
            }
            JsonObject p = new JsonObject();
            p.addProperty("accountId", st.session(req).loginId);
            p.addProperty("expiredDate", lot.expires.format(PointsState.DAY));
            p.addProperty("expiredDateInt", String.valueOf(PointsState.endMillis(lot.expires)));
            p.addProperty("availablePoint", lot.point);
            items.add(p);
        }
        return list(items);
    }

    /** The ledger of account akwd between startDate and endDate, only from source when given. */
    static Response balance(Request req, StandInState st) {
        Wallet w = wallet(req, st);
        if (w == null) {
            return AccountRoutes.unauthorized();
        }
        if (otherAccount(req, st, "akwd")) {
            return AccountRoutes.rsp(403, "F", "Not your account.");
        }
        Long start = req.query("startDate") == null ? null : millis(req, "startDate");
        Long end = req.query("endDate") == null ? null : millis(req, "endDate");
        String source = req.query("source");
        JsonArray items = new JsonArray();
        for (Entry e : w.ledger) {
            if ((start != null && e.cdtInt < start) || (end != null && e.cdtInt > end)
                    || (source != null && !source.isEmpty() && !source.equals(e.source))) {
                continue;
            }
            JsonObject p = new JsonObject();
            p.addProperty("pointNo", e.pointNo);
            p.addProperty("cdtInt", e.cdtInt);
            p.addProperty("point", e.point);
            p.addProperty("memo", e.memo);
            p.addProperty("sourceName", e.source);
            items.add(p);
        }
        return list(items);
    }

    // ---- redemption

    /** The catalogue, with the stock left and the quantity the user may still redeem per prize. */
    static Response prizes(Request req, StandInState st) {
        Wallet w = wallet(req, st);
        if (w == null) {
            return AccountRoutes.unauthorized();
        }
        JsonArray items = new JsonArray();
        for (JsonObject prize : points(st).prizes.values()) {
            JsonObject p = prize.deepCopy();
            long limit = prize.get("limitRedeemQty").getAsLong();
            if (limit != -1) {
                p.addProperty("limitRedeemQty", Math.max(0, limit - w.redeemedQty.getOrDefault(prize.get("guid").getAsString(), 0L)));
            }
            p.addProperty("qty", 0);
            items.add(p);
        }
        return list(items);
    }

    static Response redemptions(Request req, StandInState st) {
        Wallet w = wallet(req, st);
        if (w == null) {
            return AccountRoutes.unauthorized();
        }
        long start = millis(req, "startDate");
        long end = millis(req, "endDate");
        JsonArray items = new JsonArray();
        for (JsonObject r : w.redemptions) {
            long when = r.get("redeemDateLong").getAsLong();
            if (when >= start && when <= end) {
                items.add(r.deepCopy());
            }
        }
        return list(items);
    }

    /**
     * Redeems every line or none: checks each prize (known, same point value), its stock, the
     * personal limit and the receiver, then the total against the available points; then spends
     * the points (earliest expiry first), writes one RD ledger line per prize, lowers the stock
     * and keeps each line as a redemption with status "0".
     */
    static Response redeem(Request req, StandInState st) {
        Wallet w = wallet(req, st);
        if (w == null) {
            return AccountRoutes.unauthorized();
        }
        PointsState ps = points(st);
        JsonObject body = req.json();
        if (!body.has("list") || !body.get("list").isJsonArray() || body.getAsJsonArray("list").size() == 0) {
            return AccountRoutes.state(400, -1, "Nothing to redeem.");
        }
        Map<String, Long> qtyByGuid = new LinkedHashMap<>();
        List<JsonObject> lines = new ArrayList<>();
        long total = 0;
        for (JsonElement e : body.getAsJsonArray("list")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject prize = ps.prizes.get(AccountRoutes.str(line, "redeemProductGuid"));
            Long qty = line.has("redeemQty") ? line.get("redeemQty").getAsLong() : null;
            if (prize == null || !line.has("redeemPoint")
                    || line.get("redeemPoint").getAsLong() != prize.get("redeemPoint").getAsLong()) {
                return AccountRoutes.state(400, 4, "The prize has changed.");
            }
            if (qty == null || qty <= 0) {
                return AccountRoutes.state(400, -1, "redeemQty must be positive.");
            }
            for (String field : new String[] {"shipName", "shipAddress", "shipTel", "shipEmail", "shipPostCode"}) {
                String v = AccountRoutes.str(line, field);
                if (v == null || v.trim().isEmpty()) {
                    return AccountRoutes.state(400, -1, field + " is required.");
                }
            }
            String guid = prize.get("guid").getAsString();
            long wanted = qtyByGuid.merge(guid, qty, Long::sum);
            long stock = prize.get("remainStock").getAsLong();
            if (stock != -1 && wanted > stock) {
                return AccountRoutes.state(400, 2, "Out of stock.");
            }
            long limit = prize.get("limitRedeemQty").getAsLong();
            if (limit != -1 && w.redeemedQty.getOrDefault(guid, 0L) + wanted > limit) {
                return AccountRoutes.state(400, 3, "Personal limit reached.");
            }
            total += prize.get("redeemPoint").getAsLong() * qty;
            lines.add(line);
        }
        if (total > w.available()) {
            return AccountRoutes.state(400, 1, "Not enough points.");
        }
        long left = total;
        for (Lot lot : w.lots) {
            long take = Math.min(left, lot.point);
            lot.point -= take;
            left -= take;
        }
        long now = System.currentTimeMillis();
        JsonArray redeemed = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject prize = ps.prizes.get(line.get("redeemProductGuid").getAsString());
            long qty = line.get("redeemQty").getAsLong();
            JsonObject record = ps.redemption(st.session(req).loginId, prize, qty, now);
            for (String field : new String[] {"shipName", "shipAddress", "shipTel", "shipEmail", "shipPostCode",
                    "stateProvince", "city", "remark", "declarerName", "declarerSocialId", "declarationPostCode",
                    "declarationStateProvince", "declarationCity", "declarationShipAddr", "customizedNote"}) {
                if (line.has(field) && !line.get(field).isJsonNull()) {
                    record.add(field, line.get(field).deepCopy());
                }
            }
            // The app sends the chosen delivery time slot as redeemDate.
            if (line.has("redeemDate") && !line.get("redeemDate").isJsonNull()) {
                record.add("redeemDueDate", line.get("redeemDate").deepCopy());
            }
            w.redemptions.add(record);
            w.redeemedQty.merge(prize.get("guid").getAsString(), qty, Long::sum);
            long stock = prize.get("remainStock").getAsLong();
            if (stock != -1) {
                prize.addProperty("remainStock", stock - qty);
            }
            ps.addEntry(w, -prize.get("redeemPoint").getAsLong() * qty, "RD",
                    "Redeem: " + prize.get("modelName").getAsString() + " x " + qty, now);
            String note = AccountRoutes.str(line, "customizedNote");
            if (note != null && !note.trim().isEmpty()) {
                w.lastCustomizedNote = note.trim();
            }
            redeemed.add(record.deepCopy());
        }
        JsonObject json = AccountRoutes.stateJson(0, null);
        json.add("list", redeemed);
        return Response.json(200, json);
    }

    /** onesvc: the customized note of the user's last successful redemption (parms {"loginId"}). */
    static Response lastCustomizedNote(Request req, StandInState st) {
        Wallet w = wallet(req, st);
        if (w == null) {
            return AccountRoutes.unauthorized();
        }
        String parms = req.query("parms");
        String loginId;
        try {
            loginId = JsonParser.parseString(parms).getAsJsonObject().get("loginId").getAsString();
        } catch (RuntimeException e) {
            throw new Request.BadRequest("parms must be {\"loginId\":...}");
        }
        Wallet of = points(st).wallet(loginId);
        JsonArray data = new JsonArray();
        if (of.lastCustomizedNote != null) {
            JsonObject row = new JsonObject();
            row.addProperty("CUSTOMIZE_NOTE", of.lastCustomizedNote);
            data.add(row);
        }
        JsonObject json = new JsonObject();
        json.add("DATA", data);
        return Response.json(200, json);
    }
}
