/*
 * Builds the group settings page as ordered blocks of items. Subclasses and the protected helpers
 * fill one item list per block. generateBlock wraps each list in a common block with a divider.
 * The two setup methods then register the blocks in mBlockList and in mBlockMap under fixed slot
 * keys. setUpEveryIndividualBlock builds blocks one to five plus the quit block, and lets
 * service-loaded creators append items by block number; initSimpleItems builds only blocks one and
 * four. Most add...Item helpers append their item only when role info, a GroupCore business
 * permission or an IMComConfig switch allows it.
 */
package com.nd.module_im.group.setting.activity;

import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingBlockItemsCreator;
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingBlockThreeItemsCreator;
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.group.setting.block.IGroupSettingBlock;
import com.nd.module_im.group.setting.block.impl.GroupSettingCommonBlock;
import com.nd.module_im.group.setting.divider.impl.GroupSettingItemDivider;
import com.nd.module_im.group.setting.item.impl.GroupSettingAddMemberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingChatImageItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingClearHistoryMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingDismissGroupItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupAdItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupAvatarItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupIntroItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupMemberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNameItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNoticeItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNumberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupOwnerItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupQrCodeItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupRoleItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingHistoryMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingInvitePolicyItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingNoDisturbItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingQuitGroupItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingReportMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingShortCutItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingStickChatItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingTransferGroupItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingTransferList;
import com.nd.module_im.im.bean.ChatType;
import com.nd.module_im.im.util.TopDisturbChatConfigHelper;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;

/**
 * 群首页类型及对应的页面基础类
 */
public abstract class GroupSettingBaseActivity extends GroupSettingActivity {

    /** 群首页区块如果需要定制，可以通过实现该接口的类在指定区块指定位置添加视图 */
    private static List<IGroupSettingBlockItemsCreator> mCreators;

    /**
     * Lighter setup with only blocks one and four and no creator items, though the shared creator
     * list is still loaded. Block four is stored under key 5 here, whereas
     * setUpEveryIndividualBlock stores it under key 3.
     */
    @Override
    protected void initSimpleItems(Map<String, Object> data) {
        // mCreators is static, so the first non-null lookup result is shared by every instance; a
        // null result is looked up again on the next call.
        if (mCreators == null) {
            mCreators = ServiceLoaderUtils.getFromServiceLoader(IGroupSettingBlockItemsCreator.class);
        }
        // 添加第一个区块的视图
        List<IGroupSettingItem> block1ItemList = generateBlockOneData(data);
        IGroupSettingBlock block1 = generateBlock(block1ItemList, data);

        // 添加第四个区块的视图
        List<IGroupSettingItem> block4ItemList = generateBlockFourData(data);
        IGroupSettingBlock block4 = generateBlock(block4ItemList, data);

        // 根据区块出现顺序将区块加入到区块轮廓中。
        if (block1 != null) {
            mBlockList.add(block1);
            mBlockMap.put(0, block1);
        }
        if (block4 != null) {
            mBlockList.add(block4);
            mBlockMap.put(5, block4);
        }

    }

