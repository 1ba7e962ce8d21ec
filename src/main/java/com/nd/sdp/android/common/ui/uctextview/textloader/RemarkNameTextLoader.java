/*
 * Resolves a uid to a remark name when the remark-name key-value provider has one, and otherwise
 * falls back to the inherited user-info lookup. It also watches the remark-name provider alongside
 * the inherited provider, so a view is notified when either the remark or the user data changes.
 */
package com.nd.sdp.android.common.ui.uctextview.textloader;

import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.android.common.ui.uctextview.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 对于备注名和UC数据的加载，需要构造一个适合于的类
 *
 */
public class RemarkNameTextLoader extends UcUserTextLoader {

    private static final String PROVIDER_NAME_REMARK_NICK_NAME = "com.nd.sdp.component.remark-name-mo.remark-name";
    /**
     * Looked up lazily and cached on first use. It stays null while the provider is unavailable,
     * and the lookup is retried on each access.
     */
    private IKvDataProvider mRemarkNickNameProvider;
    private static final String TAG = "RemarkNameTextLoader";

    public RemarkNameTextLoader() {
        super();
    }

    @Override
    public CharSequence loadText(long uid) throws Exception {
        return loadText(uid, false);
    }

    @Override
    public CharSequence loadText(long uid, boolean withCanceled, boolean forceNet) throws Exception {

        // A result from the before-hook wins outright and skips both the remark lookup and the
        // user lookup.
        CharSequence displayInfo = handleBeforeDisplayInfo(uid);
        if (displayInfo != null) {
            return displayInfo;
        }

        //优先获取备注名
        CharSequence displayName = null;
        try {
            // Any failure here, including a missing provider, is logged and treated as no remark.
            displayName = getRemarkNickNameProvider().getString(String.valueOf(uid));
        } catch (Exception e) {
            Logger.e(TAG, PROVIDER_NAME_REMARK_NICK_NAME + ":" + e.getMessage());
        }


        // On the fallback path, the inherited loadText calls the before-hook again and applies the
        // after-hook itself, so neither hook is applied twice to the result here.
        if (TextUtils.isEmpty(displayName)) {
            //获取不到备注名从Uc一级DataProvider获取真实名
            displayName =  super.loadText(uid, withCanceled, forceNet);
        } else {
            // 如果获取到备注名，需要要处理
            displayName = handleAfterDisplayInfo(displayName);
        }

        return displayName;
    }

    @Override
    public CharSequence loadText(long uid, boolean withCanceled) throws Exception {
        return loadText(uid, withCanceled, false);
    }

    @Override
    public void addObserver(View textView, long uid, IKvDataObserver observer) {
        super.addObserver(textView, uid, observer);

        if (getRemarkNickNameProvider() != null) {
            getRemarkNickNameProvider().addObserver(String.valueOf(uid), observer);
        }

        // Stored under its own tag id so that removeObserver can find it separately from the
        // inherited tag.
        textView.setTag(R.id.sdp_common_text_textview_remark_name_observer_tag, observer);
    }

    @Override
    public void removeObserver(View textView) {
        Object tag = textView.getTag(R.id.sdp_common_text_textview_remark_name_observer_tag);
        if (tag instanceof IKvDataObserver) {
            IKvDataObserver observer = (IKvDataObserver) tag;
            if (getRemarkNickNameProvider() != null) {
                getRemarkNickNameProvider().removeObserver(observer);
            }
        }

        // The parent removal runs afterwards and clears the registration on the user-data provider
        // as well.
        super.removeObserver(textView);
    }

    private IKvDataProvider getRemarkNickNameProvider() {
        if (mRemarkNickNameProvider == null) {
            mRemarkNickNameProvider = AppFactory.instance().getIApfData().getDataCenter()
                    .getKvProvider(PROVIDER_NAME_REMARK_NICK_NAME);
        }

        return mRemarkNickNameProvider;
    }
}
