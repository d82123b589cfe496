/*
 * Maps each customer type to a numeric code and a string resource, and builds a code-to-label map
 * and a label-only array from them by looping values() in declaration order, resolving each label
 * through the given Context at call time.
 */
package com.teltario.ichannel.webservice.item.register;

import android.content.Context;

import com.teltario.ichannel.ww.R;

import java.util.LinkedHashMap;

/**
 * Declaration order, not code order, fixes the order of both lists, so the codes come out as 1,
 * 12, 13, 14, 19, 2, 21, 4.
 */
public enum CustomerTypes {
    DEALER(1, R.string.company_customer_type_dealer),
    VALUE_ADDED_DISTRIBUTOR(12, R.string.company_customer_type_value_added_distributor),
    EC_PLATFORM(13, R.string.company_customer_type_ec_platform),
    SYS_BUILDER(14, R.string.company_customer_type_sys_builder),
    TEL_OPERATOR(19, R.string.company_customer_type_tel_operator),
    AGENTS(2, R.string.company_customer_type_agents),
    RETAILER(21, R.string.company_customer_type_retailer),
    OTHER(4, R.string.company_customer_type_tel_other);

    private int value;
    private int resourceId;

    private CustomerTypes(int value, int resourceId) {
        this.value = value;
        this.resourceId = resourceId;
    }

    /**
     * The LinkedHashMap keeps insertion order, so iterating it gives the same declaration order as
     * values(); the codes are distinct, so each put adds one entry.
     */
    public static LinkedHashMap<Integer, String> getLinkedHashMap(Context context) {
        LinkedHashMap<Integer, String> map = new LinkedHashMap<Integer, String>();
        for (CustomerTypes type: CustomerTypes.values()) {
            map.put(type.getValue(), type.getLabel(context));
        }
        return map;
    }

    /**
     * Index i of the result matches ordinal i, so values()[i].getValue() gives the code for a
     * label picked from this array.
     */
    public static String[] getValues(Context context) {
        String[] values = new String[CustomerTypes.values().length];
        int i = 0;
        for (CustomerTypes type: CustomerTypes.values()) {
            values[i++] = type.getLabel(context);
        }
        return values;
    }

    public String getLabel(Context context) {
        return context.getResources().getString(getResourceId());
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getValue() {
        return value;
    }
}
