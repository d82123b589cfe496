/*
 * Stand-in for the app's servers (test code, not part of the app): the task report, questionnaire
 * and news endpoints, answered from TaskReportState.
 *
 * Partner API (https://partner-portal.vendor.example/api/v1/), session from the apikey/api_key
 * headers, 401 without one:
 * - GET program/time?retry= (ProgramApi.getTime2): DefaultRspMsg, the server time as message;
 * - POST shop/photo (ShopAttendanceApi.addShopPhoto2, body ShopPhoto): one photo of a batch (or a
 *   text-only report with photo ""); the photo is stored and added to the images of the task,
 *   one of the account's assignment tasks kept by AttendanceState (served by its shop/assignment,
 *   which the task report screens load); the answer is the ShopPhoto with photo = the stored file's URL. Errors carry a numeric code, as
 *   ShopPhotoUploadTask parses it: 409 code "-1" for a txId already kept, 400 code "1" otherwise;
 * - GET news?userId=&companyId=[&categoryId=] (CountryNewsTask): {"list":[News...]}, the news of
 *   the user's country, sticky ones first, then newest first; 403 state -1 for another userId.
 *
 * CRM API (https://crmws.vendor.example/ichannel_v2/rest/ichannel/), POST JSON answered with the
 * {"state","result"} envelope; an unknown session gets the body "session timeout":
 * - iAs/json/surveyList {Account, Date, Role, PersonalFlag, DealerShopID}: PersonalFlag "Y" the
 *   account's own surveys open on Date, "N" the surveys of shop DealerShopID open on Date;
 * - iAs/json/companySurveyInfo {Account, Date}: per shop of the account (its companies and the
 *   shops of its assignments in AttendanceState) with surveys open on Date: DealerShopID, CompanyName, TotalSurvey,
 *   AnswerSurvey (answered by the account).
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltario.ichannel.standin.StandInState.Account;
import com.teltario.ichannel.standin.StandInState.Session;
import com.teltario.ichannel.standin.StandInState.StoredFile;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class TaskReportRoutes {
    static final String CRM = "crmws.vendor.example";
    static final String CRM_BASE = "/ichannel_v2/rest/ichannel/";
    private static final String P = "partner-portal.vendor.example " + AccountRoutes.V1;

    private TaskReportRoutes() {
    }

    static void register(Routes routes) {
        routes.add("GET " + P + "program/time", TaskReportRoutes::serverTime);
        routes.add("POST " + P + "shop/photo", TaskReportRoutes::taskPhoto);
        routes.add("GET " + P + "news", TaskReportRoutes::news);
        routes.add("POST " + CRM + " " + CRM_BASE + "iAs/json/surveyList", TaskReportRoutes::surveyList);
        routes.add("POST " + CRM + " " + CRM_BASE + "iAs/json/companySurveyInfo", TaskReportRoutes::companySurveyInfo);
    }

    static TaskReportState data(StandInState st) {
        return TaskReportState.of(st);
    }

    // ---- task report

    /** GET program/time: DefaultRspMsg with the server time (yyyy/MM/dd HH:mm:ss) as message. */
    static Response serverTime(Request req, StandInState st) {
        if (st.session(req) == null) {
            return AccountRoutes.unauthorized();
        }
        return AccountRoutes.rsp(200, "S", st.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")));
    }

    /**
     * POST shop/photo {taskNo, localTime, photo (base64 JPEG or ""), txId, batchID, batchSize,
     * batchComment}: keeps the report; a photo is stored and becomes one more image of the task.
     */
    static Response taskPhoto(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        TaskReportState data = data(st);
        JsonObject body = req.json();
        String taskNo = AccountRoutes.str(body, "taskNo");
        String txId = AccountRoutes.str(body, "txId");
        String photo = AccountRoutes.str(body, "photo");
        JsonObject task = task(st, session.loginId, taskNo);
        if (task == null) {
            return AccountRoutes.rsp(400, "1", "Task " + taskNo + " is not one of your tasks.");
        }
        if (txId == null || txId.isEmpty()) {
            return AccountRoutes.rsp(400, "1", "txId is missing.");
        }
        if (data.report(txId) != null) {
            return AccountRoutes.rsp(409, "-1", "Transaction " + txId + " was already received.");
        }
        String fileGuid = null;
        String url = "";
        if (photo != null && !photo.isEmpty()) {
            byte[] jpeg;
            try {
                jpeg = Base64.getMimeDecoder().decode(photo);
            } catch (IllegalArgumentException e) {
                return AccountRoutes.rsp(400, "1", "photo is not base64.");
            }
            if (jpeg.length < 3 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) {
                return AccountRoutes.rsp(400, "1", "photo is not a JPEG.");
            }
            StoredFile file = st.storeFile(txId + ".jpg", "image/jpeg", jpeg);
            fileGuid = file.guid;
            url = AccountRoutes.FILE_URL + file.guid + ".jpg";
            JsonArray images = task.getAsJsonArray("imageList");
            JsonObject image = new JsonObject();
            image.addProperty("imageNo", String.valueOf(st.nextId("taskImage")));
            image.addProperty("source", "TASK");
            image.addProperty("sourceNo", taskNo);
            image.addProperty("main", images.size() == 0 ? "Y" : "N");
            image.addProperty("fileGuid", file.guid);
            image.addProperty("filePath", url);
            image.addProperty("fileExt", "jpg");
            image.addProperty("resizeFileGuid", file.guid);
            image.addProperty("resizefilePath", url);
            images.add(image);
        }
        int batchSize;
        try {
            batchSize = Integer.parseInt(String.valueOf(AccountRoutes.str(body, "batchSize")));
        } catch (NumberFormatException e) {
            batchSize = 0;
        }
        data.addReport(new TaskReportState.Report(session.loginId, taskNo, txId, AccountRoutes.str(body, "batchID"),
                batchSize, AccountRoutes.str(body, "batchComment"), AccountRoutes.str(body, "localTime"), fileGuid));
        JsonObject answer = body.deepCopy();
        answer.addProperty("photo", url);
        return Response.json(200, answer);
    }

    /** The account's task with that number, in its assignments (live object), or null. */
    static JsonObject task(StandInState st, String loginId, String taskNo) {
        for (AttendanceState.Assignment a : AttendanceRoutes.area(st).allAssignments()) {
            if (!a.loginId.equalsIgnoreCase(loginId)) {
                continue;
            }
            for (JsonElement m : a.missionList) {
                for (JsonElement t : m.getAsJsonObject().getAsJsonArray("taskList")) {
                    if (t.getAsJsonObject().get("taskNo").getAsString().equals(taskNo)) {
                        return t.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    // ---- news

    /** GET news?userId=&companyId=[&categoryId=]: {"list":[News...]} of the user's country. */
    static Response news(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        Account account = st.account(session.loginId);
        if (!String.valueOf(req.query("userId")).equals(account.string("userId"))) {
            return AccountRoutes.state(403, -1, "userId does not belong to the signed-in user.");
        }
        String categoryId = req.query("categoryId");
        String companyId = req.query("companyId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : data(st).news()) {
            if (!n.get("country").getAsString().equals(account.string("countryId"))) {
                continue;
            }
            if (categoryId != null && !categoryId.equals(n.get("typeGuid").getAsString())) {
                continue;
            }
            if (n.has("companyId") && !n.get("companyId").getAsString().equals(companyId)) {
                continue;
            }
            found.add(n);
        }
        found.sort(Comparator.comparing((JsonObject n) -> !"Y".equals(n.get("sticky").getAsString()))
                .thenComparing(n -> n.get("cdt").getAsString(), Comparator.reverseOrder()));
        JsonArray list = new JsonArray();
        for (JsonObject n : found) {
            JsonObject view = new JsonObject();
            for (String field : new String[] {"typeName", "typeGuid", "title", "content", "guid", "cdt", "sticky"}) {
                view.add(field, n.get(field));
            }
            boolean seen = false;
            for (JsonElement who : n.getAsJsonArray("seenBy")) {
                seen |= who.getAsString().equalsIgnoreCase(account.loginId());
            }
            view.addProperty("newsSeen", seen);
            list.add(view);
        }
        JsonObject json = new JsonObject();
        json.add("list", list);
        return Response.json(200, json);
    }

    // ---- questionnaires (CRM)

    /** POST iAs/json/surveyList: the account's own surveys or one shop's, open on Date. */
    static Response surveyList(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return sessionTimeout();
        }
        JsonObject body = req.json();
        LocalDate date = crmDate(body);
        if (date == null) {
            return crmState(-3, "Date must be yyyy/MM/dd.");
        }
        boolean personal = "Y".equals(AccountRoutes.str(body, "PersonalFlag"));
        String shopId = AccountRoutes.str(body, "DealerShopID");
        JsonArray result = new JsonArray();
        for (JsonObject s : data(st).surveys()) {
            if (!isOpen(s, date)) {
                continue;
            }
            boolean match = personal
                    ? s.has("personalFor") && contains(s.getAsJsonArray("personalFor"), session.loginId)
                    : s.has("shopId") && s.get("shopId").getAsString().equals(shopId);
            if (match) {
                JsonObject item = new JsonObject();
                item.add("SurveyTitle", s.get("title"));
                item.add("SurveyStartDate", s.get("startDate"));
                item.add("SurveyEndDate", s.get("endDate"));
                item.add("SurveyURL", s.get("url"));
                result.add(item);
            }
        }
        return crmResult(result);
    }

    /** POST iAs/json/companySurveyInfo: the account's shops with surveys open on Date. */
    static Response companySurveyInfo(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return sessionTimeout();
        }
        LocalDate date = crmDate(req.json());
        if (date == null) {
            return crmState(-3, "Date must be yyyy/MM/dd.");
        }
        TaskReportState data = data(st);
        Account account = st.account(session.loginId);
        Set<String> shopIds = new LinkedHashSet<>();
        JsonObject me = AccountRoutes.me(account, st);
        for (JsonElement r : me.getAsJsonArray("roles")) {
            JsonObject company = r.getAsJsonObject().getAsJsonObject("company");
            if (company != null && company.has("companyId")) {
                shopIds.add(company.get("companyId").getAsString());
            }
        }
        for (AttendanceState.Assignment a : AttendanceRoutes.area(st).allAssignments()) {
            if (a.loginId.equalsIgnoreCase(session.loginId)) {
                shopIds.add(a.companyId);
            }
        }
        JsonArray result = new JsonArray();
        for (String shopId : shopIds) {
            int total = 0;
            int answered = 0;
            for (JsonObject s : data.surveys()) {
                if (s.has("shopId") && s.get("shopId").getAsString().equals(shopId) && isOpen(s, date)) {
                    total++;
                    if (contains(s.getAsJsonArray("answeredBy"), session.loginId)) {
                        answered++;
                    }
                }
            }
            if (total > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("DealerShopID", shopId);
                JsonObject shop = AttendanceRoutes.area(st).shop(shopId);
                item.addProperty("CompanyName", shop != null ? shop.get("companyName").getAsString() : shopId);
                item.addProperty("TotalSurvey", String.valueOf(total));
                item.addProperty("AnswerSurvey", String.valueOf(answered));
                result.add(item);
            }
        }
        return crmResult(result);
    }

    private static LocalDate crmDate(JsonObject body) {
        try {
            return LocalDate.parse(String.valueOf(AccountRoutes.str(body, "Date")), TaskReportState.DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static boolean isOpen(JsonObject survey, LocalDate date) {
        return !date.isBefore(LocalDate.parse(survey.get("startDate").getAsString(), TaskReportState.DAY))
                && !date.isAfter(LocalDate.parse(survey.get("endDate").getAsString(), TaskReportState.DAY));
    }

    private static boolean contains(JsonArray loginIds, String loginId) {
        for (JsonElement e : loginIds) {
            if (e.getAsString().equalsIgnoreCase(loginId)) {
                return true;
            }
        }
        return false;
    }

    private static Response crmResult(JsonArray result) {
        JsonObject json = new JsonObject();
        json.addProperty("state", "0");
        json.add("result", result);
        return Response.json(200, json);
    }

    private static Response crmState(int state, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("state", String.valueOf(state));
        json.addProperty("message", message);
        return Response.json(200, json);
    }

    /** The CRM's answer to a request without a valid session (the app checks for this body). */
    private static Response sessionTimeout() {
        return Response.text(200, "text/plain; charset=utf-8", "session timeout");
    }
}
