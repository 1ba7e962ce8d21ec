package com.nd.sdp.android.im.split_screen;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class SplitActivity extends FragmentActivity {

    private ISplitControllable mSplitController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newControllable registers this activity's controller and inits it. Calling init again
        // returns at once.
        ISplitControllable splitControllable = SplitController.newControllable(this);
        mSplitController = splitControllable;
        splitControllable.init(this);
    }
}
