/*
 * Gson data model for an assignment list result. Each AssignmentItem carries a date range, shop
 * identity, coordinates, a subject and a list of Mission objects. Each Mission groups Task entries
 * under a product, and each Task holds its ImageList entries. The @SerializedName annotations map
 * JSON keys onto fields whose names differ, such as companyId onto shopId. All four classes
 * implement Serializable.
 */
package com.teltario.ichannel.webservice.item.assignment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * This class is used for assignment list request result.
 */
public class AssignmentItem implements Serializable{

    @SerializedName("startDate")
    public String begin;
    @SerializedName("endDate")
    public String end;
    /**
     * The company keys from the JSON are stored in shop-named fields. Renaming a field is safe
     * only while its annotation keeps the original JSON key.
     */
    @SerializedName("companyId")
    public String shopId;
    @SerializedName("companyName")
    public String shopName;
    @SerializedName("companyAddress")
    public String addr;
    /**
     * Coordinates are kept as the strings received, so callers must parse them before doing any
     * arithmetic.
     */
    @SerializedName("lng")
    public String longitude;
    @SerializedName("lat")
    public String latitude;
    @SerializedName("subject")
    public String subject;
    @SerializedName("missionList")
    public List<Mission> missionList;

    public AssignmentItem(String begin, String end, String shopId, String shopName,
                          String addr, String longitude, String latitude, String subject,
                          List<Mission> missionList) {
        this.begin = begin;
        this.end = end;
        this.shopId = shopId;
        this.shopName = shopName;
        this.addr = addr;
        this.longitude = longitude;
        this.latitude = latitude;
        this.subject = subject;
        this.missionList = missionList;
    }

    /**
     * One task inside a mission. Number, description, type and status are all kept as strings.
     */
    public static class Task implements Serializable {
        @SerializedName("taskNo")
        public String taskNo;
        @SerializedName("taskDesc")
        public String taskDesc;
        @SerializedName("taskType")
        public String taskType;
        @SerializedName("taskStatus")
        public String taskStatus;
        /**
         * This field has no annotation, so Gson maps it only from a key with the same name. The
         * constructor starts it at false.
         */
        public boolean isUploading;
        @SerializedName("imageList")
        public List<ImageList> imageList;

        public Task(String taskNo, String taskDesc, String taskType, String taskStatus) {
            super();
            this.taskNo = taskNo;
            this.taskDesc = taskDesc;
            this.taskType = taskType;
            this.taskStatus = taskStatus;
            isUploading = false;
        }
    }

    /**
     * Groups the tasks that belong to one product.
     */
    public static class Mission implements Serializable {

        @SerializedName("taskList")
        public List<Task> taskList;
        @SerializedName("product")
        public String product;

        public Mission(List<Task> taskList, String product) {
            this.taskList = taskList;
            this.product = product;
        }
    }

    /**
     * Image metadata for a task. It holds the file's identifier, path and extension, plus a
     * resized copy's identifier and path.
     */
    public static class ImageList implements Serializable {

        @SerializedName("imageNo")
        public String imageNo;
        @SerializedName("source")
        public String source;
        @SerializedName("sourceNo")
        public String sourceNo;
        @SerializedName("main")
        public String main;
        @SerializedName("fileGuid")
        public String fileGuid;
        @SerializedName("filePath")
        public String filePath;
        @SerializedName("fileExt")
        public String fileExt;
        @SerializedName("resizeFileGuid")
        public String resizeFileGuid;
        /**
         * The key spells "resizefilePath" with a lowercase f, unlike resizeFileGuid. It must match
         * the JSON key exactly.
         */
        @SerializedName("resizefilePath")
        public String resizefilePath;

        /**
         * Every field starts as null until Gson or a setter fills it.
         */
        public ImageList() {
            imageNo = null;
            source = null;
            sourceNo = null;
            main = null;
            fileGuid = null;
            filePath = null;
            fileExt = null;
            resizeFileGuid = null;
            resizefilePath = null;
        }


        public String getFileExt() {
            return fileExt;
        }

        public String getFileGuid() {
            return fileGuid;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFileExt(String fileExt) {
            this.fileExt = fileExt;
        }

        public void setFileGuid(String fileGuid) {
            this.fileGuid = fileGuid;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }

    /**
     * This is an AssignmentItem field even though it appears after the nested classes. The
     * constructor doesn't set it, so it stays null unless the JSON has a missionNo key.
     */
    @SerializedName("missionNo")
    public String missionNo = null;
}
