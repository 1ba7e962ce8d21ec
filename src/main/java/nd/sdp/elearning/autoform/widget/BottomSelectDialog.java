/*
 * Shows a bottom-anchored, full-width picker dialog whose wheel lists string options and reports
 * the chosen index. The factory of sets the window gravity and width, onCreate inflates the
 * layout, binds the views and wires the buttons, and setData fills the title and the wheel.
 * Because the views are only bound in onCreate, setData must be called after the dialog has been
 * shown. Confirm passes the wheel's current index to the listener and closes; cancel only closes.
 */
package nd.sdp.elearning.autoform.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.widget.wheel.ArrayWheelAdapter;
import nd.sdp.elearning.autoform.widget.wheel.WheelView;

public class BottomSelectDialog extends Dialog {
    TextView tvTitle;
    WheelView wvData;
    Button btnConfirm, btnCancel;
    OnDataSelectListener listener;

    public interface OnDataSelectListener {
        void onDataSelected(int index);
    }

    public static BottomSelectDialog of(Context context, OnDataSelectListener listener) {
        BottomSelectDialog dialog = new BottomSelectDialog(context, listener);
        dialog.setCancelable(true);
        // The back key closes the dialog, but a tap on the dim area outside does not.
        dialog.setCanceledOnTouchOutside(false);

        // A Dialog creates its window in the constructor, so layout attributes can be set here
        // before show.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    BottomSelectDialog(Context context, OnDataSelectListener listener) {
        super(context, R.style.autoform_transparent_dim_dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_bottom_select, null);
        wvData = (WheelView) contentView.findViewById(R.id.wv_data);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        btnConfirm = (Button) contentView.findViewById(R.id.btn_confirm);
        btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so a non-null listener must be
                // passed to of.
                listener.onDataSelected(wvData.getCurrentItem());
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        wvData.setTextColor(CommonSkinUtils.getColor(R.color.autoform_widget_wheel_current), CommonSkinUtils.getColor(R.color.autoform_widget_wheel_second));
        wvData.setTextColor(new int[]{
                CommonSkinUtils.getColor(R.color.autoform_widget_wheel_current),
                CommonSkinUtils.getColor(R.color.autoform_widget_wheel_second),
                CommonSkinUtils.getColor(R.color.autoform_widget_wheel_third)
        });
        wvData.setTextSize(20, 14);
        // Gives the wheel an empty title and an empty adapter, so it has an adapter before any
        // setData call.
        setData("", new String[]{}, 0);
        setContentView(contentView);
    }

    public void setData(String title, String[] data, int select) {
        tvTitle.setText(title);
        wvData.setViewAdapter(new WheelArrayAdapter<String>(getContext(), data));
        // select is forwarded unchanged; what happens with an index outside the data range is left
        // to WheelView.
        wvData.setCurrentItem(select);
    }

    /**
     * Array adapter that gives each wheel row a minimum height of 36 dp, converted to pixels for
     * the current density, e.g. 108 px at density 3.0.
     */
    static class WheelArrayAdapter<T> extends ArrayWheelAdapter<T> {

        public static final int WHEEL_ITEM_HEIGHT = 36;

        public WheelArrayAdapter(Context context, T[] items) {
            super(context, items);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, WHEEL_ITEM_HEIGHT,
                    view.getContext().getResources().getDisplayMetrics()));
        }
    }
}
