/*
 * Starts the contact picker (ChooseContactActivity) for forwarding, sharing or plain selection,
 * and then turns the picked contact into a forward or a chooser result. Each launcher packs its
 * payload into a Bundle under keys such as repost_content_type, repost_data and repost_type, and
 * passes a contact filter and a click-handler class to the picker. The nested click handlers and
 * the transmit/send methods then show a confirmation dialog. On confirm they call forwardMsg,
 * which adds the target keys to that same Bundle, opens ChatActivity and finishes the picker with
 * RESULT_OK. The Bundle is the only state shared along this path. The setChooseResult variants
 * instead return the choice to whoever started the picker for a result.
 */
package com.nd.module_im.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.common.utils.sharedialog.ShareDialogBuilder;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.dialog.TransmitMsgDialog;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.fragment.ChatFragment_P2P;
import com.nd.module_im.im.util.MultiForwardMessageUtils;
import com.nd.module_im.search_v2.action.ContactFilter_GroupOrPerson;
import com.nd.module_im.search_v2.action.ContactFilter_Person;
import com.nd.module_im.search_v2.action.IOnContactClick;
import com.nd.module_im.search_v2.action.OnContactClick_Forward;
import com.nd.module_im.search_v2.action.OnContactClick_Share;
import com.nd.module_im.search_v2.action.OnSearchResultClick;
import com.nd.module_im.search_v2.activity.ChooseContactActivity;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.pojo.PersonResult;
import com.nd.module_im.search_v2.pojo.PspResult;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 选择联系人管理器
 */
public class SelectContactManager {

    /**
     * Extra keys for the picker's callers; of these, only EXTRA_KEY_UID is written in this class,
     * by setChooseResult, as the key for the chosen value.
     */
    public static final String EXTRA_KEY_TITLE = "title";
    public static final String EXTRA_KEY_UID = "uid";
    public static final String EXTRA_KEY_GROUP = "group";
    public static final String EXTRA_KEY_CONVERSATION_ID = "conversation_id";
    public static final String PARAM_SEARCH_TYPE = "search_type";
    public static final String PARAM_PROVIDERS = "providers";
    public static final String PARAM_RECENT_PROVIDER = "recent_provider";

    /**
     * Values written under RESULT_KEY_CONTACT_TYPE by setChooseResult2: OnChoosePersonClick2 sends
     * 1 and OnChooseGroupClick2 sends 2.
     */
    public static final int CONTACT_TYPE_PERSON = 1;
    public static final int CONTACT_TYPE_GROUP = 2;


    /**
     * Result-intent keys that setChooseResult2 fills, for the caller's onActivityResult to read.
     */
    public static final String RESULT_KEY_CONTACT_ID = "contactId";
    public static final String RESULT_KEY_CONTACT_TYPE = "contactType";

    /**
     * 从其他module处添加实体方法,消息增加跳转到消息转发处理
     *
     * @param context
     * @param repostData 转发消息
     */
    public static void selectContactForwardMsgsFromOtherModule(Context context, String repostData) {
        // A null context or empty payload returns silently without opening the picker.
        if (context == null || TextUtils.isEmpty(repostData)) {
            return;
        }
        Bundle data = new Bundle();
        // repost_type 3 is the same value the share variant below writes; "msgs" tags repost_data
        // as a message-list payload.
        data.putInt("repost_type", 3);
        data.putString("repost_data", repostData);
        data.putString("repost_content_type", "msgs");
        // The third argument sits where startSelectContactActivityByForward passes
        // CompPage_ChatList.isFileAideVisible(), so this path always passes true.
        // OnContactClick_Forward is the class the picker uses to handle the picked contact.
        ChooseContactActivity.start(context, null, true, data, new ContactFilter_GroupOrPerson(),
                true, OnContactClick_Forward.class);
    }

