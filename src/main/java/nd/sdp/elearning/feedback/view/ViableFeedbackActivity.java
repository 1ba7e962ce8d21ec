/*
 * Shows a screen telling the user that feedback is disabled, as a centered empty state, with a
 * cancel icon that closes it. The static start method launches it from any context.
 */
package nd.sdp.elearning.feedback.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.sdp.android.ele.state.view.StateViewManager;

import nd.sdp.elearning.feedback.R;

/**
 * 禁用的反馈
 */
public class ViableFeedbackActivity extends AppCompatActivity {

    private ImageView mIvCancel;
    public static void start(Context context) {
        Intent intent = new Intent(context, ViableFeedbackActivity.class);
        // The new-task flag is added whatever the context is, so the later check for a
        // non-Activity context sets the same single flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_viable);
        findViews();
        bindListener();
        initStateView();
    }

    private void initStateView() {
        // The state view is attached to the rl_viable view and shown empty at once, with the
        // feedback_disable text and no retry action.
        StateViewManager.with(findViewById(R.id.rl_viable))
                .empty(getResources().getDrawable(R.drawable.ele_esv_icon_empty), getString(R.string.feedback_disable), "")
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .build().showEmpty();
    }

    private void findViews() {
        mIvCancel = (ImageView) findViewById(R.id.iv_cancel);
    }

    private void bindListener() {
        // The cancel icon only finishes this activity; no result is returned.
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
