/*
 * Stand-in for the app's servers (test code, not part of the app): the dealer program endpoints
 * of the partner API (program list with the user's join entry, click/join, memo and photo
 * submit, the program photo upload and the uploaded files under /partnerUpload) and the member
 * lookup endpoints (smartretail/welmelio). Data lives in DealerState.
 *
 * Answers follow what the app's code reads: a top-level program array for the list, one program
 * object (WelvoRia: programNo, subject, content, dates, fileList, joinList with this user's entry
 * only) for click/join/submit, a FileList object for an upload, and {statusCode} for the member
 * lookup (search: 1 = registered, 0 = not; info: 0 = found, 1 = no such member).
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltario.ichannel.standin.StandInState.Account;
import com.teltario.ichannel.standin.StandInState.Session;
import com.teltario.ichannel.standin.StandInState.StoredFile;

import java.util.Locale;

final class DealerRoutes {
    private static final String P = AccountRoutes.PARTNER + " " + AccountRoutes.V1;
    static final String UPLOAD_PATH = "/partnerUpload";
    private static final int MAX_MEMO = 4000;

    private DealerRoutes() {
    }

    static void register(Routes routes) {
        routes.add("GET " + P + "program/dealer/join", DealerRoutes::programs);
        routes.add("POST " + P + "program/dealer/join", DealerRoutes::clickOrJoin);
        routes.add("PUT " + P + "program/dealer/join", DealerRoutes::submit);
        ShopRoutes.addIfFree(routes, "POST", AccountRoutes.V1 + "ecom/file", DealerRoutes::upload);
        ShopRoutes.addIfFree(routes, "GET", UPLOAD_PATH + "/DP/*", DealerRoutes::uploadedFile);
        routes.add("POST " + P + "smartretail/welmelio", DealerRoutes::searchMember);
        routes.add("POST " + P + "smartretail/welmelio/info", DealerRoutes::memberInfo);
    }

    static DealerState dealer(StandInState st) {
        return DealerState.of(st);
    }

    /** The program with joinList = [this user's entry] or []. */
    private static JsonObject programView(DealerState dealer, JsonObject program, String loginId) {
        JsonObject view = program.deepCopy();
        view.remove("countryId");
        if (!view.has("fileList")) {
            view.add("fileList", new JsonArray());
        }
        JsonArray joinList = new JsonArray();
        JsonObject join = dealer.join(loginId, program.get("programNo").getAsLong());
        if (join != null) {
            joinList.add(join.deepCopy());
        }
        view.add("joinList", joinList);
        return view;
    }

    /** GET program/dealer/join?countryId: the country's programs as a top-level array. */
    static Response programs(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        String countryId = req.query("countryId");
        if (countryId == null || countryId.isEmpty()) {
            return AccountRoutes.state(400, -1, "countryId is required.");
        }
        DealerState dealer = dealer(st);
        JsonArray list = new JsonArray();
        for (JsonObject p : dealer.programs) {
            if (countryId.equals(AccountRoutes.str(p, "countryId"))) {
                list.add(programView(dealer, p, session.loginId));
            }
        }
        return Response.json(200, list);
    }

    /**
     * POST program/dealer/join?countryId&programNo&clickProgram&joinProgram (no body): a click
     * makes the user's join entry (clickDate) when there is none; a join sets its replyDate.
     */
    static Response clickOrJoin(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        DealerState dealer = dealer(st);
        JsonObject program = dealer.program(req.query("countryId"), number(req.query("programNo")));
        if (program == null) {
            return AccountRoutes.state(404, -1, "No such program in this country.");
        }
        long programNo = program.get("programNo").getAsLong();
        boolean click = "true".equals(req.query("clickProgram"));
        boolean joinNow = "true".equals(req.query("joinProgram"));
        JsonObject join = dealer.join(session.loginId, programNo);
        if (join == null && (click || joinNow)) {
            Account account = st.account(session.loginId);
            join = new JsonObject();
            join.addProperty("programNo", programNo);
            join.addProperty("joinNo", dealer.nextJoinNo());
            join.addProperty("companyId", ShopRoutes.companyNo(account));
            join.add("firstName", account.user.get("firstName"));
            join.add("lastName", account.user.get("lastName"));
            join.addProperty("clickDate", st.nowText());
            join.add("fileList", new JsonArray());
            dealer.joins.put(DealerState.key(session.loginId, programNo), join);
        }
        if (joinNow && !join.has("replyDate")) {
            join.addProperty("replyDate", st.nowText());
        }
        return Response.json(200, programView(dealer, program, session.loginId));
    }

    /**
     * PUT program/dealer/join {programNo, joinNo, memo, fileList}: keeps the memo (at most 4000
     * characters) and the photos (uploads of this user; only once joined) of the user's entry.
     */
    static Response submit(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        DealerState dealer = dealer(st);
        JsonObject body = req.json();
        long programNo = body.has("programNo") ? body.get("programNo").getAsLong() : -1;
        JsonObject join = dealer.join(session.loginId, programNo);
        if (join == null || !body.has("joinNo") || join.get("joinNo").getAsLong() != body.get("joinNo").getAsLong()) {
            return AccountRoutes.state(404, -1, "No join entry " + AccountRoutes.str(body, "joinNo") + " for this program.");
        }
        String memo = AccountRoutes.str(body, "memo");
        if (memo != null && memo.length() > MAX_MEMO) {
            return AccountRoutes.state(400, -1, "The memo is longer than " + MAX_MEMO + " characters.");
        }
        JsonArray files = body.has("fileList") ? body.getAsJsonArray("fileList") : new JsonArray();
        if (files.size() > 0 && !join.has("replyDate")) {
            return AccountRoutes.state(400, -1, "Join the program before adding photos.");
        }
        JsonArray kept = new JsonArray();
        for (JsonElement f : files) {
            String guid = AccountRoutes.str(f.getAsJsonObject(), "fileGuid");
            JsonObject upload = guid == null ? null : dealer.uploads.get(guid);
            if (upload == null || !session.loginId.equalsIgnoreCase(AccountRoutes.str(upload, "uploader"))) {
                return AccountRoutes.state(400, -1, "Photo " + guid + " was not uploaded by you.");
            }
            JsonObject file = upload.deepCopy();
            file.remove("uploader");
            kept.add(file);
        }
        if (memo == null) {
            join.remove("memo");
        } else {
            join.addProperty("memo", memo);
        }
        join.add("fileList", kept);
        return Response.json(200, programView(dealer, dealer.program(countryOf(dealer, programNo), programNo), session.loginId));
    }

    private static String countryOf(DealerState dealer, long programNo) {
        for (JsonObject p : dealer.programs) {
            if (p.get("programNo").getAsLong() == programNo) {
                return p.get("countryId").getAsString();
            }
        }
        return null;
    }

    /**
     * POST ecom/file?type=DP&isResize=true, multipart part "file": stores the photo and answers its
     * FileList record (filePath under /partnerUpload/DP).
     */
    static Response upload(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        String type = req.query("type");
        if (type == null || type.isEmpty()) {
            return AccountRoutes.state(400, -1, "type is required.");
        }
        Request.Part part = req.part("file");
        if (part == null || part.data.length == 0) {
            return AccountRoutes.state(400, -1, "The multipart part \"file\" is missing or empty.");
        }
        StoredFile stored = st.storeFile(part.fileName, part.contentType, part.data);
        String ext = part.fileName != null && part.fileName.contains(".")
                ? part.fileName.substring(part.fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "jpg";
        JsonObject file = new JsonObject();
        file.addProperty("fileNo", String.valueOf(st.nextId("dpFile")));
        file.addProperty("fileGuid", stored.guid);
        file.addProperty("filePath", "/" + type);
        file.addProperty("fileExt", ext);
        file.addProperty("resizeFileGuid", stored.guid);
        file.addProperty("resizeFilePath", "/" + type);
        file.addProperty("source", type);
        file.addProperty("cdt", st.nowText());
        JsonObject upload = file.deepCopy();
        upload.addProperty("uploader", session.loginId);
        dealer(st).uploads.put(stored.guid, upload);
        return Response.json(200, file);
    }

    /** GET /partnerUpload/DP/{guid}.{ext}: an uploaded program photo. */
    static Response uploadedFile(Request req, StandInState st) {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        StoredFile file = st.file(dot < 0 ? name : name.substring(0, dot));
        if (file == null) {
            return Response.text(404, "text/plain", "not found");
        }
        return Response.bytes(200, file.contentType != null ? file.contentType : "image/jpeg", file.data);
    }

    // ---- member lookup

    /** POST smartretail/welmelio?id: {statusCode 1} when the id is a registered member, else 0. */
    static Response searchMember(Request req, StandInState st) {
        return lookup(req, st, 1, 0);
    }

    /** POST smartretail/welmelio/info?id: {statusCode 0} for a known member, else 1. */
    static Response memberInfo(Request req, StandInState st) {
        return lookup(req, st, 0, 1);
    }

    private static Response lookup(Request req, StandInState st, int known, int unknown) {
        if (st.session(req) == null) {
            return AccountRoutes.unauthorized();
        }
        String id = req.query("id");
        if (id == null || id.isEmpty()) {
            return AccountRoutes.state(400, -1, "id is required.");
        }
        JsonObject json = new JsonObject();
        json.addProperty("statusCode", dealer(st).members.containsKey(id) ? known : unknown);
        return Response.json(200, json);
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
