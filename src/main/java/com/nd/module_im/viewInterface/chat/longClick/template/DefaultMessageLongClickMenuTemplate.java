/*
 * Builds the default long-press menu list for each chat content type by chaining
 * MessageLongClickMenuBuilder calls and returning build(). Each create method first compares the
 * message's parsed ContentType, from getMessageType, with the type it serves. On a null message or
 * a mismatch it returns a new empty list, so callers never get null. Subclasses such as the
 * burn-after-reading templates override single methods, inherit the rest, and reuse getMessageType
 * for their own guards.
 */
package com.nd.module_im.viewInterface.chat.longClick.template;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.MessageLongClickMenuBuilder;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class DefaultMessageLongClickMenuTemplate implements IMessageLongClickMenuTemplate {
    /**
     * The null check comes before getMessageType because that method dereferences the message;
     * every method here keeps the same order.
     */
    @Override
    public List<IChatListLongClickMenu> createAudioMenus(ISDPMessage message) {
        if (message == null || ContentType.AUDIO != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemForward() // 转发
                .buildMenuItemRecall()  // 撤回
                .buildMenuItemCollection() // 收藏
                .buildMenuItemAudioToText() // 转换文字
                .buildMenuItem2Todo()// 加入便签
                .buildMenuItem2Assignment() // 加入任务
                .buildMenuItemDelete() // 删除
                .buildMenuItemMore()// 多选
                .build();
    }

    /**
     * Box messages get only delete and the builder's debug-box entry, with no forward, recall or
     * multi-select.
     */
    @Override
    public List<IChatListLongClickMenu> createBoxMenus(ISDPMessage message) {
        if (message == null || ContentType.BOX != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemDelete() // 删除
                .buildMenuItemDebugBox()
                .build();
    }

    /**
     * Same shape as createBoxMenus, but guarded by ContentType.FLEX_BOX and using the flex-box
     * debug entry.
     */
    @Override
    public List<IChatListLongClickMenu> createFlexBoxMenus(ISDPMessage message) {
        if (message == null || ContentType.FLEX_BOX != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemDelete() // 删除
                .buildMenuItemDebugFlexBox()
                .build();
    }


    /**
     * File menus take no Context parameter, so the save entry is built with the application
     * context from AppFactory rather than a caller's context.
     */
    @Override
    public List<IChatListLongClickMenu> createFileMenus(ISDPMessage message) {
        if (message == null || ContentType.FILE != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemSave(AppFactory.instance().getApplicationContext()) // 保存到本地
                .buildMenuItemForward() // 转发
                .buildMenuItemForwardNetDisk() // 发送到网盘
                .buildMenuItemRecall()          // 撤回
                .buildMenuItemCollection() // 收藏
                .buildMenuItem2Todo()//加入便签
                .buildMenuItemShare() // 分享
                .buildMenuItemDelete() // 删除
                .buildMenuItemMore() // 多选
                .build();
    }

    /**
     * Uses the same FILE type guard as createFileMenus. The caller, not the type check, decides
     * whether a file message gets this delete-only list or the full file list.
     */
    @Override
    public List<IChatListLongClickMenu> createEncryptedFileMenus(ISDPMessage message) {
        if (message == null || ContentType.FILE != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message).buildMenuItemDelete() // 删除,加密文件不开放其他操作
                .build();
    }

    /**
     * Link messages get forward, recall, collection, delete and multi-select, but no copy, share
     * or save.
     */
    @Override
    public List<IChatListLongClickMenu> createLinkMenus(ISDPMessage message) {
        if (message == null || ContentType.LINK != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemForward() // 转发
                .buildMenuItemRecall() // 撤回
                .buildMenuItemCollection() // 收藏
                .buildMenuItemDelete()  // 删除
                .buildMenuItemMore()    // 多选
                .build();
    }

    /**
     * Rich messages get the same copy, e-mail forwarding and translation entries as text.
     * Translation is built unconditionally here, unlike the burn group template, which checks
     * Translation.transaltable first.
     */
    @Override
    public List<IChatListLongClickMenu> createRichMenus(ISDPMessage message) {
        if (message == null || ContentType.RICH != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemCopy()    // 复制
                .buildMenuItemForward() // 转发
                .buildMenuItemForward2Email() // 转发到邮箱
                .buildMenuItemShare()   // 分享
                .buildMenuItemRecall()  // 撤回
                .buildMenuItemCollection()   // 收藏
                .buildMenuItem2Todo() //便签
                .buildMenuItemDelete()  // 删除
                .buildMenuItemMore()    // 多选
                .buildMenuItemTranslation()
                .build();
    }

    /**
     * This menu accepts messages whose type parses to ContentType.CONTROL, not a type of its own.
     */
    @Override
    public List<IChatListLongClickMenu> createShakeMenus(ISDPMessage message) {
        if (message == null || ContentType.CONTROL != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemDelete()  // 删除
                .buildMenuItemMore()    // 多选
                .build();
    }

    /**
     * Smiley messages allow only delete and multi-select; no forward or collection entry is built.
     */
    @Override
    public List<IChatListLongClickMenu> createSmileyMenus(ISDPMessage message) {
        if (message == null || ContentType.SMILEY != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemDelete()  // 删除
                .buildMenuItemMore()    // 多选
                .build();
    }

    /**
     * Text messages add to-do and assignment entries to the rich-message set. Translation is built
     * without the transaltable check that BurnGroupMessageLongClickMenuTemplate applies.
     */
    @Override
    public List<IChatListLongClickMenu> createTextMenus(ISDPMessage message) {
        if (message == null || ContentType.TEXT != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemCopy()    // 复制
                .buildMenuItemForward() // 转发
                .buildMenuItemForward2Email() // 转发到邮箱
                .buildMenuItemShare()   // 分享
                .buildMenuItemRecall()  // 撤回
                .buildMenuItemCollection()  // 收藏
                .buildMenuItem2Todo()
                .buildMenuItem2Assignment()
                .buildMenuItemDelete()  // 删除
                .buildMenuItemMore()    // 多选
                .buildMenuItemTranslation()
                .build();
    }

    /**
     * Solitaire messages offer delete only, without multi-select.
     */
    @Override
    public List<IChatListLongClickMenu> createSolitaireMenus(ISDPMessage message) {
        if (message == null || ContentType.SOLITAIRE != getMessageType(message)) {
            return new ArrayList<>();
        }

        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemDelete()
                .build();
    }

    /**
     * Unlike createFileMenus, the save entry here uses the context the caller supplies.
     */
    @Override
    public List<IChatListLongClickMenu> createVideoMenus(Context context, ISDPMessage message) {
        if (message == null || ContentType.VIDEO != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemSave(context) // 保存到本地
                .buildMenuItemForward() // 转发
                .buildMenuItemShare() // 分享
                .buildMenuItemRecall()  // 撤回
                .buildMenuItemCollection() // 收藏
                .buildMenuItemDelete()  // 删除
                .buildMenuItemMore()    // 多选
                .build();
    }

    /**
     * System messages in one-to-one chats get only delete.
     */
    @Override
    public List<IChatListLongClickMenu> createSystemP2PMenus(ISDPMessage message) {
        if (message == null || ContentType.SYSTEM != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemDelete()  // 删除
                .build();
    }

    /**
     * Pictures are the only type here that also gets the add-to-smiley and smiley-album entries.
     */
    @Override
    public List<IChatListLongClickMenu> createPictureMenus(ISDPMessage message) {
        if (message == null || ContentType.PICTURE != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemForward() // 转发
                .buildMenuItemForwardNetDisk()  //转发到网盘
                .buildMenuItemForward2Email() // 转发到邮箱
                .buildMenuItemShare() // 分享
                .buildMenuItemRecall()          // 撤回
                .buildMenuItemCollection()      // 收藏
                .buildMenuItemAddToSmiley()     // 添加到微喵表情
                .buildMenuItemViewSmileyAlbum() // 打开微喵表情专辑
                .buildMenuItem2Todo()           //加入便签
                .buildMenuItem2Assignment()
                .buildMenuItemDelete()          // 删除
                .buildMenuItemMore()            // 多选
                .build();
    }

    /**
     * Matches ContentType.ARTICLE, and no recall entry is built for these messages.
     */
    @Override
    public List<IChatListLongClickMenu> createSystemPsPArticleMenus(ISDPMessage message) {
        if (message == null || ContentType.ARTICLE != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemForward() // 转发
                .buildMenuItemCollection()  // 收藏
                .buildMenuItemDelete()      // 删除
                .buildMenuItemMore()        // 多选
                .build();
    }

    /**
     * Messages for this menu must parse to ContentType.ASSOCIATE; they get the same entries as
     * links.
     */
    @Override
    public List<IChatListLongClickMenu> createMultiForwardMenus(ISDPMessage message) {
        if (message == null || ContentType.ASSOCIATE != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemForward() // 转发
                .buildMenuItemRecall()  // 撤回
                .buildMenuItemCollection() // 收藏
                .buildMenuItemDelete()  // 删除
                .buildMenuItemMore()    // 多选
                .build();
    }

    /**
     * Matched by ContentType.STREAM, and these messages allow only delete and multi-select.
     */
    @Override
    public List<IChatListLongClickMenu> createPCFileMenus(ISDPMessage message) {
        if (message == null || ContentType.STREAM != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemDelete()  // 删除
                .buildMenuItemMore()    // 多选
                .build();
    }
    /**
     * Directory messages get delete only.
     */
    @Override
    public List<IChatListLongClickMenu> createDirectoryMenus(ISDPMessage message) {
        if (message == null || ContentType.DIRECTORY != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemDelete()  // 删除
                .build();
    }


    /**
     * Maps the message's content-type string to a ContentType through ContentType.getTypeByString,
     * so callers must pass a non-null message. It is protected so that subclass templates can use
     * the same guard.
     */
    protected ContentType getMessageType(ISDPMessage message) {
        return ContentType.getTypeByString(message.getContentType());
    }
}
