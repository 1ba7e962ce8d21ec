package com.nd.setting.module.versionhistory;

import android.content.Context;

import com.nd.smartcan.versionhistory.bean.VersionBean;

import java.util.List;

/**
 * 版本历史页面
 */
public interface IVersionResumeView {

    void onDataEmpty();

    void onDataNotEmpty();

    void onLoadingBegan();

    void onLoadingCompleted();

    void onNoMoreData();

    void onVersionListGot(List<VersionBean> list);

    Context onGetContext();
}
