package com.nd.sdp.im.editwidget.tilePlatter.defaultTile;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.sdp.im.editwidget.R;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseTransmitProgressView;

import java.io.File;

/**
 * 文件附件展示View基类
 */
public abstract class DefaultIMFileTileView extends BaseTransmitProgressView implements View.OnClickListener {

	/**
	 * The status icon is inflated from its stub in initView, so it is non-null by the time any
	 * status method runs.
	 */
	protected View rl_content;
	protected ImageView iv_file_icon;
	protected ImageView iv_file_status;
	protected TextView tv_file_name;
	protected ViewStub vs_file_status;

	public DefaultIMFileTileView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.editwidget_file_normal_item_view;
	}

	@Override
	protected void initView() {
		super.initView();
		rl_content = findViewById(R.id.rl_content);
		vs_file_status = (ViewStub) findViewById(R.id.vs_file_status);
		// A ViewStub can be inflated only once, so initView must run only once per view.
		iv_file_status = (ImageView) vs_file_status.inflate();
		iv_file_icon = (ImageView) findViewById(R.id.iv_file_icon);
		tv_file_name = (TextView) findViewById(R.id.tv_file_name);

		// The icon is scaled to screen width: 1080 px wide gives 150 px, 720 px gives 100.
		// Multiplying before dividing keeps integer precision.
		int wantIconWidth = getResources().getDisplayMetrics().widthPixels * 150 / 1080;

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_file_icon.getLayoutParams();
		// Without existing params, new ones are built and centred horizontally; otherwise only the
		// size is replaced and the layout rules are kept.
		if (null == lp) {
			lp = new RelativeLayout.LayoutParams(wantIconWidth, wantIconWidth);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else {
			lp.width = wantIconWidth;
			lp.height = wantIconWidth;
		}
		iv_file_icon.setLayoutParams(lp);
		iv_file_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		this.setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		initIcon();
	}

	@Override
	public void onDownloadCompleted() {
		super.onDownloadCompleted();
		// The status icon is refreshed after a download, because the file now exists on disk.
		showDownloadStatusIcon();
	}

	protected void initIcon() {
		String iconUri = getIconUri();
		FileIconManager.INSTANCE.setFileIcon(getContext(), iconUri, getMime(), iv_file_icon);
		showDownloadStatusIcon();
	}

	protected void showDownloadStatusIcon() {
		// The tile must be a DefaultIMFileTile with a non-null path; new File(null) throws.
		String path = ((DefaultIMFileTile) mTile).getPath();
		if (new File(path).exists()) {
			iv_file_status.setImageResource(R.drawable.editwidget_icon_attachment_finish);
		} else {
			iv_file_status.setImageResource(R.drawable.editwidget_icon_attachment_download);
		}
	}

	@Override
	public void onClick(View v) {
		if (mTile != null) {
			mTile.onClick(v);
		}
	}

	/* 获取IconUri */
	protected abstract String getIconUri();

	protected abstract String getMime();

}