    /**
     * 从其他module处添加实体方法,消息增加跳转到消息分享处理
     *
     * @param context
     * @param repostData 转发消息
     */
    public static void selectContactShareMsgsFromOtherModule(Context context, String repostData) {
        if (context == null || TextUtils.isEmpty(repostData)) {
            return;
        }
        Bundle data = new Bundle();
        data.putInt("repost_type", 3);
        // Differs from the forward variant only by this chatForwardAndFinishPage flag and by the
        // OnContactClick_Share handler class.
        data.putBoolean("chatForwardAndFinishPage", true);
        data.putString("repost_data", repostData);
        data.putString("repost_content_type", "msgs");
        ChooseContactActivity.start(context, null, true, data, new ContactFilter_GroupOrPerson(),
                true, OnContactClick_Share.class);
    }

    /**
     * 启动消息转发选择联系人
     *
     * @param pContext
     * @param pMsg
     */
    public static void startSelectContactActivityByForward(Context pContext, ISDPMessage pMsg) {
        // pFrom -1 is below zero, so the three-argument overload leaves repost_type out of the
        // Bundle altogether.
        startSelectContactActivityByForward(pContext, pMsg, -1);
    }

    /**
     * 启动消息转发选择联系人
     *
     * @param pContext
     * @param pMsg
     * @param pFrom    转发信息出处
     */
    public static void startSelectContactActivityByForward(Context pContext, ISDPMessage pMsg, int pFrom) {
        // requestCode 0 picks the plain start branch rather than startActivityForResult.
        startSelectContactActivityByForward(pContext, pMsg, pFrom, 0);
    }

    /**
     * 启动消息转发选择联系人
     *
     * @param pContext
     * @param pMsg
     * @param pFrom    转发信息出处
     */
    public static void startSelectContactActivityByForward(Context pContext, ISDPMessage pMsg, int pFrom, int requestCode) {
        // Without a context or a message there is nothing to forward, so nothing is launched.
        if (pContext == null || pMsg == null) {
            return;
        }
        Bundle data = new Bundle();
        data.putString("repost_content_type", pMsg.getContentType());
        // The message travels as its toString() form, tagged with its own content type.
        data.putString("repost_data", pMsg.toString());
        // With pFrom -1 the key stays absent. The confirm dialogs later write 0 only when it is
        // missing, so any pFrom of 0 or above survives to ChatActivity.
        if (pFrom >= 0) {
            data.putInt("repost_type", pFrom);
        }
        // Associate (multi-message) messages also travel as the whole object under multi_msg, next
        // to their string form.
        if (pMsg instanceof IAssociateMessage) {
            data.putSerializable("multi_msg", pMsg);
        }

        // A nonzero request code needs a real Activity to receive the result, so the context is
        // unwrapped through StyleUtils. This branch passes a null title, while the plain branch
        // uses the im_chat_chose_forward string.
        if (requestCode != 0) {
            ChooseContactActivity.startActivityForResult(
                    StyleUtils.contextThemeWrapperToActivity(pContext),
                    requestCode,
                    null,
                    CompPage_ChatList.isFileAideVisible(),
                    data,
                    new ContactFilter_GroupOrPerson(),
                    true,
                    null,
                    false,
                    OnContactClick_Forward.class);

        } else {
            ChooseContactActivity.start(pContext, pContext.getString(R.string.im_chat_chose_forward), CompPage_ChatList.isFileAideVisible(), data, new ContactFilter_GroupOrPerson(),
                    true, OnContactClick_Forward.class);
        }
    }

    /**
     * 启动图片转发选择联系人
     *
     * @param pContext
     * @param pFormatImageUri 图片文件
     */
    public static void startSelectContactActivityBySendImage(Context pContext, String pFormatImageUri) {
        // A null context or empty image URI means nothing is opened.
        if (pContext == null || TextUtils.isEmpty(pFormatImageUri)) {
            return;
        }
        Bundle data = new Bundle();
        data.putString("repost_content_type", ChatFragment.REPOST_CONTENT_TYPE_IMAGE);
        data.putString("repost_data", pFormatImageUri);
        // repost_type 1 is also what the file path and the QR-code confirm write.
        data.putInt("repost_type", 1);
        ChooseContactActivity.start(pContext, null, true, data, new ContactFilter_GroupOrPerson(),
                true, OnContactClick_Forward.class);
    }

