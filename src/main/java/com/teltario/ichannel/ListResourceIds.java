/*
 * Holds constant integer resource ids as static fields; the private constructor blocks instances.
 */
package com.teltario.ichannel;

public final class ListResourceIds {
    public static final int leave_type_list = 0x7f030000;
    public static final int point_history_source_list = 0x7f030001;

    private ListResourceIds() {
    }
}
