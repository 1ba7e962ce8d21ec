/*
 * Shows a question description screen. A caller starts it through one of the launch methods, which
 * put the content and an optional title into the intent extras under the same keys that the
 * @Restore fields name. initView then fills the header and the rich text body from those fields.
 */
package com.nd.ele.android.exp.core.extra.describe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.hy.android.commons.data.Restore;
import com.velsavan.android.rt.RichTextView;

/**
 * 题目描述界面
 */
public class ResponseDescribeActivity extends BaseCoreCompatActivity {

    private ExpComSkinHeader mHeader;
    private RichTextView mRtvContent;
    @Restore(CONTENT)
    private String mContent;

    private static final String CONTENT = "content";
    private static final String TITLE = "title";
    @Restore(TITLE)
    private String mTitle;

    /**
     * Starts the screen with no title, so mTitle stays null and the header falls back to the
     * default description string.
     */
    public static void launch(Context context, String content) {
        Intent intent = new Intent(context, ResponseDescribeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT, content);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launch(Context context, String content, String title) {
        Intent intent = new Intent(context, ResponseDescribeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT, content);
        bundle.putString(TITLE, title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_activity_response_describe;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        mHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mRtvContent = (RichTextView) findView(R.id.tv_content);
        // A null title uses the default header text; any non-null title, even an empty one, is
        // shown in both the window title and the header.
        if (mTitle == null) {
            mHeader.setCenterText(R.string.ele_exp_core_describe);
        } else {
            this.setTitle(mTitle);
            mHeader.setCenterText(mTitle);
        }
        mHeader.bindBackAction(this);

        // Null or empty content shows the "none" placeholder instead of rendering an empty HTML
        // body.
        if (!TextUtils.isEmpty(mContent)) {
            mRtvContent.setHtmlFromString(mContent);
        } else {
            mRtvContent.setText(R.string.ele_exp_core_none);
        }

    }

}
