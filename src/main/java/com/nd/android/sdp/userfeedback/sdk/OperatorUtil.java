/*
 * Static helpers behind FeedbackOperatorImpl: reading the current user's nick name, finding the
 * multi-choice SubmitItem for a symbol, saving fetched models as JSON in the app's files dir,
 * building that cache path, and putting a localized hint into input items. The path is built from
 * the ids by position, so the writer and the reader must pass them in the same order.
 */
package com.nd.android.sdp.userfeedback.sdk;

import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.sdp.userfeedback.sdk.Dao.GetModelDao;
import com.nd.android.sdp.userfeedback.sdk.http.Item;
import com.nd.android.sdp.userfeedback.sdk.http.Model;
import com.nd.android.sdp.userfeedback.sdk.http.Submit;
import com.nd.android.sdp.userfeedback.sdk.http.SubmitItem;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class OperatorUtil {
    private static final String TAG = "OperatorUtil";

    static String getNickName() {
        String nickName = "";
        try {
            // Only DaoException is caught; other exceptions from the account lookups reach the
            // caller.
            long uid = UCManager.getInstance().getCurrentUser().getUser().getUid();
            nickName = UCManager.getInstance().getUserById(uid, null, true).getNickName();
            // An empty nick name falls back to the uid as text, so uid 1001 gives "1001". A null
            // nick name is returned as null.
            nickName = "".equals(nickName) ? String.valueOf(uid) : nickName;
        } catch (DaoException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return nickName;
    }

    /**
     * 获取Submit中的Item, 注意获取到的SubmitItem可能不存在于submit中.
     */
    static SubmitItem getSubmitItem(Submit pSubmit, DisplayModel pDisplayModel) {
        List<SubmitItem> lSubmitItemList = pSubmit.getModel_field();

        SubmitItem lSubmitItem = new SubmitItem();
        lSubmitItem.setSymbol(pDisplayModel.getItem().getSymbol());
        if (null == lSubmitItemList) {
            return lSubmitItem;
        }

        for (SubmitItem lSubmitItemInList : lSubmitItemList) {
            // Symbols are compared ignoring case, and each SubmitItem already in the list needs a
            // non-null symbol.
            if (lSubmitItemInList.getSymbol().equalsIgnoreCase(pDisplayModel.getItem().getSymbol())) {
                return lSubmitItemInList;
            }
        }

        return lSubmitItem;
    }

    static void saveResult(GetModelDao.Result pResult, String pPostId, String pUserSpaceId) throws IOException {
        Log.d(TAG, "saveResult() called with: pResult = [" + pResult + "]");

        File file = new File(getPath(pPostId, pUserSpaceId));
        // mkdir creates only the last path level, which works when the files dir already exists. A
        // failure is only logged, and writeValue then throws IOException.
        if (!file.exists()) {
            String parentFolder = file.getParent();
            File folder = new File(parentFolder);

            if (!folder.exists()) {
                if (!folder.mkdir()) {
                    Log.w(TAG, "saveResult parentFolder make dir fail");
                }
            }
        }

        ObjectMapper lObjectMapper = new ObjectMapper();
        lObjectMapper.writeValue(file, pResult);
    }

    static String getPath(String pPostId, String pUserSpaceId) {
        // Example: files dir /f, post "p", user space "s" and language "en" give
        // /f/user_feedback/p_s_en_model.json, so each language keeps its own cached copy.
        return AppFactory.instance().getIApfApplication().getApplicationContext().getFilesDir().getAbsolutePath()
                + FeedbackOperatorImpl.DIR_CACHE
                + pPostId + "_" + pUserSpaceId + "_"
                + AppFactory.instance().getIApfApplication().getAppLanguage()
                + "_" + FeedbackOperatorImpl.FILE_CACHE;
    }

    /**
     * 给类型为input的item添加hint.
     */
    static List<Model> addInputHint(List<Model> pModels) {
        for (Model model : pModels) {
            if (model.getItems() == null) {
                continue;
            }

            for (Item item : model.getItems()) {
                // Type 0 is input. Its checks are replaced with one localized hint, so
                // DisplayModel.get builds exactly one input row per input item. Models are changed
                // in place and the same list is returned, and models with null items are skipped.
                if (item.getType() == 0) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(AppFactory.instance().getIApfApplication().getApplicationContext()
                            .getString(R.string.userfeedback_please_input));
                    item.setChecks(strings);
                }
            }
        }

        return pModels;
    }
}
