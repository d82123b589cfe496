/*
 * Gson model of one program with its attached files and the joins made to it. Each JoinList inside
 * carries its own files, memo and dates.
 */
package com.teltario.ichannel.webservice.item.welvoria;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of one dealer program. Content is HTML. Serializable, so it can travel as an Intent
 * or Bundle extra. Both lists start empty, as callers read them without a null check; a null in
 * the JSON still replaces them.
 */
public class WelvoRia implements Serializable {
    @SerializedName("programNo")
    private int programNo;
    @SerializedName("subject")
    private String subject;
    @SerializedName("content")
    private String content;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("fileList")
    private List<FileList> fileList = new ArrayList<>();
    @SerializedName("joinList")
    private List<JoinList> joinList = new ArrayList<>();

    public int getProgramNo() {
        return programNo;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes show in this object.
     */
    public List<FileList> getFileList() {
        return fileList;
    }

    public List<JoinList> getJoinList() {
        return joinList;
    }
}
