/*
 * Stand-in for the app's servers (test code, not part of the app): everything the stand-in server
 * keeps in memory (accounts, sessions and tokens, password tickets, sent mails, uploaded files),
 * seeded from standin-data.json. Handlers read and change it under the server's lock.
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class StandInState {

    /** A sign-in account: the user record the app sees plus what only the server knows. */
    public static final class Account {
        /** The user record (the fields of the app's MeItem / User), without the password. */
        public final JsonObject user;
        public String password;
        /** ACTIVE, INACTIVE (sign-in refused, state -8) or PWD_EXPIRED (state -7). */
        public String status;
        public boolean locked;
        /** Approved function keys (the home menu keys), for "me/afl". */
        public final List<String> functions = new ArrayList<>();

        Account(JsonObject seed) {
            user = seed.getAsJsonObject("user").deepCopy();
            user.remove("password");
            password = seed.get("password").getAsString();
            status = seed.has("status") ? seed.get("status").getAsString() : "ACTIVE";
            locked = seed.has("locked") && seed.get("locked").getAsBoolean();
            if (seed.has("functions")) {
                for (JsonElement f : seed.getAsJsonArray("functions")) {
                    functions.add(f.getAsString());
                }
            }
        }

        public String loginId() {
            return user.get("loginId").getAsString();
        }

        public String string(String field) {
            JsonElement e = user.get(field);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int failedCount() {
            JsonElement e = user.get("failedCount");
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        }
    }

    /** A signed-in session: the token the app sends as "apikey" and the legacy "api_key" token. */
    public static final class Session {
        public final String loginId;
        public final String token;
        public final String legacyToken;
        public final OffsetDateTime created;

        Session(String loginId, String token, String legacyToken, OffsetDateTime created) {
            this.loginId = loginId;
            this.token = token;
            this.legacyToken = legacyToken;
            this.created = created;
        }
    }

    /** A mail the server "sent" (2FA codes, password tickets, unlock notices). */
    public static final class Mail {
        public final String to;
        public final String subject;
        public final String body;
        public final OffsetDateTime sent;

        Mail(String to, String subject, String body, OffsetDateTime sent) {
            this.to = to;
            this.subject = subject;
            this.body = body;
            this.sent = sent;
        }
    }

    /** A new-password ticket requested through "newpwdticket". */
    public static final class PasswordTicket {
        public final String ticketToken;
        public final String loginId;
        public final String email;
        public final OffsetDateTime created;

        PasswordTicket(String ticketToken, String loginId, String email, OffsetDateTime created) {
            this.ticketToken = ticketToken;
            this.loginId = loginId;
            this.email = email;
            this.created = created;
        }
    }

    /** An uploaded file (photos), served back under its guid. */
    public static final class StoredFile {
        public final String guid;
        public final String fileName;
        public final String contentType;
        public final byte[] data;
        public final OffsetDateTime created;

        StoredFile(String guid, String fileName, String contentType, byte[] data, OffsetDateTime created) {
            this.guid = guid;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
            this.created = created;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The whole seed file, for areas that read their own sections. */
    public final JsonObject seed;
    public String minAppVersion;
    public int maxFailedLogins;
    /** False while the sign-in service is out of service (settings.signInAvailable, default true). */
    public boolean signInAvailable;
    private final Map<Long, JsonObject> companies = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessionsByToken = new HashMap<>();
    private final Map<String, Session> sessionsByLegacyToken = new HashMap<>();
    private final Map<String, PasswordTicket> tickets = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final List<Mail> outbox = new ArrayList<>();
    private final Map<String, Long> counters = new HashMap<>();
    private final Map<String, Object> areas = new HashMap<>();

    private StandInState(JsonObject seed) {
        this.seed = seed;
        JsonObject settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        minAppVersion = settings.has("minAppVersion") ? settings.get("minAppVersion").getAsString() : "0";
        maxFailedLogins = settings.has("maxFailedLogins") ? settings.get("maxFailedLogins").getAsInt() : 5;
        signInAvailable = !settings.has("signInAvailable") || settings.get("signInAvailable").getAsBoolean();
        for (JsonElement c : array(seed, "companies")) {
            JsonObject company = c.getAsJsonObject().deepCopy();
            companies.put(company.get("companyNo").getAsLong(), company);
        }
        for (JsonElement a : array(seed, "accounts")) {
            Account account = new Account(a.getAsJsonObject());
            accounts.put(account.loginId().toLowerCase(Locale.ROOT), account);
        }
    }

    /**
     * Reads the seed from the file named by the system property standin.data, else from
     * standin-data.json on the class path (the test resources), else from
     * stubs/server/resources/standin-data.json under the working directory.
     */
    static StandInState load() {
        String file = System.getProperty("standin.data");
        try {
            if (file != null) {
                return fromReader(Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8));
            }
            InputStream in = StandInState.class.getResourceAsStream("/standin-data.json");
            if (in != null) {
                return fromReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
            Path fallback = Paths.get("stubs", "server", "resources", "standin-data.json");
            return fromReader(Files.newBufferedReader(fallback, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in seed data", e);
        }
    }

    private static StandInState fromReader(Reader reader) throws IOException {
        try (Reader r = reader) {
            return new StandInState(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    /** The named array of o, or an empty one; for every area's seed reading. */
    static JsonArray array(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    /**
     * An area's own state, made on first use by seeder from that area's seed file
     * standin-NAME.json (test resources; an empty object when there is none), and made anew with
     * the rest of the state on reset.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T area(String name, java.util.function.Function<JsonObject, T> seeder) {
        return (T) areas.computeIfAbsent(name, n -> {
            InputStream in = StandInState.class.getResourceAsStream("/standin-" + n + ".json");
            if (in == null) {
                return seeder.apply(new JsonObject());
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return seeder.apply(JsonParser.parseReader(r).getAsJsonObject());
            } catch (IOException e) {
                throw new IllegalStateException("cannot read standin-" + n + ".json", e);
            }
        });
    }

    // ---- accounts and companies

    /** The account with that login id (case ignored), or null. */
    public Account account(String loginId) {
        return loginId == null ? null : accounts.get(loginId.toLowerCase(Locale.ROOT));
    }

    public List<Account> accounts() {
        return Collections.unmodifiableList(new ArrayList<>(accounts.values()));
    }

    /** A copy of the company record, or null. */
    public JsonObject company(long companyNo) {
        JsonObject c = companies.get(companyNo);
        return c == null ? null : c.deepCopy();
    }

    // ---- sessions

    /** Opens a session for the account with a new token and legacy token. */
    public Session openSession(Account account) {
        Session s = new Session(account.loginId(), newToken(), newToken(), now());
        sessionsByToken.put(s.token, s);
        sessionsByLegacyToken.put(s.legacyToken, s);
        return s;
    }

    /**
     * Gives the session a further token (the 14-day refresh); the old token stays valid, since
     * the app still sends it on the request that triggered the refresh.
     */
    public Session refreshSession(Session old) {
        Session s = new Session(old.loginId, newToken(), old.legacyToken, now());
        sessionsByToken.put(s.token, s);
        return s;
    }

    /** The session a token (new or legacy) belongs to, or null. */
    public Session session(String token) {
        Session s = sessionsByToken.get(token);
        return s != null ? s : sessionsByLegacyToken.get(token);
    }

    /** Ends every session of the account (after a password change). */
    public void closeSessions(String loginId) {
        sessionsByToken.values().removeIf(s -> s.loginId.equalsIgnoreCase(loginId));
        sessionsByLegacyToken.values().removeIf(s -> s.loginId.equalsIgnoreCase(loginId));
    }

    /**
     * The session of a request: the "apikey" header (new token), else the "api_key" header (legacy
     * token, or the new token where the app sends that there). Null when neither names one.
     */
    public Session session(Request request) {
        for (String header : new String[] {"apikey", "api_key"}) {
            String value = request.header(header);
            if (value == null || value.isEmpty()) {
                continue;
            }
            Session s = sessionsByToken.get(value);
            if (s == null) {
                s = sessionsByLegacyToken.get(value);
            }
            if (s != null && account(s.loginId) != null) {
                return s;
            }
        }
        return null;
    }

    // ---- password tickets, mails, files

    public PasswordTicket addTicket(Account account, String email) {
        PasswordTicket t = new PasswordTicket(UUID.randomUUID().toString(), account.loginId(), email, now());
        tickets.put(t.ticketToken, t);
        return t;
    }

    public List<PasswordTicket> tickets() {
        return Collections.unmodifiableList(new ArrayList<>(tickets.values()));
    }

    public void sendMail(String to, String subject, String body) {
        outbox.add(new Mail(to, subject, body, now()));
    }

    /** Every mail sent so far, oldest first. */
    public List<Mail> outbox() {
        return Collections.unmodifiableList(new ArrayList<>(outbox));
    }

    public StoredFile storeFile(String fileName, String contentType, byte[] data) {
        StoredFile f = new StoredFile(UUID.randomUUID().toString(), fileName, contentType, data, now());
        files.put(f.guid, f);
        return f;
    }

    public StoredFile file(String guid) {
        return files.get(guid);
    }

    // ---- helpers

    /** 1, 2, 3 ... per kind of record. */
    public long nextId(String kind) {
        long id = counters.getOrDefault(kind, 0L) + 1;
        counters.put(kind, id);
        return id;
    }

    public OffsetDateTime now() {
        return OffsetDateTime.now(ZoneOffset.ofHours(8)).truncatedTo(ChronoUnit.SECONDS);
    }

    public String nowText() {
        return now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /** n random decimal digits, e.g. a 2FA code. */
    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    private static String newToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Whether version (e.g. "3.8.61") is older than minAppVersion, comparing the dotted numbers
     * one by one. A missing version counts as too old.
     */
    public boolean isVersionTooOld(String version) {
        if (version == null || version.isEmpty()) {
            return true;
        }
        String[] have = version.split("\\.");
        String[] need = minAppVersion.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int h = i < have.length ? number(have[i]) : 0;
            int n = i < need.length ? number(need[i]) : 0;
            if (h != n) {
                return h < n;
            }
        }
        return false;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9].*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
