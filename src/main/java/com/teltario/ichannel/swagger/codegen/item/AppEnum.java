/*
 * Enum of application identifiers whose JSON form is a fixed string rather than the constant's
 * name. The nested Gson adapter writes that string and reads it back through fromValue, which
 * scans the constants for an exact match. toString also returns the string, so logging shows the
 * wire value.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Makes Gson use Adapter for this enum, so ICHANNEL is written as "iChannel" rather than
 * "ICHANNEL".
 */
@JsonAdapter(AppEnum.Adapter.class)
public enum AppEnum {
    ICHANNEL("iChannel"),
    AA("aa"),
    WEB("web"),
    PP("pp"),
    SMARTRETAIL("smartretail");
    
    /**
     * Wire string for the constant, set once by the constructor.
     */
    private String value;

    public static class Adapter extends TypeAdapter<AppEnum> {
        /**
         * Writes the wire string, for example WEB as "web".
         */
        public void write(JsonWriter jsonWriter, AppEnum enumeration) throws IOException {
            jsonWriter.value(String.valueOf(enumeration.getValue()));
        }

        /**
         * Reads a JSON string and maps it through fromValue, so an unknown string comes back as
         * null rather than throwing.
         */
        public AppEnum read(JsonReader jsonReader) throws IOException {
            return AppEnum.fromValue(jsonReader.nextString());
        }
    }

    private AppEnum(String value) {
        this.value = value;
    }

    /**
     * Linear, case-sensitive scan over the constants: "iChannel" gives ICHANNEL, "ichannel" gives
     * null, and a null text also gives null because no equals call matches it.
     */
    public static AppEnum fromValue(String text) {
        AppEnum[] values = values();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            AppEnum b = values[i];
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        return null;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Returns the wire string, not the constant name, so string concatenation shows "aa" for AA.
     */
    public String toString() {
        return String.valueOf(this.value);
    }
}
