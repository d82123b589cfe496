/*
 * Defines five action constants whose JSON text matches their names, and attaches a Gson adapter
 * that writes each constant as its string value and reads a string back through fromValue.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(UserActionTypeEnum.Adapter.class)
public enum UserActionTypeEnum {
  PROFILE("PROFILE"),

  TWO_FA("TWO_FA"),

  EDM("EDM"),

  PHOTO("PHOTO"),

  FCM_TOKEN("FCM_TOKEN");

  private String value;

  UserActionTypeEnum(String value) {
    this.value = value;
  }

  /**
   * Scans the constants in declaration order and returns the first whose value equals the text
   * exactly; unknown text, a different case such as "edm", or null all give null rather than an
   * exception.
   */
  public static UserActionTypeEnum fromValue(String text) {
    for (UserActionTypeEnum b : UserActionTypeEnum.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  public static class Adapter extends TypeAdapter<UserActionTypeEnum> {
    @Override
    public void write(final JsonWriter jsonWriter, final UserActionTypeEnum enumeration)
        throws IOException {
      jsonWriter.value(String.valueOf(enumeration.getValue()));
    }

    @Override
    public UserActionTypeEnum read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return UserActionTypeEnum.fromValue(value);
    }
  }
}
