package com.nd.sdp.ele.android.reader.plugins.setting;

import android.view.View;
import android.widget.ImageButton;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.R;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

/**
 * Plugin whose single button flips the reader's full-screen state.
 */
public class FullScreenPlugin extends ReaderPlugin implements View.OnClickListener {

    private ImageButton mBtnRotate;

    /**
     * Create a new reader plugin with the specified context and model. Plugin implementations should provide
     * a default constructor that passes these parameters to this constructor.
     *
     * @param context
     * @param entry
     */
    public FullScreenPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onBindView(View view) {

        super.onBindView(view);

        // The bound layout is expected to contain btn_rotate.
        mBtnRotate = (ImageButton) this.findViewById(R.id.btn_rotate);
        mBtnRotate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Reads the current state each time, so consecutive clicks alternate.
        setFullScreen(!isFullScreen());
    }
}
