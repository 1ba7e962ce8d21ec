/*
 * Entry screen with three buttons: one opens the player page through an app-factory command
 * string, and the others start EventVideoActivity and DialogVideoActivity.
 */
package com.nd.hy.android.video.player.test.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.hy.nd.android.video.player.cmp.CmpBuilder;
import com.nd.hy.android.video.player.test.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plt_vd_test_main);

        Button btnUrl = (Button) findViewById(R.id.btn_url);
        btnUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVideoPlayerPageByUrl();
            }
        });

        Button btnVideoData = (Button) findViewById(R.id.btn_video_data);
        btnVideoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVideoPlayerPageByVideoData();
            }
        });

        Button btnDialogVideo = (Button) findViewById(R.id.btn_dialog_video);
        btnDialogVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, DialogVideoActivity.class);
                startActivity(intent);
            }
        });
    }

    private void goVideoPlayerPageByUrl() {
        // Both URLs are URL-encoded because they are embedded as values inside the built command
        // string.
        String videoUrl = ProtocolUtils.URLEncoder("http://media.example/sample/test.a.mp3");
        String coverUrl = ProtocolUtils.URLEncoder("http://d.3987.com/fantai_150525/desk_009.jpg");
        // CmpBuilder assembles the command from the encoded URLs, a title, scale type 0 and
        // quality 1; the result is printed and then handed to AppFactory goPage for navigation.
        String vdec = CmpBuilder.builder()
                .videoUrl(videoUrl)
                .title("mp4 测试资源")
                .coverUrl(coverUrl)
                .scaleType(0)
                .quality(1)
                .build();
        System.out.println("=== " + vdec);
        AppFactory.instance().goPage(this, vdec);
    }

    private void goVideoPlayerPageByVideoData() {
        // Opens the event-driven screen that can embed the player in its own layout or in a
        // dialog.
        startActivity(new Intent(this, EventVideoActivity.class));
    }
}
