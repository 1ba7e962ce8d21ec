/*
 * Hosts one sub-app, chosen by the UNIQUE_ID intent extra, in the activity's content area. On
 * creation it asks the IBusinessControl from Transfer for that id's last status message. If the
 * message equals the update-finished string, it shows the business fragment; otherwise it shows a
 * DefaultFragment that carries the message. It then registers a ChangeBroadcastReceiver, so local
 * broadcasts can switch fragments through changeFragment or update the default fragment's text.
 * onDestroy unregisters the receiver and notifies the business control.
 */
package com.nd.smartcan.subapp;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.frame.js.IH5SubPage;
import com.nd.smartcan.frame.js.ISubpageContainer;
import com.nd.smartcan.subapp.innerInterface.IActivityHandler;
import com.nd.smartcan.subapp.innerInterface.IBusinessControl;
import com.nd.smartcan.subapp.subapp.Transfer;
import com.nd.smartcan.subapp.view.DefaultFragment;

public class SubAppActivity extends CommonBaseCompatActivity implements IActivityHandler,ISubpageContainer{


    private final String TAG = SubAppActivity.class.getSimpleName();
    private DefaultFragment mDefaultFragment;
    private IBusinessControl businessControl;
    private ChangeBroadcastReceiver mReceiver;
    private String uniqueId = null;
    /**
     * Tag of the fragment this instance last committed, or null if it has committed none;
     * changeFragment uses it to skip a redundant replacement.
     */
    private volatile String mCurrentFragment;
    /**
     * Set only when a business fragment is shown; switching back to the default fragment leaves
     * the old value in place.
     */
    private IH5SubPage mSubPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent() != null) {
            uniqueId = getIntent().getStringExtra(SubAppConstant.UNIQUE_ID);
        }


        // Every later lookup, and the receiver's id filter, depend on this id, so a missing or
        // empty extra stops creation here.
        if(TextUtils.isEmpty(uniqueId)){
            throw new RuntimeException("外部启动的时候需要传入参数SubAppConstant.UNIQUE_ID");
        }

        // This must run before getLastMessage, which returns an empty string while businessControl
        // is null and so forces the default-fragment branch.
        initBusinessControl();

        String lastMessage = getLastMessage(uniqueId);
        String finishText = getResources().getString(R.string.sub_app_update_finish);
        // A null or empty lastMessage fails this test and leads to the default fragment. If the
        // test passes but getFragment returns null, nothing is added and both mDefaultFragment and
        // mCurrentFragment stay null.
        if (finishText.equals(lastMessage)) {
            Fragment componentFragment = businessControl.getFragment(getApplicationContext(),uniqueId);
            if (componentFragment != null) {
                mSubPage = (IH5SubPage) componentFragment;
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(android.R.id.content, componentFragment,
                        SubAppConstant.FLAG_DEFAULT_FRAGMENT_BUSINESS).commit();
                mCurrentFragment = SubAppConstant.FLAG_DEFAULT_FRAGMENT_BUSINESS;
                mDefaultFragment = null;
            }

        }else {
            if (savedInstanceState != null){
                // After recreation the fragment manager has already restored the fragment under
                // this tag, with its old arguments; reusing it avoids adding a second one, and
                // mCurrentFragment stays null in that case.
                mDefaultFragment = (DefaultFragment) getSupportFragmentManager().findFragmentByTag(SubAppConstant.FLAG_DEFAULT_FRAGMENT);
            }
            if (mDefaultFragment == null){
                mDefaultFragment= new DefaultFragment();
                Bundle bundle = new Bundle();
                bundle.putString(SubAppConstant.ACTIVITY_MESSAGE,lastMessage);
                mDefaultFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mDefaultFragment,
                        SubAppConstant.FLAG_DEFAULT_FRAGMENT).commit();
                mCurrentFragment = SubAppConstant.FLAG_DEFAULT_FRAGMENT;
            }
        }

        // The receiver keeps the DefaultFragment that exists at this moment, and on the business
        // path that is null.
        mReceiver = new ChangeBroadcastReceiver(uniqueId,this,mDefaultFragment);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SubAppConstant.ACTIVITY_CHANGE_FRAGMENT_ACTION);
        intentFilter.addAction(SubAppConstant.ACTIVITY_CHANGE_MESSAGE_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate, so broadcasts stop reaching this instance
        // once it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        if(businessControl != null){
            businessControl.onActivityDestroy(uniqueId);
        }
    }

    /**
     * An empty string is returned only when there is no business control; otherwise the control's
     * value, even null, passes through.
     */
    private String getLastMessage(String uniqueId) {
        String result = "";
        if(businessControl == null){
            return result;
        }

        return businessControl.getCurrentMessage(uniqueId);
    }

    @Override
    public boolean changeFragment(String uniqueId, String activityMessageFlag) {

        // Example: with mCurrentFragment equal to FLAG_DEFAULT_FRAGMENT, the business flag swaps
        // in the business fragment and returns true. Repeating that same flag then returns true
        // here, with no transaction.
        if(mCurrentFragment != null && mCurrentFragment.equals(activityMessageFlag)){
            Log.i(TAG,"当前的fragment 已经是这个，不用在切换 "+activityMessageFlag);
            return true;
        }

        if(SubAppConstant.FLAG_DEFAULT_FRAGMENT.equals(activityMessageFlag)){
            mDefaultFragment= new DefaultFragment();
            // Broadcasts can arrive after the state is saved, and at that point a plain commit
            // would throw IllegalStateException.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mDefaultFragment, SubAppConstant.FLAG_DEFAULT_FRAGMENT).commitAllowingStateLoss();
            mCurrentFragment = SubAppConstant.FLAG_DEFAULT_FRAGMENT;
            return true;
        }else if(SubAppConstant.FLAG_DEFAULT_FRAGMENT_BUSINESS.equals(activityMessageFlag)){
            if (businessControl == null) {
                return false;
            }
            Fragment componentFragment = businessControl.getFragment(getApplicationContext(), this.uniqueId);
            if (componentFragment == null) {
                return false;
            }
            // The business control's fragment must implement IH5SubPage; otherwise this cast
            // throws ClassCastException.
            mSubPage = (IH5SubPage) componentFragment;
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, componentFragment, SubAppConstant.FLAG_DEFAULT_FRAGMENT_BUSINESS).commitAllowingStateLoss();
            mCurrentFragment = SubAppConstant.FLAG_DEFAULT_FRAGMENT_BUSINESS;
            mDefaultFragment = null;
            return true;
        }
        // Any flag other than the two fragment tags leaves the screen as it is and reports false.
        return false;
    }

    private void initBusinessControl() {
        businessControl = Transfer.instance().getBusinessControl();
    }

    @Override
    public IH5SubPage getSubPage() {
        return mSubPage;
    }
}
