/*
 * Keeps one shared registry of navigable pages, keyed by each page's name in lower case, and
 * routes page requests to the matching entry. The private constructor fills the registry once, on
 * the first getInstance call. goPage, getPage and goPageForResult each lower-case the PageUri's
 * page name, look it up and pass the call to the registered ICompPage. When no entry matches,
 * goPage and goPageForResult show an "unsupported function" toast instead, and getPage returns
 * null. Lookups are case-insensitive, so "Chat" and "chat" reach the same page.
 */
package com.nd.module_im.appFactoryComponent.comppage;

import android.content.Context;
import android.widget.Toast;

import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_AIPostQuestion;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_BoxDebug;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatActivitySkinSetting;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatHistoryFilter;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatHistoryMsg;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChoseContact;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChoseContact2;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChoseContacts;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChoseContacts2;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChoseGroupMemberSimple;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChoseGroupMembers;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChoseGroups;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChoseOrgGroup;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_CloudContact;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_CnfFile;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ConfFile;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Contact;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_CreateGroup;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_DebugData;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_DebugMain;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_DismissGroup;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_EnterRecommendGroup;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_FriendGroup;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupList;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupMemberAccept;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupMemberRefuse;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupMembers;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupNotice;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupShare;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Groups;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_InterestGroupUnterest;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_MultiForwardMsg;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_MultiOnline;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_NetWorkCheck;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_NewMsgNotifySetting;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OpenDebug;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_PadChatList;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_PspList;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_RecentContactSearch;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_RequestJoinGroup;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_SearchGroup;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_SelChatFile;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_SelLocalFile;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_SelNodes;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_SelOrg;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_SelOrgNode;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_SelectMsg;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Setting;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_TransferToAI;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 组件页面工厂类
 */

public final class CompPageFactory {
    /**
     * Log tag for the warning that goPage writes when it gets an unknown page name.
     */
    private final static String TAG = "CompPageFactory";
    /**
     * Lower-cased page name mapped to its handler; a ConcurrentHashMap, so lookups and later
     * addCompPage calls can come from different threads.
     */
    private Map<String, ICompPage> mCompPages = new ConcurrentHashMap<>();
    /**
     * volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed factory.
     */
    private static volatile CompPageFactory sInstance;

    /**
     * Double-checked locking: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two racing first callers from each building (and
     * registering) a factory.
     */
    public static CompPageFactory getInstance() {
        if (sInstance == null) {
            synchronized (CompPageFactory.class) {
                if (sInstance == null) {
                    sInstance = new CompPageFactory();
                }
            }
        }

        return sInstance;
    }

    /**
     * Private, so getInstance is the only way in and the built-in pages are registered exactly
     * once.
     */
    private CompPageFactory() {
        initCompPage();
    }

