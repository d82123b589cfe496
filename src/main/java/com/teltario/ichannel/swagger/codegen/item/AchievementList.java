/*
 * Gson can fill this class straight from a JSON array because it is itself an ArrayList of
 * Achievement. Equality, hashing and text output all defer to the list contents.
 */
package com.teltario.ichannel.swagger.codegen.item;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The JSON body is a bare array of Achievement objects, so this model is itself the list.
 */
public class AchievementList extends ArrayList<Achievement> {
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class test means a plain ArrayList holding the same items is not equal, even
        // though ArrayList.equals alone would say it is.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AchievementList {\n");
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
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
