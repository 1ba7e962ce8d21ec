/*
 * Minimal activity that only inflates the ele_etc_test_activity layout when it is created and adds
 * no behaviour of its own.
 */
package com.nd.hy.android.e.train.certification.library.view;

import android.app.Activity;
import android.os.Bundle;

import com.nd.hy.android.e.train.certification.brary.R;

public class TestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_etc_test_activity);
    }
}
