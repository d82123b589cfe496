/*
 * Stateless value type: every instance equals every other instance of exactly this class, all
 * share one hash code, and toString prints only the class name in braces.
 */
package com.teltario.ichannel.swagger.codegen.item;

import java.util.Objects;

/**
 * One push record of a news item. No member of it is read, so it carries no fields.
 */
public class PushLog {
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Reaching this point means o has the same runtime class, and with no fields to compare
        // that is enough for equality.
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hash with no arguments hashes an empty array and always gives 1, so equal
        // objects share a hash code as equals requires.
        return Objects.hash();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PushLog {\n");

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
