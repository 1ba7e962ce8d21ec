package com.nd.sdp.android.im.split_screen;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class SplitActivity extends FragmentActivity {

    private ISplitControllable mSplitController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A controller must already be registered for this activity by newControllable. Calling
        // init again returns at once.
        ISplitControllable splitControllable = SplitController.getControllable(this);
        mSplitController = splitControllable;
        splitControllable.init(this);
    }
}
