package com.obverex.orgClear.model.response;

import java.io.Serializable;

/**
 * What a pending request to the JNI trade front is for, kept under its request id until the answer
 * comes: the business type and the index of the row it concerns (-1 for none).
 */
public class UserApiJniResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String businessType;
    private int index;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
