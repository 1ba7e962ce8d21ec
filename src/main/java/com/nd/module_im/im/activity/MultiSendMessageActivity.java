/*
 * Forwards one or more messages, passed as JSON strings in the starting intent, to contacts the
 * user picks. onCreate makes the window transparent, creates the presenter and opens
 * CheckContactActivity for a result at once. onActivityResult merges the message extras, turns the
 * chosen SearchResults into (ContactCacheType, key) pairs and passes both to confirmSendMessage.
 * That shows a share dialog or sends directly through the presenter, which reports back through
 * pending, clearPending, onSendSuccess and onSendFaild. Success and failure each end the activity,
 * and onDestroy releases the presenter.
 */
package com.nd.module_im.im.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.utils.sharedialog.ShareDialogBuilder;
import com.nd.module_im.im.presenter.IMultiSendMessagePresenter;
import com.nd.module_im.im.presenter.impl.MultiSendMessagePresenter;
import com.nd.module_im.search_v2.activity.CheckContactActivity;
import com.nd.module_im.search_v2.activity.CheckContactHeader_Group;
import com.nd.module_im.search_v2.activity.ICheckContactHeader;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.type.PersonType;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  多选发送消息activity
 */
@SuppressWarnings("unchecked")
public class MultiSendMessageActivity extends Activity implements IMultiSendMessagePresenter.IView {

    public static final String PARAM_KEY_MSG = "message";// 单个发送消息只需要传入Message的这个key即可
    /**
     * Both extras may be present at once; onActivityResult puts the list first and then appends
     * the single message.
     */
    public static final String PARAM_KEY_MSGS = "messages";// 多个消息：如果只传递单个消息，用 PARAM_KEY_MSG，如果传递多个消息，用PARAM_KEY_MSGS
    /**
     * Request code checked in onActivityResult; any other code or a non-OK result closes the
     * activity.
     */
    public static final int REQUEST_MULTI_SELECTED_CODE = 0x1010;

    public static final int MAX_SELECT_CONTACT_LIMIT = 0;

