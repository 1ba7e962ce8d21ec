/*
 * Fragment base that tells subclasses when it becomes shown or hidden to the user through onShow
 * and onHide, covering both pause/resume and show/hide transactions. mFront tracks whether the
 * fragment is in front. Pause and resume fire the hooks only while it is in front, and
 * onHiddenChanged fires them only when the hidden state actually changes.
 */
package com.nd.sdp.star.starmodule.ui;

import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCallBackWeakFactory;

public abstract class StarFragment extends StarSmartCanFragment implements StarCallBackWeakFactory.WeakWrapper{
    private StarCallBackWeakFactory mCallBackFactory = new StarCallBackWeakFactory();
    /**
     * Starts true and is cleared when the fragment is hidden.
     */
    protected boolean mFront = true;

    @Override
    public <T> StarCallBack<T> weakWrap(StarCallBack<T> callBack) {
        return mCallBackFactory.weakWrap(callBack);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFront()) {
            onHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFront()) {
            onShow();
        }
    }

    public boolean isFront() {
        return mFront;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // mFront equal to hidden means the state flipped; for example, the fragment was in front
        // (true) and is now hidden (true). A repeated call with the same value is skipped.
        if(mFront == hidden){
            // When the fragment is not attached, mFront is left unchanged and no hook fires.
            if(!isAdded()){
                return;
            }
            mFront = !hidden;
            if (mFront) {
                onShow();
            } else {
                onHide();
            }
        }
    }

    public void onHide() {

    }

    public void onShow() {

    }

}
