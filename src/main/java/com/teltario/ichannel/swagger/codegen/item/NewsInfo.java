/*
 * Holds one news record as eighteen string fields plus two lists, notify of Option items and
 * pushLog of PushLog items, mapped by Gson to the JSON keys in @SerializedName. Each field has a
 * getter, a void setter and a chaining method that returns this. The two lists also have add
 * methods that create the list on first use. The equals, hashCode and toString methods read every
 * field, comparing each list with List.equals.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewsInfo {
    @SerializedName("guid")
    private String guid = null;

    @SerializedName("typeGuid")
    private String typeGuid = null;

    @SerializedName("bodyGuid")
    private String bodyGuid = null;

    @SerializedName("newsHashGuid")
    private String newsHashGuid = null;

    @SerializedName("status")
    private String status = null;

    @SerializedName("country")
    private String country = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("pushTitle")
    private String pushTitle = null;

    @SerializedName("content")
    private String content = null;

    @SerializedName("scheduled")
    private String scheduled = null;

    @SerializedName("scheduleTime")
    private String scheduleTime = null;

    @SerializedName("sticky")
    private String sticky = null;

    @SerializedName("newsType")
    private String newsType = null;

    @SerializedName("pushType")
    private String pushType = null;

    @SerializedName("startDate")
    private String startDate = null;

    @SerializedName("endDate")
    private String endDate = null;

    @SerializedName("cdt")
    private String cdt = null;

    @SerializedName("udt")
    private String udt = null;

    /**
     * Starts as null, not empty. A record with notify never set and one holding an empty list
     * differ under equals, and toString prints null for the first and [] for the second.
     */
    @SerializedName("notify")
    private List<Option> notify = null;

    /**
     * Follows the same null-until-first-add rule as notify. Its elements are PushLog objects,
     * whose comparison and printing come from that class.
     */
    @SerializedName("pushLog")
    private List<PushLog> pushLog = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // This matters for the list fields. ArrayList.toString joins the elements' own toString
        // output, and Option.toString spans several lines, so each inner line gains four more
        // spaces and nests under the notify label.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Appends one Option, first creating an empty ArrayList if notify is null. An ArrayList made
     * here takes a null argument as a null element instead of ignoring it. If notify was set from
     * a caller's list, the item goes into that same list, which must then support add; an
     * unmodifiable list throws UnsupportedOperationException.
     */
    public NewsInfo addNotifyItem( Option notifyItem) {
        if (this.notify == null) {
            this.notify = new ArrayList<Option>();
        }
        this.notify.add(notifyItem);
        return this;
    }

    /**
     * Creates pushLog lazily, the same way addNotifyItem does for notify. Calling it twice on a
     * fresh object builds the list once and leaves it with two elements.
     */
    public NewsInfo addPushLogItem( PushLog pushLogItem) {
        if (this.pushLog == null) {
            this.pushLog = new ArrayList<PushLog>();
        }
        this.pushLog.add(pushLogItem);
        return this;
    }

    public NewsInfo bodyGuid(String bodyGuid) {
        this.bodyGuid = bodyGuid;
        return this;
    }

    public NewsInfo cdt(String cdt) {
        this.cdt = cdt;
        return this;
    }

    public NewsInfo content(String content) {
        this.content = content;
        return this;
    }

    public NewsInfo country(String country) {
        this.country = country;
        return this;
    }

    public NewsInfo endDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * Any new field must join this chain, hashCode and toString together. A field left out of
     * equals and hashCode would make records differing only in that field compare equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The exact class match keeps subclasses unequal to a plain NewsInfo with identical
        // fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NewsInfo newsInfo = (NewsInfo) o;
        // The list fields use List.equals, which needs equal size and pairwise-equal elements in
        // the same order. For example, notify [a, b] and notify [b, a] make the two records
        // unequal.
        return Objects.equals(this.guid, newsInfo.guid) &&
                Objects.equals(this.typeGuid, newsInfo.typeGuid) &&
                Objects.equals(this.bodyGuid, newsInfo.bodyGuid) &&
                Objects.equals(this.newsHashGuid, newsInfo.newsHashGuid) &&
                Objects.equals(this.status, newsInfo.status) &&
                Objects.equals(this.country, newsInfo.country) &&
                Objects.equals(this.title, newsInfo.title) &&
                Objects.equals(this.pushTitle, newsInfo.pushTitle) &&
                Objects.equals(this.content, newsInfo.content) &&
                Objects.equals(this.scheduled, newsInfo.scheduled) &&
                Objects.equals(this.scheduleTime, newsInfo.scheduleTime) &&
                Objects.equals(this.sticky, newsInfo.sticky) &&
                Objects.equals(this.newsType, newsInfo.newsType) &&
                Objects.equals(this.pushType, newsInfo.pushType) &&
                Objects.equals(this.startDate, newsInfo.startDate) &&
                Objects.equals(this.endDate, newsInfo.endDate) &&
                Objects.equals(this.cdt, newsInfo.cdt) &&
                Objects.equals(this.udt, newsInfo.udt) &&
                Objects.equals(this.notify, newsInfo.notify) &&
                Objects.equals(this.pushLog, newsInfo.pushLog);
    }
    @Schema(description = "")
    public String getBodyGuid() {
        return bodyGuid;
    }
    @Schema(description = "")
    public String getCdt() {
        return cdt;
    }
    @Schema(description = "")
    public String getContent() {
        return content;
    }
    @Schema(description = "")
    public String getCountry() {
        return country;
    }
    @Schema(description = "")
    public String getEndDate() {
        return endDate;
    }
    @Schema(description = "")
    public String getGuid() {
        return guid;
    }
    @Schema(description = "")
    public String getNewsHashGuid() {
        return newsHashGuid;
    }
    @Schema(description = "")
    public String getNewsType() {
        return newsType;
    }
    /**
     * Returns the live list, not a copy. Adding to the returned list changes this record's equals
     * result and its hashCode.
     */
    @Schema(description = "")
    public List<Option> getNotify() {
        return notify;
    }
    @Schema(description = "")
    public List<PushLog> getPushLog() {
        return pushLog;
    }
    @Schema(description = "")
    public String getPushTitle() {
        return pushTitle;
    }
    @Schema(description = "")
    public String getPushType() {
        return pushType;
    }
    @Schema(description = "")
    public String getScheduleTime() {
        return scheduleTime;
    }
    @Schema(description = "")
    public String getScheduled() {
        return scheduled;
    }
    @Schema(description = "")
    public String getStartDate() {
        return startDate;
    }
    @Schema(description = "")
    public String getStatus() {
        return status;
    }
    @Schema(description = "")
    public String getSticky() {
        return sticky;
    }
    @Schema(description = "")
    public String getTitle() {
        return title;
    }
    @Schema(description = "")
    public String getTypeGuid() {
        return typeGuid;
    }
    @Schema(description = "")
    public String getUdt() {
        return udt;
    }

    /**
     * Chaining setter: in new NewsInfo().guid("g").addNotifyItem(opt), each step returns the same
     * object.
     */
    public NewsInfo guid(String guid) {
        this.guid = guid;
        return this;
    }

    @Override
    public int hashCode() {
        // Hashes both lists, whose hash depends on their contents, so appending a notify item
        // changes this value. Do not mutate a record while it serves as a HashMap key or sits in a
        // HashSet.
        return Objects.hash(guid, typeGuid, bodyGuid, newsHashGuid, status, country, title, pushTitle, content, scheduled, scheduleTime, sticky, newsType, pushType, startDate, endDate, cdt, udt, notify, pushLog);
    }

    public NewsInfo newsHashGuid(String newsHashGuid) {
        this.newsHashGuid = newsHashGuid;
        return this;
    }

    public NewsInfo newsType(String newsType) {
        this.newsType = newsType;
        return this;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show up here.
     * Passing null returns the field to the never-set state, which addNotifyItem will replace with
     * a new list.
     */
    public NewsInfo notify(List<Option> notify) {
        this.notify = notify;
        return this;
    }

    /**
     * Stores the caller's list reference for pushLog, with the same sharing and null behaviour as
     * notify(List).
     */
    public NewsInfo pushLog(List<PushLog> pushLog) {
        this.pushLog = pushLog;
        return this;
    }

    public NewsInfo pushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
        return this;
    }

    public NewsInfo pushType(String pushType) {
        this.pushType = pushType;
        return this;
    }

    public NewsInfo scheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
        return this;
    }

    public NewsInfo scheduled(String scheduled) {
        this.scheduled = scheduled;
        return this;
    }

    public void setBodyGuid(String bodyGuid) {
        this.bodyGuid = bodyGuid;
    }

    public void setCdt(String cdt) {
        this.cdt = cdt;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setNewsHashGuid(String newsHashGuid) {
        this.newsHashGuid = newsHashGuid;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setNotify(List<Option> notify) {
        this.notify = notify;
    }

    public void setPushLog(List<PushLog> pushLog) {
        this.pushLog = pushLog;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public void setScheduled(String scheduled) {
        this.scheduled = scheduled;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSticky(String sticky) {
        this.sticky = sticky;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeGuid(String typeGuid) {
        this.typeGuid = typeGuid;
    }

    public void setUdt(String udt) {
        this.udt = udt;
    }

    public NewsInfo startDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public NewsInfo status(String status) {
        this.status = status;
        return this;
    }

    public NewsInfo sticky(String sticky) {
        this.sticky = sticky;
        return this;
    }

    public NewsInfo title(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class NewsInfo {\n");

        sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
        sb.append("    typeGuid: ").append(toIndentedString(typeGuid)).append("\n");
        sb.append("    bodyGuid: ").append(toIndentedString(bodyGuid)).append("\n");
        sb.append("    newsHashGuid: ").append(toIndentedString(newsHashGuid)).append("\n");
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("    country: ").append(toIndentedString(country)).append("\n");
        sb.append("    title: ").append(toIndentedString(title)).append("\n");
        sb.append("    pushTitle: ").append(toIndentedString(pushTitle)).append("\n");
        sb.append("    content: ").append(toIndentedString(content)).append("\n");
        sb.append("    scheduled: ").append(toIndentedString(scheduled)).append("\n");
        sb.append("    scheduleTime: ").append(toIndentedString(scheduleTime)).append("\n");
        sb.append("    sticky: ").append(toIndentedString(sticky)).append("\n");
        sb.append("    newsType: ").append(toIndentedString(newsType)).append("\n");
        sb.append("    pushType: ").append(toIndentedString(pushType)).append("\n");
        sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
        sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
        sb.append("    cdt: ").append(toIndentedString(cdt)).append("\n");
        sb.append("    udt: ").append(toIndentedString(udt)).append("\n");
        // Prints null when the list was never set and [] when it is empty. Otherwise it prints the
        // elements, with their inner lines indented by toIndentedString.
        sb.append("    notify: ").append(toIndentedString(notify)).append("\n");
        sb.append("    pushLog: ").append(toIndentedString(pushLog)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public NewsInfo typeGuid(String typeGuid) {
        this.typeGuid = typeGuid;
        return this;
    }

    public NewsInfo udt(String udt) {
        this.udt = udt;
        return this;
    }
}
