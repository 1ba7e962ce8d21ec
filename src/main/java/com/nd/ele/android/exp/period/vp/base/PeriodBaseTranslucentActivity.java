/*
 * Activity base that inherits the DataLayer injection in afterCreate but gives onBaseCreate an
 * empty body.
 */
package com.nd.ele.android.exp.period.vp.base;

import android.os.Bundle;

public abstract class PeriodBaseTranslucentActivity extends PeriodBaseCompatActivity {


    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // intentionally skips the base setup
    }

}
