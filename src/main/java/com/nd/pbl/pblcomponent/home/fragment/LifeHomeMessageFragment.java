/*
 * Shows one line of mascot text with an optional arrow. On creation it renders the list last
 * stored in SharedPreferences. Each onResume, and each tap on text that has no link, asks CardCmd
 * for a new list, at most once per 10 seconds; a result is stored back as JSON and then rendered.
 * setMascot shows the first entry whose time window contains the current time, and a tap on text
 * with a link opens it through URLParam.goPage.
 */
package com.nd.pbl.pblcomponent.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseFragment;
import com.nd.pbl.pblcomponent.command.CardCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.home.domain.MascotInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.io.IOException;

public class LifeHomeMessageFragment extends BaseFragment {
    private TextView message_text_view;
    private View message_arrow;
    /**
     * Millisecond time of the last request; the initial 0 lets the first request through.
     */
    private long lastLoadTime;

    @Override
    protected int getViewLayout() {
        return R.layout.starapp_life_fragment_message;
    }

    @Override
    protected void afterCreate(View view, Bundle bundle) {
        message_text_view = (TextView) findView(R.id.message_text_view);
        message_arrow = findView(R.id.message_arrow);
        message_text_view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the Mascot currently shown, as set by setMascot; null
                        // means nothing is shown.
                        MascotInfo.Mascot mascot = (MascotInfo.Mascot) message_text_view.getTag();
                        if (mascot == null || TextUtils.isEmpty(mascot.getLink())) {
                            loadMascot();

                        } else {
                            URLParam.goPage(getContext(), mascot.getLink());
                        }
                    }
                });

        // Same store name and key that loadMascot writes; JSON that fails to parse is ignored and
        // the text stays empty until the network result arrives.
        SharedPreferencesUtil util = new SharedPreferencesUtil(getContext(), "event_pblcomponent_mascot_store_name");
        String json = util.getString("event_pblcomponent_mascot_store_key");
        if (json != null && json.trim().length() > 0) {
            try {
                MascotInfo info = JsonUtils.json2pojo(json, MascotInfo.class);
                setMascot(info);
            } catch (IOException e) {

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMascot();
    }

    private void loadMascot() {
        long currentTime = System.currentTimeMillis();
        // Example: last load at 100000 ms, now 105000 skips the request, now 112000 sends it. The
        // time is recorded before the request, so a failed request also counts toward the limit;
        // Math.abs also lets a request through after the clock moves back by more than 10 s.
        if (Math.abs(currentTime - lastLoadTime) > 10000) {
            lastLoadTime = currentTime;
            CardCmd.getMascot(
                    weakWrap(new StarCallBack<MascotInfo>() {
                        @Override
                        public void onSuccess(MascotInfo info) {
                            if (info == null) {
                                return;
                            }
                            // Drops results that arrive after the fragment is detached or while
                            // its activity is finishing, because setMascot touches views.
                            if (!isAdded()) {
                                return;
                            }
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            try {
                                // Stored before rendering, so the next creation can show this list
                                // before any network reply.
                                SharedPreferencesUtil util = new SharedPreferencesUtil(getContext(), "event_pblcomponent_mascot_store_name");
                                util.putString("event_pblcomponent_mascot_store_key", JsonUtils.obj2json(info));
                            } catch (IOException e) {

                            }
                            setMascot(info);
                        }
                    }));
        }
    }

    private void setMascot(MascotInfo info) {
        MascotInfo.Mascot show = null;
        if (info != null && info.getMascots() != null && info.getMascots().length > 0) {
            long time = System.currentTimeMillis();
            // 转换为秒
            time = time / 1000;
            for (int i = 0; i < info.getMascots().length; i++) {
                if (info.getMascots()[i] == null) {
                    continue;
                }
                long start = info.getMascots()[i].getStartTime();
                long end = info.getMascots()[i].getEndTime();
                // 时间可能是秒也可能是毫秒，这里兼容一下
                if (time > 0 && start / time > 900) {
                    start = start / 1000;
                }
                if (time > 0 && end / time > 900) {
                    end = end / 1000;
                }

                // Start must lie strictly before now; an end of 0 means the window has no end.
                // Entries are checked in array order and the first match wins.
                if (start < time && (end > time || end == 0)) {
                    show = info.getMascots()[i];
                    break;
                }
            }
        }
        if (show != null) {
            message_text_view.setText(show.getMessage() != null ? show.getMessage() : "");
            message_text_view.setTag(show);
            if (!TextUtils.isEmpty(show.getLink())) {
                message_arrow.setVisibility(View.VISIBLE);
            } else message_arrow.setVisibility(View.INVISIBLE);

            if (getParentFragment() != null) {
                boolean isMe = getParentFragment() instanceof PblMeFragment;
            }
        } else {
            // Clearing the tag means the next tap triggers a reload instead of opening a link.
            message_text_view.setText("");
            message_text_view.setTag(null);
            message_arrow.setVisibility(View.INVISIBLE);
            if (getParentFragment() != null) {
                boolean isMe = getParentFragment() instanceof PblMeFragment;
            }
        }
    }

}
