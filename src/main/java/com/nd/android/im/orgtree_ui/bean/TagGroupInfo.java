/*
 * Pairs two tag lists, one for nodes and one for users, which are stored and returned as given
 * without copying.
 */
package com.nd.android.im.orgtree_ui.bean;

import com.nd.sdp.tag_sdk.bean.Tag;

import java.util.List;

public class TagGroupInfo {
    private List<Tag> mNodeTags;
    private List<Tag> mUserTags;

    public TagGroupInfo(List<Tag> nodeTags, List<Tag> userTags){
        mNodeTags = nodeTags;
        mUserTags = userTags;
    }

    public List<Tag> getNodeTags() {
        return mNodeTags;
    }

    public List<Tag> getUserTags() {
        return mUserTags;
    }
}
