/*
 * Sample screen whose single button starts recording at 1280x720 with a length limit of 3 to 30
 * seconds, using the Activity overload that takes a VideoInfo and passing null so no earlier video
 * is attached.
 */
package com.nd.android.social.mediaRecorder.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.android.social.mediaRecorder.MediaRecorderFactory;
import com.nd.android.social.mediaRecorder.R;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;

public class TestMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_main);

        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecorderOption recorderOption = new RecorderOption(1280, 720);  //根据场景配置
                recorderOption.setMaxVideoDuration(30);  //最大录制时间，单位s
                recorderOption.setMinVideoDuration(3);  //最小录制时间，单位s
                recorderOption.setIsExactly(true);  //是否要将视频宽高精确与设置值一致
                recorderOption.setUseWeibo(true);

                // Request code 200 tags the result that comes back to this activity when the
                // recording screen finishes.
                MediaRecorderFactory.toRecordVideoActivity(TestMainActivity.this, recorderOption, null, 200);
            }
        });
    }
}
