/*
 * Holds one device token record as plain mutable data: an id plus token, device type, status code
 * and creation time, all kept as Strings with no parsing or checks.
 */
package com.teltario.ichannel.greendao.gen.entity;

public class DeviceToken {

    /**
     * Null until an id is assigned.
     */
    private Long id;
    /**
     * Device Token
     */
    private String DeviceToken;
    /**
     * Device Type
     */
    private String DeviceType;
    /**
     * Status Code
     */
    private String StatusCode;
    /**
     * Create Time
     */
    private String CreateTime;
    
    public DeviceToken() {
    }
    
    /**
     * Parameters shadow the fields of the same names, so this is needed on every assignment;
     * CreateTime is taken as a String, not a Date.
     */
    public DeviceToken(Long id, String DeviceToken, String DeviceType,
                       String StatusCode, String CreateTime) {
        this.id = id;
        this.DeviceToken = DeviceToken;
        this.DeviceType = DeviceType;
        this.StatusCode = StatusCode;
        this.CreateTime = CreateTime;
    }
    public String getCreateTime() {
        return CreateTime;
    }
    public String getDeviceToken() {
        return DeviceToken;
    }
    public String getDeviceType() {
        return DeviceType;
    }
    public Long getId() {
        return id;
    }
    public String getStatusCode() {
        return StatusCode;
    }
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
    /**
     * The field DeviceToken shares its name with the class; in this expression the bare name
     * resolves to the field.
     */
    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }
    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }
}
