/*
 * Plain mutable holder for the checkout receiver form. It has no Gson annotations, so any
 * serialization uses the field names as keys. Every field is null until its setter runs.
 */
package com.teltario.ichannel.webservice.item.redeem;

/**
 * The receiver fields typed on the checkout form.
 */
public class ReceiverInfo {
    /**
     * The form fills these one setter at a time, in any order.
     */
    private String name;
    /**
     * Text, so leading zeros and letters are kept.
     */
    private String postcode;
    private String state;
    private String city;
    private String address;
    /**
     * Stored as typed. No format check happens here.
     */
    private String email;
    /**
     * Text, so a leading plus or zeros survive.
     */
    private String phoneNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
