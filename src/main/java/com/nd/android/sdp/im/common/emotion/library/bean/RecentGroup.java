package com.nd.android.sdp.im.common.emotion.library.bean;

import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;

/**
 * 最近使用的表情，分页与系统表情相同
 */
public class RecentGroup extends TextPicGroup {

    public RecentGroup(IFileStragedy stragedy) {
        super(stragedy);
    }
}
