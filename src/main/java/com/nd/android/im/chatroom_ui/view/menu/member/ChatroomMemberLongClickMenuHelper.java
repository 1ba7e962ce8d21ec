/*
 * Shows the long-press action dialog for a chatroom member. showLongClickMenus checks its inputs,
 * asks getItemList for the actions the current role permits, and builds a MaterialDialog whose
 * rows are those actions' titles in list order. Picking a row runs the matching action on the
 * clicked member. Owners go through the grant, revoke and both kick checks, admins through only
 * the two kick checks, and any other role gets no list. The method returns the shown dialog, or
 * null with nothing displayed when inputs are missing or no action applies.
 */
package com.nd.android.im.chatroom_ui.view.menu.member;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomMemberPresenter;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

public class ChatroomMemberLongClickMenuHelper {

    /**
     * 显示群成员长按的选择条目
     * @param ctx 上下文
     * @param memberPresenter 群成员presenter
     * @param curUserRole 当前操作用户的角色
     * @param clickMember 点击的那个群成员
     */
    public static MaterialDialog showLongClickMenus(Context ctx,
                                                    IChatroomMemberPresenter memberPresenter,
                                                    ChatRoomMemberRole curUserRole,
                                                    IChatRoomMember clickMember) {

        // The clicked member's role is checked too, because the creator's role comparisons call
        // getValue on it.
        if (ctx == null || curUserRole == null || memberPresenter == null ||
                clickMember == null || clickMember.getRole() == null) {
            Logger.w("ChatroomMemberLongClickMenuHelper", "params is invalid");
            return null;
        }

        final List<IChatroomMemberLongClickMenu> itemList= getItemList(memberPresenter, curUserRole, clickMember.getRole());
        // Covers both the null that getItemList returns for roles other than owner and admin, and
        // an empty list when every role test fails, for example an admin long-pressing another
        // admin with an equal role value.
        if (ArrayUtils.isEmpty(itemList)) {
            return null;
        }

        // The soft keyboard is hidden before the dialog appears.
        ActivityUtil.hideSoftInput(ctx);

        // Titles are built in list order so that a dialog position selects the same item in
        // itemList.
        final CharSequence[] itemTitles = getMenuItemTitles(ctx, itemList);
        return new MaterialDialog.Builder(ctx)
                .items(itemTitles)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The position indexes itemList directly, which relies on the titles array
                        // having the same order.
                        IChatroomMemberLongClickMenu clickMenu = itemList.get(position);
                        clickMember.getId();
                        clickMenu.onMenuClick(ctx, clickMember);
                    }
                })
                .negativeText(R.string.im_chat_cancel)
                .show();
    }

    /** 获取Item的标题列表
     */
    private static CharSequence[] getMenuItemTitles(Context ctx, List<? extends IChatroomMemberLongClickMenu> menuItems) {
        // Each title comes from its item's getMenuTitle with the given context.
        final int size = menuItems.size();
        String[] titles = new String[size];
        for (int i = 0; i < size; i++) {
            titles[i] = menuItems.get(i).getMenuTitle(ctx);
        }
        return titles;
    }

    /** 根据当前操作用户的角色信息,生成合适的群成员长按点击条目
     * @param memberPresenter  群成员presenter
     * @param curUserRole 当前操作用户角色
     * @param clickUserRole 长按点击的用户角色
     */
    private static List<IChatroomMemberLongClickMenu> getItemList (IChatroomMemberPresenter memberPresenter,
                                                                   ChatRoomMemberRole curUserRole,
                                                                   ChatRoomMemberRole clickUserRole) {
        // Roles are matched by identity; returning null for any other role makes
        // showLongClickMenus show nothing.
        if (ChatRoomMemberRole.OWNER == curUserRole) {
            return createOwnerMenu(memberPresenter, curUserRole, clickUserRole);
        }
        if (ChatRoomMemberRole.ADMIN == curUserRole) {
            return createAdminMenu(memberPresenter, curUserRole, clickUserRole);
        }
        return null;
    }



    /**
     * 创建群主长按点击条目
     * @param memberPresenter 群成员presenter
     * @param curUserRole 当前的用户角色
     * @param clickUserRole 点击的用户角色
     */
    private static List<IChatroomMemberLongClickMenu> createOwnerMenu(IChatroomMemberPresenter memberPresenter,
                                                                      ChatRoomMemberRole curUserRole,
                                                                      ChatRoomMemberRole clickUserRole) {

        ChatroomMemberLongClickMenuCreator creator = new ChatroomMemberLongClickMenuCreator(memberPresenter, curUserRole, clickUserRole);
        // The order of these calls sets the order of rows in the dialog.
        return  creator.createGrantAdminItem()
                .createRevokeAdminItem()
                .createKickOutItem()
                .createKickOutAndAddBlackLitItem()
                .create();
    }


    /**
     * 创建管理员的长按点击Menu条目
     */
    private static List<IChatroomMemberLongClickMenu> createAdminMenu(IChatroomMemberPresenter memberPresenter,
                                                                      ChatRoomMemberRole curUserRole,
                                                                      ChatRoomMemberRole clickUserRole) {

        ChatroomMemberLongClickMenuCreator creator = new ChatroomMemberLongClickMenuCreator(memberPresenter, curUserRole, clickUserRole);
        // Admins get only the kick options; the grant and revoke checks run only in
        // createOwnerMenu.
        return  creator.createKickOutItem()
                .createKickOutAndAddBlackLitItem()
                .create();
    }


}
