/*
 * Presenter for agent chat conversations that specialises ChatFragmentPresenter. Contacts resolve
 * as AGENT, the detail action opens AgentInfoActivity, and specialProcess returns true for control
 * messages. A conversation is looked up by id, falling back to the contact's P2P conversation.
 * Update maps set the global current conversation id when they match this contact. addExtMenuItem
 * turns a JSON entry from filtered key-value providers into one toolbar item that opens a URL. A
 * view implementing IView must be attached first, because gotoDetail and the menu code use mView.
 */
package com.nd.module_im.agent.presenter.impl;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.agent.activity.AgentInfoActivity;
import com.nd.module_im.agent.presenter.IChatFragment_SystemPresenter;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.impl.ChatFragmentPresenter;
import com.nd.module_im.im.widget.chat_bottom.ChatBottomView;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_DynChatInput;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.IControlMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

/**
 * 系统会话
 */
public class ChatFragment_SystemPresenter extends ChatFragmentPresenter implements IChatFragment_SystemPresenter {

    /**
     * Typed copy of the attached view, set in onViewAttached and null until then.
     */
    private IChatFragment_SystemPresenter.IView mView;

    public ChatFragment_SystemPresenter() {
        super(null, null);
    }

    @Override
    public void onViewAttached(IChatFragmentPresenter.IView view) {
        super.onViewAttached(view);
        // Checks that the view implements IChatFragment_SystemPresenter.IView before the cast
        // below.
        ParamUtils.checkInstanceOf(view, IChatFragment_SystemPresenter.IView.class, "ChatFragment_SystemPresenter should bind IChatFragment_SystemPresenter.IView.");
        mView = (IChatFragment_SystemPresenter.IView) view;
    }

    @Override
    public ContactCacheType getContactCacheType() {
        return ContactCacheType.AGENT;
    }

    @Override
    public void gotoDetail() {
        AgentInfoActivity.start(mView.getHostActivity(), mContactId);
    }

    @Override
    public ChatBottomView getChatBottomView() {
        return null;
    }

    @Override
    public BottomFunction_DynChatInput.TypeClickListener getDynClickListener() {
        return null;
    }

    @Override
    public boolean isSupportLift() {
        return true;
    }

    @Override
    public void initConversation(String id) {
        // If the SDK knows no conversation by this id, the P2P conversation of mContactId is used.
        // afterInitConversation runs in either case, even if both lookups return null.
        mConversation = _IMManager.instance.getConversation(id);
        if (mConversation == null) {
            mConversation = _IMManager.instance.getConversation(mContactId, EntityGroupType.P2P);
        }
        afterInitConversation();
    }

    @Override
    public boolean specialProcess(ISDPMessage msg) {
        // Control messages return true here without reaching the base class.
        if (msg instanceof IControlMessage) {
            return true;
        }

        return super.specialProcess(msg);
    }

    @Override
    public void doOnReceiveBroadcast(Map<String, String> map) {
        if(null == map) {
            return;
        }

        final String RESULT_CONTACT_ID = "RESULT_CONTACT_ID";
        final String RESULT_CONVERSATION_ID = "RESULT_CONVERSATION_ID";

        //这个回执属于这个 ChatFragment
        String contactId = map.get(RESULT_CONTACT_ID);
        // Drops maps for another contact; for example, mContactId "a" with "b" in the map returns
        // here. A missing contact id also fails equals and is dropped, while a null mContactId
        // accepts every map.
        if( null != mContactId && !mContactId.equals(contactId) ) {
            return ;
        }

        // Records null when the map has no conversation id entry.
        IMGlobalVariable.setCurrChatConversationId(map.get(RESULT_CONVERSATION_ID));
    }

    /**
     * Resolves a drawable name in the host app's package; 0 means no such drawable exists.
     */
    private int getResourceIdByFilter(String filter) {
        return mView.getHostActivity().getResources().
                getIdentifier(filter, "drawable", mView.getHostActivity().getPackageName());
    }

    @Override
    public void addExtMenuItem(Menu menu) {
        String contentFilter = "com.nd.social.im.GetAgentChatFunction";
        List<IKvDataProvider> list = AppFactory.instance().getDataCenter().
                queryKvProviderByFilter(contentFilter);
        if(null == list || list.size() == 0) {
            return;
        }

        String content = null;
        // The first provider that returns a non-empty string for this contact wins; if none does,
        // content ends empty and the method returns below.
        for(IKvDataProvider provider : list) {
            content = provider.getString(getContactId());
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            break;
        }

        if(TextUtils.isEmpty(content)) {
            return;
        }

        try {
            // Expects JSON such as {"url":"...","icon":"ic_name","title":"..."}; url and icon are
            // required and title is optional.
            JSONObject item = new JSONObject(content);
            final String url = item.optString("url");
            String icon = item.optString("icon");
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(icon)) {

                // The item is added only when AppFactory reports the URL as available.
                if (AppFactory.instance().urlAvailable(url)) {
                    // The item, with group, id and order 0 and an empty title, is added before the
                    // icon is resolved.
                    MenuItem menuItem = menu.add(0, 0, 0, "");

                    int iconResId = getResourceIdByFilter(icon);

                    if(iconResId == 0) {
                        Logger.e("addAgentMenuItem err", "iconResId exist content " + content);
                        return;
                    }

                    // A skinned drawable is preferred; when none exists, the plain resource id is
                    // used.
                    Drawable draw = ChatPartialSkinUtils.getDrawable(mView.getHostActivity(), iconResId);
                    if (draw != null) {
                        menuItem.setIcon(draw);
                    } else {
                        menuItem.setIcon(iconResId);
                    }
                    String title = item.optString("title");
                    if (!TextUtils.isEmpty(title)) {
                        menuItem.setTitle(title);
                    }
                    menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            AppFactory.instance().goPage(mView.getHostActivity(), url);
                            // Returning false does not mark the click as consumed here, so the
                            // menu's normal item handling still runs.
                            return false;
                        }
                    });
                } else {
                    Logger.e("addAgentMenuItem err", "url not valid content " + content);
                }
            } else {
                Logger.e("addAgentMenuItem err", "content " + content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
