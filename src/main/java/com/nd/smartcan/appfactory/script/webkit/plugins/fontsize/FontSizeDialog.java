/*
 * Shows a five-step font-size slider in a bottom-styled dialog and reports the chosen step.
 * onCreate inflates the layout, sizes the window, wires the cancel text to dismiss, then passes
 * five titles and five integer values to FontSizeView and selects the step matching the size given
 * to the constructor. Views exist only after onCreate, so a listener set before that is dropped.
 * setTipContent picks one of two tips, and dismiss drops the Activity reference, after which
 * setTipContent does nothing.
 */
package com.nd.smartcan.appfactory.script.webkit.plugins.fontsize;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.sdp.android.apf.h5.R;
import com.nd.smartcan.appfactory.script.webkit.plugins.fontsize.internal.IFontSizePointResultListener;
import com.nd.smartcan.appfactory.script.webkit.plugins.fontsize.view.FontSizeView;

import java.util.ArrayList;
import java.util.List;

public class FontSizeDialog extends Dialog {
    private FontSizeView fontSizeView;
    private TextView tvCancel, tvTip;
    private List<String> fontTitles = new ArrayList<>();
    /**
     * Holds autoboxed Integers, so indexOf in setDefaultFontSize matches an autoboxed int argument
     * by value.
     */
    private List<Object> fontSizes = new ArrayList<>();
    private Activity mActivity;
    private int mDefaultSize;

    public FontSizeDialog(Activity activity, int defaultSize) {
        super(activity, R.style.ApfBottomDialog);
        this.mActivity = activity;
        this.mDefaultSize = defaultSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webview_fontsize);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        fontSizeView = (FontSizeView) findViewById(R.id.font_size);
        setViewLocation();
        setCanceledOnTouchOutside(true);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs after setViewLocation and the listener wiring; fontSizeView must already be found,
        // because initData hands the lists to it.
        initData(getContext(), mDefaultSize);
    }

    /**
     * 初始化默认值
     */
    private void initData(Context context, int defaultSize) {
        // Five titles line up by index with the five values below; the blank entries get a tick
        // but no visible label.
        fontTitles.add("A");
        fontTitles.add(context.getResources().getString(R.string.h5_implement_font_standard));
        fontTitles.add("");
        fontTitles.add("");
        fontTitles.add("A");
        // Five values give five steps, which matches FontSizeView's default of four segments (five
        // points); title i and value i belong to point i.
        fontSizes.add(90);
        fontSizes.add(100);
        fontSizes.add(110);
        fontSizes.add(125);
        fontSizes.add(140);
        fontSizeView.initData(fontTitles, fontSizes);
        setDefaultFontSize(defaultSize);
    }

    /**
     * 设置弹窗位置
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.y = height;
        // Full width with content height; the attributes are pushed through
        // onWindowAttributesChanged.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
    }

    /**
     * 设默认的字体大小
     *
     * @param size
     */
    private void setDefaultFontSize(int size) {
        // Example: size 110 gives index 2; size 120 is not in the list, indexOf returns -1, and
        // the step falls back to index 1.
        int currentTextPosition = -1;
        if (fontSizes.size() > 0) {
            currentTextPosition = fontSizes.indexOf(size);
        }
        if (currentTextPosition < 0) {
            currentTextPosition = 1;
        }
        fontSizeView.setCurrentProgress(currentTextPosition);
    }

    /**
     * 点击结果变化的监听
     */
    public void setFontSizePointResultListener(IFontSizePointResultListener pointResultListener) {
        // Null until onCreate has run, in which case the listener is silently not registered.
        if (fontSizeView != null) {
            fontSizeView.setFontSizePointResultListener(pointResultListener);
        }
    }

    /**
     * 设置提示语
     *
     * @param currentSize
     */
    public void setTipContent(int currentSize) {
        // True after dismiss, so the tip is left unchanged.
        if (mActivity == null) {
            return;
        }

        // Example: 90, 100 or 110 show the first tip; 125 and 140 show the second.
        if(currentSize<125){
            tvTip.setText(mActivity.getResources().getString(R.string.h5_implement_font_tip1));
        }else {
            tvTip.setText(mActivity.getResources().getString(R.string.h5_implement_font_tip2));
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After this, setTipContent returns early even if the dialog is shown again.
        if (mActivity != null) {
            mActivity = null;
        }
    }
}
