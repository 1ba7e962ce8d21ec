package com.nd.android.sdp.im.common.emotion.library.bean;

import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;

/**
 * 系统表情组（内置的小表情），按 {@link Group} 的网格显示
 */
public abstract class SysGroup extends Group {

    public SysGroup(IFileStragedy stragedy) {
        super(stragedy);
    }
}
