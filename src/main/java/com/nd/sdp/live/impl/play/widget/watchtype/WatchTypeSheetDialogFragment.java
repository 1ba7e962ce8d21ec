/*
 * Shows a top-right dialog menu of the watch types a broadcast offers, with the current type
 * highlighted. newInstance stores the broadcast and its current type, and setArguments copies both
 * into fields. setupDialog sizes the window by orientation and builds one row per watch-type id.
 * Each id is looked up in the global product list: audio products fill a single row in the audio
 * container, and others appear by name in the main container. Tapping a row reports the text, id
 * and audio flag to a host activity implementing OnWatchTypeClick, with a three-second throttle,
 * and then dismisses the menu.
 */
package com.nd.sdp.live.impl.play.widget.watchtype;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.torsavio.smartbaseutils.utils.ScreenUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.util.List;

public class WatchTypeSheetDialogFragment extends DialogFragment {
    private VideoLiveBroadcast mBroadcast;
    private long mCurrentWatchType;
    private RelativeLayout mContentView;

    private static final String PARAM_BROADCAST = "broad_cast";
    private static final String PARAM_CURRENT_WATCH_TYPE = "watch_type";
    private LinearLayout liveWatchTypeMenuContainer;
    private LinearLayout liveWatchTypeMenuAudio;
    private ScrollView liveWatchTypeMenuScrollView;
    /**
     * The time of the last switch that was passed on. Starting at 0 lets the first tap through.
     */
    private long lastClickMillis = 0L;


    public static WatchTypeSheetDialogFragment newInstance(VideoLiveBroadcast broadcast) {
        Bundle args = new Bundle();
        args.putParcelable(PARAM_BROADCAST, broadcast);
        // The current watch type is captured when the fragment is created, so it does not change
        // later with the broadcast.
        args.putLong(PARAM_CURRENT_WATCH_TYPE, broadcast.getCurrentWatchType());
        WatchTypeSheetDialogFragment fragment = new WatchTypeSheetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Live_WatchTypeDialog_FullScreen);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new WatchTypeAppCompatDialog(getContext(), R.style.Live_WatchTypeDialog_FullScreen);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        mBroadcast = args.getParcelable(PARAM_BROADCAST);
        mCurrentWatchType = args.getLong(PARAM_CURRENT_WATCH_TYPE);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        mContentView = (RelativeLayout) View.inflate(getContext(), R.layout.live_layout_switch_watch_type_popup, null);
        dialog.setContentView(mContentView);
        liveWatchTypeMenuContainer = mContentView.findViewById(R.id.live_watch_type_menu_container);
        liveWatchTypeMenuAudio = mContentView.findViewById(R.id.live_watch_type_menu_audio_line);
        liveWatchTypeMenuScrollView = mContentView.findViewById(R.id.live_watch_type_scrollview);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // In landscape the menu is 140 dp wide and as tall as the screen width minus the status
        // bar. In portrait it is a fixed 120 by 190 dp.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attributes.width = ScreenUtils.dip2px(getContext(), 140);
            attributes.height = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.getStatusHeight(getContext());
        } else {
            attributes.width = ScreenUtils.dip2px(getContext(), 120);
            attributes.height = ScreenUtils.dip2px(getContext(), 190);
        }
        attributes.gravity = Gravity.RIGHT | Gravity.TOP;
        dialog.getWindow().setAttributes(attributes);
        // Same API-level window-type choice as the speed panel: a system alert on 25 and a toast
        // window below 25.
        if (Build.VERSION.SDK_INT == 25) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        if (Build.VERSION.SDK_INT < 25) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        }
        // Reads the static product list, which must already be loaded or no rows match.
        initWatchTypeBottomSheet(ProductDao.ProductConfig.sProducts);
    }

    private void initWatchTypeBottomSheet(List<Product> products) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        LinearLayout rootView;
        TextView textView;
        // Set once the first audio row has been added, so that later audio ids are dropped.
        boolean skipAudio = false;
        if (mBroadcast != null && mBroadcast.getWatch_type() != null) {
            for (int watchType : mBroadcast.getWatch_type()) {
                // A row is inflated for every id. A row whose id matches no product is never added
                // to either container.
                rootView = (LinearLayout) layoutInflater.inflate(R.layout.live_layout_item_watch_type, null, false);
                textView = rootView.findViewById(R.id.tv_watch_type);
                for (Product product : products) {
                    if (product.pid == watchType) {
                        // Several audio ids collapse into one row. For example, with ids 5 and 6
                        // both audio, only 5 gets a row, labelled with the audio string.
                        if (product.desc.equals("audio")) {
                            // 音频选项只添加一次
                            if (!skipAudio) {
                                textView.setText(R.string.live_watch_type_audio);
                                // The tag is how the click handler tells audio rows ("audio") from
                                // the others ("studio").
                                textView.setTag("audio");
                                liveWatchTypeMenuAudio.addView(rootView);
                                skipAudio = true;
                            }
                        } else {
                            textView.setText(product.name);
                            textView.setTag("studio");
                            liveWatchTypeMenuContainer.addView(rootView);
                        }
                        // Only the first product whose pid matches is used.
                        break;
                    }
                }

                // Final copies let each row's listener capture its own label and id.
                final TextView wtText = textView;
                final int wt = watchType;
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        VLCEventDao.onEvent("vlc_live_watch", "切换清晰度");

                        FragmentActivity activity = getActivity();
                        // Clicks are logged as events, but without an OnWatchTypeClick host
                        // nothing is switched and the menu stays open.
                        if (activity instanceof OnWatchTypeClick) {
                            long l = System.currentTimeMillis();
                            // 3秒内重复切换则提示操作频繁
                            if (l - lastClickMillis > 3000) {
                                CharSequence key = "";
                                if (wtText != null) {
                                    key = wtText.getText();
                                }
                                boolean isVoiceType = wtText.getTag().equals("audio");
                                ((OnWatchTypeClick) activity).onSwitchWatchType(key, wt, isVoiceType);
                                lastClickMillis = System.currentTimeMillis();
                            } else {
                                RemindUtils.instance.showMessage(v.getContext(), R.string.live_common_operate_frequent);
                            }
                            // Dismisses whether the switch went through or was throttled.
                            dismiss();
                        }
                    }
                });
                // Compares the int id with the long current type to choose the selected or normal
                // background and colour.
                if (watchType == mCurrentWatchType) {
                    textView.setBackgroundResource(R.drawable.live_layout_item_watch_type_select);
                    textView.setTextColor(getContext().getResources().getColor(R.color.color14));
                } else {
                    textView.setBackgroundResource(R.drawable.live_layout_item_watch_type_normal);
                    textView.setTextColor(getContext().getResources().getColor(R.color.color7));
                }
            }
        } else {
            // With no broadcast or no watch types, only a log line is written and the menu stays
            // empty.
            AppDebugUtils.loges(getClass().getSimpleName(), "mBroadcast == null || mBroadcast.getWatch_type() == null");
        }
    }

    /**
     * The host activity implements this to receive the row text, the watch-type id, and whether
     * the row is the audio one.
     */
    public interface OnWatchTypeClick {
        void onSwitchWatchType(CharSequence key, int wt, boolean isVoiceType);
    }
}
