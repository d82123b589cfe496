/*
 * Lists the functions, each paired with a string that Gson writes and reads as a plain JSON string
 * through the nested Adapter, which @JsonAdapter registers for this type. Writing emits
 * getValue(). Reading looks the string up with fromValue, which returns null for text that matches
 * no constant instead of failing. For every constant shown, the stored string is the same as the
 * constant name.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Available function
 */
@JsonAdapter(FunctionEnum.Adapter.class)
public enum FunctionEnum {
  
  ASUS_SCHOOL("ASUS_SCHOOL"),
  
  ECASH("ECASH"),
  
  MILEAGE("MILEAGE"),
  
  AGP("AGP"),
  
  POINT_ECASH("POINT_ECASH"),
  
  POINT_MILEAGE("POINT_MILEAGE"),
  
  DEMO_PROGRAM("DEMO_PROGRAM"),
  
  DEAL_REGISTRATION("DEAL_REGISTRATION"),
  
  RMA("RMA"),
  
  MARKETING_MATERIAL("MARKETING_MATERIAL"),
  
  PBA("PBA"),
  
  NEWS_GROUP("NEWS_GROUP"),
  
  NEWS("NEWS"),
  
  REPORT_SALES("REPORT_SALES"),
  
  SALES_INCENTIVE("SALES_INCENTIVE"),
  
  PROMOTER_INCENTIVE("PROMOTER_INCENTIVE"),
  
  POINT_SALES_INCENTIVE("POINT_SALES_INCENTIVE"),
  
  SERVICE_SHOP("SERVICE_SHOP"),
  
  SALES_INFORMATION("SALES_INFORMATION"),
  
  ASSIGMENT("ASSIGMENT"),
  
  CLOCK_IN_OUT("CLOCK_IN_OUT"),
  
  LEAVE_APPLICATION("LEAVE_APPLICATION"),
  
  QUESTIONNAIRE("QUESTIONNAIRE"),
  
  SELL_IN("SELL_IN"),
  
  DEALER_INVENTORY("DEALER_INVENTORY"),
  
  SHOP_DECO("SHOP_DECO"),
  
  ASUS_MEMBER("ASUS_MEMBER"),
  
  NEW_RETAIL("NEW_RETAIL"),
  
  DEALER_PROGRAM("DEALER_PROGRAM"),
  
  SELLER("SELLER"),
  
  SMART_RETAIL("SMART_RETAIL"),
  
  PAYMENT_STATEMENT("PAYMENT_STATEMENT"),
  
  DEMOHUB("DEMOHUB"),
  
  PRODUCT_SPEC_SHEET("PRODUCT_SPEC_SHEET"),
  
  SMART_SHOP("SMART_SHOP"),
  
  ORDER_TRACKING("ORDER_TRACKING"),
  
  CREDIT_NOTE("CREDIT_NOTE"),
  
  SALES_FORCE("SALES_FORCE"),
  
  INVENTORY_MANAGEMENT("INVENTORY_MANAGEMENT"),
  
  PRODUCT_FINDER("PRODUCT_FINDER");

  /**
   * Set once by the constructor from a literal, so getValue and toString never return null for a
   * constant.
   */
  private String value;

  FunctionEnum(String value) {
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
   * A linear scan over values() that compares the stored strings exactly, so case must match:
   * "rma" finds nothing while "RMA" finds RMA. For null text, equals(null) is false for every
   * constant, so the loop falls through.
   */
  public static FunctionEnum fromValue(String text) {
    for (FunctionEnum b : FunctionEnum.values()) {
      if (b.value.equals(text)) {
        return b;
      }
    }
    // Returning null instead of throwing means an unknown JSON value leaves the target field null.
    return null;
  }

  public static class Adapter extends TypeAdapter<FunctionEnum> {
    @Override
    public void write(final JsonWriter jsonWriter, final FunctionEnum enumeration) throws IOException {
      jsonWriter.value(String.valueOf(enumeration.getValue()));
    }

    @Override
    public FunctionEnum read(final JsonReader jsonReader) throws IOException {
      // nextString consumes one token, so the reader advances past the value whether or not
      // fromValue finds a constant.
      return FunctionEnum.fromValue(jsonReader.nextString());
    }
  }
}
