/*
 * An enum with one constant that keeps its JSON text in value, and toString returns that same
 * text. Writing goes through getValue and reading through fromValue, so text that matches no
 * constant reads as a null field instead of failing.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Platform of the app sending a request. Gson reads and writes it through Adapter, using the wire
 * string ("android", as the hand-written login bodies send it) rather than the constant name.
 */
@JsonAdapter(DeviceEnum.Adapter.class)
public enum DeviceEnum {
    ANDROID("android");

    private String value;

    public static class Adapter extends TypeAdapter<DeviceEnum> {
        public void write(JsonWriter jsonWriter, DeviceEnum enumeration) throws IOException {
            jsonWriter.value(String.valueOf(enumeration.getValue()));
        }

        public DeviceEnum read(JsonReader jsonReader) throws IOException {
            // nextString accepts a JSON string or number token and throws on any other kind.
            return DeviceEnum.fromValue(jsonReader.nextString());
        }
    }

    private DeviceEnum(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match; an unknown text or null gives null.
     */
    public static DeviceEnum fromValue(String text) {
        DeviceEnum[] values = values();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            DeviceEnum b = values[i];
            // String.valueOf guards a null value, and equals with a null text is false, so
            // fromValue(null) falls through to null.
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // No constant matched, so, for example, fromValue("Android") returns null.
        return null;
    }

    public String getValue() {
        return this.value;
    }

    public String toString() {
        return String.valueOf(this.value);
    }
}