    /**
     * Blocks are built in order one to six, and creator items for a block are appended right after
     * that block is built. Only after all blocks exist are they registered, so the registration
     * order below is independent of the build order. Block six gets no creator items.
     */
    @Override
    protected void setUpEveryIndividualBlock(Map<String, Object> data) {
        if (mCreators == null) {
            mCreators = ServiceLoaderUtils.getFromServiceLoader(IGroupSettingBlockItemsCreator.class);
        }

        // 添加第一个区块的视图
        List<IGroupSettingItem> block1ItemList = generateBlockOneData(data);
        IGroupSettingBlock block1 = generateBlock(block1ItemList, data);
        // The creator index is the 1-based block number, so a creator whose getIndex() is 3 adds
        // to the block holding the stick-to-top and no-disturb items.
        addFromCreator(block1, data, 1);

        // 添加第二个区块的视图
        List<IGroupSettingItem> block2ItemList = generateBlockTwoData(data);
        IGroupSettingBlock block2 = generateBlock(block2ItemList, data);
        addFromCreator(block2, data, 2);

        // 添加第三个区块的视图
        List<IGroupSettingItem> block3ItemList = getBlockThreeItems(data);
        IGroupSettingBlock block3 = generateBlock(block3ItemList, data);
        addFromCreator(block3, data, 3);

        // 添加第四个区块的视图
        List<IGroupSettingItem> block4ItemList = generateBlockFourData(data);
        IGroupSettingBlock block4 = generateBlock(block4ItemList, data);
        addFromCreator(block4, data, 4);
        // 有数据时才创建第五个区块
        IGroupSettingBlock block5 = null;
        // With null or empty data, block5 stays null, generateBlockFiveData is never called, and
        // no block is registered under key 4.
        if (data != null && data.size() > 0) {
            // 添加第五个区块的视图
            List<IGroupSettingItem> block5ItemList = generateBlockFiveData(data);
            block5 = generateBlock(block5ItemList, data);
            addFromCreator(block5, data, 5);
        }

        // 添加第六个区块的视图
        List<IGroupSettingItem> block6ItemList = generateBlockSixData(data);
        // The sixth block is assigned to the inherited mBlockQuit field and is left out of
        // mBlockList and mBlockMap.
        mBlockQuit = generateBlock(block6ItemList, data);

        // 根据区块出现顺序将区块加入到区块轮廓中。
        if (block1 != null) {
            mBlockList.add(block1);
            mBlockMap.put(0, block1);
        }
        if (block2 != null) {
            mBlockList.add(block2);
            mBlockMap.put(1, block2);
        }
        // Map keys are fixed slots, not list positions. If block three is empty and block five is
        // absent, the list holds blocks 1, 2 and 4 at indexes 0 to 2, while the map keys are 0, 1
        // and 3, leaving key 2 absent.
        if (block3 != null && !block3.getItemList().isEmpty()) { // 第三个块可能是空的，空则不显示本区块
            mBlockList.add(block3);
            mBlockMap.put(2, block3);
        }
        if (block4 != null) {
            mBlockList.add(block4);
            mBlockMap.put(3, block4);
        }
        if (block5 != null) {
            mBlockList.add(block5);
            mBlockMap.put(4, block5);
        }
    }

    /**
     * 从{@link IGroupSettingBlockItemsCreator}中将指定区块指定位置的视图添加到区块中
     * @param block 指定区块
     * @param data 用于创建视图的数据
     * @param index 区块的下标
     */
    private void addFromCreator(IGroupSettingBlock block, Map<String, Object> data, int index) {
        // mCreators is null when the service lookup returned null; then nothing is added.
        if (mCreators != null) {
            for (IGroupSettingBlockItemsCreator creator : mCreators) {
                if (creator.getIndex() == index) {
                    // Every creator with a matching index contributes, in loader order. Each item
                    // is initialised with data even when data is null, unlike generateBlock, which
                    // skips initItem for null data. createItems must not return null, or the
                    // for-each throws a NullPointerException, and block must be non-null.
                    for (IGroupSettingItem item : creator.createItems(this, data)) {
                        item.initItem(data);
                        block.addItem(item, -1);
                    }
                }
            }
        }
    }


    /**
     * 获取第三区块的所有数据。依次为；常用群会话(选填)、群消息免打扰(选填)、其他人增加的视图
     * @return 第三区块的所有数据
     */
    private List<IGroupSettingItem> getBlockThreeItems(Map<String, Object> data) {
        // Base items come first and external items are appended after them; generateBlock
        // initialises both later. generateBlockThreeData must return a modifiable list, because
        // addAll is called on it.
        List<IGroupSettingItem> block3ItemList = generateBlockThreeData(data);
        // External providers are only consulted for non-empty data, so with an empty map block
        // three holds at most the stick-to-top and no-disturb items.
        if (data != null && data.size() > 0) {
            // 添加其他人增加的视图
            List<IGroupSettingItem> block3ItemListOther = getExtraBlockThreeData(data);
            if (block3ItemListOther != null && !block3ItemListOther.isEmpty()) {
                block3ItemList.addAll(block3ItemListOther);
            }
        }
        return block3ItemList;
    }

