/*
 * Opens the virtual organization picker and forwards the chosen organization to registered
 * listeners. The startSelVOrg overloads that take an Activity or Fragment store an
 * OnVOrgSelListener, while the Context overload stores an OnVOrgSelListener2; all of them then
 * hand off to SelVOrgActivity. OnVOrgSelcallBack notifies whichever listeners are set and keeps
 * them until clear() is called.
 */
package com.nd.android.mycontact;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.android.mycontact.activity.SelVOrgActivity;
import com.nd.android.mycontact.inter.OnVOrgSelListener;
import com.nd.android.mycontact.inter.OnVOrgSelListener2;
import com.nd.smartcan.accountclient.core.Organization;

public class VOrgTreeManager {

    /**
     * Selection modes passed through to SelVOrgActivity as its mode argument.
     */
    public static final int SEL_VORG_MODE_SEL_SINGLE=0; //单选
    public static final int SEL_VORG_MODE_SEL_VIEW=1;   //可查看
    public static final int SEL_VORG_MODE_SEL_FROM_VROOT=2;   //从虚拟根节点
    public static final int SEL_VORG_MODE_SEL_MULTI_SEL=3;   //虚拟组织可多选（虚拟组织下包含虚拟组织）

    public static final int SEL_VORG_REQUEST_CODE=10111; //请求码
    public static final String SEL_VORG_MODE_KEY="SEL_VORG_MODE_KEY";
    public static final String SEL_VORG_TITLE_KEY="title";
    public static final String SEL_VORG_RESULT_KEY_ORG_NAME="SEL_VORG_RESULT_KEY_ORG_NAME";
    public static final String SEL_VORG_RESULT_KEY_ORG_ID="SEL_VORG_RESULT_KEY_ORG_ID";
    public static final String SEL_VORG_RESULT_KEY_ORG="SEL_VORG_RESULT_KEY_ORG";
    public static final String SEL_VORG_RESULT_ORG="organization";
    private OnVOrgSelListener mOnVOrgSelListener=null;
    private OnVOrgSelListener2 mOnVOrgSelListener2=null;
    /**
     * Lazy singleton created inside the synchronized getInstance.
     */
    private static  VOrgTreeManager instance =null;




    public synchronized static VOrgTreeManager getInstance() {
        if(instance==null) {
            instance = new VOrgTreeManager();
        }
        return instance;
    }

    private VOrgTreeManager(){}

    /**
     * Sets only the OnVOrgSelListener2 slot; the OnVOrgSelListener slot is set only through the
     * startSelVOrg overloads.
     */
    public   void setOnVOrgSelListener(OnVOrgSelListener2 l) {
        this.mOnVOrgSelListener2 = l;
    }

    public   OnVOrgSelListener2 getVOrgSelCallBack()
    {
        return  mOnVOrgSelListener2;
    }

    /**
     * Calls the two-argument listener first, then the three-argument one, which also gets the
     * Organization. Neither listener is cleared, so a listener from an earlier start still fires
     * on later selections until clear().
     */
    public  void OnVOrgSelcallBack(long orgId,String name, Organization org)
    {
        if(mOnVOrgSelListener!=null)
        {
            mOnVOrgSelListener.onSelect(orgId,name);
        }
        if(mOnVOrgSelListener2!=null)
        {
            mOnVOrgSelListener2.onSelect(orgId,name,org);
        }
    }


    /**
     * Each start replaces only its own listener slot and leaves the other kind registered, so both
     * may be notified.
     */
    public void startSelVOrg(Activity activity, int mode, int requestCode, OnVOrgSelListener l)
    {
        this.mOnVOrgSelListener=l;
        SelVOrgActivity.startVOrgActivity(activity, mode, requestCode);
    }

    public void startSelVOrg(Activity activity, int mode, int requestCode, String title,OnVOrgSelListener l)
    {
        this.mOnVOrgSelListener=l;
        SelVOrgActivity.startVOrgActivity(activity, mode, requestCode,title);
    }

    public void startSelVOrg(Fragment fragment, int mode, int requestCode, OnVOrgSelListener l)
    {
        this.mOnVOrgSelListener=l;
        SelVOrgActivity.startVOrgActivity(fragment, mode, requestCode);
    }

    public void startSelVOrg(Context context, int mode, OnVOrgSelListener2 l)
    {
        this.mOnVOrgSelListener2=l;
        SelVOrgActivity.startVOrgActivity(context, mode);
    }

    /**
     * 清理回调函数
     */
    public void clear(){
        mOnVOrgSelListener2=null;
        mOnVOrgSelListener=null;
    }
}
