/*
 * List row for a quick reply, holding a checkbox, a text and a sort icon inflated from a layout
 * with the IM module theme. setData fills the text and applies a state, and setState picks which
 * of the checkbox and sort icon show for editing, the normal list or the popup.
 */
package com.nd.module_im.im.widget.quick_replay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.sdp.android.common.res.StyleUtils;

public class QuickReplayItemView extends RelativeLayout {

    private CheckBox cb_quick_reply;
    private TextView tv_quick_reply;
    private ImageView iv_sort_icon;

    public QuickReplayItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    public QuickReplayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public QuickReplayItemView(Context context) {
        super(context);

        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true adds the layout's children to this view, so the
        // findViewById calls below search this row.
        LayoutInflater inflater = StyleUtils.getThemeInflater(context, R.style.im_chat_IMModuleTheme);
        inflater.inflate(R.layout.im_chat_quick_reply_item_view, this, true);

        cb_quick_reply = (CheckBox) findViewById(R.id.cb_quick_reply);
        tv_quick_reply = (TextView) findViewById(R.id.tv_quick_reply);
        iv_sort_icon = (ImageView) findViewById(R.id.iv_sort_icon);
    }

    public void setData(String text, ITEM_STATE item_state) {
        // A null text leaves both the text and the current state unchanged.
        if (text == null) {
            return;
        }

        tv_quick_reply.setText(text);

        setState(item_state);
    }

    /**
     * Editing shows only the checkbox, the normal list shows only the sort icon, and the popup
     * hides both; a null state leaves visibility as it is.
     */
    public void setState(ITEM_STATE item_state) {
        if (item_state == ITEM_STATE.EDIT_STATE) {
            cb_quick_reply.setVisibility(View.VISIBLE);
            iv_sort_icon.setVisibility(View.GONE);
        } else if (item_state == ITEM_STATE.NORMAL_STATE) {
            cb_quick_reply.setVisibility(View.GONE);
            iv_sort_icon.setVisibility(View.VISIBLE);
        } else if (item_state == ITEM_STATE.POP_STATE) {
            cb_quick_reply.setVisibility(View.GONE);
            iv_sort_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the checkbox even when the current state hides it.
     */
    public void setItemIsChecked(boolean isChecked) {
        cb_quick_reply.setChecked(isChecked);
    }

    public enum ITEM_STATE {
        EDIT_STATE, NORMAL_STATE, POP_STATE
    }
}
