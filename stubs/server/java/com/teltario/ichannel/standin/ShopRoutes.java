/*
 * Stand-in for the app's servers (test code, not part of the app): the shop management endpoints
 * of the partner API — the company record (read and edit), its members (list, add, edit, delete),
 * the business categories, the states/provinces of a country, the address-to-coordinates lookup
 * and the monthly/period scan overviews (onesvc). Data lives in ShopState.
 *
 * Answers follow what the app's code reads: 200 with the record (CompanyInfoItem, MemberItem
 * list under "list", LatitudeAndLongitude, a top-level category array, the onesvc DATA/INFO
 * shape); any refusal is a non-200 {state, message} body, whose message the app shows.
 * Messages hold no ", " or "=", because the app reads them back through a map string.
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltario.ichannel.standin.StandInState.Account;
import com.teltario.ichannel.standin.StandInState.Session;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShopRoutes {
    private static final String P = AccountRoutes.PARTNER + " " + AccountRoutes.V1;
    private static final String ONESVC = "onesvc/api/user/ichannel/";
    private static final DateTimeFormatter PARMS_DAY = DateTimeFormatter.ofPattern("yyyy/M/d", Locale.ENGLISH);

    /** Company fields the company edit may change. */
    private static final String[] COMPANY_FIELDS = {
            "lName", "vat", "stateProvinceNo", "address", "customerType", "postalCode", "phone", "website",
            "lat", "lng"};
    /** Member fields an edit may change. */
    private static final String[] MEMBER_FIELDS = {"firstName", "lastName", "email", "mobilephone", "emailNotice"};

    private ShopRoutes() {
    }

    static void register(Routes routes) {
        routes.add("GET " + P + "company/category", ShopRoutes::categories);
        routes.add("GET " + P + "company/addressparse", ShopRoutes::addressParse);
        routes.add("GET " + P + "company/*", ShopRoutes::companyOrMembers);
        routes.add("PUT " + P + "company/user", ShopRoutes::editMember);
        routes.add("POST " + P + "company/user", ShopRoutes::addMember);
        routes.add("PUT " + P + "company/*", ShopRoutes::editCompany);
        addIfFree(routes, "GET", AccountRoutes.V1 + "country/city", ShopRoutes::stateProvinces);
        routes.add("GET " + P + ONESVC + "shop_overview", ShopRoutes::shopOverview);
        routes.add("GET " + P + ONESVC + "shop_scan_overview", ShopRoutes::shopScanOverview);
        routes.add("GET " + P + ONESVC + "member_scan_overview", ShopRoutes::memberScanOverview);
    }

    /** Adds a partner-API route unless another area already serves that path. */
    static void addIfFree(Routes routes, String method, String path, Routes.Handler handler) {
        if (routes.find(method, AccountRoutes.PARTNER, path) == null) {
            routes.add(method + " " + AccountRoutes.PARTNER + " " + path, handler);
        }
    }

    static ShopState shop(StandInState st) {
        return ShopState.of(st);
    }

    /** The company number of the account's first role, or -1. */
    static long companyNo(Account account) {
        if (account.user.has("roles")) {
            for (JsonElement r : account.user.getAsJsonArray("roles")) {
                JsonObject role = r.getAsJsonObject();
                if (role.has("companyNo")) {
                    return role.get("companyNo").getAsLong();
                }
            }
        }
        return -1;
    }

    // ---- company

    /** GET company/{companyNo} (CompanyInfoItem / ShopInfoItem) or company/{companyNo}/user. */
    static Response companyOrMembers(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        String[] parts = req.path.substring((AccountRoutes.V1 + "company/").length()).split("/");
        long companyNo = number(parts[0]);
        Account account = st.account(session.loginId);
        if (companyNo != companyNo(account)) {
            return AccountRoutes.state(403, -1, "This company is not yours.");
        }
        if (parts.length == 2 && "user".equals(parts[1])) {
            return members(req, st, companyNo);
        }
        if (parts.length != 1) {
            return AccountRoutes.state(404, -1, "Unknown company resource.");
        }
        JsonObject company = shop(st).company(st, companyNo);
        if (company == null) {
            return AccountRoutes.state(404, -1, "Company " + companyNo + " not found.");
        }
        return Response.json(200, companyView(st, company));
    }

    private static JsonObject companyView(StandInState st, JsonObject company) {
        JsonObject view = company.deepCopy();
        if (view.has("stateProvinceNo")) {
            String name = shop(st).stateProvinceName(AccountRoutes.str(view, "countryId"),
                    view.get("stateProvinceNo").getAsLong());
            if (name != null) {
                view.addProperty("stateProvinceName", name);
            }
        }
        return view;
    }

    /**
     * PUT company/{companyNo} with the CompanyInfoItem: keeps the edited fields. The name and
     * address are required and the coordinates must come with it (the app geocodes first).
     */
    static Response editCompany(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        long companyNo = number(req.path.substring((AccountRoutes.V1 + "company/").length()));
        if (companyNo != companyNo(st.account(session.loginId))) {
            return AccountRoutes.state(403, -1, "This company is not yours.");
        }
        JsonObject company = shop(st).company(st, companyNo);
        if (company == null) {
            return AccountRoutes.state(404, -1, "Company " + companyNo + " not found.");
        }
        JsonObject body = req.json();
        if (blank(body, "lName") || blank(body, "address")) {
            return AccountRoutes.state(400, -1, "The company name and address are required.");
        }
        if (blank(body, "lat") || blank(body, "lng")) {
            return AccountRoutes.state(400, -1, "The address has no coordinates.");
        }
        for (String field : COMPANY_FIELDS) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                company.add(field, body.get(field).deepCopy());
            }
        }
        company.addProperty("updateDate", st.nowText());
        return Response.json(200, companyView(st, company));
    }

    /** GET company/category?accountType&appName: the categories as a top-level array. */
    static Response categories(Request req, StandInState st) {
        if (req.query("accountType") == null || req.query("appName") == null) {
            return AccountRoutes.state(400, -1, "accountType and appName are required.");
        }
        return Response.json(200, shop(st).categories);
    }

    /** GET country/city?countryId: {"list":[{stateProvinceNo, stateProvinceName, city:[...]}]}. */
    static Response stateProvinces(Request req, StandInState st) {
        String countryId = req.query("countryId");
        JsonObject json = new JsonObject();
        JsonObject all = shop(st).stateProvinces;
        json.add("list", countryId != null && all.has(countryId) ? all.get(countryId).deepCopy() : new JsonArray());
        return Response.json(200, json);
    }

    /**
     * GET company/addressparse?companyAddress: {lat, lng} of the first gazetteer place the address
     * names; {} when it names none.
     */
    static Response addressParse(Request req, StandInState st) {
        String address = req.query("companyAddress");
        JsonObject json = new JsonObject();
        if (address == null || address.trim().isEmpty()) {
            return AccountRoutes.state(400, -1, "companyAddress is required.");
        }
        String lower = address.toLowerCase(Locale.ROOT);
        for (JsonElement p : shop(st).places) {
            JsonObject place = p.getAsJsonObject();
            if (lower.contains(place.get("name").getAsString().toLowerCase(Locale.ROOT))) {
                json.add("lat", place.get("lat"));
                json.add("lng", place.get("lng"));
                break;
            }
        }
        return Response.json(200, json);
    }

    // ---- members

    /** GET company/{companyNo}/user?type: {"list":[MemberItem...]} of the active members. */
    private static Response members(Request req, StandInState st, long companyNo) {
        if (req.query("type") == null) {
            return AccountRoutes.state(400, -1, "type is required.");
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : shop(st).activeMembers(companyNo)) {
            list.add(m.deepCopy());
        }
        JsonObject json = new JsonObject();
        json.add("list", list);
        return Response.json(200, json);
    }

    /**
     * POST company/user?companyNo with a MemberItem: adds a member to the signed-in owner's
     * company. Names, e-mail and mobile are required; the e-mail must be free.
     */
    static Response addMember(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        long companyNo = number(req.query("companyNo"));
        if (companyNo != companyNo(st.account(session.loginId))) {
            return AccountRoutes.state(403, -1, "This company is not yours.");
        }
        JsonObject body = req.json();
        Response refused = checkMember(st, companyNo, body, -1);
        if (refused != null) {
            return refused;
        }
        JsonObject member = new JsonObject();
        member.addProperty("companyNo", companyNo);
        member.addProperty("userNo", shop(st).nextUserNo());
        for (String field : MEMBER_FIELDS) {
            copy(body, member, field);
        }
        member.addProperty("isOwner", false);
        member.addProperty("role", "DS");
        member.addProperty("status", "ACTIVE");
        shop(st).allMembers(companyNo).add(member);
        st.sendMail(AccountRoutes.str(member, "email"), "You have been added to a shop",
                "You are now a member of company " + companyNo + ".");
        JsonObject json = AccountRoutes.stateJson(0, "The member has been added.");
        json.add("userNo", member.get("userNo"));
        return Response.json(200, json);
    }

    /**
     * PUT company/user with a MemberItem: edits the member of that userNo in the signed-in user's
     * company, or deletes it when the status is INACTIVE. The owner cannot be deleted.
     */
    static Response editMember(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        long companyNo = companyNo(st.account(session.loginId));
        JsonObject body = req.json();
        JsonObject member = body.has("userNo") ? shop(st).member(companyNo, body.get("userNo").getAsLong()) : null;
        if (member == null) {
            return AccountRoutes.state(404, -1, "No such member in this shop.");
        }
        if ("INACTIVE".equals(AccountRoutes.str(body, "status"))) {
            if (member.has("isOwner") && member.get("isOwner").getAsBoolean()) {
                return AccountRoutes.state(400, -1, "The shop owner cannot be removed.");
            }
            member.addProperty("status", "INACTIVE");
            return AccountRoutes.state(200, 0, "The member has been removed.");
        }
        Response refused = checkMember(st, companyNo, body, member.get("userNo").getAsLong());
        if (refused != null) {
            return refused;
        }
        for (String field : MEMBER_FIELDS) {
            copy(body, member, field);
        }
        return AccountRoutes.state(200, 0, "The member has been updated.");
    }

    private static Response checkMember(StandInState st, long companyNo, JsonObject body, long userNo) {
        if (blank(body, "firstName") || blank(body, "lastName")) {
            return AccountRoutes.state(400, -1, "First and last name are required.");
        }
        String email = AccountRoutes.str(body, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return AccountRoutes.state(400, -1, "A valid e-mail address is required.");
        }
        if (blank(body, "mobilephone")) {
            return AccountRoutes.state(400, -1, "The mobile number is required.");
        }
        for (JsonObject m : shop(st).activeMembers(companyNo)) {
            if (m.get("userNo").getAsLong() != userNo && email.equalsIgnoreCase(AccountRoutes.str(m, "email"))) {
                return AccountRoutes.state(400, -1, "The e-mail address " + email + " is already in use.");
            }
        }
        return null;
    }

    // ---- scan overviews (onesvc)

    /** parms = URL-encoded JSON {companyNo, startDate, endDate}; dates yyyy/M/d. */
    private static final class Period {
        long companyNo;
        LocalDate from;
        LocalDate to;
    }

    private static Object period(Request req, StandInState st) {
        Session session = st.session(req);
        if (session == null) {
            return AccountRoutes.unauthorized();
        }
        String parms = req.query("parms");
        if (parms == null) {
            return AccountRoutes.state(400, -1, "parms is required.");
        }
        JsonObject json;
        Period period = new Period();
        try {
            json = JsonParser.parseString(parms).getAsJsonObject();
            period.companyNo = number(AccountRoutes.str(json, "companyNo"));
            period.from = LocalDate.parse(AccountRoutes.str(json, "startDate"), PARMS_DAY);
            period.to = LocalDate.parse(AccountRoutes.str(json, "endDate"), PARMS_DAY);
        } catch (RuntimeException e) {
            return AccountRoutes.state(400, -1, "parms must hold companyNo and startDate/endDate as yyyy/MM/dd.");
        }
        if (period.companyNo != companyNo(st.account(session.loginId))) {
            return AccountRoutes.state(403, -1, "This company is not yours.");
        }
        if (period.to.isBefore(period.from)) {
            return AccountRoutes.state(400, -1, "The end date is before the start date.");
        }
        return period;
    }

    private static JsonObject info(String api, int records) {
        JsonObject info = new JsonObject();
        info.addProperty("REQUEST_API", api);
        info.addProperty("RECORD", records);
        info.addProperty("TOTAL_COST", "0");
        info.addProperty("STATUS", 0);
        info.addProperty("STATUS_MESSAGE", "OK");
        return info;
    }

    /** {DATA:{DATA_1:[{SN_COUNT}], DATA_2:[{MEMBER_COUNT}]}, INFO}: scans in the period, members now. */
    static Response shopOverview(Request req, StandInState st) {
        Object p = period(req, st);
        if (p instanceof Response) {
            return (Response) p;
        }
        Period period = (Period) p;
        ShopState shop = shop(st);
        JsonObject sn = new JsonObject();
        sn.addProperty("SN_COUNT", shop.scans(period.companyNo, period.from, period.to).size());
        JsonObject members = new JsonObject();
        members.addProperty("MEMBER_COUNT", shop.activeMembers(period.companyNo).size());
        JsonArray data1 = new JsonArray();
        data1.add(sn);
        JsonArray data2 = new JsonArray();
        data2.add(members);
        JsonObject data = new JsonObject();
        data.add("DATA_1", data1);
        data.add("DATA_2", data2);
        JsonObject json = new JsonObject();
        json.add("DATA", data);
        json.add("INFO", info("shop_overview", 1));
        return Response.json(200, json);
    }

    /** {DATA:[{PRODUCT_NAME, PENDING, VALID, INVALID, TOTAL}], INFO}: one row per product line. */
    static Response shopScanOverview(Request req, StandInState st) {
        return scanOverview(req, st, false);
    }

    /** As shopScanOverview, one row per member and product line, with USER_NO and the names. */
    static Response memberScanOverview(Request req, StandInState st) {
        return scanOverview(req, st, true);
    }

    private static Response scanOverview(Request req, StandInState st, boolean perMember) {
        Object p = period(req, st);
        if (p instanceof Response) {
            return (Response) p;
        }
        Period period = (Period) p;
        ShopState shop = shop(st);
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (ShopState.Scan scan : shop.scans(period.companyNo, period.from, period.to)) {
            String key = (perMember ? scan.userNo + "/" : "") + scan.productName;
            JsonObject row = rows.get(key);
            if (row == null) {
                row = new JsonObject();
                if (perMember) {
                    row.addProperty("USER_NO", scan.userNo);
                    JsonObject member = memberRecord(shop.allMembers(period.companyNo), scan.userNo);
                    row.addProperty("FIRST_NAME", member == null ? "" : AccountRoutes.str(member, "firstName"));
                    row.addProperty("LAST_NAME", member == null ? "" : AccountRoutes.str(member, "lastName"));
                }
                row.addProperty("PRODUCT_NAME", scan.productName);
                for (String status : new String[] {"PENDING", "VALID", "INVALID", "TOTAL"}) {
                    row.addProperty(status, 0);
                }
                rows.put(key, row);
            }
            row.addProperty(scan.status, row.get(scan.status).getAsInt() + 1);
            row.addProperty("TOTAL", row.get("TOTAL").getAsInt() + 1);
        }
        JsonArray data = new JsonArray();
        rows.values().forEach(data::add);
        JsonObject json = new JsonObject();
        json.add("DATA", data);
        json.add("INFO", info(perMember ? "member_scan_overview" : "shop_scan_overview", data.size()));
        return Response.json(200, json);
    }

    private static JsonObject memberRecord(List<JsonObject> members, long userNo) {
        for (JsonObject m : members) {
            if (m.get("userNo").getAsLong() == userNo) {
                return m;
            }
        }
        return null;
    }

    // ---- helpers

    private static boolean blank(JsonObject o, String field) {
        String value = AccountRoutes.str(o, field);
        return value == null || value.trim().isEmpty();
    }

    private static void copy(JsonObject from, JsonObject to, String field) {
        if (from.has(field) && !from.get(field).isJsonNull()) {
            to.add(field, from.get(field).deepCopy());
        }
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
