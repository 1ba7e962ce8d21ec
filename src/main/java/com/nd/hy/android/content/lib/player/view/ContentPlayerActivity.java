/*
 * Hosts the single ContentPlayerFragment and measures how long the page stays open. The start time
 * is taken in onCreate, and the elapsed whole seconds are reported in onDestroy. Callers open it
 * through startActivity, which packs the resource id and content library id into the intent extras
 * under fixed keys.
 */
package com.nd.hy.android.content.lib.player.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.content.lib.player.base.BaseSingleFragmentActivity;
import com.nd.hy.android.content.lib.player.util.BuryingPointUtils;

/**
 * 播放器容器
 */
public class ContentPlayerActivity extends BaseSingleFragmentActivity<ContentPlayerFragment> {

    private long pageStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageStartTime = System.currentTimeMillis();//埋点界面时长
    }

    @Override
    protected ContentPlayerFragment onCreateFragment() {
        return ContentPlayerFragment.newInstance();
    }

    /**
     * 开启播放器Activity
     * @param context           上下文
     * @param resourceId        资源id
     * @param contentLibraryId  内容库id
     */
    public static void startActivity(Context context, String resourceId, String contentLibraryId) {
        // A null context makes the call a silent no-op.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, ContentPlayerActivity.class);
        intent.putExtra("RESOURCE_ID", resourceId);
        intent.putExtra("CONTENT_LIBRARY_ID", contentLibraryId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Integer division truncates, so a visit of 2,999 ms is reported as 2 seconds.
        long seconds = (System.currentTimeMillis() - pageStartTime) / 1000;
        BuryingPointUtils.detailDuration(seconds);
        super.onDestroy();
    }
}