    /**
     * Made in pending by ActivityUtil.showProgressDialog, which is passed the previous instance;
     * dismissed in clearPending.
     */
    private ProgressDialog mProgressDialog;
    private IMultiSendMessagePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set, so with a transparent window only the picker and dialogs are
        // seen.
        getWindow().setBackgroundDrawableResource(R.color.im_chat_transparent);
        mPresenter = new MultiSendMessagePresenter(this);
        // The picker opens immediately; the rest of the flow runs in onActivityResult.
        startMultiSelectContact();
    }

    private void startMultiSelectContact() {
        ArrayList<ICheckContactHeader> listCheckContactHeader = new ArrayList<>();
        listCheckContactHeader.add(new CheckContactHeader_Group());// 群组

        // Person search with a group header entry and the showVOrg and returnOnSubSelectResultOk
        // options on; the result returns under REQUEST_MULTI_SELECTED_CODE.
        new CheckContactActivity.Builder(MultiSendMessageActivity.this)
                .searchType(new PersonType(null))
                .contactHeader(listCheckContactHeader)
                .showVOrg(true)
                .returnOnSubSelectResultOk(true)
                .startForResult(REQUEST_MULTI_SELECTED_CODE);
    }

    /**
     * Single-message entry point; the JSON goes under PARAM_KEY_MSG.
     */
    public static void start(Context context, String messageJson) {
        Intent starter = new Intent(context, MultiSendMessageActivity.class);
        starter.putExtra(PARAM_KEY_MSG, messageJson);
        context.startActivity(starter);
    }

    /**
     * Multi-message entry point; the list is stored as a Serializable extra, which
     * onActivityResult reads back with getSerializableExtra.
     */
    public static void startSendMsgs(Context context, ArrayList<String> messageJsons) {
        Intent starter = new Intent(context, MultiSendMessageActivity.class);
        starter.putExtra(PARAM_KEY_MSGS, messageJsons);
        context.startActivity(starter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_MULTI_SELECTED_CODE) {
            ArrayList<String> messageJsons
                    = (ArrayList<String>) getIntent().getSerializableExtra(PARAM_KEY_MSGS);

            // The list extra is absent when only PARAM_KEY_MSG was given, so null becomes an empty
            // list.
            if (messageJsons == null) {
                messageJsons = new ArrayList<>();
            }

            String messageJson = getIntent().getStringExtra(PARAM_KEY_MSG); // 单个消息
            // A missing or empty single message is skipped; otherwise it is added after the list,
            // so two listed messages plus one single message give three to send.
            if (!TextUtils.isEmpty(messageJson)) {
                messageJsons.add(messageJson);
            }

            ArrayList<SearchResult> searchResultList = (ArrayList<SearchResult>)
                    data.getSerializableExtra("selectedContacts");
            // Nothing to send or nobody chosen: log and close without any dialog.
            if (messageJsons.isEmpty() || searchResultList == null || searchResultList.size() == 0) {
                Logger.e("MultiSendMessageActivity", "error in message or contacts " + searchResultList + " " + messageJson);
                finish();
                return;
            }

            List<Pair<ContactCacheType, String>> contacts = new ArrayList<>();
            for (SearchResult result: searchResultList) {
                // Each contact becomes its cache type and SearchResult key, the form the
                // presenter's sendMessage takes.
                contacts.add(Pair.create(CommonUtils.getContactCacheTypeFromSearchResult(result), result.getKey()));
            }

            confirmSendMessage(messageJsons, contacts);
        } else {
            finish();
        }
    }

    private void confirmSendMessage(final ArrayList<String> messageJsons,
                                    final List<Pair<ContactCacheType, String>> contacts) {
        // Each message is parsed into a JSONObject for the dialog; a string that fails to parse is
        // left out of this array but stays in messageJsons, which the direct send at the end uses.
        JSONArray imgs = new JSONArray();
        for (String messageJson : messageJsons) {
            try {
                imgs.put(new JSONObject(messageJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        List<Pair<Integer, String>> showContactsList = new ArrayList<>();
        for (Pair<ContactCacheType, String> pair : contacts) {
            // The dialog gets the contact type as its integer getValue instead of the enum.
            showContactsList.add(new Pair<Integer, String>(pair.first.getValue(), pair.second));
        }

        String text = IMGlobalVariable.getContext().getString(R.string.im_chat_forward_msg);

        // ShareDialogBuilder.show returns a boolean: when false the original strings are sent
        // directly, when true sending waits for onPositive.
        if (!ShareDialogBuilder.show(MultiSendMessageActivity.this, SelectContactManager.constructShareDialog(this, showContactsList, text, imgs, new ShareDialogBuilder.ShareImageDialogCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog, JSONArray notSureContacts) {
                        // onPositive sends the JSON objects the dialog hands back in
                        // notSureContacts, not the original strings; entries that are not objects
                        // throw and are skipped.
                        ArrayList<String> jsons = new ArrayList<>();
                        for (int i = 0; i < notSureContacts.length(); i++) {
                            try {
                                jsons.add(notSureContacts.getJSONObject(i).toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        mPresenter.sendMessage(jsons, contacts);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                    }
                }))) {
            mPresenter.sendMessage(messageJsons, contacts);
        }
    }

    @Override
    public void pending() {
        // Builds or reuses the dialog with an empty title; showing it is skipped once the activity
        // is finishing.
        mProgressDialog = ActivityUtil.showProgressDialog(this, mProgressDialog, "", getString(R.string.im_chat_sharing));
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void clearPending() {
        ImMaterialDialogUtil.dismissDialog(mProgressDialog);
    }

    @Override
    public void onProgress(int current, int total) {
    }

    @Override
    public void onSendSuccess() {
        // Success and failure each toast and then close this activity.
        ToastUtils.display(this, R.string.im_chat_share_complete);
        finish();
    }

    @Override
    public void onSendFaild(Throwable t) {
        ToastUtils.display(this, R.string.im_chat_share_faild);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own onDestroy has run.
        mPresenter.release();
    }
}
