package com.nd.sdp.ele.android.reader.plugins.setting;

import android.view.View;
import android.widget.ImageButton;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.R;
import com.nd.sdp.ele.android.reader.core.model.ViewMode;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

/**
 * Two buttons pick the page layout: horizontal gives SINGLE_PAGE, vertical gives MULTI_PAGE.
 */
public class ViewModePlugin extends ReaderPlugin implements View.OnClickListener {

    private ImageButton mBtnHScroll;
    private ImageButton mBtnVScroll;

    /**
     * Create a new reader plugin with the specified context and model. Plugin implementations should provide
     * a default constructor that passes these parameters to this constructor.
     *
     * @param context
     * @param entry
     */
    public ViewModePlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onBindView(View view) {

        super.onBindView(view);

        // Both ids are expected in the bound layout.
        mBtnHScroll = (ImageButton) this.findViewById(R.id.btn_horizontal);
        mBtnVScroll = (ImageButton) this.findViewById(R.id.btn_vertical);

        mBtnHScroll.setOnClickListener(this);
        mBtnVScroll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the horizontal button falls to the else branch and selects
        // MULTI_PAGE.
        if (v == mBtnHScroll) {
            setViewMode(ViewMode.SINGLE_PAGE);

        } else {
            setViewMode(ViewMode.MULTI_PAGE);
        }
    }
}