    /**
     * 启动文件转发选择联系人
     */
    public static void startSelectContactActivityBySendFiles(Context pContext, ArrayList<String> pFiles) {
        // Only the "files" list is set; no repost_content_type, repost_data or repost_type key is
        // written, and pFiles goes in as given.
        Bundle data = new Bundle();
        data.putStringArrayList("files", pFiles);
        ChooseContactActivity.start(pContext, null, true, data, new ContactFilter_GroupOrPerson(),
                true, OnContactClick_Forward.class);
    }

    /**
     * 从其他module处添加实体方法,文件增加跳转到文件转发处理
     *
     * @param pContext
     * @param pFilePath 文件
     */
    public static void startSelectContactActivityBySendFile(Context pContext, String pFilePath) {
        // A null context or empty path returns without opening the picker.
        if (pContext == null || TextUtils.isEmpty(pFilePath)) {
            return;
        }
        Bundle data = new Bundle();
        data.putString("repost_content_type", ChatFragment.REPOST_CONTENT_TYPE_FILE);
        data.putString("repost_data", pFilePath);
        data.putInt("repost_type", 1);
        ChooseContactActivity.start(pContext, null, true, data, new ContactFilter_GroupOrPerson(),
                true, OnContactClick_Forward.class);
    }


    /**
     * 启动Contact选择页面
     *
     * @param pContext
     * @param pTitle
     * @param pInChatModule 是否在聊天模块
     * @param pSearchType   要搜索的类型
     */
    public static void startSelectContactActivity(Activity pContext, int requestCode, boolean pInChatModule, String pTitle, boolean pIsHidePsp, String pSearchType) {
        // A null or empty pTitle falls back to the im_chat_select_contacts string. The picker gets
        // a person-only filter, no Bundle, false in the file-aide slot, and pSearchType and
        // pIsHidePsp as given.
        ChooseContactActivity.startActivityForResult(pContext, requestCode,
                TextUtils.isEmpty(pTitle) ? IMGlobalVariable.getContext().getString(R.string.im_chat_select_contacts) : pTitle,
                false, null, new ContactFilter_Person(), true, pSearchType, pIsHidePsp);
    }

    /**
     * 启动Contact选择页面
     *
     * @param activity
     * @param pTitle
     */
    public static void startSelectContactActivity2(Activity activity, int requestCode, String pTitle) {
        // Same fallback title, but groups are selectable too, with no search type and PSP entries
        // not hidden.
        ChooseContactActivity.startActivityForResult(activity, requestCode,
                TextUtils.isEmpty(pTitle) ? IMGlobalVariable.getContext().getString(R.string.im_chat_select_contacts) : pTitle,
                false, null, new ContactFilter_GroupOrPerson(), true, null, false);
    }

    /**
     * TransmitMsgDialog gets the Bundle and target first. forwardMsg runs only when its callback
     * reports isOk, so a cancelled dialog leaves the picker open and the Bundle untouched.
     */
    public static void sendFiles(Context pContext, EntityGroupType type, String contactId, final String convId, final String chatName, final Bundle pBundle) {
        new TransmitMsgDialog(pContext, pBundle, contactId, null, type,
                new TransmitMsgDialog.Callback() {
                    @Override
                    public void onResult(boolean isOk) {
                        // isOk false ends here; nothing is forwarded and nothing is finished.
                        if (isOk) {
                            forwardMsg(pBundle, type, contactId, convId, chatName, pContext);
                        }
                    }
                }).show();
    }

    /**
     * No title fallback and no Bundle; the caller-supplied action class decides what a click on a
     * person does.
     */
    public static void startSelectContactActivityWithAction(Activity pContext, String pTitle, Class<? extends IOnContactClick> action) {
        ChooseContactActivity.start(pContext, pTitle, false, null, new ContactFilter_Person(), true, action);
    }

