/*
 * Stand-in for the app's servers (test code, not part of the app): the attendance endpoints of
 * the partner API (https://partner-portal.vendor.example/api/v1/), answered from AttendanceState:
 *
 *   GET  shop/assignment?date=yyyy/MM             the month's assignments (AssignmentListApi):
 *                                                 a JSON array of AssignmentItem
 *   GET  shop/attendance/assignment?date=         the shops to punch at (ShopAttendanceApi
 *                                                 getShopAssignment2): an array of Assignment
 *   POST shop/attendance/punch  {list:[Punch]}    keeps the punches (addPunchData2): an array of
 *                                                 DefaultRspMsg, one per punch
 *   GET  me/attendance?yearMonth=yyyy/MM          the month's punches by day (getMyAttendance2):
 *                                                 {list:[Attendance]}
 *   GET  me/leave?yearMonth=yyyy/MM               the month's leaves (getMyLeave2): {list:[Leave]}
 *   POST me/leave  Leave                          keeps a leave request (addMyLeave2): DefaultRspMsg
 *
 * Every call needs a signed-in session (the "apikey" or "api_key" header), else 401. The result
 * codes are the ones the app's tasks read (ClockInOutApi, LeaveRequestUploader): "0" kept, "-1"
 * txId already kept, "-2" memo over 250 UTF-8 bytes, "1" refused (a punch at a shop the user is
 * not assigned to that day; a leave overlapping one already requested), "2" malformed. A punch
 * without a shop is kept as it is.
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltario.ichannel.standin.AttendanceState.Assignment;
import com.teltario.ichannel.standin.AttendanceState.Leave;
import com.teltario.ichannel.standin.AttendanceState.Punch;
import com.teltario.ichannel.standin.StandInState.Session;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each handler first looks up the caller's session and answers 401 without one, then works on the
 * single AttendanceState area held in StandInState; the date query is turned into a first and last
 * day by period, which answers 400 on bad text, and the Gson replies are built from the kept shop,
 * assignment, punch and leave records. Punch and leave requests are checked in a fixed order:
 * malformed, repeated txId, memo size, a leave ending before it starts, then the assignment or
 * overlap check. The first check that fails sets the one code returned, so a repeated txId with an
 * over-long memo gets "-1".
 */
final class AttendanceRoutes {
    private static final String P = "partner-portal.vendor.example";
    private static final String V1 = "/api/v1/";
    private static final DateTimeFormatter YEAR_MONTH = DateTimeFormatter.ofPattern("yyyy/MM", Locale.ENGLISH);
    /** The punch time in the records, as the server's database prints it: "yyyy-MM-dd HH:mm:ss.S". */
    private static final DateTimeFormatter RECORD_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S", Locale.ENGLISH);
    private static final int MEMO_LIMIT = 250;

    private AttendanceRoutes() {
    }

    static void register(Routes routes) {
        routes.add("GET " + P + " " + V1 + "shop/assignment", AttendanceRoutes::monthAssignments);
        routes.add("GET " + P + " " + V1 + "shop/attendance/assignment", AttendanceRoutes::punchShops);
        routes.add("POST " + P + " " + V1 + "shop/attendance/punch", AttendanceRoutes::punch);
        routes.add("GET " + P + " " + V1 + "me/attendance", AttendanceRoutes::myAttendance);
        routes.add("GET " + P + " " + V1 + "me/leave", AttendanceRoutes::myLeaves);
        routes.add("POST " + P + " " + V1 + "me/leave", AttendanceRoutes::addLeave);
    }

    static AttendanceState area(StandInState st) {
        return st.area("attendance", AttendanceState::new);
    }

    /** GET shop/assignment?date=yyyy/MM (or yyyy/MM/dd): the user's assignments in that period. */
    static Response monthAssignments(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        LocalDate[] period = period(req.query("date"));
        AttendanceState area = area(st);
        JsonArray list = new JsonArray();
        for (Assignment a : area.assignments(session.loginId, period[0], period[1])) {
            JsonObject item = shopView(area, a.companyId);
            item.addProperty("startDate", a.start.format(AttendanceState.DAY));
            item.addProperty("endDate", a.end.format(AttendanceState.DAY));
            item.addProperty("subject", a.subject);
            item.addProperty("missionNo", a.missionNo);
            item.add("missionList", a.missionList.deepCopy());
            list.add(item);
        }
        return Response.json(200, list);
    }

    /**
     * GET shop/attendance/assignment?date=: the shops of the user's assignments in that period
     * (a day or a month), each once; the shops assigned for today come first, since this list
     * feeds the clock-in screen.
     */
    static Response punchShops(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        LocalDate[] period = period(req.query("date"));
        AttendanceState area = area(st);
        LocalDate today = LocalDate.now();
        List<Assignment> found = area.assignments(session.loginId, period[0], period[1]);
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        for (int pass = 0; pass < 2; pass++) {
            for (Assignment a : found) {
                if ((pass == 0) == a.covers(today) && !shops.containsKey(a.companyId)) {
                    shops.put(a.companyId, shopView(area, a.companyId));
                }
            }
        }
        JsonArray list = new JsonArray();
        shops.values().forEach(list::add);
        return Response.json(200, list);
    }

