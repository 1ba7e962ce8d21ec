/*
 * Centered confirm/cancel dialog that shows a title and a message at three quarters of the screen
 * width. The constructor stores the title, message and listener, and onCreate applies them. One
 * shared onClick handles the confirm text, the cancel text and the button row. Any of those clicks
 * closes the dialog; only the confirm text calls the listener first, and a null listener is
 * skipped.
 */
package nd.sdp.elearning.autoform.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import nd.sdp.elearning.autoform.R;

public class CommonDialog extends AlertDialog implements View.OnClickListener {

    private String mTitle, mContent;
    private ButtonClickListener mButtonListener;

    public interface ButtonClickListener {
        void onConfirm(Dialog dialog);
    }

    public CommonDialog(Context context, String title, String content, ButtonClickListener buttonListener) {
        super(context);
        this.mTitle = title;
        this.mContent = content;
        this.mButtonListener = buttonListener;
    }

    public static CommonDialog get(Context context, String title, String content, ButtonClickListener buttonListener) {
        return new CommonDialog(context, title, content, buttonListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_common_dialog, null);
        // These locals shadow the mTitle and mContent fields, so the field values are read through
        // this below.
        TextView mTitle = contentView.findViewById(R.id.tv_title);
        TextView mConfirm = contentView.findViewById(R.id.tv_confirm);
        TextView mCancel = contentView.findViewById(R.id.tv_cancel);
        TextView mContent = contentView.findViewById(R.id.tv_content);
        LinearLayout mButtons = contentView.findViewById(R.id.ll_button);

        mButtons.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);

        mTitle.setText(this.mTitle);
        mContent.setText(this.mContent);

        // Measures the content at exactly the screen width, with height capped at the screen
        // height.
        contentView.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        // Integer math, e.g. a 1080 px wide screen gives 1080 * 3 / 4 = 810 px.
        attributes.width = screenWidth * 3 / 4;
        getWindow().setAttributes(attributes);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the button row and on cancel fall through to dismiss without notifying the
        // listener.
        if(v.getId() == R.id.tv_confirm){
            if(mButtonListener != null){
                mButtonListener.onConfirm(CommonDialog.this);
            }
        }
        dismiss();
    }
}
