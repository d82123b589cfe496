/*
 * Checked exception with the fixed message "data not found" and no other state.
 */
package com.teltario.ichannel;

public class DataNotFoundException extends Exception {
    public DataNotFoundException(){
        super("data not found");
    }
}
