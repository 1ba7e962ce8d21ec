/*
 * Opens the organisation contact picker through TagSelectContactActivityProxy, turning the fixed
 * and already-chosen uri lists into comma-joined strings and adjusting the limit first. When a
 * non-empty chosen list already has at least limit entries and the limit is not 0, it shows a
 * toast and opens nothing.
 */
package com.nd.module_im.group.bean.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.bean.ISelectContactItem;
import com.nd.module_im.im.activity.TagSelectContactActivityProxy;

import java.util.ArrayList;

/**
 * {@link ISelectContactItem} 的实现，从组织中选人的界面
 */
public class SelectContactItem_Org implements ISelectContactItem {

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.im_chat_select_from_org);
    }

    @Override
    public void onClick(Activity activity, int requestCode, ArrayList<String> unchangedUris, ArrayList<String> selectUris, int limit, String reachLimitTip) {
        StringBuilder unChangedUriSb = new StringBuilder();
        StringBuilder selectUrisSb = new StringBuilder();


        // Joins with commas and no trailing separator, e.g. [a, b, c] becomes "a,b,c"; a null or
        // empty list leaves the string empty.
        if (unchangedUris != null && !unchangedUris.isEmpty()) {
            final int size = unchangedUris.size();
            for (int i = 0; i < size; i++) {
                unChangedUriSb.append(unchangedUris.get(i));
                if (i != size - 1){
                    unChangedUriSb.append(",");
                }
            }

        }

        // The passed activity's own intent flag picks how chosen uris are treated below; a missing
        // intent counts as false.
        boolean isUnChangedWithinLmt = activity.getIntent() != null ? activity.getIntent().getBooleanExtra("unchangeUriToOrgSelector", false) : false;

        // limit处理
        if (selectUris != null && !selectUris.isEmpty() ) {
            // A limit of 0 skips the check; e.g. limit 5 with 5 chosen stops here and uses the
            // default tip if none was given.
            if (limit != 0 && selectUris.size() >= limit){
                String tip;
                if (TextUtils.isEmpty(reachLimitTip)){
                    tip = activity.getString(R.string.im_chat_select_user_reach_limit, limit+"");
                }else {
                    tip = reachLimitTip;
                }

                ToastUtils.display(activity, tip);
                return ;
            }else {
                // Flag set: fixed uris are kept and the picker gets only the remaining room, e.g.
                // limit 10 with 3 chosen passes 7; chosen uris are not forwarded.
                if (isUnChangedWithinLmt){
                    if (limit != 0){
                        final int leftLimit = limit - selectUris.size();
                        limit = leftLimit;
                    }
                }else {
                    // 默认selectUris中的数据是在unchangedUris和limit之内的； 所以，不可变更成为固定人员，重新处理已选的人

                    final int size = selectUris.size();
                    for (int i = 0; i < size; i++) {
                        selectUrisSb.append(selectUris.get(i));
                        if (i != size - 1){
                            selectUrisSb.append(",");
                        }
                    }
                    // Flag unset: the chosen uris are sent as the editable selection and the fixed
                    // list is dropped, so none stay locked.
                    unChangedUriSb = new StringBuilder();
                }

            }
        }

        TagSelectContactActivityProxy.start(activity, requestCode,unChangedUriSb.toString(),selectUrisSb.toString(), limit, reachLimitTip
                ,activity.getString(R.string.im_chat_select_person));
    }
}
