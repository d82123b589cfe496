/*
 * Represents one photo record with a sending status and two timestamps, and supplies the converter
 * that stores that status as text. SendingStateConverter maps each SendingStatus constant to its
 * name and back, so renaming a constant stops rows written under the old name from being read.
 */
package com.teltario.ichannel.greendao.gen.entity;

import java.util.Date;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PersonalPhoto {

    /**
     * Stored by name, not ordinal, so reordering these constants leaves stored values unchanged.
     */
    public enum SendingStatus {
        SENDING,
        FAIL,
        SUCCESS
    }

    public static class SendingStateConverter implements
            PropertyConverter<SendingStatus, String> {
        @Override
        public SendingStatus convertToEntityProperty(String databaseValue) {
            // valueOf accepts only an exact constant name: "SUCCESS" works, while "success" or any
            // other text throws IllegalArgumentException, and null throws NullPointerException.
            return SendingStatus.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(SendingStatus entityProperty) {
            // A null status throws here, so every stored photo needs a status set.
            return entityProperty.name();
        }
    }

    private Long id;
    private String photo;
    private SendingStatus sendingState;
    private Date uploadDate;
    /**
     * Only syncDate is allowed to be null when stored; uploadDate must be set, since the DAO calls
     * getTime on it.
     */
    private Date syncDate;

    public Long getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public SendingStatus getSendingState() {
        return sendingState;
    }

    public Date getSyncDate() {
        return syncDate;
    }

    public Date getUploadDate() {
        return uploadDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSendingState(SendingStatus sendingState) {
        this.sendingState = sendingState;
    }

    public void setSyncDate(Date syncDate) {
        this.syncDate = syncDate;
    }

    public void setUploadDate(Date uploadDate) {
        this.uploadDate = uploadDate;
    }
    
    public PersonalPhoto() {
    }

    public PersonalPhoto(Long id, String photo, SendingStatus sendingState, Date uploadDate, Date syncDate) {
        this.id = id;
        this.photo = photo;
        this.sendingState = sendingState;
        this.uploadDate = uploadDate;
        this.syncDate = syncDate;
    }

}
