/*
 * Composite progress widget that inflates a layout with a horizontal background bar split into
 * left and right parts, a vertical divider between two spacers, a percentage label and a
 * TaskProgressRoundView. Sizes come from two optional XML attributes with dp defaults and from the
 * heights of two drawables, all read once in initView. When the width changes, onSizeChanged moves
 * the bar below the ring and sizes the bar images and the divider. Each public setter moves only
 * its own piece (bar weights, divider weights, text or ring), so callers set each one separately.
 */
package com.nd.pbl.pblcomponent.task.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

/**
 * 任务的进度
 */
public class TaskProgressView extends LinearLayout {
	/**
	 * 环形外框的大小
	 */
	private int starapp_life_task_progress_round_size = -1;
	/**
	 * 环形外框的底部的间距
	 */
	private int starapp_life_task_progress_round_padding_bottom = -1;
	/**
	 * 环形的动点大小
	 */
	private int starapp_life_task_progress_round_light_padding_size = 0;
	/**
	 * 进度条背景的高度（默认状态背景的高度）
	 */
	private int starapp_life_task_progress_bg_image_height = 0;
	/**
	 * 进度条的容器
	 */
	private LinearLayout progress_view_bg;
	/**
	 * 进度条的左侧背景的容器
	 */
	private LinearLayout progress_view_bg_left;
	/**
	 * 进度条的左侧背景的图片
	 */
	private ImageView progress_view_bg_left_img;
	/**
	 * 进度条的右侧背景的容器
	 */
	private LinearLayout progress_view_bg_right;

	/**
	 * 进度条的右侧背景的图片
	 */
	private ImageView progress_view_bg_right_img;

	/**
	 * 进度中间的分割线
	 */
	private ImageView progress_view_vertical_line;

	/**
	 * 进度中间的分割线的左侧
	 */
	private View progress_view_vertical_line_left;

	/**
	 * 进度中间的分割线的右侧
	 */
	private View progress_view_vertical_line_right;

	/**
	 * 百分比进度的文字
	 */
	private TextView progress_view_progress_text;
	private TaskProgressRoundView taskProgressRoundView;

	public TaskProgressView(Context context) {
		this(context, null);
	}

	public TaskProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TaskProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// 加载相应的布局文件，进行渲染
		DisplayUtil.getLayoutInflater(context).inflate(
				R.layout.starapp_life_task_progress_view, this, true);

