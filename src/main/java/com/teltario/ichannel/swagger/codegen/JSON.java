/*
 * Wraps one Gson instance for ApiClient. It turns objects into JSON text for request bodies and
 * turns JSON text back into the requested type for responses. The nested adapter is registered for
 * OffsetDateTime so those fields use an ISO offset format instead of Gson's reflective handling.
 */
package com.teltario.ichannel.swagger.codegen;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * The Gson setup ApiClient uses for request and response bodies. The models' own field names come
 * from their @SerializedName annotations; the only addition here is the date-time format.
 */
public class JSON {
    private Gson gson;

    public JSON() {
        // Built once per JSON instance; Gson is thread-safe, so the shared ApiClient can use it
        // from several okhttp worker threads.
        gson = new GsonBuilder()
                .registerTypeAdapter(OffsetDateTime.class, new OffsetDateTimeTypeAdapter())
                .create();
    }

    public String serialize(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * returnType may be a generic type, so a list response keeps its element type.
     */
    public <T> T deserialize(String body, Type returnType) {
        return gson.fromJson(body, returnType);
    }

    /**
     * Reads and writes OffsetDateTime as ISO-8601 text with an offset, e.g.
     * "2024-05-01T08:30:00+08:00". JSON null stays null.
     */
    public static class OffsetDateTimeTypeAdapter extends TypeAdapter<OffsetDateTime> {
        private final DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

        @Override
        public void write(JsonWriter out, OffsetDateTime date) throws IOException {
            // An adapter registered through registerTypeAdapter is not null-safe by itself, so
            // both directions handle null explicitly.
            if (date == null) {
                out.nullValue();
            } else {
                out.value(formatter.format(date));
            }
        }

        @Override
        public OffsetDateTime read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // Text without an offset, such as "2024-05-01T08:30:00", does not match the formatter
            // and throws.
            return OffsetDateTime.parse(in.nextString(), formatter);
        }
    }
}
