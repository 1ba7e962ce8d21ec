/*
 * Picks a dialog maker for a share-to-chat message and wires the chosen dialog's buttons and
 * dismissal to the caller. execute fills the shared static maker list on first use, then asks each
 * maker in order. It decorates the first non-null builder with a title, OK/Cancel buttons and
 * listeners; null means no maker accepted the message. show builds the dialog and displays it
 * unless its custom view is missing or is the empty marker layout from ShareOutImplDialogMaker.
 * Results reach the caller through ShareImageDialogCallback and, when the Context implements
 * IActivityConn, through that interface as well.
 */
package com.nd.module_im.common.utils.sharedialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.util.Pair;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ContactSelectPageFinish;
import com.nd.module_im.common.utils.ShareComponentUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分享到聊天窗口 dialog 建造者， 用于将不同类型的消息，构建不同的 dialog 类型
 */
public class ShareDialogBuilder {

    /**
     * Shared by all calls and filled only once, by init.
     */
    static List<IShareDialogMaker> shareDialogMaker = new ArrayList<>();

    private static void init(){
        // Order sets priority. ShareOutImplDialogMaker does not check the message type, so it is
        // asked first for every message and wins whenever its event returns a result.
        if (ListUtils.isEmpty(shareDialogMaker)){
            shareDialogMaker.add(new ShareOutImplDialogMaker());
            shareDialogMaker.add(new ShareImageDialogMaker());
            shareDialogMaker.add(new ShareLinkDialogMaker());
        }
    }

    /**
     * 构建 dialog
     * @param shareList 分享对象列表
     * @param title 标题
     * @param msgType 分享消息类型
     * @param shareMessage 分享消息
     * @param callback 选择回调
     * @return 第一个可处理该消息的 dialog 构建器，无则返回 null
     */
    public static MaterialDialog.Builder execute(final Context context,
                                        final List<Pair<Integer, String>> shareList,
                                        String title,
                                        String msgType,
                                        final JSONObject shareMessage,
                                        final ShareImageDialogCallback callback){
        init();

        for (IShareDialogMaker maker : shareDialogMaker){
            MaterialDialog.Builder builder =
                        maker.build(context, shareList, msgType, shareMessage);
            if (builder != null){
                // A one-element array lets the anonymous listeners share a mutable flag. A button
                // handler sets it so that the dismiss listener does not report a second cancel.
                final boolean[] handled = {false};
                builder.title(title)
                        .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on every dismissal; onXDialogNegative is called here only when
                        // neither button has already notified the activity.
                        if (!handled[0] && context != null && context instanceof IActivityConn){
                            IActivityConn conn = (IActivityConn)context;
                            conn.onXDialogNegative();
                        }
                        // Cleared after every dismissal, so the flag only covers the dismissal
                        // just handled.
                        handled[0] = false;
                    }
                }).positiveText(R.string.im_chat_ok)
                        .negativeText(R.string.im_chat_cancel)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                handled[0] = true;
                                // The confirm event is posted before the remark is read, whether
                                // or not the layout has a remark field.
                                ReceiveEvent_ContactSelectPageFinish.postConfirm(dialog.getContext(), shareMessage);

                                // Layouts without et_remark give null here, and then neither the
                                // callback nor IActivityConn hears about the confirm.
                                EditText editText = (EditText)dialog.getCustomView().findViewById(R.id.et_remark);

                                if (editText != null){
                                    String messageText = editText.getText().toString();
                                    JSONArray array = new JSONArray();
                                    // The shared message goes first, and a non-empty remark
                                    // follows as a separate text message. Example: remark "hi"
                                    // gives [shareMessage, text message "hi"].
                                    array.put(shareMessage);
                                    if (!TextUtils.isEmpty(messageText)){
                                        array.put(ShareComponentUtil.createTextMessage(messageText));
                                    }
                                    if (callback != null){
                                        callback.onPositive(dialog, array);
                                    }
                                    if (context != null && context instanceof IActivityConn){
                                        ((IActivityConn)context).onXDialogPositive(array);
                                    }
                                }
                                // Dismissing here runs the dismiss listener, which sees handled
                                // set and skips onXDialogNegative.
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                handled[0] = true;
                                ReceiveEvent_ContactSelectPageFinish.postCancel(dialog.getContext(), shareMessage);
                                if (callback != null){
                                    callback.onNegative(dialog);
                                }

                                if (context != null && context instanceof IActivityConn){
                                    IActivityConn conn = (IActivityConn)context;
                                    conn.onXDialogNegative();
                                }
                            }
                        });
                return builder;
            }
        }

        return null;
    }

    public static boolean show(Context context, MaterialDialog.Builder builder){
        if (builder != null) {
            MaterialDialog materialDialog = builder.build();

            if (materialDialog.getCustomView() != null && !(materialDialog.getCustomView()
                    instanceof ShareOutImplDialogMaker.ShareDismissEmptyLayout)) {
                materialDialog.show();
            }
            // Returns true whenever a builder is given, even when the marker view or a missing
            // custom view means nothing was shown.
            return true;
        }

        return false;
    }

    public interface ShareImageDialogCallback{
        void onPositive(MaterialDialog dialog, JSONArray array);

        void onNegative(MaterialDialog dialog);
    }

    public interface IActivityConn{
        void onXDialogNegative();

        void onXDialogPositive(JSONArray array);
    }
}
