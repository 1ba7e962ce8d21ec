package com.nd.sdp.courseware.exercisemaster.presenter;

import android.content.Intent;

/**
 * 处理某个 requestCode 的界面返回结果
 */
public interface IActivityResultProcessor {
    void onActivityResult(int resultCode, Intent data);
}
