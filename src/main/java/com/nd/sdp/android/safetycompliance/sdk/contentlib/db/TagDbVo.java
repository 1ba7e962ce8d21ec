/*
 * DBFlow table row that pairs a string primary key with a TagVo, which TagVoConverter keeps as
 * JSON text in a single column.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.db;

import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.TagVo;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

@Table(database = EleChannelDatabase.class)
public class TagDbVo extends BaseModel implements Serializable {

    public static final String NAME = "TagDbVo";

    @PrimaryKey
    private String key;

    /**
     * Package-private rather than private, since TagDbVo_Adapter reads and writes this field
     * directly instead of through the accessors.
     */
    @Column
    TagVo mTagVo;



    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public TagVo getTagVo() {
        return mTagVo;
    }

    public void setTagVo(TagVo mTagVo) {
        this.mTagVo = mTagVo;
    }


}
