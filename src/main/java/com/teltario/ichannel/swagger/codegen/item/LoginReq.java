/*
 * Models a login request body with four nullable fields that Gson writes under the keys id,
 * appname, appplatform and appversion. By default Gson leaves a null field out of the JSON, so any
 * field not set is simply absent. Callers fill the object either by chaining the fluent methods,
 * which assign and return this, or through the setters, and nothing checks that any field is set.
 * equals, hashCode and toString all cover the same four fields.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

/**
 * Request body carrying the login id and the fixed app fields (name, platform, version).
 */
public class LoginReq {
    @SerializedName("id")
    private String id = null;

    @SerializedName("appname")
    private AppEnum appname = null;

    /**
     * DeviceEnum's adapter writes this field as the constant's value text, and on read any unknown
     * platform text turns into null here.
     */
    @SerializedName("appplatform")
    private DeviceEnum appplatform = null;

    /**
     * Free text, unlike the two enum fields before it, so any version string is sent as given.
     */
    @SerializedName("appversion")
    private String appversion = null;

    /**
     * Example: new LoginReq().id("u1").appplatform(DeviceEnum.ANDROID) sets two fields and leaves
     * appname and appversion null.
     */
    public LoginReq id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Get id
     *
     * @return id
     **/
    @Schema(description = "")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LoginReq appname(AppEnum appname) {
        this.appname = appname;
        return this;
    }

    /**
     * Get appname
     *
     * @return appname
     **/
    @Schema(description = "")
    public AppEnum getAppname() {
        return appname;
    }

    public void setAppname(AppEnum appname) {
        this.appname = appname;
    }

    public LoginReq appplatform(DeviceEnum appplatform) {
        this.appplatform = appplatform;
        return this;
    }

    /**
     * Get appplatform
     *
     * @return appplatform
     **/
    @Schema(description = "")
    public DeviceEnum getAppplatform() {
        return appplatform;
    }

    public void setAppplatform(DeviceEnum appplatform) {
        this.appplatform = appplatform;
    }

    public LoginReq appversion(String appversion) {
        this.appversion = appversion;
        return this;
    }

    /**
     * Get appversion
     *
     * @return appversion
     **/
    @Schema(description = "")
    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LoginReq loginReq = (LoginReq) o;
        // All four fields must match, and Objects.equals treats two nulls as equal.
        return Objects.equals(this.id, loginReq.id) &&
                Objects.equals(this.appname, loginReq.appname) &&
                Objects.equals(this.appplatform, loginReq.appplatform) &&
                Objects.equals(this.appversion, loginReq.appversion);
    }

    @Override
    public int hashCode() {
        // Lists the same fields as equals, so equal requests always produce equal hashes.
        return Objects.hash(id, appname, appplatform, appversion);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class LoginReq {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    appname: ").append(toIndentedString(appname)).append("\n");
        // Prints DeviceEnum.toString(), so the platform shows as its wire text android rather than
        // the constant name ANDROID.
        sb.append("    appplatform: ").append(toIndentedString(appplatform)).append("\n");
        sb.append("    appversion: ").append(toIndentedString(appversion)).append("\n");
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