    /**
     * Same flow as sendFiles, except repost_type is forced to 1 on confirm.
     */
    public static void sendQRCodeBitmap(Context pContext, final EntityGroupType type, final String contactId, final String convId, final String chatName, final Bundle pBundle) {
        new TransmitMsgDialog(pContext, pBundle, contactId, null, type,
                new TransmitMsgDialog.Callback() {
                    @Override
                    public void onResult(boolean isOk) {
                        if (isOk) {
                            // This overwrites any earlier repost_type, unlike the confirm dialogs,
                            // which only fill it when it is missing.
                            pBundle.putInt("repost_type", 1);
                            forwardMsg(pBundle, type, contactId, convId, chatName, pContext);
                        }
                    }
                }).show();
    }

    /**
     * Mutates the caller's Bundle with the target keys and then hands the whole Bundle to
     * ChatActivity as extras. Only GROUP and P2P lead anywhere; any other type returns before the
     * start and finish steps.
     */
    public static void forwardMsg(Bundle pBundle, EntityGroupType type, String contactId, String convId, String chatName, Context pContext) {
        Intent intent = null;
        pBundle.putString("chatType", type.getTypeString());
        // String.valueOf on a null contactId stores the four-letter text "null", not a null value.
        pBundle.putString("contactId", String.valueOf(contactId));
        pBundle.putString("conversationId", convId);
        pBundle.putString("name", chatName);
        // The share check needs a known conversation: when getConversation returns null, the check
        // is skipped and the forward goes ahead.
        if (type == EntityGroupType.GROUP) {
            IConversation conversation = _IMManager.instance.getConversation(convId);
            // A conversation with sharing turned off shows a toast and returns, so the chat is not
            // opened and the picker stays open.
            if (conversation != null && !GroupUtil.isGroupShareValid(conversation)) {
                ToastUtils.display(pContext, R.string.im_chat_group_share_closed_transfer);
                return;
            }
            intent = new Intent(pContext, ChatActivity.class);
            // Group chats use a fragment class chosen per group id, while P2P always uses
            // ChatFragment_P2P.
            Class aClass = ActivityUtil.getGroupChatFragmentClass(contactId);
            intent.putExtra("type", aClass);
            intent.putExtras(pBundle);
        } else if (type == EntityGroupType.P2P) {
            intent = new Intent(pContext, ChatActivity.class);
            intent.putExtra("type", ChatFragment_P2P.class);
            intent.putExtras(pBundle);
        } else {
            return;
        }

        // The chat is started first and the picker finished after it. setResult comes before
        // finish so the starter of the picker receives RESULT_OK.
        pContext.startActivity(intent);
        Activity activity = StyleUtils.contextThemeWrapperToActivity(pContext);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Confirms a forward using the name already carried by the search result, with no
     * contact-cache lookup.
     */
    private static void transmitMsg(final Context pContext, final EntityGroupType type, final String contactId, final String convId, final String chatName, final Bundle pBundle) {
        String content = IMGlobalVariable.getContext().getString(R.string.im_chat_confirm_forward_to, chatName);
        new MaterialDialog.Builder(pContext).title(R.string.im_chat_forward_msg).content(content)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // An IActivityConn host hears onXDialogNegative whenever the dialog is
                        // dismissed, for example by back press, not only through the cancel
                        // button.
                        if (pContext != null && pContext instanceof ShareDialogBuilder.IActivityConn) {
                            ((ShareDialogBuilder.IActivityConn) pContext).onXDialogNegative();
                        }
                    }
                })
                .positiveText(R.string.im_chat_ok)
                .negativeText(R.string.im_chat_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);

                        // RESULT_OK is set before forwardMsg runs. If forwardMsg then stops on a
                        // group whose sharing is closed, the picker stays open but already holds
                        // RESULT_OK.
                        Activity activity = StyleUtils.contextThemeWrapperToActivity(pContext);
                        activity.setResult(Activity.RESULT_OK);

                        // Fills in 0 only when no earlier step set repost_type, so values such as
                        // pFrom, 1 or 3 are kept.
                        if (!pBundle.containsKey("repost_type")) {
                            pBundle.putInt("repost_type", 0);
                        }
                        forwardMsg(pBundle, type, contactId, convId, chatName, pContext);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // The cancel button also reports to an IActivityConn host; the Bundle is
                        // left unchanged.
                        if (pContext != null && pContext instanceof ShareDialogBuilder.IActivityConn) {
                            ((ShareDialogBuilder.IActivityConn) pContext).onXDialogNegative();
                        }
                    }
                })
                .show();
    }

    /**
     * 消息转发
     * @param pContext
     * @param type EntityGroupType
     * @param contactCacheType contactCacheType
     * @param contactId contactId
     * @param pBundle bundle
     */
    public static void transmitMsg(final Context pContext, final EntityGroupType type,
                                   final ContactCacheType contactCacheType, final String contactId, final Bundle pBundle) {
        // 转发
        ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(contactCacheType, contactId)
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed name lookup is only logged: no dialog appears and the host is
                        // not told.
                        e.printStackTrace();
                    }

                    // The dialog is built per emitted display name, resolved from the contact
                    // cache by cache type and id.
                    @Override
                    public void onNext(final CharSequence chatName) {
                        String content = IMGlobalVariable.getContext().getString(R.string.im_chat_confirm_forward_to, chatName);
                        new MaterialDialog.Builder(pContext)
                                .title(R.string.im_chat_forward_msg)
                                .dismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (pContext != null && pContext instanceof ShareDialogBuilder.IActivityConn) {
                                            ((ShareDialogBuilder.IActivityConn) pContext).onXDialogNegative();
                                        }
                                    }
                                })
                                .content(content).positiveText(R.string.im_chat_ok)
                                .negativeText(R.string.im_chat_cancel)
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        super.onPositive(dialog);

                                        Activity activity = StyleUtils.contextThemeWrapperToActivity(pContext);
                                        activity.setResult(Activity.RESULT_OK);

                                        if (!pBundle.containsKey("repost_type")) {
                                            pBundle.putInt("repost_type", 0);
                                        }
                                        // No conversation id is known on this path, so
                                        // conversationId is stored as null and forwardMsg's group
                                        // lookup uses a null id.
                                        forwardMsg(pBundle, type, contactId, null, chatName.toString(), pContext);
                                    }

                                    @Override
                                    public void onNegative(MaterialDialog dialog) {
                                        super.onNegative(dialog);
                                        if (pContext != null && pContext instanceof ShareDialogBuilder.IActivityConn) {
                                            ((ShareDialogBuilder.IActivityConn) pContext).onXDialogNegative();
                                        }
                                    }
                                })
                                .show();
                    }
                });
    }

    /**
     * Returns null when pFormatImage is null or empty. Otherwise it reads only the first element's
     * content_type and passes that object to ShareDialogBuilder.
     */
    public static MaterialDialog.Builder constructShareDialog(Context pContext, List<Pair<Integer, String>> targetList,
                                                              String title, JSONArray pFormatImage, ShareDialogBuilder.ShareImageDialogCallback callback) {
        // 适配分享消息的资源
        String type = null;
        if (pFormatImage == null) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            // An empty array leaves jsonObject null, so the method returns null below.
            if (pFormatImage.length() > 0) {
                jsonObject = pFormatImage.getJSONObject(0);
                // For [{"a":1}], getJSONObject succeeds but getString throws. jsonObject stays set
                // and type stays null, so execute is still called with a null type.
                type = jsonObject.getString("content_type");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // jsonObject is null only for an empty array or a first element that is not a JSON object.
        if (jsonObject == null) {
            return null;
        }

        return ShareDialogBuilder.execute(pContext, targetList, title, type, jsonObject, callback);
    }

    /**
     * 分享消息转发
     *
     * @param pContext
     * @param type
     * @param contactCacheType
     * @param contactId
     * @param pBundle
     */
    public static void transmitMsgShare(final Context pContext, final EntityGroupType type,
                                        final ContactCacheType contactCacheType, final String contactId, final Bundle pBundle) {
        // Like transmitMsg, but repost_data must hold a JSON array, and the share dialog may hand
        // back a changed array.
        ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(contactCacheType, contactId)
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(final CharSequence chatName) {
                        String content = IMGlobalVariable.getContext().getString(R.string.im_chat_confirm_forward_to,
                                chatName);
                        String data = pBundle.getString("repost_data");
                        JSONArray repostJsonArr = null;
                        try {
                            // A missing or non-array repost_data leaves repostJsonArr null.
                            // constructShareDialog then returns null, and that null builder is
                            // passed to ShareDialogBuilder.show.
                            repostJsonArr = new JSONArray(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        List<Pair<Integer, String>> list = new ArrayList<>();
                        // The dialog always gets a single target: the entity type's numeric value
                        // paired with the contact id.
                        list.add(new Pair<Integer, String>(type.getValue(), contactId));

                        MaterialDialog.Builder builder = constructShareDialog(pContext, list, content,
                                repostJsonArr, new ShareDialogBuilder.ShareImageDialogCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog, JSONArray formatImage) {
                                        Activity activity = StyleUtils.contextThemeWrapperToActivity(pContext);
                                        activity.setResult(Activity.RESULT_OK);
                                        if (!pBundle.containsKey("repost_type")) {
                                            pBundle.putInt("repost_type", 0);
                                        }
                                        // repost_data is replaced with the array the dialog
                                        // returns, so what was confirmed in the dialog is what
                                        // gets forwarded.
                                        pBundle.putString("repost_data", formatImage.toString());
                                        forwardMsg(pBundle, type, contactId, null, chatName.toString(), pContext);

                                    }

                                    // Cancelling does nothing here; unlike transmitMsg, no
                                    // IActivityConn callback is made.
                                    @Override
                                    public void onNegative(MaterialDialog dialog) {

                                    }
                                });
                        ShareDialogBuilder.show(pContext, builder);
                    }
                });
    }

    /**
     * 多消息转发
     *
     * @param pContext
     * @param type
     * @param contactCacheType
     * @param contactId
     * @param pBundle
     */
    public static void transmitMultiForwardMsg(final Context pContext, final EntityGroupType type,
                                               final ContactCacheType contactCacheType, final String contactId, final Bundle pBundle) {
        // Multi-message forwards hand confirmation and sending to MultiForwardMessageUtils once
        // the display name has been resolved.
        ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(contactCacheType, contactId)
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(final CharSequence chatName) {
                        // Uses contextWrapperToActivity rather than contextThemeWrapperToActivity,
                        // and passes an empty string where the other paths pass a conversation id.
                        MultiForwardMessageUtils.forwardConfirm(StyleUtils.contextWrapperToActivity(pContext),
                                pBundle, contactId, type, "", chatName.toString());
                    }
                });

    }


    /**
     * 选择联系人界面 value
     *
     * @param activity
     * @param value
     */
    public static void setChooseResult(Activity activity, String value) {
        // Returns the value under EXTRA_KEY_UID with RESULT_OK and closes the picker at once.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_UID, value);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }


    /**
     * 选择联系人ID和类型
     *
     * @param activity
     * @param contactId
     * @param contactType 群聊还是单聊  详见 {@link SelectContactManager#CONTACT_TYPE_PERSON}, {@link SelectContactManager#CONTACT_TYPE_GROUP}
     */
    public static void setChooseResult2(Activity activity, String contactId, int contactType) {
        // Returns both the id and the 1/2 type code, so the caller can tell a person from a group.
        Intent intent = new Intent();
        intent.putExtra(SelectContactManager.RESULT_KEY_CONTACT_ID, contactId);
        intent.putExtra(SelectContactManager.RESULT_KEY_CONTACT_TYPE, contactType);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * The clicked view's context is unwrapped to reach the picker activity that receives the
     * result.
     */
    public static class OnChoosePersonClick2 implements OnSearchResultClick<PersonResult> {

        @Override
        public void onClick(View pV, PersonResult pT, Bundle pExtra) {
            setChooseResult2(StyleUtils.contextThemeWrapperToActivity(pV.getContext()), pT.getUid(), CONTACT_TYPE_PERSON);
        }
    }

    public static class OnChooseGroupClick2 implements OnSearchResultClick<GroupResult> {

        @Override
        public void onClick(View pV, GroupResult pT, Bundle pExtra) {
            setChooseResult2(StyleUtils.contextThemeWrapperToActivity(pV.getContext()), pT.getGid(), CONTACT_TYPE_GROUP);
        }
    }

    /**
     * The same pExtra Bundle is passed on and filled in by forwardMsg.
     */
    public static class OnTransmitPersonClick implements OnSearchResultClick<PersonResult> {

        @Override
        public void onClick(View pV, PersonResult pT, Bundle pExtra) {
            transmitMsg(pV.getContext(), EntityGroupType.P2P, pT.getUid(), pT.getConvId(), pT.getNickname(), pExtra);
        }
    }

    /**
     * Groups forward with the group id as contactId and the group's display name as chatName.
     */
    public static class OnTransmitGroupClick implements OnSearchResultClick<GroupResult> {

        @Override
        public void onClick(View pV, GroupResult pT, Bundle pExtra) {
            transmitMsg(pV.getContext(), EntityGroupType.GROUP, pT.getGid(), pT.getConvId(), pT.getName(), pExtra);
        }
    }


    /**
     * PSP entries are forwarded as GROUP with their URI as contactId, so forwardMsg runs the group
     * share check and the per-id fragment lookup on that URI.
     */
    public static class OnTransmitPspClick implements OnSearchResultClick<PspResult> {

        @Override
        public void onClick(View pV, PspResult pT, Bundle pExtra) {
            transmitMsg(pV.getContext(), EntityGroupType.GROUP, pT.getUri(), pT.getConvId(), pT.getName(), pExtra);
        }
    }

    /**
     * A null chatName reaches forwardMsg, so the "name" extra is stored as null for group QR
     * sends.
     */
    public static class OnSendQRCodeGroupClick implements OnSearchResultClick<GroupResult> {

        @Override
        public void onClick(View pV, GroupResult pT, Bundle pExtra) {
            sendQRCodeBitmap(pV.getContext(), EntityGroupType.GROUP, pT.getGid(), pT.getConvId(), null, pExtra);
        }
    }

    /**
     * Group file sends also pass a null chatName, unlike the person variant, which passes the
     * nickname.
     */
    public static class OnSendShareFilesGroupClick implements OnSearchResultClick<GroupResult> {

        @Override
        public void onClick(View pV, GroupResult pT, Bundle pExtra) {
            sendFiles(pV.getContext(), EntityGroupType.GROUP, pT.getGid(), pT.getConvId(), null, pExtra);
        }
    }


    /**
     * Person file sends carry the nickname as the chat name shown in ChatActivity.
     */
    public static class OnSendShareFilesPersonClick implements OnSearchResultClick<PersonResult> {

        @Override
        public void onClick(View pV, PersonResult pT, Bundle pExtra) {
            sendFiles(pV.getContext(), EntityGroupType.P2P, pT.getUid(), pT.getConvId(), pT.getNickname(), pExtra);
        }
    }

    /**
     * Person QR sends pass the nickname, and on confirm repost_type is forced to 1 as in
     * sendQRCodeBitmap.
     */
    public static class OnSendQRCodePersonClick implements OnSearchResultClick<PersonResult> {

        @Override
        public void onClick(View pV, PersonResult pT, Bundle pExtra) {
            sendQRCodeBitmap(pV.getContext(), EntityGroupType.P2P, pT.getUid(), pT.getConvId(), pT.getNickname(), pExtra);
        }
    }
}
