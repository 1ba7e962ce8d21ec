package com.nd.android.sdp.userfeedback.ui.adapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 可放进 Bundle 的图片表：条目标识 → 选中的图片路径
 */
public class SerializableMap implements Serializable {

    private HashMap<String, ArrayList<String>> map;

    public HashMap<String, ArrayList<String>> getMap() {
        return map;
    }

    public void setMap(HashMap<String, ArrayList<String>> map) {
        this.map = map;
    }
}
