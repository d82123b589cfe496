/*
 * Groups the two lists found under the JSON keys "DATA_1" and "DATA_2", with each element mapped
 * by Gson as DATA1 or DATA2 respectively. Both lists stay null when their key is absent.
 */
package com.teltario.ichannel.webservice.item.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DATA {
    @SerializedName("DATA_1")
    @Expose
    private List<DATA1> dATA1 = null;
    @SerializedName("DATA_2")
    @Expose
    private List<DATA2> dATA2 = null;

    public List<DATA1> getDATA1() {
        return dATA1;
    }

    public List<DATA2> getDATA2() {
        return dATA2;
    }

    public void setDATA1(List<DATA1> dATA1) {
        this.dATA1 = dATA1;
    }

    public void setDATA2(List<DATA2> dATA2) {
        this.dATA2 = dATA2;
    }
}
