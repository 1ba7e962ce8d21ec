/*
 * Drives a button that switches the current page between image and HTML display. A click flips the
 * per-page flag kept by PageFormatUtil, updates the button icon and tells the app's
 * NotificationService which format was picked. Binding the view and each page change refresh the
 * button's visibility and icon for the shown page. The stored flags are cleared before the app is
 * destroyed.
 */
package com.nd.sdp.ele.android.reader.image;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.image.utils.PageFormatUtil;
import com.nd.sdp.ele.android.reader.plugins.BottomViewPlugin;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

public class FormatConvertPlugin extends ReaderPlugin {

    private ImageButton ibFormat;

    public FormatConvertPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        ibFormat = (ImageButton) findViewById(R.id.ib_format);
        if (null != ibFormat) {
            ibFormat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    int pageIndex;
                    // Errors such as a missing player or document are swallowed, so the click then
                    // does nothing visible.
                    try {
                        // Page numbers start at 1, so the flag is keyed by the 0-based index: page
                        // 3 uses key 2.
                        pageIndex = getReaderPlayer().getCurrentPageNumber() - 1;
                        // This is the state before the click; the second argument is whether the
                        // document type is IMAGE. True leads to the HTML notification below, false
                        // to the image one.
                        boolean imageFrom = PageFormatUtil.get(pageIndex, getDocument().getDocType() == Document.Type.IMAGE);
                        //切换显示模式
                        PageFormatUtil.put(pageIndex, !imageFrom);
                        // Icon level 0 when the new flag is true, 1 when false; updateView uses
                        // the same mapping.
                        ibFormat.setImageLevel(!imageFrom ? 0 : 1);
                        if (imageFrom) {
                            NotificationService.get(getAppId()).onHtmlFormatSelected();
                        } else {
                            NotificationService.get(getAppId()).onImageFormatSelected();
                        }
                    } catch (Exception ignored) {

                    }

                }
            });
        }

        updateView();
    }

    @Override
    public void onAfterPageChanged(int pageNumber) {
        super.onAfterPageChanged(pageNumber);
        updateView(pageNumber);
    }

    private void updateView() {
        // With no player it passes page 0; updateView then fails on the missing player and its
        // catch ignores the error.
        int pageNumber = getReaderPlayer() == null ? 0 : getReaderPlayer().getCurrentPageNumber();
        updateView(pageNumber);
    }

    private void updateView(int pageNumber) {
        try {
            ReaderPlayer readerPlayer = getReaderPlayer();
            int pageCount = readerPlayer.getPageCount();
            //已在尾页,并且配置要显示Bottom时，隐藏切换按钮
            if (BottomViewPlugin.BottomViewHelper.hasBottom(getAppId()) && pageCount == pageNumber) {
                hide();
            } else {
                int pageIndex = pageNumber - 1;
                String htmlUrl = readerPlayer.getDocument().getPageList().get(pageIndex).getHtmlUrl();
                String imageUrl = readerPlayer.getDocument().getPageList().get(pageIndex).getPageUrl();

                // The switch only applies when the page has both an HTML and an image path;
                // missing either hides the button.
                if (TextUtils.isEmpty(htmlUrl) || TextUtils.isEmpty(imageUrl)) {
                    this.hide();
                } else {
                    this.show();

                    boolean imageFrom = PageFormatUtil.get(pageIndex, getDocument().getDocType() == Document.Type.IMAGE);
                    //更新显示模式图标
                    ibFormat.setImageLevel(imageFrom ? 0 : 1);
                }

            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public boolean onBeforeAppDestroy() {

        // Clears the per-page choices PageFormatUtil holds before the app goes away.
        PageFormatUtil.clear();

        return super.onBeforeAppDestroy();
    }
}
