/*
 * Holds a request body that pairs a user action type with a user, bound to the JSON keys
 * "actionType" and "user" through Gson's SerializedName. Values come in through the fluent
 * methods, which set a field and return this so calls can be chained, or through the plain
 * setters. equals, hashCode and toString all read the same two fields, so a new field must be
 * added to all three.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class UserReq {
    @SerializedName("actionType")
    private UserActionTypeEnum actionType = null;

    @SerializedName("user")
    private User user = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        // A null value prints as the text "null" instead of throwing.
        if (o == null) {
            return "null";
        }
        // Each newline becomes a newline plus four spaces, so a nested User's multi-line output
        // stays indented under its "user:" label.
        return o.toString().replace("\n", "\n    ");
    }

    public UserReq actionType(UserActionTypeEnum actionType) {
        this.actionType = actionType;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The exact class comparison, rather than instanceof, keeps any subclass instance from
        // equalling a UserReq.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserReq userReq = (UserReq) o;
        return Objects.equals(this.actionType, userReq.actionType) &&
                Objects.equals(this.user, userReq.user);
    }

    /**
     * Get actionType
     *
     * @return actionType
     **/
    @Schema(description = "")
    public UserActionTypeEnum getActionType() {
        return actionType;
    }

    /**
     * Get user
     *
     * @return user
     **/
    @Schema(description = "")
    public User getUser() {
        return user;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects always get equal hash
        // codes.
        return Objects.hash(actionType, user);
    }

    public void setActionType(UserActionTypeEnum actionType) {
        this.actionType = actionType;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class UserReq {\n");

        sb.append("    actionType: ").append(toIndentedString(actionType)).append("\n");
        sb.append("    user: ").append(toIndentedString(user)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public UserReq user(User user) {
        this.user = user;
        return this;
    }
}
