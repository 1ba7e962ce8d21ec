/*
 * Builds the message lists, titles and dialogs used when several chat messages are forwarded
 * together, either to another chat or to an email plugin. buildForwardList turns a selection into
 * an ordered list of ForwardMessage entries, fills gaps with placeholder entries and collapses
 * runs of them, and reports a tip type and a count of real messages. getTipContent and
 * getMultiForwardTitle turn those results into text. forwardConfirm reads the packed messages back
 * out of a Bundle, shows a confirm dialog with a summary from getSummaryObservable and a
 * thumbnail, then hands off to SelectContactManager or the preview activity. The email path
 * filters the selection with canNotForward2Email, serialises it to JSON and fires an app event.
 */
package com.nd.module_im.im.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.extend.interfaces.view.IContentSupplier;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.span.EmotionSpan;
import com.nd.module_im.IMConst;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.im.activity.MultiForwardMsgActivity;
import com.nd.module_im.im.messageDisplay.ContentSupplierException;
import com.nd.module_im.im.messageDisplay.ContentSupplierFactory;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.module_im.search_v2.action.OnSearchResultClick;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.pojo.PersonResult;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.core.entityGroup.ForwardMessageList;
import nd.sdp.android.im.core.im.conversation.ConversationImpl_GRP;
import nd.sdp.android.im.core.im.messageImpl.AssociateMessageImpl;
import nd.sdp.android.im.core.utils.CustomerLogReportUtils;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.ForwardMessage;
import nd.sdp.android.im.sdk.im.message.IArticleMessage;
import nd.sdp.android.im.sdk.im.message.IBoxMessage;
import nd.sdp.android.im.sdk.im.message.IControlMessage;
import nd.sdp.android.im.sdk.im.message.ICustomMessage;
import nd.sdp.android.im.sdk.im.message.IDirectoryMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISmileyMessage;
import nd.sdp.android.im.sdk.im.message.IStreamMessage;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.FuncN;

public class MultiForwardMessageUtils {
    /**
     * Extra-value key: a file message that carries any non-null value under it is treated as not
     * forwardable by canNotForwardMessage.
     */
    public static final String KEY_UNFORWARDABLE = "KEY_UNFORWARDABLE";
    /**
     * Tip types returned in the inner Pair of buildForwardList: 1 when unforwardable messages were
     * dropped or replaced, 2 when unpicked messages sit between picked ones, and 3 when both
     * happen. 0 means neither.
     */
    public static final int TYPE_UN_FORWARD = 1;
    public static final int TYPE_UN_CHOOSE = 2;
    public static final int TYPE_BOTH = 3;
    /**
     * Bundle keys read by forwardConfirm: the serialised AssociateMessageImpl holding the
     * forwarded messages, and the dialog title.
     */
    public static final String PARAM_BUNDLE_FORWARD_MSGS = "multi_msg";
    public static final String PARAM_BUNDLE_TITLE = "msg_title";

    private MultiForwardMessageUtils(){
        //no instance
    }