    /**
     * Registration order matters: addCompPage keeps the first page for a given lower-cased name,
     * so if two pages here returned, say, "Chat" and "chat", the one listed earlier would win and
     * the later one would be ignored.
     */
    private void initCompPage() {
        addCompPage(new CompPage_Chat());
        addCompPage(new CompPage_ChatList());
        addCompPage(new CompPage_CloudContact());
        addCompPage(new CompPage_Contact());
        addCompPage(new CompPage_GroupDetail());
        addCompPage(new CompPage_CreateGroup());
        addCompPage(new CompPage_SearchGroup());
        addCompPage(new CompPage_GroupShare());
        addCompPage(new CompPage_Setting());
        addCompPage(new CompPage_MultiOnline());
        addCompPage(new CompPage_CnfFile());
        addCompPage(new CompPage_FriendGroup());
        addCompPage(new CompPage_PadChatList());
        addCompPage(new CompPage_ChoseContact());
        addCompPage(new CompPage_DismissGroup());
        addCompPage(new CompPage_SelChatFile());
        addCompPage(new CompPage_SelLocalFile());
        addCompPage(new CompPage_ChoseContacts());
        addCompPage(new CompPage_SelOrg());
        addCompPage(new CompPage_ChoseContact2());
        addCompPage(new CompPage_ChoseGroups());
        addCompPage(new CompPage_MultiForwardMsg());
        addCompPage(new CompPage_GroupNotice());
        addCompPage(new CompPage_ChoseContacts2());
        addCompPage(new CompPage_SelNodes());
        addCompPage(new CompPage_OrgTree());
        addCompPage(new CompPage_EnterRecommendGroup());
        addCompPage(new CompPage_NewMsgNotifySetting());
        addCompPage(new CompPage_ChatActivitySkinSetting());
        addCompPage(new CompPage_RequestJoinGroup());
        addCompPage(new CompPage_SelOrgNode());
        addCompPage(new CompPage_GroupMembers());
        addCompPage(new CompPage_PspList());
        addCompPage(new CompPage_ChoseGroupMemberSimple());
        addCompPage(new CompPage_Groups());
        addCompPage(new CompPage_RecentContactSearch());
        addCompPage(new CompPage_TransferToAI());
        addCompPage(new CompPage_AIPostQuestion());
        addCompPage(new CompPage_ConfFile());
        addCompPage(new CompPage_OpenDebug());
        addCompPage(new CompPage_ChoseOrgGroup());

        addCompPage(new CompPage_SelectMsg());
        addCompPage(new CompPage_DebugMain());
        addCompPage(new CompPage_BoxDebug());
        addCompPage(new CompPage_GroupList());
        addCompPage(new CompPage_ChoseGroupMembers());
        addCompPage(new CompPage_InterestGroupUnterest());
        addCompPage(new CompPage_NetWorkCheck());
        addCompPage(new CompPage_DebugData());
        addCompPage(new CompPage_GroupMemberAccept());
        addCompPage(new CompPage_GroupMemberRefuse());
        addCompPage(new CompPage_ChatHistoryMsg());
        addCompPage(new CompPage_ChatHistoryFilter());
    }

    /**
     * Public, so other code can register extra pages after construction, but it cannot replace an
     * existing one. A null page is ignored, and a page whose getPageName returns null would throw
     * NullPointerException at toLowerCase.
     */
    public void addCompPage(ICompPage compPage) {
        if (compPage == null) {
            return;
        }

        // The duplicate check is case-insensitive because the key is lower-cased; an existing
        // entry is kept and the new page is dropped without notice.
        if (mCompPages.containsKey(compPage.getPageName().toLowerCase())) {
            return;
        }

        mCompPages.put(compPage.getPageName().toLowerCase(), compPage);
    }

    /**
     * pageUri and its page name must be non-null, because the name is lower-cased before the
     * lookup.
     */
    public void goPage(Context context, PageUri pageUri) {
        ICompPage iCompPage = mCompPages.get(pageUri.getPageName().toLowerCase());
        if (iCompPage != null) {
            // Delegates with the caller's context; what opens, and whether anything opens at all,
            // depends on the page (CompPage_Base's default does nothing).
            iCompPage.goPage(context, pageUri);
        } else {
            // For an unknown page, the user sees the unsupported-function string and the full page
            // URL is logged as a warning to help trace the request.
            Toast.makeText(context, R.string.im_chat_fun_not_support_check_version, Toast.LENGTH_SHORT).show();
            Logger.w(TAG, "goPage is not valid uri:" + pageUri.getPageUrl());
        }
    }

    /**
     * Returns null both for unknown names and for registered pages that keep CompPage_Base's
     * default, so callers must handle null.
     */
    public PageWrapper getPage(Context context, PageUri pageUri) {
        ICompPage iCompPage = mCompPages.get(pageUri.getPageName().toLowerCase());
        if (iCompPage != null) {
            return iCompPage.getPage(context, pageUri);
        } else {
            return null;
        }
    }

    /**
     * Unlike goPage, this takes no context; the listener supplies one for the toast when the name
     * is unknown, so it must be non-null in that case. No warning is logged here.
     */
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        ICompPage iCompPage = mCompPages.get(pageUri.getPageName().toLowerCase());
        if (iCompPage != null) {
            iCompPage.goPageForResult(pageUri, listener);
        } else {
            Toast.makeText(listener.getActivityContext(), R.string.im_chat_fun_not_support_check_version, Toast.LENGTH_SHORT).show();
        }
    }
}