    /**
     * 用item列表创建区块，有数据时先初始化每个item
     * @param list 区块内的item列表
     * @param data 用于初始化item的数据
     * @return 创建的区块
     */
    protected IGroupSettingBlock generateBlock(List<IGroupSettingItem> list, Map<String, Object> data) {
        // A null list yields an empty block instead of failing.
        if (list == null) {
            list = new ArrayList<>();
        }
        for (IGroupSettingItem item : list) {
            // With null data, items keep their constructed state and are still placed in the
            // block.
            if (data != null) {
                item.initItem(data);
            }
        }
        // Each call builds a new block and a new divider, so blocks never share a divider
        // instance.
        IGroupSettingBlock block = new GroupSettingCommonBlock(mContext);
        block.initBlock(list, new GroupSettingItemDivider(mContext));
        return block;
    }

    /**
     * 添加成员。
     * 需要拥有ENABLE_GROUP_INVITE的业务权限。此外，当invite_policy为false或者有邀请权限时则允许添加
     * @param list 区块内的item列表
     */
    protected void addAddMemberItem(List<IGroupSettingItem> list) {
        if (GroupCore.isBusinessValid(mTag, "ENABLE_GROUP_INVITE")) {
            boolean isInviteOpen = false;
            // invite_policy counts as closed when the detail or the key is missing. A present
            // value must be a non-null Boolean, since it is cast and unboxed.
            if (mDetail != null && mDetail.containsKey("invite_policy")) {
                isInviteOpen = !(boolean) mDetail.get("invite_policy");
            }
            // invite_policy为false或者有邀请权限
            if (isInviteOpen || (mRoleInfo != null && mRoleInfo.isAllowInvite())) {
                list.add(new GroupSettingAddMemberItem(this));
            }
        }
    }

    /**
     * 广告.<br>
     * 需要拥有ENABLE_GROUP_AD的业务权限。此外，当可删除广告且广告可用、或者可操作广告且广告和应用列表都可用时则允许广告
     * @param list 区块内的item列表
     */
    protected void addGroupAdItem(List<IGroupSettingItem> list) {
        // && binds tighter than ||, so the test reads: role info present, ENABLE_GROUP_AD valid,
        // and either (delete allowed and ads available) or (operate allowed, ads available and app
        // list available). Example: a role that may only operate ads gets the item only when both
        // the ad and the app-list switches are on.
        if (mRoleInfo != null && GroupCore.isBusinessValid(mTag, "ENABLE_GROUP_AD")
                && (mRoleInfo.isAllowDeleteGroupAD() && IMComConfig.isGroupAdAvailable()
                || (mRoleInfo.isAllowOperateGroupAD() && IMComConfig.isGroupAdAvailable()
                && IMComConfig.isAppListAvailable()))) {
            list.add(new GroupSettingGroupAdItem(this));
        }
    }

    /**
     * 二维码<br>
     * 需要拥有ENABLE_GROUP_QRCODE的业务权限，且{@link IMComConfig}中二维码可用才允许二维码
     * @param list 区块内的item列表
     */
    protected void addQrCodeItem(List<IGroupSettingItem> list) {
        // The config switch is checked first, so the business-permission call is skipped when QR
        // codes are off.
        if (IMComConfig.isQrCodeAvailable() && GroupCore.isBusinessValid(mTag, "ENABLE_GROUP_QRCODE")) {
            list.add(new GroupSettingGroupQrCodeItem(this));
        }
    }

    /**
     * 邀请授权.<br>
     * 需要拥有ENABLE_GROUP_INVITE的业务权限，且是群主才允许邀请授权
     * @param list 区块内的item列表
     */
    protected void addInvitePolicyItem(List<IGroupSettingItem> list) {
        if (mRoleInfo != null && mRoleInfo.isOwner()
                && GroupCore.isBusinessValid(mTag, "ENABLE_GROUP_INVITE")) {
            list.add(new GroupSettingInvitePolicyItem(this));
        }
    }