		// 初始化控件
		initView(context, attrs);
	}

	/**
	 * The width last laid out; it starts at 0, so the first non-zero width runs the layout pass.
	 */
	private int width;

	private void initView(Context context, AttributeSet attrs) {
		progress_view_bg = (LinearLayout) findViewById(R.id.progress_view_bg);
		progress_view_bg_left = (LinearLayout) findViewById(R.id.progress_view_bg_left);
		progress_view_bg_left_img = (ImageView) findViewById(R.id.progress_view_bg_left_img);
		progress_view_bg_right = (LinearLayout) findViewById(R.id.progress_view_bg_right);

		progress_view_bg_right_img = (ImageView) findViewById(R.id.progress_view_bg_right_img);
		progress_view_vertical_line = (ImageView) findViewById(R.id.progress_view_vertical_line);
		progress_view_vertical_line_left = findViewById(R.id.progress_view_vertical_line_left);
		progress_view_vertical_line_right = findViewById(R.id.progress_view_vertical_line_right);
		progress_view_progress_text = (TextView) findViewById(R.id.progress_view_progress_text);

		taskProgressRoundView = (TaskProgressRoundView) findViewById(R.id.taskProgressRoundView);

		// attrs is null when the view is built in code, and then both defaults apply.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.starapp_life_task_progress);
			int count = a.getIndexCount();

			for (int i = 0; i < count; ++i) {
				int attr = a.getIndex(i);
				if (attr == R.styleable.starapp_life_task_progress_starapp_life_task_progress_round_size) {
					// A value of match_parent also reads as -1 and so falls back to the default.
					starapp_life_task_progress_round_size = a
							.getLayoutDimension(attr, -1);
				} else if (attr == R.styleable.starapp_life_task_progress_starapp_life_task_progress_round_padding_bottom) {
					starapp_life_task_progress_round_padding_bottom = a
							.getLayoutDimension(attr, -1);
				}
			}
			a.recycle();
		}

		if (starapp_life_task_progress_round_size == -1) {
			starapp_life_task_progress_round_size = DisplayUtil.dip2px(context,
					45);
		}

		if (starapp_life_task_progress_round_padding_bottom == -1) {
			starapp_life_task_progress_round_padding_bottom = DisplayUtil
					.dip2px(context, 4);
		}

		// 计算动点的大小
		Drawable drawable = DisplayUtil.getDrawable(context,
				R.drawable.starapp_life_mine_task_icon_luminous_point);
		if (drawable != null) {
			// Half of the dot height minus the 1dp line; e.g. a 21px dot with 1dp = 3px gives (21
			// - 3) / 2 = 9.
			starapp_life_task_progress_round_light_padding_size = (drawable
					.getIntrinsicHeight() - DisplayUtil
					.dip2px(context, 1)) / 2;
			if (starapp_life_task_progress_round_light_padding_size < 0) {
				starapp_life_task_progress_round_light_padding_size = 0;
			}
		}

		// 计算背景底部的高度
		drawable = DisplayUtil.getDrawable(context,
				R.drawable.starapp_life_mine_top_pic_schedule);
		if (drawable != null) {
			starapp_life_task_progress_bg_image_height = drawable
					.getIntrinsicHeight();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Changes in height alone skip this pass.
		if (w != width) {
			width = w;

			// 调整进度条的外框的上下的位置
			if (progress_view_bg.getLayoutParams() instanceof MarginLayoutParams) {
				MarginLayoutParams layoutParams = (MarginLayoutParams) progress_view_bg
						.getLayoutParams();

				// The bar is inset by half the ring size on each side and pushed below the ring;
				// e.g. a 45dp ring and 4dp padding give a top margin of 49dp.
				layoutParams.setMargins(
						starapp_life_task_progress_round_size / 2,
						starapp_life_task_progress_round_size
								+ starapp_life_task_progress_round_padding_bottom,
						starapp_life_task_progress_round_size / 2, 0);
				progress_view_bg.setLayoutParams(layoutParams);
			}

			// 调整底部景色的尺寸
			progress_view_bg_left_img.getLayoutParams().width = width
					- starapp_life_task_progress_round_size;
			progress_view_bg_left_img.setLayoutParams(progress_view_bg_left_img
					.getLayoutParams());
			progress_view_bg_right_img.getLayoutParams().width = width
					- starapp_life_task_progress_round_size;
			progress_view_bg_right_img
					.setLayoutParams(progress_view_bg_right_img
							.getLayoutParams());

			// 调整中间分割线的位置
			if (progress_view_vertical_line.getLayoutParams() instanceof MarginLayoutParams) {
				MarginLayoutParams layoutParams = (MarginLayoutParams) progress_view_vertical_line
						.getLayoutParams();
				// The top margin plus this height ends at round size + padding + image height, the
				// same line as the bottom of the bar image, while the top overlaps the dot by its
				// overhang.
				layoutParams.height = (starapp_life_task_progress_bg_image_height + starapp_life_task_progress_round_padding_bottom + starapp_life_task_progress_round_light_padding_size);
				layoutParams.setMargins(
						0,
						starapp_life_task_progress_round_size
								- starapp_life_task_progress_round_light_padding_size,
						0, 0);
				progress_view_vertical_line.setLayoutParams(layoutParams);
			}
		}

	}

	/**
	 * 设置进度百分比的形式来设置进度-背景
	 * 
	 * @param progress
	 *            0-100
	 */
	public void setProgressBg(float progress) {
		if (progress_view_bg_left.getLayoutParams() instanceof LayoutParams) {
			LayoutParams lp = (LayoutParams) progress_view_bg_left
					.getLayoutParams();
			// The left and right weights always sum to 100, so the left part takes progress% of
			// the bar; e.g. 30 gives 30:70. Values are not clamped.
			lp.weight = progress;
			progress_view_bg_left.setLayoutParams(progress_view_bg_left
					.getLayoutParams());
		}
		if (progress_view_bg_right.getLayoutParams() instanceof LayoutParams) {
			LayoutParams lp = (LayoutParams) progress_view_bg_right
					.getLayoutParams();
			lp.weight = 100 - progress;
			progress_view_bg_right.setLayoutParams(progress_view_bg_right
					.getLayoutParams());
		}
	}

	/**
	 * 获取绘制的进度区间 0-100
	 * @return 0-100
	 */
	public float getProgressBg() {
		// Reads the left weight back, or 0 if the container is not in a LinearLayout.
		if (progress_view_bg_left.getLayoutParams() instanceof LayoutParams) {
			LayoutParams lp = (LayoutParams) progress_view_bg_left
					.getLayoutParams();
			return lp.weight;
		}
		return 0;
	}

	/**
	 * 设置进度百分比的形式来设置进度-线条
	 * 
	 * @param progress
	 *            0-100
	 */
	public void setProgressLine(float progress) {
		// 调整中间分割线的位置
		if (progress_view_vertical_line_left.getLayoutParams() instanceof LayoutParams) {
			// The spacers share weight like the bar does, so the divider sits progress% across.
			LayoutParams lp = (LayoutParams) progress_view_vertical_line_left
					.getLayoutParams();
			lp.weight = progress;
			progress_view_vertical_line_left
					.setLayoutParams(progress_view_vertical_line_left
							.getLayoutParams());
		}
		if (progress_view_vertical_line_right.getLayoutParams() instanceof LayoutParams) {
			LayoutParams lp = (LayoutParams) progress_view_vertical_line_right
					.getLayoutParams();
			lp.weight = 100 - progress;
			progress_view_vertical_line_right
					.setLayoutParams(progress_view_vertical_line_right
							.getLayoutParams());
		}
	}

	/**
	 * 设置进度文字
	 * 
	 * @param progressText
	 *            0-100
	 */
	public void setProgressText(float progressText) {
		// Adding 0.5 before the int cast rounds half up for non-negative input; e.g. 66.6 shows
		// "67%" and 66.4 shows "66%".
		progress_view_progress_text.setText((int) (progressText + 0.5f) + "%");
	}

	/**
	 * 设置环形进度的位置(100为满)
	 * 
	 * @param position
	 *            0-100
	 */
	public void setProgressRound(float position) {
		// The ring ignores a value equal to its current one.
		taskProgressRoundView.setProgress(position);
	}
}
