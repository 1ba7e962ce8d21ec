/*
 * Builds the ordered list of long-press menu entries for one chat message. Each build method first
 * asks the optional support hook, which is the first IChatLongPressMenuSupport found by the
 * service loader. If the hook says no, the method adds nothing. Otherwise the method applies the
 * module's own checks and, if they pass, appends one entry to mMenus. Every method returns this so
 * calls can be chained, and the entries keep the order of the calls. build() hands back the
 * accumulated list itself.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.im.extend.interfaces.IChatLongPressMenuSupport;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.util.MultiForwardMessageUtils;
import com.nd.module_im.translation.Translation;
import com.nd.module_im.viewInterface.chat.longClick.exSave.ExISDPMessage;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.PictureMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.SmileyMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

/**
 * 对话框列表长按菜单项构建类
 */
public class MessageLongClickMenuBuilder {
    /**
     * Entries are kept in build-call order; the helper shows them in this order and maps a tapped
     * index straight back into this list.
     */
    private List<IChatListLongClickMenu> mMenus = new ArrayList<>();
    /**
     * Stays null when no implementation is registered, and then only the builder's own rules
     * decide. When present it can only hide an item, because the builder's own checks still run
     * after it agrees.
     */
    private IChatLongPressMenuSupport longPressMenuSupport = null;
    private ISDPMessage mMessage;

    public MessageLongClickMenuBuilder(ISDPMessage message) {
        mMessage = message;

        //获取外部实现的长按菜单支持实例
        List<IChatLongPressMenuSupport> support = ServiceLoaderUtils.getFromServiceLoader(IChatLongPressMenuSupport.class);
        // Only the first implementation found is used; any further ones are ignored.
        if (!ListUtils.isEmpty(support)) {
            longPressMenuSupport = support.get(0);
        }
    }