    /**
     * 解散讨论组<br>
     * 需要拥有ENABLE_OWNER_DISMISS的业务权限，且是群主才允许解散讨论组
     * @param list 区块内的item列表
     */
    protected void addDismissItem(List<IGroupSettingItem> list) {
        if (mRoleInfo != null && mRoleInfo.isOwner()
                && GroupCore.isBusinessValid(mTag, "ENABLE_OWNER_DISMISS")) {
            list.add(new GroupSettingDismissGroupItem(this));
        }
    }

    /**
     * 退出群聊<br>
     * 需要拥有ENABLE_MEMBER_QUIT的业务权限，且非群主才允许退出
     * @param list 区块内的item列表
     */
    protected void addQuitItem(List<IGroupSettingItem> list) {
        // Dismiss requires the owner and quit requires a non-owner, so with role info present at
        // most one of the two items is added.
        if (mRoleInfo != null && !mRoleInfo.isOwner()
                && GroupCore.isBusinessValid(mTag, "ENABLE_MEMBER_QUIT")) {
            list.add(new GroupSettingQuitGroupItem(this));
        }
    }

    /**
     * 历史消息
     * 暂无条件判断
     * @param list 区块内的item列表
     */
    protected void addGetHistoryMsgItem(List<IGroupSettingItem> list) {
        list.add(new GroupSettingHistoryMsgItem(this));
    }

    /**
     * 举报消息
     * 举报功能可用时才添加
     * @param list 区块内的item列表
     */
    protected void addReportMsgItem(List<IGroupSettingItem> list) {
        if (IMComConfig.isReportAvailable()) {
            // Unlike the other items, this one is also given the group id.
            list.add(new GroupSettingReportMsgItem(this, mGroupId));
        }
    }

    /**
     * 添加群主的item区块
     * @param list 区块内的item列表
     */
    protected void addGroupOwnerItem(List<IGroupSettingItem> list) {
        list.add(new GroupSettingGroupOwnerItem(this)); // 群主的item是必须展示的
    }

    /**
     * 创建第一个区块的数据
     */
    protected abstract List<IGroupSettingItem> generateBlockOneData(Map<String, Object> data);

    /**
     * 创建第二个区块的数据
     */
    protected List<IGroupSettingItem> generateBlockTwoData(Map<String, Object> data) {
        // List order: number, owner, intro, notice, name, avatar, then the optional role, QR-code
        // and ad items.
        List<IGroupSettingItem> list = new ArrayList<>();

        // 群号
        list.add(new GroupSettingGroupNumberItem(this));

        // 群主
        addGroupOwnerItem(list);

        // 群介绍
        GroupSettingGroupIntroItem gsgintroItem = new GroupSettingGroupIntroItem(this);
        list.add(gsgintroItem);

        // 群公告
        GroupSettingGroupNoticeItem gsgnoticeItem = new GroupSettingGroupNoticeItem(this);
        list.add(gsgnoticeItem);

        // 群名称
        GroupSettingGroupNameItem gsgnameItem = new GroupSettingGroupNameItem(this);
        // Without role info, the operable flag keeps the item's own default.
        if (mRoleInfo != null) {
            gsgnameItem.setOperable(mRoleInfo.isAllowEditInfo()); // 设置群成员是否可以编辑群信息，只有群主和管理员才可以
        }
        list.add(gsgnameItem);

        // 群头像
        GroupSettingGroupAvatarItem gsgavatItem = new GroupSettingGroupAvatarItem(this);
        if (mRoleInfo != null) {
            gsgavatItem.setOperable(mRoleInfo.isAllowEditInfo()); // 设置群成员是否可以编辑群信息，只有群主和管理员才可以
        }
        list.add(gsgavatItem);

        // 角色管理
        if (CompPage_GroupDetail.isSupportGroupRoleSetting()) {
            GroupSettingGroupRoleItem gsgroleItem = new GroupSettingGroupRoleItem(this);
            list.add(gsgroleItem);
        }

        // 二维码
        addQrCodeItem(list);

        // 广告
        addGroupAdItem(list);

        return list;
    }

