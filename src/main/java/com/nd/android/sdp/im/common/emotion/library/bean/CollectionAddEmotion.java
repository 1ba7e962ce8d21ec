/*
 * Represents the special "add" tile shown in the collection grid, labelled in four locales. It has
 * no emotion data of its own, shows a bundled drawable as its thumbnail, and clicking it opens the
 * collection management page through AppFactory instead of inserting anything into the input view.
 */
package com.nd.android.sdp.im.common.emotion.library.bean;

import android.content.Context;
import android.util.Log;

import com.nd.android.sdp.im.common.emotion.library.R;
import com.nd.android.sdp.im.common.emotion.library.view.IInputView;
import com.nd.smartcan.appfactory.AppFactory;

public class CollectionAddEmotion extends Emotion {

    protected CollectionAddEmotion() {
        super(null, null);
        putLangText("en", "Add");
        putLangText("zh_CN", "添加");
        putLangText("zh_TW", "添加");
        putLangText("in", "Add");
    }

    @Override
    public String getThumbFileName() {
        return "drawable://" + R.drawable.emotion_view_collection_add_normal;
    }

    /**
     * The input view is ignored, because the tile only navigates away.
     */
    @Override
    public void click(Context context, IInputView inputView) {
        Log.e("Component Log", "跳转收藏表情管理页面");
        AppFactory.instance().goPage(context, "cmp://com.nd.social.emotionmall/emotionmall_collection_page");
    }

}
