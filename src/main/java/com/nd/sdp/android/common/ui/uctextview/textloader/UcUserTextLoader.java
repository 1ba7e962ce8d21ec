/*
 * Resolves a uid to a display name from the user-info service reached through NdUc, with optional
 * hooks before and after the lookup. It also registers view observers on the user-cache-updated
 * key-value provider. The two shorter loadText overloads pass false for the missing flags, and
 * subclasses reuse the protected hook helpers.
 */
package com.nd.sdp.android.common.ui.uctextview.textloader;

import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.android.common.ui.uctextview.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

import rx.functions.Func1;

/**
 * Uc用户数据的加载方式
 *
 */
class UcUserTextLoader implements TextLoader {

    private static final String PROVIDER_NAME_UC_USERCACHEUPDATED = "com.nd.sdp.uc.usercacheupdated";
    /**
     * Fetched lazily and cached. While the lookup returns null, observers are neither added nor
     * removed.
     */
    private IKvDataProvider mUcUserCacheUpdatedProvider;

    @Override
    public CharSequence loadText(long uid) throws Exception {
        return loadText(uid, false);
    }

    @Override
    public CharSequence loadText(long uid, boolean withCanceled)  throws Exception {
        return loadText(uid, withCanceled, false);
    }

    @Override
    public CharSequence loadText(long uid, boolean withCanceled, boolean forceNet) throws Exception {
        CharSequence displayInfo = handleBeforeDisplayInfo(uid);
        if(displayInfo != null) {
            return displayInfo;
        }

        CharSequence displayName;
        try {
            displayName = NdUc.getIOrgManager().
                    getUserInfoDegrade(uid, OtherParamsBuilder.create().
                            withCanceled(withCanceled).withForceNet(forceNet).build()).getDisplayName();
        } catch (NdUcSdkException e) {
            // Only NdUcSdkException is handled here, and any other exception reaches the caller.
            String errCode = e.getErrorCode();
            //当uid不存在时，显示为未知用户；其它情况显示为UID
            if (TextUtils.equals(errCode, "UC/ACCOUNT_NOT_EXIST")
                    || TextUtils.equals(errCode, "UC/USER_NOT_EXIST")
                    || TextUtils.equals(errCode, "UC/USER_NOT_FOUND")) {
                // A missing account or user shows a localized not-found string. Any other error
                // code, including null, shows the uid as text.
                displayName = AppContextUtils.getContext().getResources().getString(R.string.uc_user_textview_user_no_exist);
            } else {
                displayName = String.valueOf(uid);
            }
        }

        // Applied to every outcome, including the fallback strings.
        return handleAfterDisplayInfo(displayName);
    }

    protected CharSequence handleBeforeDisplayInfo(long uid) {
        Func1<Long, CharSequence> handler = TextLoaderInstance.getInstance().getHandlerBeforeDisplayInfo();
        if(handler != null) {
            // May return null, which the caller treats as no override.
            return handler.call(uid);
        }
        return null;
    }

    protected CharSequence handleAfterDisplayInfo(CharSequence displayName) {
        Func1<CharSequence, CharSequence> handler = TextLoaderInstance.getInstance().getHandlerAfterDisplayInfo();
        if(handler != null) {
            CharSequence charSequence = handler.call(displayName);
            // A null from the hook keeps the original name, so a hook can leave some names
            // unchanged.
            if(charSequence != null) {
                displayName = charSequence;
            }
        }

        return displayName;
    }

    @Override
    public void addObserver(View textView, long uid, IKvDataObserver observer) {
        if (getUcUserCacheUpdatedProvider() != null) {
            // Registered under the uid's decimal string as the key.
            getUcUserCacheUpdatedProvider().addObserver(String.valueOf(uid), observer);
        }

        // The tag is written even when the provider is missing, and removeObserver reads it back
        // to unregister the observer.
        textView.setTag(R.id.sdp_common_text_textview_user_observer_tag, observer);
    }

    @Override
    public void removeObserver(View textView) {
        Object tag = textView.getTag(R.id.sdp_common_text_textview_user_observer_tag);
        // A view that never had an observer has no tag and is skipped.
        if (tag instanceof IKvDataObserver) {
            IKvDataObserver observer = (IKvDataObserver) tag;
            if (getUcUserCacheUpdatedProvider() != null) {
                getUcUserCacheUpdatedProvider().removeObserver(observer);
            }
        }
    }

    private IKvDataProvider getUcUserCacheUpdatedProvider() {
        if (mUcUserCacheUpdatedProvider == null) {
            mUcUserCacheUpdatedProvider = AppFactory.instance().getIApfData().getDataCenter()
                    .getKvProvider(PROVIDER_NAME_UC_USERCACHEUPDATED);
        }

        return mUcUserCacheUpdatedProvider;
    }
}
