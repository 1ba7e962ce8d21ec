/*
 * Carries out feedback operations against the server, a local cache and the host app: fetching
 * templates, reading the cached copy, describing the device and app, and posting a filled-in form.
 * getModels_net downloads models and writes them through OperatorUtil to a JSON file per user
 * space and post, which getModels_local reads back. Both add input hints before returning. submit
 * turns the display rows built by DisplayModel.get into a Submit request, adds the nick name and
 * client info, and posts it.
 */
package com.nd.android.sdp.userfeedback.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.sdp.userfeedback.Feedback;
import com.nd.android.sdp.userfeedback.sdk.Dao.GetModelDao;
import com.nd.android.sdp.userfeedback.sdk.Dao.GetTokenDao;
import com.nd.android.sdp.userfeedback.sdk.Dao.PostSubmitDao;
import com.nd.android.sdp.userfeedback.sdk.http.Model;
import com.nd.android.sdp.userfeedback.sdk.http.Submit;
import com.nd.android.sdp.userfeedback.sdk.http.SubmitItem;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.cshelper.TokenRequestEntity;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedbackOperatorImpl implements FeedbackOperator {
    /**
     * Cache directory under the app's files dir, and the file-name suffix, both used by
     * OperatorUtil.getPath.
     */
    protected static final String DIR_CACHE = "/user_feedback/";
    protected static final String FILE_CACHE = "model.json";
    private static final String TAG = "FeedbackOperatorImpl";

    public FeedbackOperatorImpl() {
    }

    @Override
    public List<Model> getModels_net(String pPostId, String pUserSpaceId)
            throws DaoException, SQLException, IOException {
        // A DaoException from the request propagates before anything is cached.
        GetModelDao.Result lResult = new GetModelDao(pPostId, pUserSpaceId).get();
        // The ids are passed user space first, the reverse of saveResult's parameter names.
        // getModels_local calls getPath in the same order, so reading and writing resolve to the
        // same file.
        OperatorUtil.saveResult(lResult, pUserSpaceId, pPostId);

        return OperatorUtil.addInputHint(lResult.getModels());
    }

    @Override
    public List<Model> getModels_local(String pPostId, String pUserSpaceId)
            throws SQLException, IOException {
        File file = new File(OperatorUtil.getPath(pUserSpaceId, pPostId));
        // A missing or empty cache file yields an empty list, but a file that fails to parse still
        // throws IOException from Jackson.
        if (file.exists() && file.length() > 0) {
            ObjectMapper lObjectMapper = new ObjectMapper();
            GetModelDao.Result lResult = lObjectMapper.readValue(file, GetModelDao.Result.class);

            return OperatorUtil.addInputHint(lResult.getModels());
        }
        return new ArrayList<>();
    }

    @Override
    public String getCurrentUserOrgId() {
        String orgId = "";
        try {
            orgId = Feedback.instance.getDefaultOrgId();
        } catch (Exception e) {
            Log.w(TAG, e);

            orgId = Feedback.instance.getDefaultOrgId();
        }

        return orgId;
    }

    @Override
    public String getOrgName() {
        String orgName = "";
        // Any failure while reading the organization, such as a null organization, is logged and
        // gives "". A null or empty name also gives "".
        try {
            CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
            if (currentUser != null && currentUser.getUserInfo() != null) {
                orgName = currentUser.getUserInfo().getOrganization().getOrgName();
                if (TextUtils.isEmpty(orgName)) {
                    orgName = "";
                }
            }
        } catch (Exception e) {
            Log.w(TAG, e);
            orgName = "";
        }

        return orgName;
    }

    @Override
    public String getAppInfo() {
        // Without an initialized AppFactory there is no context to query, so an empty string is
        // returned.
        if (!AppFactory.instance().isInited()) {
            return "";
        }

        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        String packageName = context.getPackageName();

        String versionName = "";
        int versionCode = 0;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, e);
        }

        // Example result: "device=M1, API=30, package=a.b, versionName=1.2, versionCode=12".
        StringBuilder sb = new StringBuilder();
        sb.append("device=");
        sb.append(Build.MODEL);
        sb.append(", API=");
        sb.append(Build.VERSION.SDK_INT);
        sb.append(", package=");
        sb.append(packageName);
        sb.append(", versionName=");
        sb.append(versionName);
        sb.append(", versionCode=");
        sb.append(versionCode);

        String retString = sb.toString();
        Log.i(TAG, "getAppInfo() returned: " + retString);

        return retString;
    }

    @Override
    public void submit(List<DisplayModel> pDisplayModels, String pPostId, String pDescribe, String pContract)
            throws DaoException {
        // pPostId is sent as the submission's model id. Exceptions from the nick name lookup other
        // than DaoException reach the caller.
        Submit lSubmit = getSubmit(pDisplayModels, pPostId, pDescribe, pContract);
        lSubmit.setNick_name(OperatorUtil.getNickName());

        PostSubmitDao lDao = new PostSubmitDao();
        // A DaoException from the POST reaches the caller; nothing is retried or stored locally.
        lDao.post(lSubmit);
    }

    @Override
    public String getToken(TokenRequestEntity pTokenRequestEntity) throws DaoException {
        GetTokenDao lGetTokenDao = new GetTokenDao();
        return lGetTokenDao.getToken(pTokenRequestEntity);
    }

    /**
     * Builds the request body in two passes over the rows. The first pass removes feedback-type
     * rows from pDisplayModels itself, so the caller's list shrinks and must support
     * Iterator.remove.
     */
    private Submit getSubmit(List<DisplayModel> pDisplayModels, String pModelId, String pDescribe, String pContract) {
        Submit lSubmit = new Submit();
        lSubmit.setModel_id(pModelId);
        lSubmit.setContact(pContract);
        lSubmit.setContent(pDescribe);
        lSubmit.setClient_info(getAppInfo());

        Iterator<DisplayModel> iterator = pDisplayModels.iterator();
        while (iterator.hasNext()) {
            DisplayModel displayModel = iterator.next();
            // All rows of the feedback-type item, its title row included, are removed here. The
            // raw text of the checked row becomes the feedback type; if no row is checked,
            // feedback_type stays unset.
            if (displayModel.getItem().isFeedbackType()) {
                if (displayModel.isChecked()) {
                    lSubmit.setFeedback_type(displayModel.getRawText());
                }
                iterator.remove();
            }
        }
        // Title rows match no case and are skipped.
        for (DisplayModel lDisplayModel : pDisplayModels) {
            switch (lDisplayModel.getDisplayType()) {
                // getSubmitItem returns the SubmitItem already in the submission with this row's
                // symbol, if there is one, so checks from several rows of one item build up there.
                // Otherwise a new SubmitItem is started.
                case DisplayModel.TYPE_MULTI_CHOICE:
                    if (lDisplayModel.isChecked()) {
                        SubmitItem item = OperatorUtil.getSubmitItem(lSubmit, lDisplayModel);
                        item.addCheck(lDisplayModel.getRawText());
                        lSubmit.addSubmitItem(item);
                    }
                    break;

                // Each checked single-choice row gets a fresh SubmitItem holding its raw text.
                case DisplayModel.TYPE_SINGLE_CHOICE:
                    if (lDisplayModel.isChecked()) {
                        SubmitItem item = new SubmitItem();
                        item.setSymbol(lDisplayModel.getItem().getSymbol());
                        item.addCheck(lDisplayModel.getRawText());
                        lSubmit.addSubmitItem(item);
                    }
                    break;

                // The image item is sent only when local file paths exist, yet its checks are the
                // uploaded dentry ids, so those must be set before submit.
                case DisplayModel.TYPE_IMAGE:
                    List<String> filePath = lDisplayModel.getFilePath();
                    if (filePath != null && !filePath.isEmpty()) {
                        SubmitItem imageItem = new SubmitItem();
                        imageItem.setSymbol(lDisplayModel.getItem().getSymbol());
                        imageItem.setChecks(lDisplayModel.getDentryIds());
                        lSubmit.addSubmitItem(imageItem);
                    }
                    break;
                // Input rows with null or empty input are left out of the request.
                case DisplayModel.TYPE_INPUT:
                    if (!TextUtils.isEmpty(lDisplayModel.getInput())) {
                        SubmitItem item = new SubmitItem();
                        item.setSymbol(lDisplayModel.getItem().getSymbol());
                        item.addCheck(lDisplayModel.getInput());
                        lSubmit.addSubmitItem(item);
                    }
                    break;
            }
        }

        return lSubmit;
    }
}
