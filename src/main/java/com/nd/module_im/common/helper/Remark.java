/*
 * Plain holder for one entry parsed by RemarkHelper.getRemarks: target URI, remark text and two
 * sequencer lists, all set in the constructor and stored as passed.
 */
package com.nd.module_im.common.helper;

import java.util.List;

public class Remark {
    private String mUri;
    private String mRemark;
    private List<String> mFullSequencers;
    private List<String> mSimpleSequencers;

    public Remark(String uri, String remark, List<String> fullSequencers, List<String> simpleSequencers) {
        mUri = uri;
        mRemark = remark;
        mFullSequencers = fullSequencers;
        mSimpleSequencers = simpleSequencers;
    }

    public String getUri() {
        return mUri;
    }

    public String getRemark() {
        return mRemark;
    }

    public List<String> getFullSequencers() {
        return mFullSequencers;
    }

    public List<String> getSimpleSequencers() {
        return mSimpleSequencers;
    }
}