    /**
     * 创建第三个区块的数据
     */
    protected List<IGroupSettingItem> generateBlockThreeData(Map<String, Object> data) {
        List<IGroupSettingItem> list = new ArrayList<>();

        // 常用群会话
        if (TopDisturbChatConfigHelper.isStickTopEnable(ChatType.group)
                || TopDisturbChatConfigHelper.isGroupStickTop(mGroupId)) {
            GroupSettingStickChatItem gsstickchatItem = new GroupSettingStickChatItem(this);
            list.add(gsstickchatItem);
        }

        // 群消息免打扰
        if (TopDisturbChatConfigHelper.isDisturbEnable(ChatType.group)
                || TopDisturbChatConfigHelper.isGroupNoDisturb(mGroupId)) {
            GroupSettingNoDisturbItem gsnodisturbItem = new GroupSettingNoDisturbItem(this);
            list.add(gsnodisturbItem);
        }

        return list;
    }

    /**
     * 创建第四个区块的数据
     */
    protected List<IGroupSettingItem> generateBlockFourData(Map<String, Object> data) {
        // History, chat images and clear history are always listed; the desktop shortcut and
        // report items depend on configuration.
        List<IGroupSettingItem> list = new ArrayList<>();

        // 查找聊天记录
        GroupSettingHistoryMsgItem gshistoryItem = new GroupSettingHistoryMsgItem(this);
        list.add(gshistoryItem);

        // 聊天图片
        GroupSettingChatImageItem gmnsgItem = new GroupSettingChatImageItem(this);
        list.add(gmnsgItem);

        // 清空聊天记录
        GroupSettingClearHistoryMsgItem gcnsgItem = new GroupSettingClearHistoryMsgItem(this);
        list.add(gcnsgItem);

        if (CompPage_Chat.isSupportAddToDesktop()) {
            // 添加到直通车
            GroupSettingShortCutItem shortCutItem = new GroupSettingShortCutItem(this);
            list.add(shortCutItem);
        }

        // 举报
        addReportMsgItem(list);

        return list;
    }

    /**
     * 创建第五个区块的数据
     */
    protected abstract List<IGroupSettingItem> generateBlockFiveData(Map<String, Object> data);

    /**
     * 创建第六个区块的数据
     */
    protected abstract List<IGroupSettingItem> generateBlockSixData(Map<String, Object> data);

    /**
     * 获取外部增加在第三区块的item列表
     */
    protected List<IGroupSettingItem> getExtraBlockThreeData(Map<String, Object> data) {
        // Providers are loaded through AnnotationServiceLoader on every call rather than cached
        // like mCreators. Each createItems result must be non-null for addAll.
        List<IGroupSettingItem> list = new ArrayList<>();
        // 获取外部注册的个性化第三区域新增加的item
        for (IGroupSettingBlockThreeItemsCreator itemCreator : AnnotationServiceLoader.load(IGroupSettingBlockThreeItemsCreator.class)) {
            list.addAll(itemCreator.createItems(this, data));
        }
        return list;
    }

    /**
     * 转移群主<br>
     * 是群主才允许转移群主
     * @param list 区块内的item列表
     */
    protected void addGroupTransferItem(List<IGroupSettingItem> list) {
        // 群转移
        if (mRoleInfo != null && mRoleInfo.isOwner()) {
            // Only owners get the transfer item, and unlike dismiss no business-permission check
            // applies.
            GroupSettingTransferGroupItem gstgItem = new GroupSettingTransferGroupItem(this, this);
            list.add(gstgItem);
        }
    }

    /**
     * 移除列表
     * 暂无条件判断
     * @param list 区块内的item列表
     */
    protected void addTransferListItem(List<IGroupSettingItem> list) {
        // 删除名单
        GroupSettingTransferList transfetdListItem = new GroupSettingTransferList(this);
        list.add(transfetdListItem);
    }

    /**
     * 群成员
     * 暂无条件判断
     */
    protected void addGroupMemberItem(List<IGroupSettingItem> list) {
        // 群成员
        GroupSettingGroupMemberItem mGsgmItem = new GroupSettingGroupMemberItem(this);
        list.add(mGsgmItem);
    }

}
