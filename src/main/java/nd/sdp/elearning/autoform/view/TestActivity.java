/*
 * Test screen that prefills the form id, data id and extra data fields, and on a tap of the enter
 * view opens MultFormActivity with those values and request code 1. Results that come back here
 * are forwarded to the focused form field, just as MultFormActivity does.
 */
package nd.sdp.elearning.autoform.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nd.sdp.common.leaf.core.base.BaseRxActivity;
import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.R2;
import nd.sdp.elearning.autoform.service.FormService;
import nd.sdp.elearning.autoform.widget.form.FormField;

public class TestActivity extends BaseRxActivity {

    @BindView(R2.id.et_form_id)
    EditText mEtFormId;
    @BindView(R2.id.et_data_id)
    EditText mEtDataId;
    @BindView(R2.id.et_data_extra)
    EditText mEtDataExtra;
    @BindView(R2.id.et_form_title)
    EditText mEtFormTitle;
    @BindView(R2.id.et_form_alert)
    EditText mEtFormAlert;
    @BindView(R2.id.tv_form_enter)
    TextView mTvFormEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autoform_activity_test);
        ButterKnife.bind(this);
        // Title and alert are set empty, and start turns empty text into null lists, so the pages
        // get no title or tip from this screen.
        mEtFormId.setText("536e8c6d-f796-4cfe-aa89-dc1641994baa");
        mEtDataId.setText("b00b2ba6-dee1-40a4-943a-4b4821054c1b");
        mEtDataExtra.setText("{\"resource_id\":\"123-345\",\"resource_name\":\"测试课程\",\"resource_type\":\"video\",\"upload\":[{\"filename\":\"a38e19d6-fd75-4faf-acee-b56adaa51833.jpg\",\"size\":63756,\"path\":\"/preproduction_content_diyform/a38e19d6-fd75-4faf-acee-b56adaa51833.jpg\",\"dentry_id\":\"47d8e1ed-44dd-47ae-8747-947a9cb50fdb\",\"server_name\":\"preproduction_content_diyform\"}]}");
        mEtFormTitle.setText("");
        mEtFormAlert.setText("");
        mTvFormEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts only if a form id was typed; the button style is passed as null, so no
                // page receives a style value.
                if (!TextUtils.isEmpty(mEtFormId.getText())) {
                    // The id field may hold several comma-separated ids, one page each, while the
                    // data id and extra data text are passed without splitting.
                    MultFormActivity.start(TestActivity.this, String.valueOf(mEtFormId.getText()),String.valueOf(mEtDataId.getText()),
                            String.valueOf(mEtFormTitle.getText()), String.valueOf(mEtFormAlert.getText()), String.valueOf(mEtDataExtra.getText()), null, 1);
                }
            }
        });
    }



    /**
     * Any result, including the one from MultFormActivity under request code 1, goes to a form
     * field only if FormService still holds a focused one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FormField formField = FormService.getFocusFormField();
        if (formField != null && formField.getView() != null) {
            formField.getView().onResult(requestCode, resultCode, data);
            FormService.clearFocusFormField();
        }
    }
}
