package com.nd.ele.android.exp.core.extra.attachment;

import android.view.View;

/**
 * 题目作答附件区（添加、查看、上传附件），由 AttachmentFactory 创建
 */
public interface AttachmentAdapter {

    /**
     * 生成附件区的 View
     */
    View createView();

    /**
     * 题目页销毁时调用，停止未完成的上传回调
     */
    void onDestroy();
}
