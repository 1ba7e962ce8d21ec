package com.nd.module_im.im.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nd.module_im.R;
import com.nd.module_im.im.activity.FoldedTypeConversationActivity;
import com.nd.module_im.viewInterface.recentConversation.config.FoldedRecentConversationConfig;
import com.nd.module_im.viewInterface.recentConversation.longClick.IRecentConversationLongClickMenu;
import com.nd.module_im.viewInterface.recentConversation.longClick.RecentConversationLongClickMenu;
import com.nd.module_im.viewInterface.recentConversation.longClick.RecentConversationMenu_Del;
import com.nd.module_im.viewInterface.recentConversation.longClick.RecentConversationMenu_Folded_Up;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;

import rx.Observable;

/**
 * 免打扰的智能助手、免打扰的政企号、社区会话折叠成的一项，点击打开折叠的会话列表
 */
public class FoldedTypeRecentConversation extends FoldedRecentConversation {
    public static final int TYPE_AGENT = 1;
    public static final int TYPE_ENT_PSP = 2;
    public static final int TYPE_COMMUNITY = 3;

    private final int mType;

    public FoldedTypeRecentConversation(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    @Override
    public String getConversationId() {
        return "folded_" + mType;
    }

    @Override
    public Observable<CharSequence> getName(Context context, int showType) {
        switch (mType) {
            case TYPE_AGENT:
                return Observable.just((CharSequence) context.getString(R.string.im_chat_search_agent));
            case TYPE_ENT_PSP:
                return Observable.just((CharSequence) context.getString(R.string.im_chat_agent_psp));
            default:
                return Observable.just((CharSequence) context.getString(R.string.im_chat_group_tip_department));
        }
    }

    @Override
    public void clickAvatar(View v) {
    }

    @Override
    public void showAvatar(ImageView imageView) {
        imageView.setImageResource(R.drawable.chat_system_icon_subscription);
    }

    @Override
    public void onClick(View v) {
        FoldedTypeConversationActivity.start(v.getContext(), mType);
    }

    @Override
    public boolean onLongClick(View v) {
        List<IRecentConversationLongClickMenu> menuList = new ArrayList<IRecentConversationLongClickMenu>();
        FoldedRecentConversationConfig config = getConfig();
        if (config != null) {
            menuList.add(new RecentConversationMenu_Folded_Up(config));
        }
        menuList.add(new RecentConversationMenu_Del(this));
        RecentConversationLongClickMenu.show(v.getContext(), menuList);
        return true;
    }

    @Override
    public void delete() {
        for (String id : new ArrayList<>(mConversationIds)) {
            _IMManager.instance.removeConversation(id);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FoldedTypeRecentConversation && ((FoldedTypeRecentConversation) obj).mType == mType;
    }

    @Override
    public int hashCode() {
        return mType;
    }
}
