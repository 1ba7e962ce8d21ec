/*
 * Serializable paging header for list responses that Jackson maps from the JSON keys "count" and
 * "is_end"; the accessors only read and write these two fields.
 */
package com.nd.social.commonsdk.bean.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BaseListBean implements Serializable {     

    private static final long serialVersionUID = 3279992473175488899L;     

    @JsonProperty("count")     private long mCount;      

    /**
     * The JSON key comes from this field annotation, not from the accessor names isEnd and
     * setIsEnd.
     */
    @JsonProperty("is_end")     private boolean mIsEnd;     

    public long getCount() {                    
        return mCount;            
    }   

    public void setCount(long count) {             
        mCount = count;     
    }      

    public boolean isEnd() {               
        return mIsEnd;     
    }     

    public void setIsEnd(boolean isEnd) {              
        this.mIsEnd = isEnd;     
    } 
}
