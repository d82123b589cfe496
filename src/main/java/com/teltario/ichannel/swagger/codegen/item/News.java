/*
 * Carries one news entry of eight fields, seven strings and a Boolean newsSeen, which Gson maps to
 * and from the JSON keys in @SerializedName. Callers fill it through void setters or through
 * same-named methods that set a field and return this, so calls chain as in new
 * News().title("t").sticky("s"). The equals and hashCode methods cover all eight fields, and
 * toString prints them one per line through toIndentedString.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class News {
    @SerializedName("typeName")
    private String typeName = null;

    @SerializedName("typeGuid")
    private String typeGuid = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("content")
    private String content = null;

    @SerializedName("guid")
    private String guid = null;

    @SerializedName("cdt")
    private String cdt = null;

    /**
     * A boxed Boolean has three states: null while never set, then true or false. Unboxing it into
     * a boolean while it is null throws NullPointerException.
     */
    @SerializedName("newsSeen")
    private Boolean newsSeen = null;

    @SerializedName("sticky")
    private String sticky = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Does the same assignment as setCdt but returns this, so it can start or continue a chain.
     */
    public News cdt(String cdt) {
        this.cdt = cdt;
        return this;
    }

    public News content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass exactly means a subclass of News is never equal to a plain News, even
        // when every field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        News news = (News) o;
        // Compares field by field, where null matches only null. Two fresh instances with every
        // field still null are equal.
        return Objects.equals(this.typeName, news.typeName) &&
                Objects.equals(this.typeGuid, news.typeGuid) &&
                Objects.equals(this.title, news.title) &&
                Objects.equals(this.content, news.content) &&
                Objects.equals(this.guid, news.guid) &&
                Objects.equals(this.cdt, news.cdt) &&
                Objects.equals(this.newsSeen, news.newsSeen) &&
                Objects.equals(this.sticky, news.sticky);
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
    public String getGuid() {
        return guid;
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
    public String getTypeName() {
        return typeName;
    }

    public News guid(String guid) {
        this.guid = guid;
        return this;
    }

    @Override
    public int hashCode() {
        // Must list the same fields as equals to keep equal objects hashing alike. Any field added
        // to one needs adding to the other, and to toString.
        return Objects.hash(typeName, typeGuid, title, content, guid, cdt, newsSeen, sticky);
    }
    /**
     * This getter uses is rather than get and returns the boxed value, so a caller testing it in
     * an if statement must handle null first.
     */
    @Schema(description = "")
    public Boolean isNewsSeen() {
        return newsSeen;
    }

    public News newsSeen(Boolean newsSeen) {
        this.newsSeen = newsSeen;
        return this;
    }

    public void setCdt(String cdt) {
        this.cdt = cdt;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setNewsSeen(Boolean newsSeen) {
        this.newsSeen = newsSeen;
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

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public News sticky(String sticky) {
        this.sticky = sticky;
        return this;
    }

    public News title(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class News {\n");

        sb.append("    typeName: ").append(toIndentedString(typeName)).append("\n");
        sb.append("    typeGuid: ").append(toIndentedString(typeGuid)).append("\n");
        sb.append("    title: ").append(toIndentedString(title)).append("\n");
        sb.append("    content: ").append(toIndentedString(content)).append("\n");
        sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
        sb.append("    cdt: ").append(toIndentedString(cdt)).append("\n");
        // The newsSeen value prints as true, false or null through toIndentedString.
        sb.append("    newsSeen: ").append(toIndentedString(newsSeen)).append("\n");
        sb.append("    sticky: ").append(toIndentedString(sticky)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public News typeGuid(String typeGuid) {
        this.typeGuid = typeGuid;
        return this;
    }

    public News typeName(String typeName) {
        this.typeName = typeName;
        return this;
    }
}
