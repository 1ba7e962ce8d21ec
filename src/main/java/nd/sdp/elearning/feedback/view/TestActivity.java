/*
 * Manual launcher for the feedback screen: one button starts the data path with the typed template
 * code and data, and the other starts the screenshot path with a fixed image path on the device.
 */
package nd.sdp.elearning.feedback.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import nd.sdp.elearning.feedback.R;

public class TestActivity extends AppCompatActivity {
    EditText mEtCode;
    EditText mEtData;
    Button mBtnGo;
    Button mBtnUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_test);
        mEtCode = (EditText) findViewById(R.id.tv_feedbackcode);
        mEtData = (EditText) findViewById(R.id.tv_data);
        mBtnGo = (Button) findViewById(R.id.btn_go);
        mBtnUpload = (Button) findViewById(R.id.btn_upload);
        // Prefills the code field so a launch works without typing.
        mEtCode.setText("apptest");
        mBtnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes false, so the typed text is looked up as a template code, not an id.
                FeedbackActivity.start(TestActivity.this, mEtCode.getText().toString(), mEtData.getText().toString(), false);

            }
        });
        mBtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.startScreenshotFeedback(TestActivity.this, mEtCode.getText().toString(), "/storage/emulated/0/DCIM/Screenshots/Screenshot_20191028-183301.png");
            }
        });
    }
}
