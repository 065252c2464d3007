/*
 * Serializable holder of three strings, set and read through plain accessors with no checks.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

public class TmpProductRiskCombineSortPullDownData implements Serializable {

    /**
     * Fixed so the runtime does not derive the version from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String sortTypeID;
    private String sortName;
    private String masterID;

    public String getSortTypeID() {
        return sortTypeID;
    }

    public void setSortTypeID(String sortTypeID) {
        this.sortTypeID = sortTypeID;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getMasterID() {
        return masterID;
    }

    public void setMasterID(String masterID) {
        this.masterID = masterID;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }


}
