/*
 * Adds a menu icon to the video player that opens a drop-down list of links taken from the current
 * video's assist parameters. On each play start it reads the VideoInfo from the player's argument
 * bundle, rebuilds the item list, drops any existing popup and shows the icon only when items
 * exist. Clicking the icon builds the popup lazily from the current list. Picking an entry closes
 * the popup and opens that entry's URL through the app factory. onCreated must run before a play
 * start, since it looks up the icon view.
 */
package com.nd.sdp.android.efv.plugin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.model.AssistTypeItem;
import com.nd.sdp.android.efv.model.EfvMenuItem;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.android.efv.utils.DecodeUtil;
import com.nd.sdp.android.efv.view.EfvMenuAdapter;
import com.nd.sdp.android.efv.view.EfvReadMenuPW;
import com.nd.sdp.ele.android.video.VideoPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Plugin添加顶部右上角菜单
 *
 */
public class VideoMenuTopPlugin extends VideoPlugin {

    /**
     * Icon view found in onCreated; the click handler and the visibility changes all use it.
     */
    private ImageView mIvMenu;
    private EfvReadMenuPW mELessonReadMenuPW;
    private List<EfvMenuItem> items;
    private VideoInfo videoResource;

    public VideoMenuTopPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initView();
        initListener();
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        // If the player or its arguments are missing, the resource, list, popup and icon
        // visibility stay as they were.
        if (getVideoPlayer() != null && getVideoPlayer().getArguments() != null) {
            Bundle bundle = getVideoPlayer().getArguments();
            videoResource = (VideoInfo) bundle.getSerializable(VideoInfo.class
                    .getSimpleName());
            // The list is rebuilt on every play start. The popup is recreated on the next click,
            // with the list present at that time.
            initMenuItems();
            // The popup was built with the previous list, so it is closed and dropped here;
            // showMenu then builds a new one.
            if (mELessonReadMenuPW != null) {
                mELessonReadMenuPW.dismiss();
                mELessonReadMenuPW = null;
            }
            // The icon is shown only when the current video has menu items.
            if (items.isEmpty()) {
                mIvMenu.setVisibility(View.GONE);
            } else {
                mIvMenu.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView() {
        mIvMenu = (ImageView) findViewById(R.id.efv_plug_menu);
    }

    private void initListener() {
        mIvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu();
            }
        });
    }

    private void showMenu() {
        // The list is null only when the icon is clicked before any play start; with no resource
        // read yet, the rebuilt list is empty and the icon is hidden.
        if (items == null) {
            initMenuItems();
        }
        if (items.isEmpty()) {
            mIvMenu.setVisibility(View.GONE);
            return;
        }
        Context context = getContext();
        if (context != null) {
            // The popup is reused on every later click until the next play start clears it.
            if (mELessonReadMenuPW == null) {
                mELessonReadMenuPW = new EfvReadMenuPW(context, items);
                mELessonReadMenuPW.setOnMenuItemClick(new EfvMenuAdapter.OnMenuItemClick() {

                    @Override
                    public void OnMenuItemClick(EfvMenuItem item) {
                        clickMenuItem(item);
                    }
                });
            }
            mELessonReadMenuPW.showAsDropDown(mIvMenu, 0, 0);
        }

    }

    /**
     * 初始化Menu项目
     */
    private void initMenuItems() {
        // A new list is made each time, so the list is never null afterwards; it stays empty when
        // there is no resource, the assist string is empty, or decoding returns null.
        items = new ArrayList<EfvMenuItem>();

        //无任何资源信息时不处理
        if (videoResource != null) {
            String assistJsonStr = videoResource.getAssistParams();
            if (!TextUtils.isEmpty(assistJsonStr)) {
                //生成菜单项
                List<AssistTypeItem> assistTypeItems = DecodeUtil.decodeAssistType(assistJsonStr);
                if (assistTypeItems != null) {
                    for (AssistTypeItem item : assistTypeItems) {
                        // Each decoded assist type becomes one menu item, in decoded order.
                        items.add(new EfvMenuItem(item.getIcon(), item.getName(), item.getUrl()));
                    }
                }
            }
        }
    }

    private void clickMenuItem(EfvMenuItem item) {
        // The popup exists here, because this method is only called from the listener set on that
        // popup.
        mELessonReadMenuPW.dismiss();
        goPage(item.getUrl());
    }

    private void goPage(String url) {
        Context context = getContext();
        // Without a context, nothing is opened.
        if (context != null) {
            EleAppFactory.getInstance().goPage(context, url);
        }
    }


}
