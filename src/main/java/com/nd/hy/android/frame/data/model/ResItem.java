package com.nd.hy.android.frame.data.model;

/**
 * One module setting inside ResItemsVo.items (frame package's model).
 * Fields and JSON names are those of the configs model.
 */
public class ResItem extends com.nd.hy.android.configs.data.model.ResItem {

    public ResItem() {
    }

    public ResItem(String name, String type, int status) {
        setName(name);
        setType(type);
        setStatus(status);
    }
}
