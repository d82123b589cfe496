/*
 * Stand-in for the app's servers (test code, not part of the app): the dealer program data of
 * the stand-in server — the programs per country, each user's join entry per program (click,
 * join, memo, photos), the photos uploaded for programs, and the member ids known to the member
 * lookup. Seeded from standin-dealer.json.
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DealerState {
    public final List<JsonObject> programs = new ArrayList<>();
    /** Join entries by loginId + "/" + programNo. */
    public final Map<String, JsonObject> joins = new LinkedHashMap<>();
    /** Uploaded program photos (FileList records) by fileGuid, with the uploader's loginId. */
    public final Map<String, JsonObject> uploads = new LinkedHashMap<>();
    /** Member lookup records by member id. */
    public final Map<String, JsonObject> members = new LinkedHashMap<>();
    private long nextJoinNo;

    /** This area's state in the server state (made from standin-dealer.json on first use). */
    public static DealerState of(StandInState st) {
        return st.area("dealer", DealerState::new);
    }

    DealerState(JsonObject seed) {
        nextJoinNo = seed.has("firstJoinNo") ? seed.get("firstJoinNo").getAsLong() : 1;
        if (seed.has("programs")) {
            for (JsonElement p : seed.getAsJsonArray("programs")) {
                programs.add(p.getAsJsonObject().deepCopy());
            }
        }
        if (seed.has("joins")) {
            for (JsonElement j : seed.getAsJsonArray("joins")) {
                JsonObject join = j.getAsJsonObject().deepCopy();
                String loginId = join.remove("loginId").getAsString();
                joins.put(key(loginId, join.get("programNo").getAsLong()), join);
            }
        }
        if (seed.has("members")) {
            for (JsonElement m : seed.getAsJsonArray("members")) {
                members.put(m.getAsJsonObject().get("id").getAsString(), m.getAsJsonObject().deepCopy());
            }
        }
    }

    static String key(String loginId, long programNo) {
        return loginId.toLowerCase(java.util.Locale.ROOT) + "/" + programNo;
    }

    /** The program of that number in that country, or null. */
    public JsonObject program(String countryId, long programNo) {
        for (JsonObject p : programs) {
            if (p.get("programNo").getAsLong() == programNo && p.get("countryId").getAsString().equals(countryId)) {
                return p;
            }
        }
        return null;
    }

    public JsonObject join(String loginId, long programNo) {
        return joins.get(key(loginId, programNo));
    }

    /** For tests: a field of the user's join entry as text, or null (also when there is none). */
    public String joinText(String loginId, long programNo, String field) {
        JsonObject join = join(loginId, programNo);
        return join == null ? null : AccountRoutes.str(join, field);
    }

    /** For tests: how many photos the user's join entry holds (-1 without an entry). */
    public int joinPhotoCount(String loginId, long programNo) {
        JsonObject join = join(loginId, programNo);
        return join == null ? -1 : join.getAsJsonArray("fileList").size();
    }

    public long nextJoinNo() {
        return nextJoinNo++;
    }
}
