/*
 * Shows a page of buttons, each opening one PK flow directly with fixed ids: prepare, answer,
 * challenge, records and match. Navigation goes through PkPrepareActivity, PkRecordsActivity and
 * PkGoPageHelper.
 */
package com.nd.ele.android.exp.pk.vp.sample;

import android.os.Bundle;
import android.view.View;

import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.ele.android.exp.pk.vp.prepare.pk.PkPrepareActivity;
import com.nd.ele.android.exp.pk.vp.records.PkRecordsActivity;

public class PkSampleTestFragment extends PkBaseFragment {

    public static final String TAG = "SampleTestFragment";

    /**
     * Entry id shared by the prepare, answer and challenge buttons.
     */
    public static final String PK_ID = "218a107f-5ff4-464f-a40a-90b7c8549e5e";

    private int mProgress;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_sample_fragment_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // Listeners are attached once the layout's views exist; each button only launches another
        // screen.
        findView(R.id.btn_go_pk_prepare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PkPrepareActivity.launch(getActivity(), PK_ID);
            }
        });

        findView(R.id.btn_go_pk_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PkGoPageHelper.goPagePkAnswer(getContext(), PK_ID, null, true);
            }
        });

        findView(R.id.btn_go_pk_challenge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The challenge page takes a second id as a string, built here from an int
                // literal.
                PkGoPageHelper.goPagePkChallenge(getContext(), PK_ID, String.valueOf(845745));
            }
        });

        // Records and match use their own literal ids rather than PK_ID.
        findView(R.id.btn_go_pk_records).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PkRecordsActivity.launch(getActivity(),"52953074-d661-4e4b-8803-147557c44f19");
            }
        });

        findView(R.id.btn_match).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PkGoPageHelper.goPagePkMatch(getContext(),"07ec653a-21fe-460a-8877-11ffcf6269b5","2080898002");
            }
        });

    }



}
