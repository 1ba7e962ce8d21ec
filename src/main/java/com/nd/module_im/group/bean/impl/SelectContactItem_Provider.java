/*
 * Opens a picker page named by a component string through AppFactory for a result, passing the
 * limit, fixed uris, chosen uris and limit tip as string parameters under the public KEY_
 * constants. The result comes back to the given activity under the given request code.
 */
package com.nd.module_im.group.bean.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.group.bean.ISelectContactItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link ISelectContactItem} 的实现，从Provider中获取选人界面
 */

public class SelectContactItem_Provider implements ISelectContactItem {
    public static final String KEY_UNCHANGE_URIS= "unchangedUris";
    public static final String KEY_SELECT_URIS= "selectUris";
    public static final String KEY_LIMIT= "limit";
    public static final String KEY_REACH_LIMIT_TIP= "reachLimitTip";

    /**
     * Component address parsed into a new PageUri on each click.
     */
    private String mCmp;
    private int mTitleRes;

    /**
     * titleRes is a string resource id resolved on each getTitle call.
     */
    public SelectContactItem_Provider(int titleRes, String cmp) {
        mTitleRes = titleRes;
        mCmp = cmp;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(mTitleRes);
    }

    @Override
    public void onClick(final Activity activity, final int requestCode, ArrayList<String> unchangedUris, ArrayList<String> selectUris, int limit, String reachLimitTip) {

        PageUri pageUri = new PageUri(mCmp);
        Map<String ,String> param = new HashMap<>();
        // Always sent, as decimal text, e.g. 0 becomes "0".
        param.put(KEY_LIMIT, limit+"");

        //不可移除用户
        if (!unchangedUris.isEmpty()){
            String unchangeUrisStr = "";
            final int size = unchangedUris.size();
            for (int i = 0; i < size; i++) {
                unchangeUrisStr = unchangeUrisStr + unchangedUris.get(i);
                if (i != size - 1){
                    unchangeUrisStr = unchangeUrisStr + ",";
                }
            }

            param.put(KEY_UNCHANGE_URIS, unchangeUrisStr);
        }

        //已选择的选项，可移除的
        if (!selectUris.isEmpty()){
            String selectUrisStr = "";
            final int size = selectUris.size();
            for (int i = 0; i < size; i++) {
                selectUrisStr = selectUrisStr + selectUris.get(i);
                if (i != size - 1){
                    selectUrisStr = selectUrisStr + ",";
                }
            }

            param.put(KEY_SELECT_URIS, selectUrisStr);
        }

        //选择数超过上限
        if (!TextUtils.isEmpty(reachLimitTip)){
            param.put(KEY_REACH_LIMIT_TIP, reachLimitTip);
        }

        pageUri.setParam(param);
        // The listener only tells AppFactory which request code and activity receive the result.
        AppFactory.instance().goPageForResult(pageUri, new ICallBackListener() {
            @Override
            public int getRequestCode() {
                return requestCode;
            }

            @Override
            public Activity getActivityContext() {
                return activity;
            }
        });
    }
}
