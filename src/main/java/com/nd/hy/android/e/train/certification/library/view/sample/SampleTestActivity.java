/*
 * A demo screen with three buttons. One does nothing when clicked, one opens a fixed cmp page URL,
 * and one opens a training page for the id typed into a text field. Each navigation goes through
 * TrainGoPageUtil.goPage with this activity as the context.
 */
package com.nd.hy.android.e.train.certification.library.view.sample;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.view.base.BaseActivity;
import com.nd.hy.e.train.certification.data.utils.TrainGoPageUtil;

public class SampleTestActivity extends BaseActivity {


    @Override protected int getLayoutId() {
        return R.layout.ele_etc_sample_fragment;
    }

    @Override protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        Button button2 = (Button) findView(R.id.btn_change_skin);
        Button button3 = (Button) findView(R.id.btn_collect);

        button2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
            }
        });


        button3.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String url = "cmp://com.nd.social.collection/collection_main_page";
                TrainGoPageUtil.goPage(SampleTestActivity.this, url);
            }
        });

        Button btnGotoTrain = (Button) findView(R.id.btn_goto_train);
        btnGotoTrain.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The field is read at click time, so the latest text is used. An empty field
                // still navigates, with an empty trainId value in the URL.
                EditText editText = (EditText) findView(R.id.et_train_id);
                String trainId = editText.getText().toString();
                // The text is appended as typed; for example, input 42 gives a URL ending in
                // ?trainId=42.
                String url = "cmp://com.nd.elearning.train/etraincert?trainId=" + trainId;//培训id
                TrainGoPageUtil.goPage(SampleTestActivity.this, url);
            }
        });
    }
}
