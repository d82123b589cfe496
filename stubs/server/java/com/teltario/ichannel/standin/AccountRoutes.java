/*
 * Stand-in for the app's servers (test code, not part of the app): the sign-in and account
 * endpoints of the partner API (https://partner-portal.vendor.example/api/v1/): login, password
 * ticket, password change, unlock, token refresh, the "me" profile and its photo, approved
 * functions and the privacy agreement, plus the uploaded files under https://crmws.example/.
 *
 * Answers follow what the app's code handles: the hand-written tasks (webservice/api/account)
 * read the HTTP status plus the JSON "state" (and "failedCount") of the body; the swagger MeApi
 * reads a DefaultRspMsg {code "S"/"F", message} and throws on any non-2xx status.
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltario.ichannel.standin.StandInState.Account;
import com.teltario.ichannel.standin.StandInState.Session;
import com.teltario.ichannel.standin.StandInState.StoredFile;

import java.util.Locale;

final class AccountRoutes {
    static final String PARTNER = "partner-portal.vendor.example";
    static final String V1 = "/api/v1/";
    /** Where the app loads uploaded pictures from: https://crmws.example/icUpload<guid>.jpg */
    static final String FILE_URL = "https://crmws.example/icUpload";

    /** User fields a PROFILE change may set. */
    private static final String[] PROFILE_FIELDS = {
            "firstName", "midName", "lastName", "email", "countryCode", "telephone", "ext",
            "branchCountryCode", "branchTelephone", "branchExt", "mobilephone", "postalCode",
            "stateProvinceNo", "cityNo", "address", "address2", "socialId", "socailNetNo",
            "socailNetAccount", "jobFunction"};

    private AccountRoutes() {
    }

    static void register(Routes routes) {
        routes.add("POST " + PARTNER + " " + V1 + "login", AccountRoutes::login);
        routes.add("POST " + PARTNER + " " + V1 + "newpwdticket", AccountRoutes::requestPasswordTicket);
        routes.add("POST " + PARTNER + " " + V1 + "me/newpwd", AccountRoutes::changePassword);
        routes.add("GET " + PARTNER + " " + V1 + "me/newtoken", AccountRoutes::newToken);
        routes.add("POST " + PARTNER + " " + V1 + "me/unlock", AccountRoutes::unlock);
        routes.add("GET " + PARTNER + " " + V1 + "me", AccountRoutes::getMe);
        routes.add("PUT " + PARTNER + " " + V1 + "me", AccountRoutes::modifyMe);
        routes.add("POST " + PARTNER + " " + V1 + "me/image", AccountRoutes::uploadImage);
        routes.add("GET " + PARTNER + " " + V1 + "me/afl", AccountRoutes::approvedFunctions);
        routes.add("POST " + PARTNER + " " + V1 + "me/agreement", AccountRoutes::agreement);
        routes.add("GET crmws.example /icUpload*", AccountRoutes::uploadedFile);
    }

    // ---- sign-in

    /**
     * POST login {id, pwd, appname, appplatform, appversion}. 200 {state 0, token, legacy_token,
     * me, role}; 400 state -5 for an app version below the minimum; 400 state -1 for an unknown
     * id or a wrong password (with failedCount); 403 state -6 once the account is locked (after
     * maxFailedLogins wrong passwords in a row); 400 state -8 for an inactive account; 400 state
     * -7 when the password has expired and must be reset. For a 2FA account a new randomCode is
     * mailed and returned in me. 503 while the sign-in service is out of service.
     */
    static Response login(Request req, StandInState st) {
        if (!st.signInAvailable) {
            return state(503, -1, "The sign-in service is temporarily unavailable.");
        }
        JsonObject body = req.json();
        String id = str(body, "id");
        String pwd = str(body, "pwd");
        String version = str(body, "appversion");
        if (st.isVersionTooOld(version)) {
            return state(400, -5, "App version " + version + " is no longer supported. Please update to "
                    + st.minAppVersion + " or later.");
        }
        Account account = st.account(id);
        if (account == null) {
            return state(400, -1, "Incorrect account or password.");
        }
        if (account.locked) {
            return locked(account, st);
        }
        if (pwd == null || !pwd.equals(account.password)) {
            int failed = account.failedCount() + 1;
            account.user.addProperty("failedCount", failed);
            if (failed == 1) {
                account.user.addProperty("loginFailedStartDate", st.nowText());
            }
            if (failed >= st.maxFailedLogins) {
                account.locked = true;
                return locked(account, st);
            }
            JsonObject json = stateJson(-1, "Incorrect account or password. " + failed + " failed sign-in(s); the account is locked after "
                    + st.maxFailedLogins + ".");
            json.addProperty("failedCount", failed);
            return Response.json(400, json);
        }
        if ("INACTIVE".equalsIgnoreCase(account.status)) {
            return state(400, -8, "This account is inactive.");
        }
        if ("PWD_EXPIRED".equalsIgnoreCase(account.status)) {
            return state(400, -7, "The password has expired. Please request a new one.");
        }
        account.user.addProperty("failedCount", 0);
        account.user.remove("loginFailedStartDate");
        if ("Y".equalsIgnoreCase(account.string("enabled2FA"))) {
            String code = st.randomDigits(6);
            account.user.addProperty("randomCode", code);
            st.sendMail(account.string("email"), "Your sign-in verification code",
                    "Your verification code is " + code + ".");
        }
        Session session = st.openSession(account);
        JsonObject json = stateJson(0, null);
        json.addProperty("token", session.token);
        json.addProperty("legacy_token", session.legacyToken);
        json.add("me", me(account, st));
        json.add("role", primaryRole(account, st));
        return Response.json(200, json);
    }

    private static Response locked(Account account, StandInState st) {
        JsonObject json = stateJson(-6, "The account is locked after " + st.maxFailedLogins
                + " failed sign-ins. Unlock it to continue.");
        json.addProperty("failedCount", account.failedCount());
        return Response.json(403, json);
    }

    /**
     * POST newpwdticket {id, email, appname, appplatform, appversion}: mails a new-password
     * ticket when id and e-mail belong together. 400 state -5 (version), 400 state -1 (no such
     * id/e-mail pair), 400 state -8 (inactive), 403 state -6 (locked).
     */
    static Response requestPasswordTicket(Request req, StandInState st) {
        JsonObject body = req.json();
        String version = str(body, "appversion");
        if (st.isVersionTooOld(version)) {
            return state(400, -5, "App version " + version + " is no longer supported.");
        }
        Account account = st.account(str(body, "id"));
        String email = str(body, "email");
        if (account == null || email == null || !email.equalsIgnoreCase(account.string("email"))) {
            return state(400, -1, "The account and e-mail address do not match.");
        }
        if (account.locked) {
            return locked(account, st);
        }
        if ("INACTIVE".equalsIgnoreCase(account.status)) {
            return state(400, -8, "This account is inactive.");
        }
        StandInState.PasswordTicket ticket = st.addTicket(account, email);
        st.sendMail(account.string("email"), "Set a new password",
                "Use this ticket to set a new password for " + account.loginId() + ": " + ticket.ticketToken);
        return state(200, 0, "A link to set a new password has been sent to " + account.string("email") + ".");
    }

    /**
     * POST me/newpwd {Account, oldPwd, newPwd} with the session headers. 400 with state 1 when
     * Account is not the signed-in account, 2 when oldPwd is wrong, 3 when newPwd breaks the
     * rules (8+ characters, a letter and a digit, not the old one). On success the password is
     * set, pwdChgNotice is cleared and every session of the account ends (the app signs out).
     */
    static Response changePassword(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return unauthorized();
        }
        JsonObject body = req.json();
        Account account = st.account(session.loginId);
        String named = str(body, "Account");
        if (named == null || !named.equalsIgnoreCase(account.loginId())) {
            return state(400, 1, "Account " + named + " was not found.");
        }
        String oldPwd = str(body, "oldPwd");
        String newPwd = str(body, "newPwd");
        if (oldPwd == null || !oldPwd.equals(account.password)) {
            return state(400, 2, "The current password is incorrect.");
        }
        if (newPwd == null || newPwd.length() < 8 || !newPwd.matches(".*[A-Za-z].*")
                || !newPwd.matches(".*[0-9].*") || newPwd.equals(oldPwd)) {
            return state(400, 3, "The new password must have at least 8 characters, with letters and digits,"
                    + " and differ from the current one.");
        }
        account.password = newPwd;
        account.user.addProperty("pwdChgNotice", "N");
        if ("PWD_EXPIRED".equalsIgnoreCase(account.status)) {
            account.status = "ACTIVE";
        }
        st.closeSessions(account.loginId());
        return state(200, 0, "The password has been changed. Please sign in again.");
    }

    /** GET me/newtoken with the session headers: 200 {state 0, token, legacy_token}, a new token. */
    static Response newToken(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return unauthorized();
        }
        Session fresh = st.refreshSession(session);
        JsonObject json = stateJson(0, null);
        json.addProperty("token", fresh.token);
        json.addProperty("legacy_token", fresh.legacyToken);
        return Response.json(200, json);
    }

    /**
     * POST me/unlock {id, appname, appplatform, appversion} (LoginReq; no session needed, the
     * user is not signed in): unlocks the account, clears its failed sign-ins and mails a notice.
     * DefaultRspMsg code "S"; 400 code "F" for an old version or an unknown id.
     */
    static Response unlock(Request req, StandInState st) {
        JsonObject body = req.json();
        if (st.isVersionTooOld(str(body, "appversion"))) {
            return rsp(400, "F", "This app version is no longer supported.");
        }
        Account account = st.account(str(body, "id"));
        if (account == null) {
            return rsp(400, "F", "Account not found.");
        }
        if (!account.locked) {
            return rsp(200, "S", "The account is not locked.");
        }
        account.locked = false;
        account.user.addProperty("failedCount", 0);
        account.user.remove("loginFailedStartDate");
        st.sendMail(account.string("email"), "Your account has been unlocked",
                "The account " + account.loginId() + " has been unlocked. You can sign in again.");
        return rsp(200, "S", "The account has been unlocked.");
    }

    // ---- the signed-in user

    /** GET me: the user record (MeItem / User), roles with their companies. */
    static Response getMe(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return unauthorized();
        }
        return Response.json(200, me(st.account(session.loginId), st));
    }

    /**
     * PUT me {actionType, user} (UserReq): applies the fields of that kind of change only —
     * PROFILE (names, contact, address), TWO_FA (enabled2FA Y/N), EDM (emailNotice), PHOTO
     * (photoGuid of an uploaded file), FCM_TOKEN (deviceToken, deviceType). DefaultRspMsg.
     */
    static Response modifyMe(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return unauthorized();
        }
        Account account = st.account(session.loginId);
        JsonObject body = req.json();
        String action = str(body, "actionType");
        JsonObject user = body.has("user") && body.get("user").isJsonObject()
                ? body.getAsJsonObject("user") : new JsonObject();
        if (action == null) {
            return rsp(400, "F", "actionType is missing.");
        }
        switch (action) {
            case "PROFILE":
                for (String field : PROFILE_FIELDS) {
                    copy(user, account.user, field);
                }
                break;
            case "TWO_FA": {
                String flag = str(user, "enabled2FA");
                if (!"Y".equals(flag) && !"N".equals(flag)) {
                    return rsp(400, "F", "enabled2FA must be Y or N.");
                }
                account.user.addProperty("enabled2FA", flag);
                account.user.addProperty("edited2FA", "Y");
                account.user.addProperty("lastModifiedDate2FA", st.nowText());
                break;
            }
            case "EDM":
                copy(user, account.user, "emailNotice");
                break;
            case "PHOTO": {
                String guid = str(user, "photoGuid");
                if (guid == null || st.file(guid) == null) {
                    return rsp(400, "F", "No uploaded photo " + guid + ".");
                }
                account.user.addProperty("photoGuid", guid);
                account.user.addProperty("photo", FILE_URL + guid + ".jpg");
                break;
            }
            case "FCM_TOKEN":
                copy(user, account.user, "deviceToken");
                copy(user, account.user, "deviceType");
                break;
            default:
                return rsp(400, "F", "Unknown actionType " + action + ".");
        }
        return rsp(200, "S", "The user has been updated.");
    }

    /** POST me/image, multipart part "file": stores the photo, answers an Image with its fileGuid. */
    static Response uploadImage(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return unauthorized();
        }
        Request.Part part = req.part("file");
        if (part == null || part.data.length == 0) {
            return rsp(400, "F", "The multipart part \"file\" is missing.");
        }
        Account account = st.account(session.loginId);
        StoredFile file = st.storeFile(part.fileName, part.contentType, part.data);
        String ext = part.fileName != null && part.fileName.contains(".")
                ? part.fileName.substring(part.fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "jpg";
        JsonObject image = new JsonObject();
        image.addProperty("imageNo", st.nextId("image"));
        image.addProperty("source", "USER");
        image.add("sourceNo", account.user.get("userNo"));
        image.addProperty("main", "Y");
        image.addProperty("fileGuid", file.guid);
        image.addProperty("resizeFileGuid", file.guid);
        image.addProperty("filePath", FILE_URL + file.guid + ".jpg");
        image.addProperty("resizeFilePath", FILE_URL + file.guid + ".jpg");
        image.addProperty("cdt", st.nowText());
        image.addProperty("fileExt", ext);
        image.addProperty("isPublic", false);
        return Response.json(200, image);
    }

    /** GET me/afl: the account's approved functions, as "functions" and one "structure" group. */
    static Response approvedFunctions(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return unauthorized();
        }
        Account account = st.account(session.loginId);
        JsonArray functions = new JsonArray();
        JsonArray children = new JsonArray();
        for (String f : account.functions) {
            functions.add(f);
            JsonObject child = new JsonObject();
            child.addProperty("function", f);
            children.add(child);
        }
        JsonObject group = new JsonObject();
        group.add("children", children);
        JsonArray structure = new JsonArray();
        structure.add(group);
        JsonObject json = new JsonObject();
        json.add("functions", functions);
        json.add("structure", structure);
        return Response.json(200, json);
    }

    /** POST me/agreement {userId, privacyFlag, clauseFlag}: records the consent flags. */
    static Response agreement(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return unauthorized();
        }
        Account account = st.account(session.loginId);
        JsonObject body = req.json();
        String userId = str(body, "userId");
        if (userId == null || !userId.equals(account.string("userId"))) {
            return state(400, -1, "userId does not belong to the signed-in user.");
        }
        if (!body.has("privacyFlag") || !body.has("clauseFlag")) {
            return state(400, -1, "privacyFlag and clauseFlag are required.");
        }
        account.user.addProperty("privacyFlag", body.get("privacyFlag").getAsBoolean());
        account.user.addProperty("clauseFlag", body.get("clauseFlag").getAsBoolean());
        JsonObject json = stateJson(0, null);
        json.addProperty("userId", userId);
        json.add("privacyFlag", account.user.get("privacyFlag"));
        json.add("clauseFlag", account.user.get("clauseFlag"));
        return Response.json(200, json);
    }

    /** GET https://crmws.example/icUpload<guid>.jpg: an uploaded file. */
    static Response uploadedFile(Request req, StandInState st) {
        String name = req.path.substring("/icUpload".length());
        int dot = name.lastIndexOf('.');
        StoredFile file = st.file(dot < 0 ? name : name.substring(0, dot));
        if (file == null) {
            return Response.text(404, "text/plain", "not found");
        }
        return Response.bytes(200, file.contentType != null ? file.contentType : "image/jpeg", file.data);
    }

    // ---- views and answers

    /** The user record as the app reads it: no password, each role with its company object. */
    static JsonObject me(Account account, StandInState st) {
        JsonObject me = account.user.deepCopy();
        JsonArray roles = new JsonArray();
        if (me.has("roles")) {
            for (JsonElement r : me.getAsJsonArray("roles")) {
                roles.add(roleView(r.getAsJsonObject(), st));
            }
        }
        me.add("roles", roles);
        return me;
    }

    /** {role, company} of the first role by orderSeq (the "role" of the login answer). */
    static JsonObject primaryRole(Account account, StandInState st) {
        JsonObject best = null;
        if (account.user.has("roles")) {
            for (JsonElement r : account.user.getAsJsonArray("roles")) {
                JsonObject role = r.getAsJsonObject();
                if (best == null || orderSeq(role) < orderSeq(best)) {
                    best = role;
                }
            }
        }
        JsonObject json = new JsonObject();
        if (best == null) {
            json.addProperty("role", account.string("role"));
            return json;
        }
        JsonObject view = roleView(best, st);
        json.add("role", view.get("role"));
        json.add("company", view.get("company"));
        return json;
    }

    private static JsonObject roleView(JsonObject role, StandInState st) {
        JsonObject view = role.deepCopy();
        if (view.has("companyNo")) {
            JsonObject company = st.company(view.remove("companyNo").getAsLong());
            if (company != null) {
                view.add("company", company);
            }
        }
        return view;
    }

    private static long orderSeq(JsonObject role) {
        return role.has("orderSeq") ? role.get("orderSeq").getAsLong() : Long.MAX_VALUE;
    }

    private static void copy(JsonObject from, JsonObject to, String field) {
        if (from.has(field) && !from.get(field).isJsonNull()) {
            to.add(field, from.get(field).deepCopy());
        }
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** {state, message}: the answer shape the hand-written API tasks read. */
    static JsonObject stateJson(int state, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("state", state);
        if (message != null) {
            json.addProperty("message", message);
        }
        return json;
    }

    static Response state(int status, int state, String message) {
        return Response.json(status, stateJson(state, message));
    }

    /** DefaultRspMsg {code, message}: the answer shape of the swagger client's MeApi. */
    static Response rsp(int status, String code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        return Response.json(status, json);
    }

    static Response unauthorized() {
        return rsp(401, "F", "The session has expired. Please sign in again.");
    }
}