    public MessageLongClickMenuBuilder buildMenuItemCopy() {
        if (longPressMenuSupport != null && !longPressMenuSupport.isMenuItemCopyVisible(mMessage)) {
            return this;
        }
        // Text messages whose rich content reduces to empty plain text get no Copy entry; non-text
        // messages always pass this check.
        if ((mMessage instanceof ITextMessage) && isMessageContentEmpty(mMessage)) {
            return this;
        }
        mMenus.add(new MenuItemCopy());
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemTranslation() {
        if (longPressMenuSupport != null && !longPressMenuSupport.isMenuItemTranslationVisible(mMessage)) {
            return this;
        }
        // At most one of the two entries is added: Translate until the message has been
        // translated, then Original Text in the same slot.
        if (Translation.transaltable(mMessage)) {
            if (!Translation.translated(mMessage)) {
                mMenus.add(new MenuItemTranslation());
            } else {
                mMenus.add(new MenuItemOriginText());
            }
        }
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemForward() {
        if (longPressMenuSupport != null && !longPressMenuSupport.isMenuItemForwardVisible(mMessage)) {
            return this;
        }
        // Only messages whose status is SEND_SUCCESS or RECEIVED qualify; for example, a message
        // still sending returns here. Recall, Collection and ForwardNetDisk use the same status
        // gate.
        if (mMessage.getStatus() != MessageStatus.SEND_SUCCESS && mMessage.getStatus() != MessageStatus.RECEIVED) {
            return this;
        }
        // Smiley messages also need their own forwardable flag; other message types skip this
        // check.
        if (mMessage instanceof SmileyMessageImpl) {
            if (!((SmileyMessageImpl) mMessage).isForwardable()) {
                return this;
            }
        }
        mMenus.add(new MenuItemForward());
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemShare() {
        if (longPressMenuSupport != null && !longPressMenuSupport.isMenuItemShareVisible(mMessage)) {
            return this;
        }
        if ((mMessage instanceof ITextMessage) && isMessageContentEmpty(mMessage)) {
            return this;
        }
        mMenus.add(new MenuItemShare());
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemSave(Context context) {
        if (longPressMenuSupport != null && !longPressMenuSupport.isMenuItemSaveVisible(context, mMessage)) {
            return this;
        }
        MenuItemSave singleItemSave = new MenuItemSave();
        // Validity is decided by the ExISDPMessage wrapper with the given context; if it fails, no
        // Save entry is added.
        if (!ExISDPMessage.newInstance(mMessage).isMessageValid(context)) {
            return this;
        }
        mMenus.add(singleItemSave);
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemRecall() {
        if (longPressMenuSupport != null && !longPressMenuSupport.isMenuItemRecallVisible(mMessage)) {
            return this;
        }
        // Messages shown as search results never get Recall; Delete uses the same rule.
        if (this.mMessage.isSearch()) {
            return this;
        }
        // Outside group conversations only the user's own messages pass, so a received message in
        // a one-to-one chat returns here. In groups any sender passes this check.
        if (mMessage.getEntityGroupType() != EntityGroupType.GROUP && !mMessage.isFromSelf()) {
            return this;
        }
        if (mMessage.getStatus() != MessageStatus.SEND_SUCCESS && mMessage.getStatus() != MessageStatus.RECEIVED) {
            return this;
        }
        mMenus.add(new MenuItemRecall());
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemCollection() {
        if (longPressMenuSupport != null && !longPressMenuSupport.isMenuItemCollectionVisible(mMessage)) {
            return this;
        }
        if (!IMComConfig.isCollectionAvailable()) {
            return this;
        }
        if (mMessage.getStatus() != MessageStatus.SEND_SUCCESS && mMessage.getStatus() != MessageStatus.RECEIVED) {
            return this;
        }
        if (mMessage instanceof IPictureMessage) {
            if (!isPictureMessageLegal(mMessage)) {
                return this;
            }
        }

        mMenus.add(new MenuItemCollection());
        return this;
    }

    private boolean isPictureMessageLegal(ISDPMessage message) {
        ISDPFile pic = ((IPictureMessage) message).getOriPicture();
        if (pic == null) {
            return false;
        }

        String url = pic.getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return !url.startsWith("smiley://");
    }

    public MessageLongClickMenuBuilder buildMenuItemDelete() {
        if (longPressMenuSupport != null && !longPressMenuSupport.isMenuItemDeleteVisible(mMessage)) {
            return this;
        }
        if (this.mMessage.isSearch()) {
            return this;
        }
        mMenus.add(new MenuItemDelete());
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemMore() {
        if (longPressMenuSupport != null && !longPressMenuSupport.isMenuItemMoreVisible(mMessage)) {
            return this;
        }

        // More is offered only when the message's conversation can be found by its id.
        if (_IMManager.instance.getConversation(mMessage.getConversationId()) == null) {
            return this;
        }

        // A sender whose entity type cannot be resolved gets no More entry.
        MessageEntity type = MessageEntity.getType(mMessage.getSender());
        if (type == null) {
            return this;
        }
        // Senders of the four agent types get no More entry; every other resolved type gets one.
        switch (type) {
            case APP_AGENT:
            case FRIEND_AGENT:
            case GROUP_AGENT:
            case PSP_AGENT:
                break;
            default:
                mMenus.add(new MenuItemMore());
                break;
        }
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemForwardNetDisk() {
        if (longPressMenuSupport != null && !longPressMenuSupport.isMenuItemForwardNetDiskVisible(mMessage)) {
            return this;
        }
        if (!IMComConfig.isNetDiskAvailable()) {
            return this;
        }
        if (mMessage.getStatus() != MessageStatus.SEND_SUCCESS && mMessage.getStatus() != MessageStatus.RECEIVED) {
            return this;
        }
        if (mMessage instanceof IPictureMessage) {
            if (!isPictureMessageLegal(mMessage)) {
                return this;
            }
        }

        mMenus.add(new MenuItemForwardNetDisk());
        return this;
    }

    /**
     * 判断是否应该使用语音转文字接口
     * 并不是所有语言都支持的
     *
     * @return true for 支持，false 不支持
     */
    private boolean isSupportAudio2TextLan() {
        // Matches by prefix, so any language code beginning with zh or en, with or without a
        // region suffix, counts as supported. All other codes return false.
        String lang = CommonUtils.getCurrSysLanguage();
        if (lang.startsWith("zh")) {
            return true;
        }
        if (lang.startsWith("en")) {
            return true;
        }
        return false;
    }

    /**
     * The message type is not checked here. Any message that passes the hook, the language check
     * and the component check gets the entry.
     */
    public MessageLongClickMenuBuilder buildMenuItemAudioToText() {
        if (longPressMenuSupport != null && !longPressMenuSupport.isMenuItemAudioToTextVisible(mMessage)) {
            return this;
        }
        if (!isSupportAudio2TextLan()) { //只支持中文和英文
            return this;
        }

        // The entry also requires that the component with this id is available in the app
        // configuration.
        String cn = "com.nd.sdp.component.voicetransform";
        if (!IMComConfig.isComponentAvailable(cn)) {
            return this;
        }
        mMenus.add(new MenuItemAudioToText());

        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemAddToSmiley() {
        if (longPressMenuSupport != null && !longPressMenuSupport.isMenuItemAddToSmileyVisible(mMessage)) {
            return this;
        }
        if (!IMComConfig.hasSmileyMall()) {
            return this;
        }
        // The cast requires mMessage to be a PictureMessageImpl; any other type throws
        // ClassCastException, so call this only for such messages. buildMenuItemViewSmileyAlbum
        // has the same requirement.
        if (!isEmotionCollectable((PictureMessageImpl) mMessage)) {
            return this;
        }

        mMenus.add(new MenuItemAddToSmiley());

        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemViewSmileyAlbum() {
        if (longPressMenuSupport != null && !longPressMenuSupport.isMenuItemViewSmileyAlbumVisible(mMessage)) {
            return this;
        }
        if (!IMComConfig.hasSmileyMall()) {
            return this;
        }
        if (!isEmotionFromMall((PictureMessageImpl) mMessage)) {
            return this;
        }

        mMenus.add(new MenuItemViewSmileyAlbum());

        return this;
    }

    /**
     * Precondition: message must be an IPictureMessage. It returns false for a missing picture or
     * an empty URL; otherwise EmotionManager decides from the emotion id.
     */
    private boolean isEmotionFromMall(IPictureMessage message) {
        IPictureFile pic = message.getOriPicture();
        if (pic == null) {
            return false;
        }

        String url = pic.getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String emotionId = url.replace("smiley://", "");

        return EmotionManager.getInstance().isEmotionFromMall(emotionId);
    }

    /**
     * Same id extraction as isEmotionFromMall, but EmotionManager is asked whether the emotion may
     * be collected.
     */
    private boolean isEmotionCollectable(IPictureMessage message) {
        IPictureFile pic = message.getOriPicture();
        if (pic == null) {
            return false;
        }

        String url = pic.getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String emotionId = url.replace("smiley://", "");

        return EmotionManager.getInstance().isEmotionCollectable(emotionId);
    }

    public MessageLongClickMenuBuilder buildMenuItem2Todo() {
        if (longPressMenuSupport != null && !longPressMenuSupport.isMenuItem2TodoVisible(mMessage)) {
            return this;
        }
        if (!IMComConfig.isTodoAvaiable()) {
            return this;
        }

        if ((mMessage instanceof ITextMessage) && isMessageContentEmpty(mMessage)) {
            return this;
        }

        if (MessageUtils.isSmileyMessage(mMessage)) {
            return this;
        }

        mMenus.add(new MenuItem2Todo());

        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItem2Assignment() {
        if (longPressMenuSupport != null && !longPressMenuSupport.isMenuItem2AssignmentVisible(mMessage)) {
            return this;
        }
        if (!IMComConfig.isAssignmentAvaiable()) {
            return this;
        }

        // Assignment is offered only when the message's conversation, looked up by id, is a group
        // conversation.
        if (!ConversationUtils.isGroupConversation(_IMManager.instance.getConversation(mMessage.getConversationId()))) {
            return this;
        }

        if ((mMessage instanceof ITextMessage) && isMessageContentEmpty(mMessage)) {
            return this;
        }

        if (MessageUtils.isSmileyMessage(mMessage)) {
            return this;
        }
        mMenus.add(new MenuItem2Assignment());

        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemForward2Email() {
        if (longPressMenuSupport != null && !longPressMenuSupport.isMenuItemForward2EmailVisible(mMessage)) {
            return this;
        }
        if (!IMComConfig.isEmailAvaiable()) {
            return this;
        }

        // MultiForwardMessageUtils decides which messages cannot be forwarded by email.
        if (MultiForwardMessageUtils.canNotForward2Email(mMessage)) {
            return this;
        }

        mMenus.add(new MenuItemForward2Email());

        return this;
    }

    /**
     * Reads FLAG_DEBUGGABLE from the application info. Any exception while getting it leaves the
     * result false.
     */
    private boolean isApkDebugable() {
        boolean bDebug = false;
        try {
            ApplicationInfo info = AppFactory.instance().getIApfApplication().getApplicationContext().getApplicationInfo();
            bDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return bDebug;
    }

    public MessageLongClickMenuBuilder buildMenuItemDebugBox() {
        // The debug entries skip the support hook. They appear for debuggable builds or when
        // MenuItemDebugBox's switch is on; buildMenuItemDebugFlexBox follows the same rule.
        if (isApkDebugable() || MenuItemDebugBox.getBoxDebugable()) {
            mMenus.add(new MenuItemDebugBox());
        }
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemDebugFlexBox() {
        if (isApkDebugable() || MenuItemDebugBox.getBoxDebugable()) {
            mMenus.add(new MenuItemDebugFlexBox());
        }
        return this;
    }

    /**
     * Empty means the plain text converted from the rich content is null or has length zero.
     */
    private boolean isMessageContentEmpty(ISDPMessage message) {
        if (TextUtils.isEmpty(MessageUtils.rich2Text(message))) {
            return true;
        }
        return false;
    }

    /**
     * Returns the internal list, not a copy. The helper may remove the More entry from it, and
     * later build calls would still add to it.
     */
    public List<IChatListLongClickMenu> build() {
        return mMenus;
    }
}
