package com.nd.android.sdp.im.common.emotion.library.bean;

import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;

/**
 * emoji 表情组：与系统表情同样的分页（竖屏 7 × 3，横屏 13 × 3）
 */
public class EmojiGroup extends TextPicGroup {

    public EmojiGroup(IFileStragedy stragedy) {
        super(stragedy);
    }
}