    /**
     * mAllMsgOrder is the displayed order of the conversation and selectContent the user's picks.
     * Returns null when either list is empty, the selection is null, or nothing forwardable
     * remains. Otherwise it returns a Pair of the forward entries and a Pair of tip type and
     * number of real messages.
     */
    public static Pair<ArrayList<ForwardMessage>,Pair<Integer, Integer>> buildForwardList(List<ISDPMessage> mAllMsgOrder, List<ISDPMessage> selectContent) {
        List<ForwardMessage> sets = new ArrayList<>();
        // mAllMsgOrder is dereferenced before any check, so callers must pass a non-null list.
        if (mAllMsgOrder.isEmpty() || selectContent == null || selectContent.isEmpty()) {
            return null;
        }

        List<ISDPMessage> justShown = new ArrayList<>();
        justShown.addAll(selectContent);
        // Drops picks that are not in the displayed list, since indexOf further down needs every
        // kept message to be found there.
        for (Iterator<ISDPMessage> iterator = justShown.iterator(); iterator.hasNext();) {
            if (!mAllMsgOrder.contains(iterator.next())) {
                iterator.remove();
            }
        }
        // Sorts by the messages' natural ordering so that first and last further down bound the
        // picked range.
        Collections.sort(justShown);

        List<ISDPMessage> notForwardAble = new ArrayList<>();

        boolean containtUnForwardMsg = false;
        // Strips unforwardable messages from the front of the sorted picks, stopping at the first
        // forwardable one. The next loop does the same from the back. Unforwardable picks in the
        // middle stay and become placeholders later.
        for (int i = 0; i < justShown.size(); i++) {
            ISDPMessage item = justShown.get(i);
            if (canNotForwardMessage(item)) {
                notForwardAble.add(item);
                containtUnForwardMsg = true;
            } else {
                break;
            }
        }

        // Example: for sorted picks [X, A, Y, B, Z] where X, Y and Z cannot be forwarded, X and Z
        // are removed and the range becomes A..B with Y still inside.
        for (int i = justShown.size() - 1; i >= 0; i--) {
            ISDPMessage item = justShown.get(i);
            if (canNotForwardMessage(item)) {
                notForwardAble.add(item);
                containtUnForwardMsg = true;
            } else {
                break;
            }
        }

        justShown.removeAll(notForwardAble);
        boolean containtUnChoiseMsg = false;

        // 选中内容全是未转发消息
        if (justShown.isEmpty()) {
            return null;
        }

        // 只有一条合法消息
        if (justShown.size() == 1) {
            // With one forwardable pick left, no range walk or placeholders are needed. The tip
            // type is 1 only if an edge message was stripped, and the count is always 1.
            ArrayList<ForwardMessage> multiForwardMsgForms = new ArrayList<>();

            ForwardMessage one = new ForwardMessage();
            one.setMessage(justShown.get(0));
            multiForwardMsgForms.add(one);

            return new Pair<>(multiForwardMsgForms, new Pair<>(containtUnForwardMsg?1:0,1));
        }

        ISDPMessage first = justShown.get(0);
        ISDPMessage last = justShown.get(justShown.size() - 1);

        // Takes the first non-empty conversation id among the kept picks. If all are empty, the
        // last pick's id is used. distinctUnForward stamps this id on every entry.
        String orgConvId = first.getConversationId();
        for (ISDPMessage trans : justShown) {
            orgConvId = trans.getConversationId();
            if (!TextUtils.isEmpty(orgConvId)) {
                break;
            }

            Logger.v("MultiForwardMessageUtils", trans.getMsgId() + "convid 拿到空了");
        }

        // After trimming, first and last are forwardable picks. The walk covers the whole
        // displayed span between them, including messages the user did not pick.
        int startIndex = mAllMsgOrder.indexOf(first);
        int endIndex = mAllMsgOrder.indexOf(last);
        int validMsgCount = 0;
        for (int i = startIndex; i <= endIndex; i++) {
            ISDPMessage item = mAllMsgOrder.get(i);
            // Recalled messages are skipped entirely and produce neither an entry nor a
            // placeholder.
            if (MessageUtils.isRecalledMessage(item)) {
                continue;
            }

            ForwardMessage msgForm = new ForwardMessage();
            // A picked message becomes a real entry when forwardable, or an UN_FORWARD placeholder
            // when not. An unpicked message becomes UN_CHOSE_FORWARD when forwardable and
            // UN_FORWARD when not. Placeholders carry the current user as sender with id and time
            // 0, and only real entries raise validMsgCount.
            if (justShown.contains(item)) {
                if (canNotForwardMessage(item)) {
                    containtUnForwardMsg = true;

                    msgForm.setSender(MessageUtils.getCurrentUri());
                    msgForm.setMsgId(0);
                    msgForm.setTime(0);
                    msgForm.setCustomType("UN_FORWARD");
                } else {
                    msgForm.setMessage(item);
                    validMsgCount++;
                }
                sets.add(msgForm);
            } else {
                msgForm.setSender(MessageUtils.getCurrentUri());
                msgForm.setMsgId(0);
                msgForm.setTime(0);
                if (!canNotForwardMessage(item)) {
                    containtUnChoiseMsg = true;
                    msgForm.setCustomType("UN_CHOSE_FORWARD");
                } else {
                    msgForm.setCustomType("UN_FORWARD");
                }

                sets.add(msgForm);
            }
        }

        // Example: displayed A B C D E, picks A C E, with B forwardable and D not. The entries are
        // A, UN_CHOSE_FORWARD, C, UN_FORWARD, E. Both flags are set, so type is TYPE_BOTH (3) and
        // the count is 3.
        int type = 0;
        if (containtUnChoiseMsg && containtUnForwardMsg) {
            type = TYPE_BOTH;
        } else if (containtUnForwardMsg) {
            type = TYPE_UN_FORWARD;
        } else if (containtUnChoiseMsg) {
            type = TYPE_UN_CHOOSE;
        }

        // Neighbouring placeholders of the same kind are collapsed into one tagged entry holding
        // the run length.
        ArrayList<ForwardMessage> newSets = distinctUnForward(orgConvId, sets);
        return new Pair<> (newSets, new Pair<>(type, validMsgCount));
    }

