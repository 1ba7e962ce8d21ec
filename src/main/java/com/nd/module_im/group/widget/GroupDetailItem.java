/*
 * Builds a labelled row for a group detail screen from its own inflated layout: a label, a content
 * text, top and bottom divider views and an optional right icon. The constructor inflates the
 * children, reads the XML attributes into fields, then pushes those fields onto the views. Each
 * public setter repeats that last step for its one field, so the fields and the views stay in
 * step. Null label or content text is stored as an empty string once it is applied.
 */
package com.nd.module_im.group.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_im.R;

public class GroupDetailItem extends LinearLayout {

    /**
     * Divider and text views are looked up by id in the inflated layout, so that layout must
     * contain these ids.
     */
    private View pVBoundaryBottom;
    private View pVBoundaryTop;
    private TextView pTvLabel;
    private TextView pTvContent;
    private ImageView pRightIcon;

    /**
     * Values mirrored onto the views; both boundary flags default to true, so dividers show unless
     * the XML turns them off.
     */
    private boolean pBoundaryTop;
    private boolean pBoundaryBottom;
    private String pLabelText;
    private String pContentText;
    private boolean pNextTo;
    private boolean pContentMultiLine;
    /**
     * Drawable resource for the right icon; 0 means none was given.
     */
    private int resourceId;

    public GroupDetailItem(Context context) {
        // With null attributes every styled attribute falls back to the default given in getAttrs.
        this(context, null);
    }

    public GroupDetailItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, because setProperty writes to child views that exist only
        // after this call.
        inflateLayout(context);
        getAttrs(context, attrs);
        setProperty();
    }

    private void inflateLayout(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Attaching to this layout puts the inflated children directly under this vertical
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.im_chat_item_group_detail, this, true);
        pVBoundaryBottom = findViewById(R.id.sp_boundary_bottom);
        pVBoundaryTop = findViewById(R.id.sp_boundary_top);
        pTvLabel = (TextView) findViewById(R.id.tv_label);
        pTvContent = (TextView) findViewById(R.id.tv_content);
        pRightIcon = (ImageView) findViewById(R.id.gd_iv_right);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.im_chat_GroupDetailItem, 0, 0);
        pBoundaryTop = typedArray.getBoolean(R.styleable.im_chat_GroupDetailItem_boundary_top, true);
        pBoundaryBottom = typedArray.getBoolean(R.styleable.im_chat_GroupDetailItem_boundary_bottom, true);
        pLabelText = typedArray.getString(R.styleable.im_chat_GroupDetailItem_label_text);
        pContentText = typedArray.getString(R.styleable.im_chat_GroupDetailItem_content_text);
        pNextTo = typedArray.getBoolean(R.styleable.im_chat_GroupDetailItem_next_to, false);
        pContentMultiLine = typedArray.getBoolean(R.styleable.im_chat_GroupDetailItem_content_text_multi_line, false);
        resourceId = typedArray.getResourceId(R.styleable.im_chat_GroupDetailItem_right_icon, 0);
        // Values were copied into fields above, so nothing reads the TypedArray after it is
        // recycled.
        typedArray.recycle();
    }

    private void setProperty() {
        // Multi-line mode is applied only here, at construction; no public setter changes it
        // later.
        if (pContentMultiLine) {
            setContentMultiLine();
        }
        setBoundaryTopVisibility();
        setBoundaryBottomVisibility();
        setLabelText();
        setContentText();
        setRightIcon();
    }

    private void setRightIcon() {
        // With no icon the ImageView is left untouched, so its visibility is whatever the layout
        // declares.
        if (resourceId != 0) {
            pRightIcon.setVisibility(VISIBLE);
            pRightIcon.setImageResource(resourceId);
        }
    }

    private void setContentMultiLine() {
        // Turning off single line and clearing ellipsize lets long content wrap instead of being
        // cut short with an ellipsis.
        pTvContent.setSingleLine(false);
        pTvContent.setEllipsize(null);
    }

    private void setContentText() {
        if(pContentText==null)
            pContentText="";
        try{
            // Any exception while choosing gravity is printed and swallowed, so the text below is
            // still set.
            TextViewUtil.setGravity(pTvContent,pContentText);
        }catch (Exception e){
            e.printStackTrace();
        }
        pTvContent.setText(pContentText);
    }

    private void setLabelText() {
        if(pLabelText==null)
            pLabelText="";
        pTvLabel.setText(pLabelText);
    }

    private void setBoundaryBottomVisibility() {
        if (pBoundaryBottom) {
            pVBoundaryBottom.setVisibility(View.VISIBLE);
        } else {
            pVBoundaryBottom.setVisibility(View.GONE);
        }
    }

    private void setBoundaryTopVisibility() {
        if (pBoundaryTop) {
            pVBoundaryTop.setVisibility(View.VISIBLE);
        } else {
            pVBoundaryTop.setVisibility(View.GONE);
        }
    }

    public boolean isBoundaryTop() {
        return pBoundaryTop;
    }

    /**
     * The public setters store the value and re-apply it at once; after setLabelText(null) or
     * setContentText(null) the matching getter returns an empty string.
     */
    public void setBoundaryTop(boolean pBoundaryTop) {
        this.pBoundaryTop = pBoundaryTop;
        setBoundaryTopVisibility();
    }

    public boolean isBoundaryBottom() {
        return pBoundaryBottom;
    }

    public void setBoundaryBottom(boolean pBoundaryBottom) {
        this.pBoundaryBottom = pBoundaryBottom;
        setBoundaryBottomVisibility();
    }

    public String getLabelText() {
        return pLabelText;
    }

    public void setLabelText(String pLabelText) {
        this.pLabelText = pLabelText;
        setLabelText();
    }

    public String getContentText() {
        return pContentText;
    }

    public void setContentText(String pContentText) {
        this.pContentText = pContentText;
        setContentText();
    }

    public boolean isNextTo() {
        return pNextTo;
    }

    public void setNextTo(boolean pNextTo) {
        this.pNextTo = pNextTo;
    }

    /**
     * Exposes the content view so callers can style it directly; the next setContentText call
     * overwrites its text.
     */
    public TextView getTvContent() {
        return pTvContent;
    }

    public void setContentTextVisib(boolean visib) {
        if(visib == true) {
            pTvContent.setVisibility(VISIBLE);
        } else {
            pTvContent.setVisibility(GONE);
        }
    }
}
