/*
 * Stand-in for the app's servers (test code, not part of the app): the attendance area's state —
 * shops, each user's shop assignments (with their missions and tasks), clock-in/out punches and
 * leave requests — seeded from standin-attendance.json. Seeded days are given as offsets from
 * today (the test JVM's local date, which is the device date the app sees), so the calendar always
 * has assignments around the current month.
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AttendanceState {

    /** "yyyy/MM/dd", the day format of assignments and leaves. */
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.ENGLISH);
    /** "yyyy-MM-dd HH:mm:ss", the punch time the app sends. */
    public static final DateTimeFormatter PUNCH_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /** "yyyy/MM/dd HH:mm", the leave times the app sends. */
    public static final DateTimeFormatter LEAVE_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm", Locale.ENGLISH);

    /** One assignment of a user to a shop for the days start..end (both included). */
    public static final class Assignment {
        public final String loginId;
        public final String companyId;
        public final LocalDate start;
        public final LocalDate end;
        public final String subject;
        public final String missionNo;
        /** missionList [{product, taskList [{taskNo, taskDesc, taskType, taskStatus, imageList}]}] */
        public final JsonArray missionList;

        Assignment(String loginId, String companyId, LocalDate start, LocalDate end, String subject,
                   String missionNo, JsonArray missionList) {
            this.loginId = loginId;
            this.companyId = companyId;
            this.start = start;
            this.end = end;
            this.subject = subject;
            this.missionNo = missionNo;
            this.missionList = missionList;
        }

        public boolean covers(LocalDate day) {
            return !day.isBefore(start) && !day.isAfter(end);
        }

        public boolean overlaps(LocalDate from, LocalDate to) {
            return !end.isBefore(from) && !start.isAfter(to);
        }
    }

    /** One punch as the app sent it (Punch), plus whose it is and any photos. */
    public static final class Punch {
        public final String loginId;
        public final String companyId;
        public final String type;
        public final LocalDateTime time;
        public final String distance;
        public final String latitude;
        public final String longitude;
        public final String txId;
        public final String status;
        public final String memo;
        /** Image records (source "I"/"O", fileGuid holding the base64 picture). */
        public final JsonArray images;

        Punch(String loginId, String companyId, String type, LocalDateTime time, String distance,
              String latitude, String longitude, String txId, String status, String memo, JsonArray images) {
            this.loginId = loginId;
            this.companyId = companyId;
            this.type = type;
            this.time = time;
            this.distance = distance;
            this.latitude = latitude;
            this.longitude = longitude;
            this.txId = txId;
            this.status = status;
            this.memo = memo;
            this.images = images;
        }
    }

    /** One leave request (Leave). */
    public static final class Leave {
        public final String loginId;
        public final String txId;
        public final String type;
        public final LocalDateTime from;
        public final LocalDateTime to;
        public final String memo;

        Leave(String loginId, String txId, String type, LocalDateTime from, LocalDateTime to, String memo) {
            this.loginId = loginId;
            this.txId = txId;
            this.type = type;
            this.from = from;
            this.to = to;
            this.memo = memo;
        }
    }

    /** Shops by companyId: {companyId, companyName, companyAddress, lat, lng}. */
    private final Map<String, JsonObject> shops = new LinkedHashMap<>();
    private final List<Assignment> assignments = new ArrayList<>();
    private final List<Punch> punches = new ArrayList<>();
    private final List<Leave> leaves = new ArrayList<>();

    public AttendanceState(JsonObject seed) {
        LocalDate today = LocalDate.now();
        for (JsonElement e : StandInState.array(seed, "shops")) {
            JsonObject shop = e.getAsJsonObject().deepCopy();
            shops.put(shop.get("companyId").getAsString(), shop);
        }
        for (JsonElement e : StandInState.array(seed, "assignments")) {
            JsonObject a = e.getAsJsonObject();
            LocalDate start = today.plusDays(a.get("dayOffset").getAsInt());
            int days = a.has("days") ? a.get("days").getAsInt() : 1;
            assignments.add(new Assignment(a.get("loginId").getAsString(), a.get("companyId").getAsString(),
                    start, start.plusDays(days - 1), str(a, "subject"), str(a, "missionNo"),
                    a.has("missionList") ? a.getAsJsonArray("missionList").deepCopy() : new JsonArray()));
        }
        for (JsonElement e : StandInState.array(seed, "punches")) {
            JsonObject p = e.getAsJsonObject();
            LocalDateTime time = today.plusDays(p.get("dayOffset").getAsInt())
                    .atTime(java.time.LocalTime.parse(p.get("time").getAsString()));
            punches.add(new Punch(p.get("loginId").getAsString(), p.get("companyId").getAsString(),
                    p.get("type").getAsString(), time, str(p, "distance"), str(p, "latitude"), str(p, "longitude"),
                    p.get("txId").getAsString(), str(p, "status"), str(p, "memo"),
                    p.has("imageList") ? p.getAsJsonArray("imageList").deepCopy() : new JsonArray()));
        }
    }

    /**
     * The live attendance state of the running stand-in, for tests (whose class loader has its
     * own Gson, so they can't name the seeding constructor).
     */
    public static AttendanceState current() {
        return StandInServer.state().area("attendance", AttendanceState::new);
    }

    public JsonObject shop(String companyId) {
        return companyId == null ? null : shops.get(companyId);
    }

    /** The user's assignments overlapping from..to, by start day (seed order within a day). */
    public List<Assignment> assignments(String loginId, LocalDate from, LocalDate to) {
        List<Assignment> list = new ArrayList<>();
        for (Assignment a : assignments) {
            if (a.loginId.equalsIgnoreCase(loginId) && a.overlaps(from, to)) {
                list.add(a);
            }
        }
        list.sort((x, y) -> x.start.compareTo(y.start));
        return list;
    }

    /** Every assignment, for other areas working on their missions and tasks. */
    public List<Assignment> allAssignments() {
        return Collections.unmodifiableList(assignments);
    }

    public Punch punch(String txId) {
        for (Punch p : punches) {
            if (p.txId.equals(txId)) {
                return p;
            }
        }
        return null;
    }

    public Punch addPunch(String loginId, String companyId, String type, LocalDateTime time, String distance,
                          String latitude, String longitude, String txId, String status, String memo) {
        Punch p = new Punch(loginId, companyId, type, time, distance, latitude, longitude, txId, status, memo,
                new JsonArray());
        punches.add(p);
        return p;
    }

    /** The user's punches between from and to (days included), oldest first. */
    public List<Punch> punches(String loginId, LocalDate from, LocalDate to) {
        List<Punch> list = new ArrayList<>();
        for (Punch p : punches) {
            LocalDate day = p.time.toLocalDate();
            if (p.loginId.equalsIgnoreCase(loginId) && !day.isBefore(from) && !day.isAfter(to)) {
                list.add(p);
            }
        }
        list.sort((x, y) -> x.time.compareTo(y.time));
        return list;
    }

    /** Every punch received or seeded, oldest first. */
    public List<Punch> allPunches() {
        return Collections.unmodifiableList(new ArrayList<>(punches));
    }

    public Leave leave(String txId) {
        for (Leave l : leaves) {
            if (l.txId.equals(txId)) {
                return l;
            }
        }
        return null;
    }

    public Leave addLeave(String loginId, String txId, String type, LocalDateTime from, LocalDateTime to, String memo) {
        Leave l = new Leave(loginId, txId, type, from, to, memo);
        leaves.add(l);
        return l;
    }

    /** The user's leaves, in the order they were requested. */
    public List<Leave> leaves(String loginId) {
        List<Leave> list = new ArrayList<>();
        for (Leave l : leaves) {
            if (l.loginId.equalsIgnoreCase(loginId)) {
                list.add(l);
            }
        }
        return list;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