    public static boolean canNotForwardMessage(ISDPMessage message) {
        if (message == null
                || message.getStatus() == MessageStatus.SEND_FAIL
                || message.getStatus() == MessageStatus.SEND_SENDING
                || message instanceof IControlMessage
                || message instanceof IDirectoryMessage
                || message instanceof IBoxMessage
                || message instanceof IStreamMessage
                || message instanceof ISystemMessage
                || message.isBurn()
                || message instanceof ISmileyMessage
                || message instanceof IArticleMessage
                || message instanceof ICustomMessage) {
            return true;
        }

        if (message instanceof IPictureMessage) {
            IPictureFile pic = ((IPictureMessage) message).getOriPicture();
            if (pic.getUrl() != null && pic.getUrl().startsWith("smiley://")) {
                return true;
            }
        }

        // File messages are refused when their encryption flag equals "1", compared
        // case-insensitively, or when any value is stored under KEY_UNFORWARDABLE.
        if (message instanceof IFileMessage) {
            if ("1".equalsIgnoreCase(((IFileMessage) message).getFile().getEncryption()) ||
                    message.getExtraValue(KEY_UNFORWARDABLE) != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Maps a tip type to a string resource. Any value other than TYPE_UN_FORWARD or TYPE_BOTH,
     * including 0, falls through to the un-chosen tip.
     */
    public static int getTipContent(int type) {
        if (type == TYPE_UN_FORWARD) {
            return R.string.im_chat_multi_forward_un_forward_tip;
        } else if (type == TYPE_BOTH) {
            return R.string.im_chat_multi_forward_both_tip;
        } else {
            return R.string.im_chat_multi_forward_un_choose_tip;
        }
    }

    /**
     * Group conversations are recognised only by the ConversationImpl_GRP type. Any other
     * conversation, including null, is titled as a two-party chat.
     */
    public static String getMultiForwardTitle(Context context, String theOtherName, String selfName, int msgCount, IConversation conv) {
        return getMultiForwardTitle(context, theOtherName, selfName, msgCount, conv instanceof ConversationImpl_GRP);
    }

    /**
     * Group titles start with theOtherName alone. Other titles use the 'and' resource filled with
     * selfName then theOtherName. Both get the title suffix formatted with msgCount.
     */
    private static String getMultiForwardTitle(Context context, String theOtherName, String selfName, int msgCount, boolean isGrp) {
        StringBuilder builder = new StringBuilder();
        if (isGrp) {
            builder.append(theOtherName);
        } else {
            builder.append(context.getString(R.string.im_chat_multi_forward_and, selfName, theOtherName));
        }

        builder.append(context.getString(R.string.im_chat_multi_forward_title_suffix, msgCount));
        return builder.toString();
    }

    /**
     * Copies entries into a new list, keeping real entries and replacing each run of one
     * placeholder type with its first entry, retagged as TYPE|count. Example: UN_FORWARD,
     * UN_FORWARD, A becomes UN_FORWARD|2, A. Every kept entry gets convId.
     */
    private static ArrayList<ForwardMessage> distinctUnForward(String convId, List<ForwardMessage> sets) {
        ArrayList<ForwardMessage> newSets = new ArrayList<>();
        Pair<Integer, Integer> pair;
        for (int i = 0; i < sets.size(); i++) {
            ForwardMessage form = sets.get(i);
            if ("UN_CHOSE_FORWARD".equals(form.getCustomType())) {
                pair = getDistinctCount("UN_CHOSE_FORWARD", sets, i);
                form.setCustomType("UN_CHOSE_FORWARD|" + pair.first);
                // Jumping i to the run's last index lets the loop's i++ land on the first entry
                // after the run, so the rest of the run is left out of newSets.
                i = pair.second;
            } else if ("UN_FORWARD".equals(form.getCustomType())) {
                pair = getDistinctCount("UN_FORWARD", sets, i);
                form.setCustomType("UN_FORWARD|" + pair.first);
                i = pair.second;
            }

            form.setConversationId(convId);
            newSets.add(form);
        }


        return newSets;
    }

    /**
     * Counts consecutive entries from startIndex whose custom type equals type exactly. It returns
     * that count and the index of the last match before a differing entry. Example: types [U, U,
     * U, A] from index 0 give (3, 2).
     */
    private static Pair<Integer, Integer> getDistinctCount(String type, List<ForwardMessage> sets, int startIndex) {
        int count = 0;

        int endIndex = startIndex;
        for (int i = startIndex; i<sets.size(); ++i) {
            String needToCount = sets.get(i).getCustomType();
            if (type.equals(needToCount)) {
                ++count;
            } else {
                endIndex = i - 1;
                break;
            }
        }

        return new Pair<>(count, endIndex);
    }

    /**
     * 多转发联系人确认对话框
     * @param view 需要显示对话框的view
     * @param bundle 要转发的消息
     * @param entityId 要转发到的实体id
     * @param type 要转发到的实体类型
     * @param convId 要转发到的实体会话id
     * @param entityName 要转发到的实体名称
     */
    public static void forwardConfirm(View view, Bundle bundle, String entityId, EntityGroupType type, String convId, String entityName) {
        // The view's context may be a wrapper, so the real Activity is resolved before the dialog
        // is built.
        Context context = view.getContext();
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        forwardConfirm(activity, bundle, entityId, type, convId, entityName);
    }

    /**
     * 多转发联系人确认对话框
     * @param activity 需要显示对话框的activity
     * @param bundle 要转发的消息
     * @param entityId 要转发到的实体id
     * @param type 要转发到的实体类型
     * @param convId 要转发到的实体会话id
     * @param entityName 要转发到的实体名称
     */
    public static void forwardConfirm(final Activity activity, final Bundle bundle, final String entityId,
                                      final EntityGroupType type, final String convId, final String entityName) {

        // Loads the packed messages and ignores an empty result, so no dialog appears. The dialog
        // is built on the schedulers set by applyDefaultSchedulers.
        getForwardMessage(bundle)
                .filter(new Func1<List<ForwardMessage>, Boolean>() {
                    @Override
                    public Boolean call(List<ForwardMessage> forwardMessages) {
                        return !ParamUtils.isListEmpty(forwardMessages);
                    }
                })
                .compose(RxJavaUtils.<List<ForwardMessage>>applyDefaultSchedulers())
                .subscribe(new Action1<List<ForwardMessage>>() {
                    @Override
                    public void call(List<ForwardMessage> forwardMessages) {
                        // 构造一个确认dialog
                        View view = LayoutInflater.from(activity).inflate(R.layout.im_chat_dlg_multi_forward_confirm, null,
                                false);
                        final ImageView imageView = (ImageView) view.findViewById(R.id.ivImage);
                        final TextView tvSummary = (TextView) view.findViewById(R.id.tvSummmary);
                        // getTextSize is in pixels and is passed on as an int to the summary
                        // builder.
                        float textSize = tvSummary.getTextSize();
                        // The summary loads on the IO scheduler and is delivered on the main
                        // thread. The subscription is kept so the dismiss listener can cancel it.
                        final Subscription subscription = getSummaryObservable(view.getContext(), (int) textSize, forwardMessages)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                                .subscribe(new Action1<CharSequence>() {
                                    @Override
                                    public void call(CharSequence summary) {
                                        tvSummary.setText(summary);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                });

                        // Shows a thumbnail for the first picture or video message only. The loop
                        // stops there even when the video has no thumbnail, which leaves the image
                        // view's visibility unchanged.
                        for (ForwardMessage aForwardMessage : forwardMessages) {
                            ISDPMessage sdpMessage = aForwardMessage.getMessage();
                            if (sdpMessage instanceof IPictureMessage) {
                                IPictureMessage pictureMessage = (IPictureMessage) sdpMessage;
                                final String url = getThumb(pictureMessage.getOriPicture());
                                ChatImageLoader.getImageLoader().displayImage(url, url, imageView,
                                        IMGlobalVariable.chatDisplayOptions);
                                imageView.setVisibility(View.VISIBLE);
                                break;
                            } else if (sdpMessage instanceof IVideoMessage) {
                                IVideoMessage pictureMessage = (IVideoMessage) sdpMessage;
                                IPictureFile thumb = pictureMessage.getThumb();
                                if (thumb != null) {
                                    final String url = getThumb(thumb);
                                    ChatImageLoader.getImageLoader().displayImage(url, url, imageView,
                                            IMGlobalVariable.chatDisplayOptions);
                                    imageView.setVisibility(View.VISIBLE);
                                }
                                break;
                            }
                        }

                        // A missing title falls back to an empty string. The same title is passed
                        // to the preview activity.
                        final String title = bundle.getString(PARAM_BUNDLE_TITLE, "");
                        new MaterialDialog.Builder(activity)
                                .customView(view, false)
                                .title(title)
                                .neutralText(R.string.im_chat_multi_preview)
                                .negativeText(R.string.im_chat_cancel)
                                .negativeColorRes(R.color.im_chat_gray)
                                .positiveText(R.string.im_chat_ok)
                                .positiveColorRes(R.color.im_chat_light_green)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // Confirm forwards the bundle directly to the chosen
                                        // entity. The neutral preview button opens
                                        // MultiForwardMsgActivity with the same target details.
                                        SelectContactManager.forwardMsg(bundle, type, entityId, convId, entityName,
                                                activity);
                                    }
                                })
                                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        MultiForwardMsgActivity.start(activity, bundle, title, type, entityId, convId,
                                                entityName);
                                    }
                                })
                                .dismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // Cancels the summary load, so a result that arrives after
                                        // dismissal is not delivered to the dialog's text view.
                                        subscription.unsubscribe();
                                    }
                                })
                                .show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Reads the AssociateMessageImpl stored under PARAM_BUNDLE_FORWARD_MSGS and maps its
     * message-list stream to plain lists. A missing object or a null list both yield an empty
     * list, which forwardConfirm's filter drops.
     */
    private static Observable<List<ForwardMessage>> getForwardMessage(Bundle bundle) {
        AssociateMessageImpl msg = (AssociateMessageImpl) bundle.getSerializable(PARAM_BUNDLE_FORWARD_MSGS);
        if (msg == null) {
            return Observable.just(new ArrayList<ForwardMessage>());
        }
        return msg.getMessageListObservable().map(new Func1<ForwardMessageList, List<ForwardMessage>>() {
            @Override
            public List<ForwardMessage> call(ForwardMessageList messageList) {
                if (messageList == null) {
                    return new ArrayList<>();
                }
                return messageList.messages;
            }
        });
    }

    private static String getThumb(IPictureFile pic) {
        if (!TextUtils.isEmpty(pic.getUrl())) {
            return MessageUtils.getImageUrlFromPic(pic, IMConst.DEFAULT_THUMB_SIZE);
        } else {
            return "file://" + pic.getPath();
        }
    }

    /**
     * Collects summaries for at most three messages, in list order, skipping entries that have no
     * message or no content supplier. A supplier that returns null is reported and not counted, so
     * a later message may take its slot.
     */
    public static Observable<CharSequence> getSummaryObservable(Context context, int textSize, List<ForwardMessage> forwardMessages) {
        List<Observable<CharSequence>> observableList = new ArrayList<>();
        // add counts only accepted observables. Example: with five entries where the second has no
        // message, entries one, three and four are used.
        for (int i = 0, add = 0; add < 3 && i <= forwardMessages.size() - 1; i++) {
            ForwardMessage aForwardMessage = forwardMessages.get(i);
            ISDPMessage sdpMessage = aForwardMessage.getMessage();
            if (sdpMessage == null) {
                continue;
            }
            IContentSupplier contentSupplier = ContentSupplierFactory.INSTANCE.getContentSupplier(sdpMessage);
            if (contentSupplier == null) {
                continue;
            }
            Observable<CharSequence> observable = contentSupplier.getContentSummaryForMultiForward(context, sdpMessage, textSize);
            if (observable == null) {
                CustomerLogReportUtils.reportException(new ContentSupplierException("get observable for multi forward is null:", sdpMessage));
            } else {
                observableList.add(observable);
                add++;
            }
        }

        return Observable
                .combineLatest(observableList, new FuncN<CharSequence>() {
                    @Override
                    public CharSequence call(Object... lines) {
                        int count = lines.length;
                        SpannableStringBuilder sb = new SpannableStringBuilder();
                        for (int i = 0; i < count; i++) {
                            sb.append((CharSequence) lines[i]);
                            if (i != count - 1) {
                                sb.append("\r\n");
                            }
                        }
                        // Output is cut to the first 400 characters, which may split a line or a
                        // span.
                        if (sb.length() > 400) { // 返回最多400字
                            return sb.subSequence(0, 400);
                        }
                        return sb;
                    }
                });
    }

    /**
     * Returns null when the email plugin component is missing, its data provider is absent, it
     * reports no supported content types, or either list is empty. Otherwise each accepted pick
     * becomes one JSON object, in selectContent order. The returned array may be empty.
     */
    public static JSONArray buildForward2EmailInfo(List<ISDPMessage> mAllMsgOrder, List<ISDPMessage> selectContent) {
        if (!IMComConfig.isComponentAvailable("com.nd.sdp.component.im-emailplugin")) {
            android.util.Log.e("MultiForwardMessage", "emailplugin component is not available");
            return null;
        }
        IKvDataProvider provider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.android.im.im_email.component.provider.EmailForwardFromImProvider");
        if (provider == null) {
            android.util.Log.e("MultiForwardMessage", "doOnMultiForward2EmailClicked: provider is null");
            return null;
        }
        String supportContentTypes = provider.getString("supportContentTypes");
        if (android.text.TextUtils.isEmpty(supportContentTypes)) {
            android.util.Log.e("MultiForwardMessage", "doOnMultiForward2EmailClicked: supportContentTypes is empty");
            return null;
        }
        if (ParamUtils.isListEmpty(mAllMsgOrder) || ParamUtils.isListEmpty(selectContent)) {
            return null;
        }

        List<ISDPMessage> justShown = new ArrayList<>();
        justShown.addAll(selectContent);
        JSONArray array = new JSONArray();
        for (Iterator<ISDPMessage> iterator = justShown.iterator(); iterator.hasNext();) {
            ISDPMessage msg = iterator.next();
            // A pick is kept only if it is in mAllMsgOrder, passes canNotForward2Email, and its
            // content type is found by String.contains in the provider's string, so any substring
            // match counts.
            if (!mAllMsgOrder.contains(msg) || !supportContentTypes.contains(msg.getContentType()) || canNotForward2Email(msg)) {
                iterator.remove();
                continue;
            }
            try {
                JSONObject msgJson = new JSONObject();
                msgJson.put("sender", msg.getSender());
                msgJson.put("msg_id", msg.getMsgId());
                msgJson.put("local_msg_id", msg.getLocalMsgID());
                msgJson.put("conv_id", msg.getConversationId());
                msgJson.put("time", msg.getTime());
                msgJson.put("content", msg.getSendContent());
                msgJson.put("raw_content", msg.getRawMessage());
                msgJson.put("content_type", msg.getContentType());
                msgJson.put("contact_type", CommonUtils.getContactCacheTypeFromUri(msg.getSender()).getValue());
                // Picture messages also carry the original file's local path and path.
                if (msg instanceof IPictureMessage) {
                    IPictureFile oriPic = ((IPictureMessage) msg).getOriPicture();
                    msgJson.put("local_path", oriPic.getLocalPath());
                    msgJson.put("path", oriPic.getPath());
                }
                array.put(msgJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return array;
    }

    /**
     * Applies the status, burn and smiley-picture checks. Text and rich messages are also refused
     * when their text decodes into at least one EmotionSpan. A null message matches neither
     * instanceof test, skips the decode, and returns true.
     */
    public static boolean canNotForward2Email(ISDPMessage message) {
        // 判断是否包含表情
        SpannableStringBuilder content = new SpannableStringBuilder();
        if (message instanceof ITextMessage) {
            ITextMessage textMessage = (ITextMessage) message;
            content.append(textMessage.getText());
        } else if (message instanceof IRichMessage) {
            IRichMessage richMessage = (IRichMessage) message;
            content.append(richMessage.getDisplayContent());
        }
        boolean hasEmotion = false;
        if (content.length() > 0) {
            // Decoding attaches emotion spans to this local copy only, and the count of
            // EmotionSpan objects decides the result.
            EmotionManager.getInstance().decode(content, 1, 1);
            EmotionSpan[] spans = content.getSpans(0, content.length(), EmotionSpan.class);
            if (spans != null && spans.length > 0) {
                hasEmotion = true;
            }
        }

        return message == null
                || message.getStatus() == MessageStatus.SEND_FAIL
                || message.getStatus() == MessageStatus.SEND_SENDING
                || message.isBurn()
                || message instanceof IPictureMessage && ((IPictureMessage) message).getOriPicture().getUrl() != null
                    && ((IPictureMessage) message).getOriPicture().getUrl().startsWith("smiley://")
                || hasEmotion;
    }

    /**
     * Does nothing when activity, conversation or message is null. Otherwise the single message is
     * used as both the display list and the selection.
     */
    public static void doForward2Email(Activity activity, CharSequence theOtherName, CharSequence selfName,
                                       IConversation conv, final ISDPMessage msg) {
        if (activity == null || conv == null || msg == null) {
            return;
        }
        doForward2Email(activity, theOtherName, selfName, conv, new ArrayList<ISDPMessage>() {
            {add(msg);}
        }, new ArrayList<ISDPMessage>() {
            {add(msg);}
        });
    }

    /**
     * Shows the can-not-forward toast when nothing survives the filters. Otherwise it titles the
     * mail with the number of messages actually packed, not the selection size. The theme and
     * messages are sent as a JSON string under message_info through the event_im_forward_to_email
     * app event.
     */
    public static void doForward2Email(Activity activity, CharSequence theOtherName, CharSequence selfName,
                                       IConversation conv, List<ISDPMessage> mAllMsgOrder,
                                       List<ISDPMessage> selectContent) {
        if (activity == null || conv == null || ParamUtils.isListEmpty(mAllMsgOrder) || ParamUtils.isListEmpty(selectContent)) {
            return;
        }

        JSONArray msgArray = buildForward2EmailInfo(mAllMsgOrder, selectContent);
        if (msgArray == null || msgArray.length() <= 0) {
            Toast.makeText(activity, R.string.im_chat_multi_forward_can_not_forward, Toast.LENGTH_SHORT).show();
            return;
        }

        String title = getMultiForwardTitle(activity, theOtherName.toString(), selfName.toString(), msgArray.length(), conv);

        try {
            JSONObject messageInfo = new JSONObject();
            messageInfo.put("theme", title);
            messageInfo.put("messages", msgArray);
            MapScriptable param = new MapScriptable();
            param.put("message_info", messageInfo.toString());
            AppFactory.instance().getIApfEvent().triggerEvent(activity, "event_im_forward_to_email", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Search-result click handler for groups. It opens the confirm dialog targeting the group's
     * id, conversation and name as a GROUP entity.
     */
    public static class ForwardGroupConfirmDlg implements OnSearchResultClick<GroupResult> {

        @Override
        public void onClick(View view, GroupResult item, Bundle bundle) {
            MultiForwardMessageUtils.forwardConfirm(view, bundle, item.getGid(), EntityGroupType.GROUP,
                    item.getConvId(), item.getName());
        }
    }

    /**
     * Search-result click handler for people. It opens the confirm dialog targeting the person's
     * uid, conversation and nickname as a P2P entity.
     */
    public static class ForwardPersonConfirmDlg implements OnSearchResultClick<PersonResult> {

        @Override
        public void onClick(View view, PersonResult item, Bundle bundle) {
            MultiForwardMessageUtils.forwardConfirm(view, bundle, item.getUid(), EntityGroupType.P2P,
                    item.getConvId(), item.getNickname());
        }
    }

    /**
     * Holder pairing the two display names. create copies its arguments into the matching fields.
     */
    public static class SelfOtherNameInfo {
        public CharSequence selfName;
        public CharSequence otherName;

        public static SelfOtherNameInfo create(CharSequence theOtherName, CharSequence selfName) {
            SelfOtherNameInfo info = new SelfOtherNameInfo();
            info.otherName = theOtherName;
            info.selfName = selfName;
            return info;
        }
    }

}
