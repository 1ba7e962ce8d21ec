/*
 * Gives study fragments shared ways to show short Snackbar messages on the fragment's mRootView. A
 * Throwable is first turned into an ErrorEntry by EleCommonErrorTipsUtil.GetBizError, while plain
 * text is shown as is. makeSnarkBar returns the bar without showing it, so the caller can change
 * it before calling show().
 */
package com.nd.sdp.android.module.mutual.view.base;

import com.google.android.material.snackbar.Snackbar;
import com.nd.sdp.android.module.mutual.manager.base.ErrorEntry;
import com.nd.sdp.android.module.mutual.util.EleCommonErrorTipsUtil;
import com.nd.sdp.android.mutual.frame.view.base.BaseFragment;

public abstract class BaseStudyFragment extends BaseFragment{
    public void showSnackBar(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        ErrorEntry errorEntry = EleCommonErrorTipsUtil.GetBizError(throwable);
        // Any exception from reading the entry or showing the bar is caught and its trace printed,
        // so it does not reach the caller.
        try {
            // Only a positive code shows its message to the user; a code of zero or below just
            // prints the original throwable's stack trace.
            if(errorEntry.getCode() > 0){
                Snackbar.make(mRootView, errorEntry.getMessage(), Snackbar.LENGTH_SHORT).show();
            }else{
                throwable.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showSnackBar(CharSequence chars){

        Snackbar.make(mRootView,chars,Snackbar.LENGTH_SHORT).show();
    }

    public Snackbar makeSnarkBar(CharSequence chars,int length){

        return  Snackbar.make(mRootView,chars,length);
    }
}
