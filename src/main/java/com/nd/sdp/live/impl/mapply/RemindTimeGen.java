/*
 * Builds the fixed list of reminder-time choices for the apply form and maps stored reminder
 * settings back onto it. constructData must run first. It fills the shared data list from the two
 * parallel arrays, and getNesApplyRemindTimeData and adjustBestSelect then read entries by
 * position: 0 is no reminder, 1 to 6 are presets and the last is custom. Values are minutes before
 * the live start.
 */
package com.nd.sdp.live.impl.mapply;

import android.content.Context;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.impl.mapply.adapter.ApplyRemindTimeData;
import com.nd.sdp.live.impl.mapply.adapter.ApplyRemindTimeData.RemindTimeType;

import java.util.ArrayList;

public class RemindTimeGen {


    private ArrayList<ApplyRemindTimeData> data = new ArrayList<ApplyRemindTimeData>();

    private int normalTextRes[]= {
        R.string.ndl_apply_form_remind_time_b_none,
        R.string.ndl_apply_form_remind_time_b_start,
        R.string.ndl_apply_form_remind_time_b_5min,
        R.string.ndl_apply_form_remind_time_b_10min,
        R.string.ndl_apply_form_remind_time_b_30min,
        R.string.ndl_apply_form_remind_time_b_1hour,
        R.string.ndl_apply_form_remind_time_b_1day,
        R.string.ndl_apply_form_remind_time_b_un
    };

    /**
     * Minutes before start for the label at the same index in normalTextRes. Entries 0 and 1 both
     * hold 0 and differ only in type, and the custom slot holds -1.
     */
    private int normalValues[] = {
        0,
        0,
        5,
        10,
        30,
        60,
        1440,
        -1
    };


    /**
     * Appends one item per label, with id equal to its index and an empty subtitle, so each call
     * adds eight more entries to the same list.
     */
    public ArrayList<ApplyRemindTimeData> constructData(Context context) {
        for(int i = 0; i < normalTextRes.length; i++) {
            String type = "";
            if(i == 0) {
                type = RemindTimeType.NONE.getValue();
            } else if(i == normalTextRes.length - 1) {
                type = RemindTimeType.CUSTOM.getValue();
            } else {
                type = RemindTimeType.NORMAL.getValue();
            }
            ApplyRemindTimeData item = new ApplyRemindTimeData(i,
                context.getResources().getString(normalTextRes[i]),
                "",
                type,
                normalValues[i]
            );
            data.add(item);
        }
        return data;
    }

    private static String getString(Context context,int id) {
       return context.getResources().getString(id);
    }

    /**
     * Resolves a stored type and minute value to one of the built items. It falls back to entry 0
     * when the type is empty or unknown, or when the value matches no preset.
     */
    public ApplyRemindTimeData getNesApplyRemindTimeData(Context context,String type,long value) {
        ApplyRemindTimeData select = null;
        int last = data.size() - 1;
        if(TextUtils.isEmpty(type) || type.equals(RemindTimeType.NONE.getValue())) {
            select = data.get(0);
        } else if (type.equals(RemindTimeType.CUSTOM.getValue())) {
            String dt = "";
            // Picks the largest whole unit: 2880 gives 2 days, 120 gives 2 hours, and 90 stays 90
            // minutes.
            if(value % (60 * 24) == 0) {
                long day = value / (60 * 24);
                dt = String.format(getString(context,R.string.ndl_apply_form_remind_time_cus_day),String.valueOf(day));
            } else if(value % 60 == 0) {
                long hour = value / 60;
                dt = String.format(getString(context,R.string.ndl_apply_form_remind_time_cus_hour),String.valueOf(hour));
            } else {
                long min = value;
                dt = String.format(getString(context,R.string.ndl_apply_form_remind_time_cus_min),String.valueOf(min));
            }

            String subTitle = String.format(getString(context,R.string.ndl_apply_form_remind_time_cus),dt);
            // The shared custom item is updated in place, so every holder of it sees the new
            // subtitle and value.
            select = data.get(last);
            select.setSubTitle(subTitle);
            select.setValue(value);

        } else if (type.equals(RemindTimeType.NORMAL.getValue())) {
            int index = -1;
            // Only preset indices 1 to last-1 are searched, so 0 selects the at-start entry and 15
            // matches nothing.
            for(int i = 1; i < last; i++) {
                if(value == normalValues[i]) {
                    index = i;
                    break;
                }
            }

            if(index != -1) {
                select = data.get(index);
            }
        }

        if(select == null) {
            select = data.get(0);
        }

        return select;

    }


     /**
      * Returns nowSelect when its reminder moment is still ahead. Otherwise it shows a message
      * and, when the start is under a day away, swaps in the largest preset that still fits.
      */
     public ApplyRemindTimeData adjustBestSelect(final Context context,final long startMilliSec,final ApplyRemindTimeData nowSelect) {
         ApplyRemindTimeData bestSelect = nowSelect;
         long endMilliSec = startMilliSec - nowSelect.getValue() * 60 * 1000;
         if(endMilliSec < System.currentTimeMillis()) {
             // Each later check narrows the choice and the last match wins. With the start 20
             // minutes away and 30 selected, the checks pick index 5, then 4, then 3, leaving 10
             // minutes. At a day or more away, nowSelect is kept.
             if((startMilliSec - System.currentTimeMillis()) < 24*60*60*1000) {
                 bestSelect = data.get(5);
             }
             if((startMilliSec - System.currentTimeMillis()) < 60*60*1000) {
                 bestSelect = data.get(4);
             }
             if((startMilliSec - System.currentTimeMillis()) < 30*60*1000) {
                 bestSelect = data.get(3);
             }
             if((startMilliSec - System.currentTimeMillis()) < 10*60*1000) {
                 bestSelect = data.get(2);
             }
             if((startMilliSec - System.currentTimeMillis()) < 5*60*1000) {
                 if((startMilliSec - System.currentTimeMillis()) > 0) {
                     bestSelect = data.get(1);
                 } else {
                     bestSelect = data.get(0);
                 }

             }
             RemindUtils.instance.showMessage(context,R.string.ndl_apply_form_remind_time_too_early);
         }

         return bestSelect;
     }



}
