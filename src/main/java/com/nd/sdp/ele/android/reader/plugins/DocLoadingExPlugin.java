/*
 * Extends the loading screen with a blurred cover image, a percentage message and a delayed exit
 * after failure. mLoadingState moves from START through COMPLETE or FAILED, and it is checked when
 * views are set up and when the mode changes. Text updates are posted to the progress view, and a
 * failure finishes the player through mExitHandler three seconds later unless back is pressed
 * first.
 */
package com.nd.sdp.ele.android.reader.plugins;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.blur.glide.BlurTransformation;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.R;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.utils.InkDisplayUtil;

public class DocLoadingExPlugin extends DocLoadingPlugin implements View.OnClickListener {

    private ImageView mCover;
    private ImageView mIvBlur;

    /**
     * State codes held in mLoadingState; START is the initial value.
     */
    private static int STATE_LOADING_FAILED=0;
    private static int STATE_LOADING_COMPLETE=1;
    private static int STATE_LOADING_START =2;
    private int mLoadingState = STATE_LOADING_START;

    public DocLoadingExPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mCover = (ImageView) findViewById(R.id.iv_origin_cover);
        mIvBlur = (ImageView) findViewById(R.id.iv_cover);
        mTvProgress.setOnClickListener(this);
        // When views are set up again after a failure, the failure text returns and the spinner
        // stays hidden.
        if (mLoadingState == STATE_LOADING_FAILED) {
            mTvProgress.setText(getContext().getString(R.string.hy_rd_doc_loading_failed));
            mLoading.setVisibility(View.GONE);
            mLoadingState= STATE_LOADING_FAILED;
        }
        setCover();
    }

    private void setCover() {
        // The cover address comes from the player and is blurred with radius 8 before being shown.
        Glide.with(getContext())
                .load(getReaderPlayer().getCoverUrl())
                .bitmapTransform(new BlurTransformation(getContext(), 8))
                .into(mCover);
    }

    @Override
    public void onDocLoadingStart() {
        super.onDocLoadingStart();
        onStart();
    }


    @Override
    public void onDocLoadingFailed(Exception e) {
        // super is not called, so DocLoadingPlugin's immediate finish does not run; the failure is
        // shown and the player closes later.
        onError();
    }

    @Override
    public void onDocLoadingComplete(Document document) {
        super.onDocLoadingComplete(document);
        mLoadingState= STATE_LOADING_COMPLETE;
    }

    @Override
    public void onDocLoading(final int progress) {
        if (mTvProgress != null) {
            // Posting to the view lets progress arrive from any thread while the text changes on
            // the view's thread.
            mTvProgress.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        String progressStr = String.format(getContext().getString(R.string.hy_rd_doc_loading_progress), progress);
                        mTvProgress.setText(progressStr);
                        if(!InkDisplayUtil.isInk()) {
                            mLoading.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    private void onStart() {
        if (mTvProgress != null) {
            mTvProgress.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        // The progress text is reset to 0 for each new load.
                        String progressStr = String.format(getContext().getString(R.string.hy_rd_doc_loading_progress), 0);
                        mTvProgress.setText(progressStr);
                        if(!InkDisplayUtil.isInk()) {
                            mLoading.setVisibility(View.VISIBLE);
                        }
                        mLoadingState = STATE_LOADING_START;
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    private void onError() {
        if (mTvProgress != null) {
            mTvProgress.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        mTvProgress.setText(getContext().getString(R.string.hy_rd_doc_loading_failed));
                        mLoading.setVisibility(View.GONE);
                        mLoadingState = STATE_LOADING_FAILED;
                        // What 0 means is not read by the handler; any message finishes the player
                        // after 3000 ms.
                        mExitHandler.sendEmptyMessageDelayed(0, 3000);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    @Override
    public void onModeChanged(Mode mode) {
        // Once the document has loaded, mode changes are no longer passed on to the base handling.
        if(mLoadingState!=STATE_LOADING_COMPLETE)
        super.onModeChanged(mode);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // Drops a pending delayed exit so finish is not reached again from the handler after this
        // explicit finish.
        mExitHandler.removeMessages(0);
        super.onBackPressed();
        getReaderPlayer().finish();
    }

    /**
     * Created with no Looper argument, so it runs on the thread that built this plugin.
     */
    private Handler mExitHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                getReaderPlayer().finish();
            } catch (Exception e) {
            }
        }

    };
}
