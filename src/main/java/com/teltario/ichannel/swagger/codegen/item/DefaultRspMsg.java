/*
 * Carries a reply's code and message as two nullable strings that Gson maps to the JSON keys of
 * the same names. Values come in either through the fluent code and message methods, which return
 * this so calls chain, or through the plain setters. equals, hashCode and toString all read the
 * same two fields, so two replies with matching texts are interchangeable.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

/**
 * Generic reply: a result code and a message. The code is text, e.g. "0", "-1" or "S".
 */
public class DefaultRspMsg {
    @SerializedName("code")
    private String code = null;

    @SerializedName("message")
    private String message = null;

    /**
     * Assigns and returns this, so new DefaultRspMsg().code("7").message("x") builds a filled
     * reply in one expression.
     */
    public DefaultRspMsg code(String code) {
        this.code = code;
        return this;
    }

    /**
     * Get code
     *
     * @return code
     **/
    @Schema(description = "")
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DefaultRspMsg message(String message) {
        this.message = message;
        return this;
    }

    /**
     * Get message
     *
     * @return message
     **/
    @Schema(description = "")
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DefaultRspMsg defaultRspMsg = (DefaultRspMsg) o;
        // Objects.equals makes two nulls match, and a null never matches a non-null text.
        return Objects.equals(this.code, defaultRspMsg.code) &&
                Objects.equals(this.message, defaultRspMsg.message);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal replies always hash alike.
        return Objects.hash(code, message);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DefaultRspMsg {\n");

        // A null field prints as the word null, and a message with line breaks has each following
        // line indented four spaces so it stays inside the braces.
        sb.append("    code: ").append(toIndentedString(code)).append("\n");
        sb.append("    message: ").append(toIndentedString(message)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
