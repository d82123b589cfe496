/*
 * Stand-in for the app's servers (test code, not part of the app): what the stand-in keeps for
 * task reports, questionnaires and news: every task report request it was sent (photo or text,
 * with its batch and comment; the photos themselves become images of the tasks kept by
 * AttendanceState), the surveys with who answered them, and the news. Seeded from
 * standin-taskreport.json, where survey dates are day offsets from today ("startDay"/"endDay").
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TaskReportState {

    /** The app's date format of survey dates, e.g. 2024/03/18. */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    /** One task report request (a photo of a batch, or a text-only report). */
    public static final class Report {
        public final String loginId;
        public final String taskNo;
        public final String txId;
        public final String batchId;
        public final int batchSize;
        public final String comment;
        public final String localTime;
        /** The stored photo's guid, or null for a text-only report. */
        public final String fileGuid;

        Report(String loginId, String taskNo, String txId, String batchId, int batchSize, String comment,
               String localTime, String fileGuid) {
            this.loginId = loginId;
            this.taskNo = taskNo;
            this.txId = txId;
            this.batchId = batchId;
            this.batchSize = batchSize;
            this.comment = comment;
            this.localTime = localTime;
            this.fileGuid = fileGuid;
        }
    }

    private final List<Report> reports = new ArrayList<>();
    private final List<JsonObject> surveys = new ArrayList<>();
    private final List<JsonObject> news = new ArrayList<>();

    public TaskReportState(JsonObject seed) {
        // the test JVM's date, which is the device date the app sends
        LocalDate today = LocalDate.now();
        for (JsonElement e : StandInState.array(seed, "surveys")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("startDate", today.plusDays(s.remove("startDay").getAsLong()).format(DAY));
            s.addProperty("endDate", today.plusDays(s.remove("endDay").getAsLong()).format(DAY));
            surveys.add(s);
        }
        for (JsonElement e : StandInState.array(seed, "news")) {
            news.add(e.getAsJsonObject().deepCopy());
        }
    }

    /** The state of the stand-in's task reports, questionnaires and news. */
    public static TaskReportState of(StandInState st) {
        return st.area("taskreport", TaskReportState::new);
    }

    // ---- task reports

    public Report report(String txId) {
        for (Report r : reports) {
            if (r.txId.equals(txId)) {
                return r;
            }
        }
        return null;
    }

    void addReport(Report report) {
        reports.add(report);
    }

    /** Every task report request kept so far, oldest first. */
    public List<Report> reports() {
        return Collections.unmodifiableList(new ArrayList<>(reports));
    }

    // ---- surveys

    List<JsonObject> surveys() {
        return surveys;
    }

    // ---- news

    List<JsonObject> news() {
        return news;
    }
}
