package com.nd.hy.android.lesson.data;

import com.nd.hy.android.lesson.data.model.SignPointData;

import java.io.Serializable;

/**
 * A row of the sign point list: a type header (its sign type) or one sign point of that type.
 */
public class SignPointViewTypeData implements Serializable {
    private int viewType;
    private int type;
    private SignPointData signPointData;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SignPointData getSignPointData() {
        return signPointData;
    }

    public void setSignPointData(SignPointData signPointData) {
        this.signPointData = signPointData;
    }
}
