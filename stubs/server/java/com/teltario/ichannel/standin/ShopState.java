/*
 * Stand-in for the app's servers (test code, not part of the app): the shop management data of
 * the stand-in server — each company's editable record (copied from the shared companies on first
 * use), its members, its scans, the business categories, the states/provinces per country and a
 * small gazetteer for the address-to-coordinates lookup. Seeded from standin-shop.json.
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShopState {

    /** One scanned serial number: who scanned it, its product line, PENDING/VALID/INVALID, when. */
    public static final class Scan {
        public final long companyNo;
        public final long userNo;
        public final String productName;
        public final String status;
        public final LocalDate date;

        Scan(long companyNo, long userNo, String productName, String status, LocalDate date) {
            this.companyNo = companyNo;
            this.userNo = userNo;
            this.productName = productName;
            this.status = status;
            this.date = date;
        }
    }

    private final JsonObject seed;
    private final Map<Long, JsonObject> companies = new LinkedHashMap<>();
    /** Members per company, deleted ones included (status INACTIVE). */
    private final Map<Long, List<JsonObject>> members = new LinkedHashMap<>();
    public final List<Scan> scans = new ArrayList<>();
    public final JsonArray categories;
    public final JsonObject stateProvinces;
    public final JsonArray places;
    private long nextUserNo;

    /** This area's state in the server state (made from standin-shop.json on first use). */
    public static ShopState of(StandInState st) {
        return st.area("shop", ShopState::new);
    }

    ShopState(JsonObject seed) {
        this.seed = seed;
        categories = seed.has("categories") ? seed.getAsJsonArray("categories") : new JsonArray();
        stateProvinces = seed.has("stateProvinces") ? seed.getAsJsonObject("stateProvinces") : new JsonObject();
        places = seed.has("places") ? seed.getAsJsonArray("places") : new JsonArray();
        nextUserNo = seed.has("firstNewUserNo") ? seed.get("firstNewUserNo").getAsLong() : 900001;
        if (seed.has("members")) {
            for (JsonElement m : seed.getAsJsonArray("members")) {
                JsonObject member = m.getAsJsonObject().deepCopy();
                members.computeIfAbsent(member.get("companyNo").getAsLong(), k -> new ArrayList<>()).add(member);
            }
        }
        LocalDate today = LocalDate.now();
        if (seed.has("scans")) {
            for (JsonElement s : seed.getAsJsonArray("scans")) {
                JsonObject scan = s.getAsJsonObject();
                scans.add(new Scan(scan.get("companyNo").getAsLong(), scan.get("userNo").getAsLong(),
                        scan.get("productName").getAsString(), scan.get("status").getAsString(),
                        today.minusDays(scan.get("daysAgo").getAsLong())));
            }
        }
    }

    /**
     * The live company record (not a copy): the shared company with this area's extras (fax,
     * business hours, memo), or null for an unknown number.
     */
    public JsonObject company(StandInState st, long companyNo) {
        JsonObject company = companies.get(companyNo);
        if (company == null) {
            company = st.company(companyNo);
            if (company == null) {
                return null;
            }
            JsonObject extras = seed.has("companyExtras") ? seed.getAsJsonObject("companyExtras") : new JsonObject();
            if (extras.has(String.valueOf(companyNo))) {
                for (Map.Entry<String, JsonElement> e : extras.getAsJsonObject(String.valueOf(companyNo)).entrySet()) {
                    company.add(e.getKey(), e.getValue().deepCopy());
                }
            }
            companies.put(companyNo, company);
        }
        return company;
    }

    /** Every member record of the company, deleted ones too (live objects). */
    public List<JsonObject> allMembers(long companyNo) {
        return members.computeIfAbsent(companyNo, k -> new ArrayList<>());
    }

    /** The members that are not deleted. */
    public List<JsonObject> activeMembers(long companyNo) {
        List<JsonObject> active = new ArrayList<>();
        for (JsonObject m : allMembers(companyNo)) {
            if (!"INACTIVE".equals(AccountRoutes.str(m, "status"))) {
                active.add(m);
            }
        }
        return active;
    }

    /** The active member with that userNo, or null. */
    public JsonObject member(long companyNo, long userNo) {
        for (JsonObject m : activeMembers(companyNo)) {
            if (m.get("userNo").getAsLong() == userNo) {
                return m;
            }
        }
        return null;
    }

    /** For tests: a field of the member with that e-mail (deleted ones too) as text, or null. */
    public String memberText(long companyNo, String email, String field) {
        for (JsonObject m : allMembers(companyNo)) {
            if (email.equalsIgnoreCase(AccountRoutes.str(m, "email"))) {
                return AccountRoutes.str(m, field);
            }
        }
        return null;
    }

    /** For tests: a field of the company record as text, or null. */
    public String companyText(StandInState st, long companyNo, String field) {
        JsonObject company = company(st, companyNo);
        return company == null ? null : AccountRoutes.str(company, field);
    }

    public long nextUserNo() {
        return nextUserNo++;
    }

    /** The name of a state/province of the country, or null. */
    public String stateProvinceName(String countryId, long stateProvinceNo) {
        if (countryId == null || !stateProvinces.has(countryId)) {
            return null;
        }
        for (JsonElement s : stateProvinces.getAsJsonArray(countryId)) {
            JsonObject state = s.getAsJsonObject();
            if (state.get("stateProvinceNo").getAsLong() == stateProvinceNo) {
                return state.get("stateProvinceName").getAsString();
            }
        }
        return null;
    }

    /** Scans of the company between the two days, both included. */
    public List<Scan> scans(long companyNo, LocalDate from, LocalDate to) {
        List<Scan> found = new ArrayList<>();
        for (Scan s : scans) {
            if (s.companyNo == companyNo && !s.date.isBefore(from) && !s.date.isAfter(to)) {
                found.add(s);
            }
        }
        return found;
    }
}
