/*
 * Shows a frameless dialog that hosts a video in a FrameLayout and switches it between a small
 * portrait window and a landscape full-screen window. onViewCreated measures both sizes into
 * mVideoSize, starts in mini mode, then passes the FrameLayout to PlayVideoHelper to start
 * playback. The two switches run in opposite order. Mini mode requests portrait first and resizes
 * 200 ms later. Full mode resizes at once and requests landscape 200 ms later. A back press is
 * consumed by the dialog and forwarded to the DlgListener.
 */
package com.nd.hy.android.video.player.test.view;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.nd.hy.android.video.player.test.R;
import com.nd.hy.android.video.player.test.listener.DlgListener;
import com.nd.hy.android.video.player.test.util.PlayVideoHelper;
import com.nd.hy.android.video.player.test.util.VideoSize;
import com.nd.hy.android.video.player.test.util.ViewSizeUtil;
import com.nd.hy.android.video.player.test.util.WindowSizeUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoDialogFragment extends DialogFragment
{
    /**
     * Holds the mini and full-screen sizes computed in onViewCreated; both switch methods read it
     * later.
     */
    VideoSize mVideoSize = new VideoSize();
    private FrameLayout mFlVideo;
    private DlgListener mDlgListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The dialog has no frame and uses the given theme.
        super.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.StudyCourseCoursePlayer);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dlg_mini_player, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mFlVideo = (FrameLayout) view.findViewById(R.id.fl_dlg_video);
        Point poi = VideoSize.getMiniSize(getActivity());
        mVideoSize.miniWidth = poi.x;
        mVideoSize.miniHeight = poi.y;
        // Full-screen sizes are taken from the current portrait screen with axes swapped for
        // landscape, e.g. a 1080x1920 screen with a 60 px status bar gives width 1920+12=1932 and
        // height 1080-60=1020.
        Point screenSize = WindowSizeUtil.getScreenSize(getActivity());
        mVideoSize.fullscreenWidth = screenSize.y;
        mVideoSize.fullscreenHeight = screenSize.x - WindowSizeUtil.getStateBarHeight(getActivity());
        mVideoSize.fullscreenWidth += 12;
        // Sizes must be filled in before this call, since the delayed resize reads them.
        setFullScreen(false);
        PlayVideoHelper.playVideo(getContext(), getChildFragmentManager(), mFlVideo);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                Log.d("EventVideoActivity", "setOnKeyListener");
                // Every back-key event for this dialog returns true, so the dialog is not
                // dismissed by back; other keys return false and are handled normally.
                if (keyCode == KeyEvent.KEYCODE_BACK && dialog == getDialog())
                {
                    // Only ACTION_UP triggers onBack, so one press (down plus up) calls the
                    // listener once.
                    if (event.getAction() == KeyEvent.ACTION_UP && mDlgListener != null)
                    {
                        mDlgListener.onBack();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
    }

    public void setFullScreen(boolean isFullScreen)
    {
        if (isFullScreen)
        {
            setFullScreen();
        } else
        {
            setMiniScreen();
        }
    }

    /**
     * 切换成小屏
     */
    private void setMiniScreen()
    {
        // Requests portrait first; the resize runs 200 ms later on the main thread.
        Observable.just(null).doOnNext(new Action1<Object>()
        {
            @Override
            public void call(Object o)
            {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }).delay(200, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>()
                        {
                            @Override
                            public void call(Object o)
                            {
                                // The dialog may be gone by the time the delay ends, and
                                // setDialogWindowSize needs it.
                                if (getDialog() == null)
                                {
                                    return;
                                }
                                ViewSizeUtil.setSize(mFlVideo, mVideoSize.miniWidth, mVideoSize.miniHeight);
                                setDialogWindowSize(mVideoSize.miniWidth, mVideoSize.miniHeight);
                            }
                        });

    }

    /**
     * 切换成全屏
     */
    private void setFullScreen()
    {
        // Subscribing on the main thread makes the resize run right away on the UI thread;
        // landscape is requested after a 200 ms delay.
        Observable.just(null).doOnNext(new Action1<Object>()
        {
            @Override
            public void call(Object o)
            {
                ViewSizeUtil.setSize(mFlVideo, mVideoSize.fullscreenWidth, mVideoSize.fullscreenHeight);
                setDialogWindowSize(mVideoSize.fullscreenWidth, mVideoSize.fullscreenHeight);
            }
        }).delay(200, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>()
        {
            @Override
            public void call(Object o)
            {
                // The fragment may be detached when the delay ends, leaving no activity.
                if (getActivity() == null)
                {
                    return;
                }
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
    }


    private void setDialogWindowSize(int width, int height)
    {
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the windows behind it.
        lp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.gravity = Gravity.CENTER;
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);
    }

    public void setDlgListener(DlgListener dlgListener)
    {
        this.mDlgListener = dlgListener;
    }
}
