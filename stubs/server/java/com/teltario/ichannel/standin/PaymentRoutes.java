/*
 * Stand-in for the app's servers (test code, not part of the app): the payment statement
 * endpoints of the partner API (https://partner-portal.vendor.example/api/v1/). No path for them
 * is written in the given code; these are the paths of the app's own PaymentDetailTask and
 * PaymentAgreementTask, in the API's "me/..." style for the signed-in user's data:
 *   POST me/payment/agreement {userId, isPaymentAgree}   {"code":4} once the consent is stored
 *   GET  me/payment/statement ?startDate&endDate (epoch ms)
 *        {"count":n, "list":[PaymentResultItem]} of the statements dated (cdt) in that range
 * Both need the PAYMENT_STATEMENT function (403 otherwise). The statements are kept per account,
 * seeded from standin-payment.json with dates relative to today (GMT+8); the consent is kept in
 * the account's user record as isPaymentAgree (which "me" returns).
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltario.ichannel.standin.StandInState.Account;
import com.teltario.ichannel.standin.StandInState.Session;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PaymentRoutes {
    static final String FUNCTION = "PAYMENT_STATEMENT";
    /** Answer code of a stored consent (the app saves the flag only on this code). */
    static final int STORED = 4;
    /** Answer code of a recorded refusal. */
    static final int DECLINED = 5;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);

    /** Payment statements by login id (lower case), each with its date as cdtInt. */
    static final class PaymentState {
        final Map<String, List<JsonObject>> statements = new LinkedHashMap<>();

        PaymentState(JsonObject seed) {
            JsonObject all = seed.has("statements") ? seed.getAsJsonObject("statements") : new JsonObject();
            long no = 1;
            for (Map.Entry<String, JsonElement> a : all.entrySet()) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : a.getValue().getAsJsonArray()) {
                    JsonObject s = e.getAsJsonObject().deepCopy();
                    long when = PointsState.daysAgoMillis(s.remove("daysAgo").getAsLong());
                    s.addProperty("paymentNo", no++);
                    s.addProperty("cdtInt", when);
                    s.addProperty("cdt", Instant.ofEpochMilli(when).atOffset(PointsState.GMT8).format(TIME));
                    list.add(s);
                }
                statements.put(a.getKey().toLowerCase(Locale.ROOT), list);
            }
        }
    }

    private PaymentRoutes() {
    }

    static void register(Routes routes) {
        routes.add("POST " + AccountRoutes.PARTNER + " " + AccountRoutes.V1 + "me/payment/agreement", PaymentRoutes::agreement);
        routes.add("GET " + AccountRoutes.PARTNER + " " + AccountRoutes.V1 + "me/payment/statement", PaymentRoutes::statements);
    }

    /** The signed-in account when it may see payment statements; else null. */
    private static Account allowed(Session session, StandInState st) {
        Account account = st.account(session.loginId);
        return account.functions.contains(FUNCTION) ? account : null;
    }

    static Response agreement(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        Account account = allowed(session, st);
        if (account == null) {
            return AccountRoutes.state(403, -1, "Payment statements are not enabled for this account.");
        }
        JsonObject body = req.json();
        String userId = AccountRoutes.str(body, "userId");
        if (userId == null || !userId.equals(account.string("userId"))) {
            return AccountRoutes.state(400, -1, "userId does not belong to the signed-in user.");
        }
        if (!body.has("isPaymentAgree") || !body.get("isPaymentAgree").isJsonPrimitive()) {
            return AccountRoutes.state(400, -1, "isPaymentAgree is required.");
        }
        boolean agree = body.get("isPaymentAgree").getAsBoolean();
        account.user.addProperty("isPaymentAgree", agree);
        JsonObject json = AccountRoutes.stateJson(0, agree ? "The agreement has been stored." : "The refusal has been recorded.");
        json.addProperty("code", agree ? STORED : DECLINED);
        json.addProperty("userId", userId);
        json.addProperty("isPaymentAgree", agree);
        return Response.json(200, json);
    }

    static Response statements(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        if (allowed(session, st) == null) {
            return AccountRoutes.state(403, -1, "Payment statements are not enabled for this account.");
        }
        long start;
        long end;
        try {
            start = Long.parseLong(req.query("startDate"));
            end = Long.parseLong(req.query("endDate"));
        } catch (RuntimeException e) {
            throw new Request.BadRequest("startDate and endDate must be epoch milliseconds.");
        }
        if (start > end) {
            return AccountRoutes.state(400, -1, "startDate is after endDate.");
        }
        PaymentState ps = st.area("payment", PaymentState::new);
        JsonArray list = new JsonArray();
        for (JsonObject s : ps.statements.getOrDefault(session.loginId.toLowerCase(Locale.ROOT), new ArrayList<>())) {
            long when = s.get("cdtInt").getAsLong();
            if (when >= start && when <= end) {
                list.add(s.deepCopy());
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("count", list.size());
        json.add("list", list);
        return Response.json(200, json);
    }
}
