/*
 * Holds a record as an array of strings addressed by column index. Reads past the end return null
 * and writes past the end are ignored.
 */
package com.teltario.ichannel.webservice.item;

public class BaseItem {
    protected String[] mFields;

    public BaseItem(String[] fields) {
        mFields = fields;
    }

    public String getField(int colIdx) {
        return (colIdx < mFields.length) ? mFields[colIdx] : null;
    }

    public String[] getFields() {
        return mFields;
    }

    public void setField(int colIdx, String field) {
        if (colIdx < mFields.length) {
            mFields[colIdx] = field;
        }
    }

    public BaseItem() {
    }
}
