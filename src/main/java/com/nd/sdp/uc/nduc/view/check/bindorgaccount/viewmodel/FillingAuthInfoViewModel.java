/*
 * Collects authentication info to join an organisation. onCreate reads the org id and adds a title
 * item and a complete-button item. It then builds the list and adds the auth info items for that
 * org. Completing calls joinOrg, and on success a result type based on the returned type opens
 * AddingOrgAccountResultViewModel.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.other.Item;
import com.nd.sdp.uc.nduc.helper.BundleHelper;

/**
 * 加入认证机构ViewModel
 */

public class FillingAuthInfoViewModel extends AuthInfoViewModel<Item> {

    private static final String TAG = FillingAuthInfoViewModel.class.getSimpleName();

    private long mOrgId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrgId = BundleHelper.createByBundle(getBundle()).getOrgId();
        getLayoutDataHelper().addItem(generateTitleItem(R.string.nduc_filling_auth_info_title));
        getLayoutDataHelper().addItem(generateCompleteButtonItem());
        // initRecycleView needs the helper that super.onCreate created.
        initRecycleView();
        generateAuthInfoItems(mOrgId);
        initToolbar();
    }

    @Override
    protected void onComplete() {
        joinOrg(mOrgId, 0);
    }

    @Override
    protected void onSuccess(int type) {
        // type = 1为加入校验申请，其他为加入待审核申请，跳转到AddingOrgAccountResultViewModel分别展示不同内容
        int addingResultType = AddingOrgAccountResultViewModel.ADDING_RESULT_TYPE_VERIFY_JOINED;
        // Example: type 1 gives result type 1, the joined page that completes itself after three
        // seconds. Type 0 or 2 gives result type 2, the applied page.
        if (type != 1) {
            addingResultType = AddingOrgAccountResultViewModel.ADDING_RESULT_TYPE_VERIFY_APPLIED;
        }
        Bundle args = BundleHelper.create().withAddingResultType(addingResultType).build();
        // Replaces this page with the result page through the MLD controller, passing the result
        // type in the bundle.
        getMldController().switchFragment(AddingOrgAccountResultViewModel.class, args);
    }
}
