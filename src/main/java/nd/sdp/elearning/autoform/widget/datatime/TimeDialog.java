/*
 * Builds and shows a bottom-anchored, full-width dialog that picks a date or time and reports
 * three integers whose meaning depends on type. of stores type in a static field and parses the
 * initial text through coverDate into a shared three-slot array. It then adds the picker view for
 * that type and lets the picker's change callback overwrite the array. The confirm button hands
 * the array to OnTimeSelectListener, while a separate button reports a fixed string instead.
 * coverDate and setDefaultVaule read the static type, so of sets it before parsing.
 */
package nd.sdp.elearning.autoform.widget.datatime;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.widget.form.FormFieldPickerDate;

public class TimeDialog {
	/**
	 * Shared by of, coverDate and setDefaultVaule; the latest call to of decides how the next
	 * parse reads its text.
	 */
	private static int type;  //1单独年，2年月，3年月日，4日时分，5时分秒
	public static Dialog of(Context context, String title, String time, final OnTimeSelectListener listener, int type,boolean isHasPresentBtn,final String presentString) {
		final Dialog dialog = new Dialog(context, R.style.autoform_transparent_dim_dialog);
		TimeDialog.type=type;
		// The back key may cancel, but a touch outside may not; neither path calls the listener.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.width = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
		dialog.getWindow().setAttributes(layoutParams);
		
		View v = LayoutInflater.from(dialog.getContext()).inflate(R.layout.autoform_widget_date_dialog, null);
		Button btnCancel = (Button)v.findViewById(R.id.btn_cancel);
		Button btnOK = (Button)v.findViewById(R.id.btn_confirm);
		TextView tvTitle = (TextView)v.findViewById(R.id.tv_title);
		TextView btnPresent = (TextView) v.findViewById(R.id.tv_present);
		btnPresent.setText(presentString);
		btnPresent.setVisibility(isHasPresentBtn== true ? View.VISIBLE : View.GONE);
		RelativeLayout rlContainer = (RelativeLayout) v.findViewById(R.id.rl_time_container);

		// One array carries the value from parsing to the picker and from the picker to the
		// confirm button; setDefaultVaule overwrites every slot, except for a type outside 1 to 5,
		// where all stay -2.
		int[] ymd = new int[]{-2, -2, -2};	//占位值，由 coverDate 填充
		btnPresent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This option ignores the picked values and returns presentString unchanged.
				if (listener != null)
					listener.onPresentSelected(presentString);
				dialog.dismiss();
			}
		});
		// Must run after type is set and before the pickers are created, because each picker is
		// positioned from the parsed slots.
		coverDate(time, ymd);
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onTimeSelected(ymd[0],ymd[1],ymd[2]);
				dialog.dismiss();
			}
		});
		// Types 1 to 3 share DateView, which hides the wheels beyond the requested precision;
		// hidden slots still carry the parsed or default values.
		if(TimeDialog.type==1||TimeDialog.type==2||TimeDialog.type==3)
		{
			DateView dateview=new DateView(context);
			dateview.setType(TimeDialog.type);
			RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			rlContainer.addView(dateview,layoutParams1);
			// Positioning comes before attaching the listener, because attaching calls onChanged
			// at once and writes the clamped date back into the array.
			dateview.setCurrentDate(ymd[0], ymd[1], ymd[2]);
			dateview.setOnDateChangeListener(new DateView.OnDateChangeListener() {
				@Override
				public void onDateChanged(int year, int month, int day) {
					ymd[0] = year;
					ymd[1] = month;
					ymd[2] = day;
				}
			});
		}
		// Type 5 fills the array as hour, minute and second.
		if(TimeDialog.type==5)
		{
			TimeView timeView=new TimeView(context);
			RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			rlContainer.addView(timeView,layoutParams1);
			timeView.setCurrentTime(ymd[0], ymd[1], ymd[2]);
			timeView.setOnDateChangeListener(new TimeView.OnTimeChangeListener() {
				@Override
				public void onTimeChanged(int hour, int minute, int second) {
					ymd[0]=hour;
					ymd[1]=minute;
					ymd[2]=second;
				}
			});

		}
		// Type 4 fills it as zero-based day of year, hour and minute.
		if(TimeDialog.type==4)
		{
			TimeOfYearView timeOfYearView=new TimeOfYearView(context);
			RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			rlContainer.addView(timeOfYearView,layoutParams1);
			timeOfYearView.setCurrentTime(ymd[0], ymd[1], ymd[2]);
			timeOfYearView.setOnDateChangeListener(new TimeOfYearView.OnYearTimeChangeListener() {
				@Override
				public void onYearTimeChanged(int day, int hour,int minute) {
                ymd[0]=day;
                ymd[1]=hour;
                ymd[2]=minute;
				}
			});

		}

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		tvTitle.setText(title);
		
		dialog.setContentView(v);
		dialog.show();
		
		return dialog;
	}
	
	public static interface OnTimeSelectListener {
		/***
		 * 时间选择回调，含义随 type 而定
		 * @param first 年 / 日 / 时
		 * @param second 月 / 时 / 分，月份注意：需+1才是常用的表达方式
		 * @param third 日 / 分 / 秒
		 */
		void onTimeSelected(int first,int second,int third);

		/**
		 * Receives the presentString given to of.
		 */
		void onPresentSelected(String s);
	}

	//按 type 解析时间日期
	static void coverDate(String date,int[] ymd)
	{
		// Null and empty text both fall back to the current moment.
		if (TextUtils.isEmpty(date)) {
			setDefaultVaule(ymd);
		} else {
			// Defaults go in first so that slots a type does not parse keep today's values: type 2
			// keeps today's day in the third slot, and type 1 keeps month and day.
			setDefaultVaule(ymd);
			// The pattern comes from FormFieldPickerDate for the same type, so the text has to
			// match it or parsing fails.
			String format = FormFieldPickerDate.getTimeFormat(type);
			SimpleDateFormat inputFormat = new SimpleDateFormat(format);
			if (type == 3) {
				try {
					Date d = inputFormat.parse(date);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(d);
					ymd[0] = calendar.get(Calendar.YEAR);
					// For types 1 to 3 the month slot is zero-based, so a parsed March gives 2.
					ymd[1] = calendar.get(Calendar.MONTH);
					ymd[2] = calendar.get(Calendar.DAY_OF_MONTH);
				} catch (ParseException e) {
					e.printStackTrace();
					// A parse failure restores the current moment in every slot.
					setDefaultVaule(ymd);
				}
			}
			if (type == 2) {
				try {
					Date d = inputFormat.parse(date);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(d);
					ymd[0] = calendar.get(Calendar.YEAR);
					ymd[1] = calendar.get(Calendar.MONTH);
				} catch (ParseException e) {
					e.printStackTrace();
					setDefaultVaule(ymd);
				}
			}
			if (type == 1) {
				try {
					Date d = inputFormat.parse(date);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(d);
					ymd[0] = calendar.get(Calendar.YEAR);
				} catch (ParseException e) {
					e.printStackTrace();
					setDefaultVaule(ymd);
				}
			}
			if(type == 5)
			{
				try {
					Date d = inputFormat.parse(date);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(d);
					ymd[0] = calendar.get(Calendar.HOUR_OF_DAY);
					ymd[1] = calendar.get(Calendar.MINUTE);
					ymd[2] = calendar.get(Calendar.SECOND);
				} catch (ParseException e) {
					e.printStackTrace();
					setDefaultVaule(ymd);
				}
			}
			if(type == 4)
			{
				try {
					Date d = inputFormat.parse(date);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(d);
					// Day of year becomes a zero-based index: the first of February is day 32,
					// which gives 31.
					ymd[0] = calendar.get(Calendar.DAY_OF_YEAR)-1;
					ymd[1] = calendar.get(Calendar.HOUR_OF_DAY);
					ymd[2] = calendar.get(Calendar.MINUTE);
				} catch (ParseException e) {
					e.printStackTrace();
					setDefaultVaule(ymd);
				}
			}
		}
	}

	private static void setDefaultVaule(int[] ymd)
	{
		Calendar c = Calendar.getInstance();
		// The date types get year, zero-based month and day of month; Calendar.DATE is the same
		// field as DAY_OF_MONTH.
		if (type == 3 || type == 2 || type == 1) {
			ymd[0] = c.get(Calendar.YEAR);
			ymd[1] = c.get(Calendar.MONTH);
			ymd[2] = c.get(Calendar.DATE);
		}
		if(type == 5)
		{
			ymd[0]=c.get(Calendar.HOUR_OF_DAY);
			ymd[1]=c.get(Calendar.MINUTE);
			ymd[2]=c.get(Calendar.SECOND);
		}
		if(type == 4)
		{
			ymd[0]=c.get(Calendar.DAY_OF_YEAR)-1;//转为从 0 开始的索引
			ymd[1]=c.get(Calendar.HOUR_OF_DAY);
			ymd[2]=c.get(Calendar.MINUTE);
		}
	}

}
