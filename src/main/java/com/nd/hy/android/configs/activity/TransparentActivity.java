/*
 * Shows a transparent screen holding a loading panel and an error panel, and starts the appkey
 * request as soon as it is created. onCreate sets the layout, binds the views in initView, then
 * calls requestUpdateAppkey. Tapping the retry text switches back to the loading panel and calls
 * requestUpdateAppkey again. showLoadingView and showLoadErrorView each leave one panel visible
 * and the other invisible.
 */
package com.nd.hy.android.configs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.configs.R;

public class TransparentActivity extends Activity {

    private LinearLayout layoutNetworkLoading;
    private LinearLayout layoutNetworkError;
    private TextView tvClickRetry;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity, such as
     * the application context, where Android otherwise refuses the launch.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context,TransparentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);

        initView();
        requestUpdateAppkey();
    }

    private void initView(){
        layoutNetworkLoading = (LinearLayout) findViewById(R.id.layout_network_loading);
        layoutNetworkError = (LinearLayout) findViewById(R.id.layout_network_error);
        tvClickRetry = (TextView) findViewById(R.id.tv_network_error_retry);

        tvClickRetry.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showLoadingView();
                requestUpdateAppkey();
            }
        });
    }

    private void showLoadingView(){
        layoutNetworkLoading.setVisibility(View.VISIBLE);
        layoutNetworkError.setVisibility(View.INVISIBLE);
    }

    private void showLoadErrorView(){
        layoutNetworkLoading.setVisibility(View.INVISIBLE);
        layoutNetworkError.setVisibility(View.VISIBLE);
    }

    private void requestUpdateAppkey(){
    }
}
