/*
 * The bottom-menu entry that opens the collection component's send page for a result. It resolves
 * the Activity from the tap's context and passes it, with a fixed request code, to AppFactory. The
 * builder adds it only when IMComConfig.isCollectionAvailable() is true.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

public class BottomFunction_Collection extends BottomFunction_Base {
    public static final String URL_COLLECTION_SEND_PAGE = "cmp://com.nd.social.collection/collection_send_page";
    private boolean isClickEnable = true;

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_collection);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_collection;
    }

    @Override
    public void onClick(Context context) {
        if (isClickEnable) {
            isClickEnable = false;
        }
        // Unwraps a themed context wrapper to reach the Activity that will receive the page's
        // result.
        goCollectionSendPage(StyleUtils.contextThemeWrapperToActivity(context));
    }

    private void goCollectionSendPage(final Activity pActivity) {

        AppFactory.instance().goPageForResult(new PageUri(URL_COLLECTION_SEND_PAGE), new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return pActivity;
            }

            @Override
            public int getRequestCode() {
                // The page result comes back to pActivity under request code 27.
                return 27;
            }
        });
    }

    @Override
    public String getServerConfigCode() {
        return "collection";
    }
}
