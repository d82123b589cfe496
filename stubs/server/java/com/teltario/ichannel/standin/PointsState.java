/*
 * Stand-in for the app's servers (test code, not part of the app): what the stand-in keeps for
 * points and redemption — per account the point ledger (every earned, spent or returned point with
 * its source), the available points by expiry date, the points awaiting confirmation and the
 * redemptions; the prize catalogue with its stock. Seeded from standin-points.json, where times are
 * given relative to today (GMT+8) so the app's default date ranges find them.
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PointsState {
    static final ZoneOffset GMT8 = ZoneOffset.ofHours(8);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.ENGLISH);
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm", Locale.ENGLISH);

    /** One ledger line: points earned (positive) or spent/returned (negative) at cdtInt. */
    public static final class Entry {
        public final long pointNo;
        public final long cdtInt;
        public final long point;
        /** SN (sales record), UI (university), RD (redeem), IR (irregular), RT (return). */
        public final String source;
        public final String memo;

        Entry(long pointNo, long cdtInt, long point, String source, String memo) {
            this.pointNo = pointNo;
            this.cdtInt = cdtInt;
            this.point = point;
            this.source = source;
            this.memo = memo;
        }
    }

    /** Available points that expire at the end of one day. */
    public static final class Lot {
        public final LocalDate expires;
        public long point;

        Lot(LocalDate expires, long point) {
            this.expires = expires;
            this.point = point;
        }
    }

    /** One account's points and redemptions. */
    public static final class Wallet {
        public final List<Entry> ledger = new ArrayList<>();
        /** Sorted by expiry, earliest first; a redemption spends the earliest first. */
        public final List<Lot> lots = new ArrayList<>();
        public long unconfirmed;
        /** Point periods as [first day, last day], newest first. */
        public final List<LocalDate[]> periods = new ArrayList<>();
        /** RedeemHistory records as the app reads them. */
        public final List<JsonObject> redemptions = new ArrayList<>();
        /** Redeemed quantity per prize guid, for the personal limits. */
        public final Map<String, Long> redeemedQty = new HashMap<>();
        /** The customized note (momo member number) of the last successful redemption. */
        public String lastCustomizedNote;

        public long available() {
            long sum = 0;
            for (Lot lot : lots) {
                sum += lot.point;
            }
            return sum;
        }
    }

    public final Map<String, Wallet> wallets = new LinkedHashMap<>();
    /** The prize catalogue (PrizeInfo records) by guid, with remainStock and limitRedeemQty. */
    public final Map<String, JsonObject> prizes = new LinkedHashMap<>();
    private long nextPointNo = 1;
    private long nextRedeemNo = 1;

    public PointsState(JsonObject seed) {
        for (JsonElement p : seed.has("prizes") ? seed.getAsJsonArray("prizes") : new com.google.gson.JsonArray()) {
            JsonObject prize = p.getAsJsonObject().deepCopy();
            prizes.put(prize.get("guid").getAsString(), prize);
        }
        int months = seed.has("periodMonths") ? seed.get("periodMonths").getAsInt() : 0;
        LocalDate today = today();
        JsonObject accounts = seed.has("accounts") ? seed.getAsJsonObject("accounts") : new JsonObject();
        for (Map.Entry<String, JsonElement> a : accounts.entrySet()) {
            JsonObject s = a.getValue().getAsJsonObject();
            Wallet w = new Wallet();
            w.unconfirmed = s.has("unconfirmed") ? s.get("unconfirmed").getAsLong() : 0;
            for (JsonElement l : s.getAsJsonArray("lots")) {
                JsonObject lot = l.getAsJsonObject();
                w.lots.add(new Lot(today.plusDays(lot.get("expiresInDays").getAsLong()), lot.get("point").getAsLong()));
            }
            w.lots.sort((x, y) -> x.expires.compareTo(y.expires));
            for (JsonElement e : s.getAsJsonArray("ledger")) {
                JsonObject entry = e.getAsJsonObject();
                w.ledger.add(new Entry(nextPointNo++, daysAgoMillis(entry.get("daysAgo").getAsLong()),
                        entry.get("point").getAsLong(), entry.get("source").getAsString(), entry.get("memo").getAsString()));
            }
            // Calendar-month periods: this month first, then the months before it.
            if (!w.ledger.isEmpty()) {
                LocalDate first = today.withDayOfMonth(1);
                for (int i = 0; i < months; i++) {
                    LocalDate start = first.minusMonths(i);
                    w.periods.add(new LocalDate[] {start, start.plusMonths(1).minusDays(1)});
                }
            }
            for (JsonElement r : s.getAsJsonArray("redemptions")) {
                JsonObject red = r.getAsJsonObject();
                JsonObject prize = prizes.get(red.get("guid").getAsString());
                long qty = red.get("qty").getAsLong();
                JsonObject record = redemption(a.getKey(), prize, qty, daysAgoMillis(red.get("daysAgo").getAsLong()));
                record.addProperty("redeemStatus", red.get("status").getAsString());
                w.redemptions.add(record);
                w.redeemedQty.merge(prize.get("guid").getAsString(), qty, Long::sum);
            }
            wallets.put(a.getKey().toLowerCase(Locale.ROOT), w);
        }
    }

    /** The account's wallet; an account with none gets an empty one. */
    public Wallet wallet(String loginId) {
        return wallets.computeIfAbsent(loginId.toLowerCase(Locale.ROOT), k -> new Wallet());
    }

    /** Adds a ledger line dated now. */
    public Entry addEntry(Wallet w, long point, String source, String memo, long cdtInt) {
        Entry e = new Entry(nextPointNo++, cdtInt, point, source, memo);
        w.ledger.add(e);
        return e;
    }

    /** A RedeemHistory record of qty × prize, redeemed at the given time, status "0" (submitted). */
    JsonObject redemption(String loginId, JsonObject prize, long qty, long when) {
        JsonObject r = new JsonObject();
        r.addProperty("redeemNo", nextRedeemNo++);
        r.addProperty("loginId", loginId);
        for (String field : new String[] {"productNo", "productName", "seriesNo", "modelName", "imagePath",
                "redeemPoint", "partNo", "prizeDetail", "redeemtype"}) {
            if (prize.has(field)) {
                r.add(field, prize.get(field).deepCopy());
            }
        }
        r.addProperty("redeemProductGuid", prize.get("guid").getAsString());
        r.addProperty("redeemQty", qty);
        r.addProperty("redeemPointTotal", prize.get("redeemPoint").getAsLong() * qty);
        r.addProperty("redeemDate", ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(when), GMT8).format(MINUTE));
        r.addProperty("redeemDateLong", when);
        r.addProperty("redeemStatus", "0");
        r.addProperty("productFlag", "Y");
        return r;
    }

    static LocalDate today() {
        return LocalDate.now(GMT8);
    }

    /** Noon (GMT+8) of the day n days ago. */
    static long daysAgoMillis(long n) {
        return today().minusDays(n).atTime(12, 0).toInstant(GMT8).toEpochMilli();
    }

    static LocalDate day(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atOffset(GMT8).toLocalDate();
    }

    static long startMillis(LocalDate d) {
        return d.atStartOfDay().toInstant(GMT8).toEpochMilli();
    }

    static long endMillis(LocalDate d) {
        return d.plusDays(1).atStartOfDay().toInstant(GMT8).toEpochMilli() - 1;
    }
}
