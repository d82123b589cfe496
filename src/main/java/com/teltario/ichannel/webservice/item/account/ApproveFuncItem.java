/*
 * Models the nested approve function reply. Groups under "structure" hold children, and each child
 * names one function.
 */
package com.teltario.ichannel.webservice.item.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the approve function list ("me/afl"): groups of functions the user may open. Each
 * function value is a home menu key such as DEALER_PROGRAM.
 */
public class ApproveFuncItem {
    /**
     * Null when the key is absent, so walking the tree needs a null check at each level.
     */
    @SerializedName("structure")
    private List<Structure> structure;

    public List<Structure> getStructure() {
        return structure;
    }

    /**
     * One group. Its children list is null when absent.
     */
    public static class Structure {
        @SerializedName("children")
        private List<Child> children;

        public List<Child> getChildren() {
            return children;
        }
    }

    /**
     * A top-level static nested class, so Gson can build it directly.
     */
    public static class Child {
        @SerializedName("function")
        private String function;

        public String getFunction() {
            return function;
        }
    }
}
