/*
 * Shows one storage entry as a clickable row whose icon and label come from an IFMMemory passed to
 * setData. A tap first asks for write access to external storage and only then passes the click on
 * to that entry. Child views are looked up once inflation finishes, so the view works when
 * inflated from a layout that contains the FMName, FMLogo and FMLayout ids.
 */
package com.nd.android.sdp.module_file_explorer.view;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.sdp.module_file_explorer.R;
import com.nd.android.sdp.module_file_explorer.memory.IFMMemory;
import com.nd.android.sdp.module_file_explorer.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class FMMemoryItemView extends LinearLayout implements View.OnClickListener {


    private TextView mFMNameText;
    private ImageView mFMImageView;
    private IFMMemory mIFMMemory;
    private RelativeLayout mFmLayout;

    public FMMemoryItemView(Context context) {
        super(context);
    }

    public FMMemoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FMMemoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookups must wait until here, because the children of an XML-inflated layout only
        // exist once inflation is done; until then the fields stay null, and setData or
        // setBackgroud would fail.
        init(getContext());
    }

    private void init(Context context) {
        mFMNameText = ((TextView)findViewById(R.id.FMName));
        mFMImageView = ((ImageView)findViewById(R.id.FMLogo));
        mFmLayout = (RelativeLayout)findViewById(R.id.FMLayout);
        setOnClickListener(this);
    }


    /**
     * The entry is kept so that a later click can be forwarded to it; calling this again replaces
     * it.
     */
    public void setData(IFMMemory IFMMemory) {
        mFMImageView.setImageResource(IFMMemory.getIcon());
        mFMNameText.setText(IFMMemory.getLabel(getContext()));
        mIFMMemory = IFMMemory;
    }

    /**
     * set the background of fmLayout
     * @param backgroundId
     */
    public void setBackgroud(int backgroundId){
        mFmLayout.setBackgroundResource(backgroundId);
    }

    @Override
    public void onClick(final View v) {
        // Each click requests the permission again. On denial a toast is shown; on grant the click
        // goes to the stored entry; if setData was never called, nothing happens.
        RxPermissions.getInstance(getContext()).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (!granted) {
                    ToastUtils.display(getContext(), R.string.file_explorer_no_permission);
                } else {
                    if (mIFMMemory != null)
                        mIFMMemory.onClick(v.getContext());
                }
            }
        });
    }
}
