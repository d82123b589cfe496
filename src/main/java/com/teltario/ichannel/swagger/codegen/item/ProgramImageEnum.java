/*
 * Lists seven codes, each constant carrying the same text as its name, and binds a Gson adapter so
 * the enum is written and read as that text.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets ProgramImageEnum
 */
@JsonAdapter(ProgramImageEnum.Adapter.class)
public enum ProgramImageEnum {

  C("C"),

  P("P"),

  DR("DR"),

  ASN("ASN"),

  VSN("VSN"),

  I("I"),

  O("O");

  private String value;

  ProgramImageEnum(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Scans the constants in declaration order for an exact, case-sensitive match. "DR" gives DR,
   * while "dr", null or an unknown code give null rather than an exception.
   */
  public static ProgramImageEnum fromValue(String text) {
    for (ProgramImageEnum b : ProgramImageEnum.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<ProgramImageEnum> {
    @Override
    public void write(final JsonWriter jsonWriter, final ProgramImageEnum enumeration) throws IOException {
      jsonWriter.value(String.valueOf(enumeration.getValue()));
    }

    @Override
    public ProgramImageEnum read(final JsonReader jsonReader) throws IOException {
      // Reading goes through fromValue, so an unrecognized string in the JSON becomes a null field
      // instead of a parse failure.
      String value =  jsonReader.nextString();
      return ProgramImageEnum.fromValue(String.valueOf(value));
    }
  }
}
