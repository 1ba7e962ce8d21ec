/*
 * Opens a target page after preparing the tenant context. When isSupportWeibo is set, it fetches
 * the user's organisation node, appends scope and context parameters built from its id to the
 * target, and opens the result if it is a valid page. Otherwise onResume asks the tenant manager
 * to switch to the tenant for bizType and projectId, opens the target once updateResult reports
 * success, and on the next resume restores the tenant and closes. onDestroy restores the original
 * tenant unless restoreTenant has already run.
 */
package com.nd.edu.router.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nd.edu.router.sdk.R;
import com.nd.edu.router.sdk.base.BaseActivity;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.configs.TenantManage;
import com.nd.hy.android.configs.callback.UpdateAppkeyCallBack;
import com.nd.hy.android.configs.data.model.TenantInfo;
import com.nd.hy.android.eoms.EOMSManager;
import com.nd.hy.android.eoms.exption.EmosException;
import com.nd.hy.android.eoms.model.ENodeInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

/**
 * 解析URL
 */

public class RouterActivity extends BaseActivity implements UpdateAppkeyCallBack {

    private static final String TAG = "RouterActivity";
    /**
     * Query parameter names appended by decorateTargetCmp.
     */
    public static final String SCOPE_ID = "scope_id";
    public static final String SCOPE_TYPE = "scope_type";
    public static final String SCOPE_NAME = "scope_name";
    public static final String BIZ_CONTEXT_ID = "bizContextId";

    @Restore("targetCmp")
    private String targetCmp;
    @Restore("bizType")
    private String bizType;
    @Restore("projectId")
    private String projectId;
    @Restore("isSupportWeibo")
    private boolean isSupportWeibo;
    @Restore("hasUpdate")
    private boolean hasUpdate;

    /**
     * Set once restoreTenant runs, so onDestroy then skips restoreOriginTenant.
     */
    @Restore("hasExeRestore")
    private boolean hasExeRestore = false;

    private LinearLayout mRlRoot;

    /**
     * 当前租户信息
     */
    private TenantInfo tenantInfo;


    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        // 进入components前判断Components是否存在
        if (!isComponentExist(targetCmp)) {
            Toast.makeText(this, R.string.el_router_component_is_not_exist, Toast.LENGTH_SHORT).show();
            finish();
        }

        initView();
        // Tenant to switch to on the path without isSupportWeibo, built from the launch extras.
        tenantInfo = new TenantInfo(bizType, projectId);
        /*已知学校id的拼接租户信息*/
        if (isSupportWeibo) {
            spliceParams();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_router_router_activity;
    }

    private void showLoading() {
        mRlRoot.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        // The loading container is made invisible rather than gone, so it keeps its layout space.
        mRlRoot.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        mRlRoot = (LinearLayout) findViewById(R.id.rl_root);
    }


    /**
     * An empty target is not rejected here; spliceParams closes the screen for it when
     * isSupportWeibo is set.
     */
    public static void startActivity(Context context, String targetCmp, String bizType, String projectId, boolean isSupportWeibo) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RouterActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("targetCmp", targetCmp);
        intent.putExtra("bizType", bizType);
        intent.putExtra("projectId", projectId);
        intent.putExtra("isSupportWeibo", isSupportWeibo);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs again when the user returns from the target page, and hasUpdate then
        // chooses a restore instead of a second update.
        if (!isSupportWeibo) {
            if (hasUpdate) {
                restoreTenant();
            } else {
                updateTenant();
            }
        }
    }

    /**
     * pageUrl是否是有效的
     *
     * @param pageUrl
     * @return
     */
    private boolean isComponentExist(String pageUrl) {
        // Validity is decided by the app page registry; afterCreate closes the screen on an
        // invalid target.
        return AppFactory.instance().getIApfPage().isValidPageUrl(pageUrl);
    }

    /**
     * 所有恢复租户的方法
     */
    private void restoreTenant() {
        hasExeRestore = true;
        showLoading();
        boolean isSucess = TenantManage.instance().restoreSingleTenant();
        // Success and failure end the same way; only the failure is logged.
        if (isSucess) {
            hideLoading();
            finish();
        } else {
            Ln.d(TAG, getString(R.string.el_router_swith_secretkey_failed));
            hideLoading();
            finish();
        }
    }

    /**
     * 获取新的租户信息
     */
    private void updateTenant() {
        // This activity is passed as the callback, so the answer arrives in updateResult.
        TenantManage.instance().updateTenant(tenantInfo, this);
    }

    @Override
    public void updateResult(boolean hasUpdate) {
        // Recorded so the next onResume restores the tenant instead of updating again.
        this.hasUpdate = hasUpdate;
        hideLoading();
        // A failed update closes the screen without opening the target.
        if (!hasUpdate) {
            finish();
            return;
        }
        AppFactory.instance().getIApfPage().goPage(this, targetCmp);
    }

    /**
     * 拼接参数
     */
    private void spliceParams() {
        if (TextUtils.isEmpty(targetCmp)) {
            finish();
            return;
        }
        EOMSManager.getInstance().getUserOrgNode(new EOMSManager.OrgNodeCallback() {
            @Override
            public void getOrgNode(ENodeInfo info) {
                // 如果部门为空，程序不做跳转
                if (info == null) {
                    finish();
                    return;
                }
                // The node id becomes both scope_id and bizContextId on the target.
                String nodeId = String.valueOf(info.getNodeId());
                String decorateTargetCmp = decorateTargetCmp(nodeId);
                Ln.d("decorateTargetCmp is: " + decorateTargetCmp);
                if (isComponentExist(decorateTargetCmp)) {
                    AppFactory.instance().getIApfPage().goPage(RouterActivity.this, decorateTargetCmp);
                }
                // The screen closes whether or not the decorated address is a valid page.
                finish();
            }

            @Override
            public void onError(EmosException e) {
                Ln.d(e.getMessage());
                finish();
            }
        });
    }

    /**
     * 拼接组件跳转时的url
     *
     * @param spId 拼接的id
     * @return
     */
    private String decorateTargetCmp(String spId) {
        StringBuffer tmpCmp = new StringBuffer(targetCmp);
        if (tmpCmp.indexOf("?") >= 0) {
            tmpCmp.append("&");
        } else {
            tmpCmp.append("?");
        }
        tmpCmp.append(SCOPE_ID).append("=").append(spId).append("&");
        tmpCmp.append(SCOPE_TYPE).append("=").append(0).append("&");
        tmpCmp.append(SCOPE_NAME).append("=").append(ProtocolUtils.UriEncode(getString(R.string.el_router_the_school_microblog))).append("&");
        tmpCmp.append(BIZ_CONTEXT_ID).append("=").append(spId);
        return tmpCmp.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Ln.d("TAG", "onDestroy");
        // Skipped after restoreTenant, which has already switched back through
        // restoreSingleTenant.
        if (!hasExeRestore) {
            TenantManage.instance().restoreOriginTenant();
        }
    }
}
