/*
 * Gson model of one join record. Gson fills every field from its JSON key, and afterwards only the
 * memo and the file list can be changed, through their setters.
 */
package com.teltario.ichannel.webservice.item.welvoria;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of one dealer's join of a program: its memo, uploaded files and the click and reply
 * dates. replyDate stays null until the program owner replies. Serializable, as it travels inside
 * WelvoRia.
 */
public class JoinList implements Serializable {
    @SerializedName("programNo")
    private int programNo;
    @SerializedName("joinNo")
    private int joinNo;
    @SerializedName("clickDate")
    private String clickDate;
    @SerializedName("replyDate")
    private String replyDate;
    @SerializedName("memo")
    private String memo;
    @SerializedName("fileList")
    private List<FileList> fileList;

    public int getProgramNo() {
        return programNo;
    }

    public int getJoinNo() {
        return joinNo;
    }

    public String getClickDate() {
        return clickDate;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public List<FileList> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileList> fileList) {
        this.fileList = fileList;
    }
}
