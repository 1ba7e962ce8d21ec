/*
 * Popup menu holding the same Wi-Fi-only download toggle as the settings screen, shown as a
 * drop-down under an anchor view. The constructor inflates the layout and wires the toggle once.
 * showPopupWindow works as a show/hide switch and rereads WifiSetCache into the button before each
 * showing. A tap closes the popup first, then flips the setting directly or, when the download
 * manager limits downloads to Wi-Fi, asks for confirmation before flipping. A flip writes the
 * inverted cached value to the download manager and the cache and updates the button image.
 */
package com.nd.hy.android.course.download.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.util.DownloadCommonDialog;
import com.nd.hy.android.course.download.util.WifiSetCache;
import com.nd.hy.ele.common.widget.dialog.DialogAction;
import com.nd.hy.ele.common.widget.dialog.IOSDialog;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.sdp.ele.android.download.core.DownloadManager;

public class DownloadWifiPopupWindow extends PopupWindow {

    private Context context;
    private View contentView;

    private ImageButton ibSwitch;

    public DownloadWifiPopupWindow(Context context) {
        super(context);
        // The context must be stored before initPop, which uses it for the inflater and later for
        // the confirmation dialog.
        this.context = context;
        initPop();
    }

    public void initPop() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params are not applied; the popup's size
        // is set below instead.
        contentView = inflater.inflate(R.layout.course_download_wifi_menu_popwindow, null);

        setContentView(contentView);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体不获取焦点
        setFocusable(false);
        //点击空白的地方popup dismiss
        setOutsideTouchable(true);
        update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        ibSwitch = (ImageButton) contentView.findViewById(R.id.ib_switch);
        updateBtn(WifiSetCache.get());
        ibSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before any dialog is built, so it is gone whether the user
                // later confirms or cancels.
                dismiss();
                if (DownloadManager.getInstance().isDownloadOnlyWifi()) {
                    DownloadCommonDialog.getDefaultBuilder(context)
                            .title(R.string.ele_cd_download_resource)
                            .content(R.string.ele_cd_close_wifi_download_confirm)
                            .positiveText(R.string.ele_cd_confirm_sure)
                            .onPositive(new IOSDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(IOSDialog dialog, DialogAction which) {
                                    switchSet();
                                }
                            })
                            .negativeText(R.string.ele_cd_confirm_cancel)
                            .show();
                } else {
                    switchSet();
                }
            }
        });
    }

    private void updateBtn(boolean bOnly) {
        ibSwitch.setImageLevel(bOnly ? 0 : 1);
    }

    private void switchSet() {
        // wifi switch value
        boolean bOnly = WifiSetCache.get();
        // The flip follows the cached value, not the manager's; e.g. a cached false turns
        // Wi-Fi-only on and sets image level 0.
        DownloadManager.getInstance().setDownloadOnlyWifi(!bOnly);
        WifiSetCache.set(!bOnly);
        updateBtn(!bOnly);
    }

    public void showPopupWindow(View parent) {
        // A call while the popup is showing dismisses it instead, so the same call toggles
        // visibility.
        if (!this.isShowing()) {
            // The cached setting may have changed since the last showing, so the image is reread
            // before each display.
            refreshView();
            // Offsets are in pixels. In RTL layouts a fixed -84 is used; otherwise the x offset is
            // the parent width minus the measured width of the content view.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The content is measured with unspecified specs to get its natural width before it
            // has been laid out. e.g. a 1080 px anchor and a 300 px menu give x = 780, which lines
            // up the menu's right edge with the anchor's.
            showAsDropDown(parent,
                    RtlUtil.isRtl() ? -84 : parent.getWidth() - contentView.getMeasuredWidth(),
                    0);
        } else {
            this.dismiss();
        }
    }

    private void refreshView() {
        updateBtn(WifiSetCache.get());
    }

}
