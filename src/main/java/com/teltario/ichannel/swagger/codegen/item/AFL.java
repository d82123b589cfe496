/*
 * Gson model holding a list of FunctionEnum values under functions and a list of MenuMain entries
 * under structure. Both lists start null and are filled either by replacing them through the
 * fluent or setter methods or by appending through the add methods, which create the list on first
 * use. equals, hashCode and toString all use the same two fields.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AFL {
    @SerializedName("functions")
    private List<FunctionEnum> functions = null;
    @SerializedName("structure")
    private List<MenuMain> structure = null;

    /**
     * Indents every line after the first by four spaces so nested toString output lines up; null
     * becomes the text "null". Example: "a\nb" becomes "a\n    b".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Creates an ArrayList on the first call, so a null list turns into a one-element list; null
     * items are appended as given.
     */
    public AFL addFunctionsItem(FunctionEnum functionsItem) {
        if (this.functions == null) {
            this.functions = new ArrayList();
        }
        this.functions.add(functionsItem);
        return this;
    }

    public AFL addStructureItem(MenuMain structureItem) {
        if (this.structure == null) {
            this.structure = new ArrayList();
        }
        this.structure.add(structureItem);
        return this;
    }

    /**
     * Requires exactly the same class, so subclass instances never compare equal; a null list and
     * an empty list are not equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AFL afl = (AFL) o;
        if (Objects.equals(this.functions, afl.functions) && Objects.equals(this.structure, afl.structure)) {
            return true;
        }
        return false;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public AFL functions(List<FunctionEnum> functions) {
        this.functions = functions;
        return this;
    }

    @Schema(description = "")
    public List<FunctionEnum> getFunctions() {
        return this.functions;
    }

    @Schema(description = "")
    public List<MenuMain> getStructure() {
        return this.structure;
    }

    /**
     * Hashes the same two fields equals compares, keeping the two consistent.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.functions, this.structure});
    }

    public void setFunctions(List<FunctionEnum> functions) {
        this.functions = functions;
    }

    public void setStructure(List<MenuMain> structure) {
        this.structure = structure;
    }

    public AFL structure(List<MenuMain> structure) {
        this.structure = structure;
        return this;
    }

    public String toString() {
        return "class AFL {\n    functions: " + toIndentedString(this.functions) + "\n    structure: " + toIndentedString(this.structure) + "\n}";
    }
}
