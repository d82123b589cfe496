/*
 * Holds a ticketToken string and a newPwd string that Gson reads and writes under the JSON keys
 * named in @SerializedName. Values go in through the void setters or through the same-named
 * methods that return this, and come out through the getters. The equals, hashCode and toString
 * methods all read the same two fields.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class NewPwdSettingTicket {
    @SerializedName("ticketToken")
    private String ticketToken = null;

    @SerializedName("newPwd")
    private String newPwd = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents continuation lines so a multi-line value nests under its label: "a\nb" becomes
        // "a\n    b". A null value prints as the text null instead of throwing.
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The exact class match means a subclass instance never equals this type, even with the
        // same field values. Objects.equals then treats two null fields as equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NewPwdSettingTicket newPwdSettingTicket = (NewPwdSettingTicket) o;
        return Objects.equals(this.ticketToken, newPwdSettingTicket.ticketToken) &&
                Objects.equals(this.newPwd, newPwdSettingTicket.newPwd);
    }
    @Schema(description = "")
    public String getNewPwd() {
        return newPwd;
    }
        @Schema(description = "")
    public String getTicketToken() {
        return ticketToken;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects get equal hashes.
        // Changing a field after the object is stored in a HashSet or used as a HashMap key leaves
        // it under its old hash.
        return Objects.hash(ticketToken, newPwd);
    }

    public NewPwdSettingTicket newPwd(String newPwd) {
        this.newPwd = newPwd;
        return this;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setTicketToken(String ticketToken) {
        this.ticketToken = ticketToken;
    }

    public NewPwdSettingTicket ticketToken(String ticketToken) {
        this.ticketToken = ticketToken;
        return this;
    }

    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class NewPwdSettingTicket {\n");

        sb.append("    ticketToken: ").append(toIndentedString(ticketToken)).append("\n");
        sb.append("    newPwd: ").append(toIndentedString(newPwd)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