    /** POST shop/attendance/punch {list:[Punch]}: keeps each punch; one DefaultRspMsg per punch. */
    static Response punch(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        JsonObject body = req.json();
        if (!body.has("list") || !body.get("list").isJsonArray()) {
            throw new Request.BadRequest("list is missing");
        }
        AttendanceState area = area(st);
        JsonArray answers = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("list")) {
            answers.add(keepPunch(area, session.loginId, e.getAsJsonObject()));
        }
        return Response.json(200, answers);
    }

    private static JsonObject keepPunch(AttendanceState area, String loginId, JsonObject p) {
        String txId = AccountRoutes.str(p, "txId");
        String type = AccountRoutes.str(p, "type");
        String shopId = AccountRoutes.str(p, "dealerShopID");
        String memo = AccountRoutes.str(p, "memo");
        LocalDateTime time = parse(AccountRoutes.str(p, "punchTime"), AttendanceState.PUNCH_TIME);
        if (txId == null || txId.isEmpty() || time == null || !("I".equals(type) || "O".equals(type))) {
            return rsp("2", "txId, type I/O and punchTime yyyy-MM-dd HH:mm:ss are required.");
        }
        if (area.punch(txId) != null) {
            return rsp("-1", "Punch " + txId + " was already received.");
        }
        if (overLimit(memo)) {
            return rsp("-2", "The memo is longer than " + MEMO_LIMIT + " bytes.");
        }
        // A punch without a shop is kept; one naming a shop must be at an assigned one.
        boolean assigned = shopId == null || shopId.isEmpty();
        for (Assignment a : area.assignments(loginId, time.toLocalDate(), time.toLocalDate())) {
            assigned |= a.companyId.equals(shopId);
        }
        if (!assigned) {
            return rsp("1", "No assignment at shop " + shopId + " on " + time.toLocalDate().format(AttendanceState.DAY) + ".");
        }
        area.addPunch(loginId, shopId, type, time, AccountRoutes.str(p, "distance"), AccountRoutes.str(p, "latitude"),
                AccountRoutes.str(p, "longitude"), txId, AccountRoutes.str(p, "status"), memo);
        return rsp("0", "Punch received.");
    }

    /**
     * GET me/attendance?yearMonth=yyyy/MM: one Attendance per day with punches, oldest day first:
     * the day's first clock-in and last clock-out (time and status), their photos, and the punches
     * grouped by shop.
     */
    static Response myAttendance(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        LocalDate[] period = period(req.query("yearMonth"));
        AttendanceState area = area(st);
        Map<LocalDate, List<Punch>> byDay = new LinkedHashMap<>();
        for (Punch p : area.punches(session.loginId, period[0], period[1])) {
            byDay.computeIfAbsent(p.time.toLocalDate(), d -> new ArrayList<>()).add(p);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<LocalDate, List<Punch>> day : byDay.entrySet()) {
            JsonObject attendance = new JsonObject();
            attendance.addProperty("date", day.getKey().format(AttendanceState.DAY));
            Punch in = null;
            Punch out = null;
            JsonArray images = new JsonArray();
            Map<String, JsonObject> byShop = new LinkedHashMap<>();
            for (Punch p : day.getValue()) {
                if ("I".equals(p.type) && in == null) {
                    in = p;
                }
                if ("O".equals(p.type)) {
                    out = p;
                }
                p.images.forEach(i -> images.add(i.deepCopy()));
                JsonObject shop = byShop.computeIfAbsent(p.companyId, id -> iassignment(area, id));
                shop.getAsJsonArray("clockInOut").add(punchView(p));
            }
            if (in != null) {
                attendance.addProperty("realClockIn", in.time.format(AttendanceState.LEAVE_TIME));
                attendance.addProperty("clockInStatus", in.status);
            }
            if (out != null) {
                attendance.addProperty("realClockOut", out.time.format(AttendanceState.LEAVE_TIME));
                attendance.addProperty("clockOutStatus", out.status);
            }
            attendance.add("imageList", images);
            JsonArray assignments = new JsonArray();
            byShop.values().forEach(assignments::add);
            attendance.add("assignments", assignments);
            list.add(attendance);
        }
        JsonObject json = new JsonObject();
        json.add("list", list);
        return Response.json(200, json);
    }

    /** GET me/leave?yearMonth=yyyy/MM: the user's leaves overlapping that month. */
    static Response myLeaves(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        LocalDate[] period = period(req.query("yearMonth"));
        JsonArray list = new JsonArray();
        for (Leave l : area(st).leaves(session.loginId)) {
            if (!l.to.toLocalDate().isBefore(period[0]) && !l.from.toLocalDate().isAfter(period[1])) {
                JsonObject leave = new JsonObject();
                leave.addProperty("txId", l.txId);
                leave.addProperty("type", l.type);
                leave.addProperty("leaveFrom", l.from.format(AttendanceState.LEAVE_TIME));
                leave.addProperty("leaveTo", l.to.format(AttendanceState.LEAVE_TIME));
                leave.addProperty("memo", l.memo);
                list.add(leave);
            }
        }
        JsonObject json = new JsonObject();
        json.add("list", list);
        return Response.json(200, json);
    }

    /**
     * POST me/leave {txId, type P/S/O, leaveFrom, leaveTo "yyyy/MM/dd HH:mm", memo}: keeps the
     * request unless it is malformed ("2"), ends before it starts ("2"), repeats a txId ("-1"),
     * has an over-long memo ("-2") or overlaps a leave the user already has ("1").
     */
    static Response addLeave(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        JsonObject body = req.json();
        AttendanceState area = area(st);
        String txId = AccountRoutes.str(body, "txId");
        String type = AccountRoutes.str(body, "type");
        String memo = AccountRoutes.str(body, "memo");
        LocalDateTime from = parse(AccountRoutes.str(body, "leaveFrom"), AttendanceState.LEAVE_TIME);
        LocalDateTime to = parse(AccountRoutes.str(body, "leaveTo"), AttendanceState.LEAVE_TIME);
        if (txId == null || txId.isEmpty() || from == null || to == null
                || !("P".equals(type) || "S".equals(type) || "O".equals(type))) {
            return Response.json(200, rsp("2", "txId, type P/S/O and leaveFrom/leaveTo yyyy/MM/dd HH:mm are required."));
        }
        if (area.leave(txId) != null) {
            return Response.json(200, rsp("-1", "Leave " + txId + " was already received."));
        }
        if (overLimit(memo)) {
            return Response.json(200, rsp("-2", "The note is longer than " + MEMO_LIMIT + " bytes."));
        }
        if (!to.isAfter(from)) {
            return Response.json(200, rsp("2", "The leave must end after it starts."));
        }
        for (Leave l : area.leaves(session.loginId)) {
            if (l.from.isBefore(to) && from.isBefore(l.to)) {
                return Response.json(200, rsp("1", "The dates overlap the leave from "
                        + l.from.format(AttendanceState.LEAVE_TIME) + " to " + l.to.format(AttendanceState.LEAVE_TIME) + "."));
            }
        }
        area.addLeave(session.loginId, txId, type, from, to, memo);
        return Response.json(200, rsp("0", "The leave request has been received."));
    }

    // ---- views

    private static JsonObject shopView(AttendanceState area, String companyId) {
        JsonObject shop = area.shop(companyId);
        JsonObject view = new JsonObject();
        view.addProperty("companyId", companyId);
        if (shop != null) {
            for (String field : new String[] {"companyName", "companyAddress", "lat", "lng"}) {
                view.add(field, shop.get(field));
            }
        }
        return view;
    }

    private static JsonObject iassignment(AttendanceState area, String companyId) {
        JsonObject shop = area.shop(companyId);
        JsonObject view = new JsonObject();
        view.addProperty("assignedShopCompanyID", companyId);
        if (shop != null) {
            view.add("dealerShopName", shop.get("companyName"));
            view.add("dealerShopAddress", shop.get("companyAddress"));
            view.add("dealerLongitude", shop.get("lng"));
            view.add("dealerLatitude", shop.get("lat"));
        }
        view.add("clockInOut", new JsonArray());
        return view;
    }

    private static JsonObject punchView(Punch p) {
        JsonObject view = new JsonObject();
        view.addProperty("dealerShopID", p.companyId);
        view.addProperty("type", p.type);
        view.addProperty("punchTime", p.time.format(RECORD_TIME));
        view.addProperty("distance", p.distance);
        view.addProperty("latitude", p.latitude);
        view.addProperty("longitude", p.longitude);
        view.addProperty("txId", p.txId);
        view.addProperty("status", p.status);
        view.addProperty("memo", p.memo);
        view.add("imageList", p.images.deepCopy());
        return view;
    }

    // ---- helpers

    /** First and last day of "yyyy/MM", or the day of "yyyy/MM/dd"; 400 for anything else. */
    private static LocalDate[] period(String text) {
        if (text != null) {
            try {
                if (text.length() == 7) {
                    YearMonth month = YearMonth.parse(text, YEAR_MONTH);
                    return new LocalDate[] {month.atDay(1), month.atEndOfMonth()};
                }
                LocalDate day = LocalDate.parse(text, AttendanceState.DAY);
                return new LocalDate[] {day, day};
            } catch (DateTimeParseException e) {
                // answered below
            }
        }
        throw new Request.BadRequest("expected yyyy/MM or yyyy/MM/dd, got " + text);
    }

    private static LocalDateTime parse(String text, DateTimeFormatter format) {
        try {
            return text == null ? null : LocalDateTime.parse(text, format);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static boolean overLimit(String memo) {
        return memo != null && memo.getBytes(StandardCharsets.UTF_8).length > MEMO_LIMIT;
    }

    private static JsonObject rsp(String code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        return json;
    }
}
