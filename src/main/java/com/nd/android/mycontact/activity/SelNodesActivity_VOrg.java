/*
 * Adds to the picker a menu item that opens SelVOrgActivity_CheckSubOrgUser, shown only when
 * OrgConfig.isSupportVOrg() is true. It hands over the forced uids, the current selection, the
 * limit and the tip. On an OK result it replaces mCurrSelUids with the returned list and refreshes
 * the strip, the tree and the button.
 */
package com.nd.android.mycontact.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.nd.android.mycontact.OrgConfig;
import com.nd.android.mycontact.R;

import java.util.ArrayList;

public class SelNodesActivity_VOrg extends SelNodesActivity {
    /**
     * Request code that matches the sub-picker's result in onActivityResult.
     */
    public static final int REQUEST_SUB_ORG_CODE = 10002;
    protected MenuItem mVOrgItem;

    @Override
    protected void initMenu(Menu menu) {
        // The base class inflates the menu first, which makes the item findable.
        super.initMenu(menu);

        mVOrgItem = menu.findItem(R.id.orgtree_menu_vorglist);

        mVOrgItem.setVisible(OrgConfig.isSupportVOrg());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        if(menu.getItemId() == R.id.orgtree_menu_vorglist){
            SelVOrgActivity_CheckSubOrgUser.start(this, mForceCheckUids, mCurrSelUids, mLimit, REQUEST_SUB_ORG_CODE, getIntent().getStringExtra(KEY_REACH_LIMIT_TIP));
            return true;
        }

        return super.onOptionsItemSelected(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the current selection untouched.
        if(resultCode != RESULT_OK){
            return;
        }

        if(requestCode == REQUEST_SUB_ORG_CODE){
            ArrayList<String> newCheckUids = data.getStringArrayListExtra(KEY_SELECT_UIDS);
            // A null list or one equal in content and order to the current list causes no refresh.
            if(newCheckUids != null && !newCheckUids.equals(mCurrSelUids)){
                mCurrSelUids = newCheckUids;
                mAdapter.notifyDataSetChanged();

                mOrgTreeView.notifySelectChange();

                mBtnFinish.setEnabled(!mCurrSelUids.isEmpty());
            }
        }
    }

    /**
     * Builds the same extras as the base start but opens this class.
     */
    public static void start(Activity act, int limitCount, ArrayList<String> forceUids,
                             ArrayList<String> checkUids, int requestCode, String reachLimitTip){
        Intent intent = new Intent(act, SelNodesActivity_VOrg.class);
        intent.putExtra(KEY_LIMIT, limitCount);
        if(forceUids != null){
            intent.putStringArrayListExtra(KEY_FORCE_SELECT_UIDS, forceUids);
        }
        if(checkUids != null){
            intent.putStringArrayListExtra(KEY_SELECT_UIDS, checkUids);
        }
        if (!TextUtils.isEmpty(reachLimitTip)) {
            intent.putExtra(KEY_REACH_LIMIT_TIP, reachLimitTip);
        }

        act.startActivityForResult(intent, requestCode);
    }
}
