/*
 * Records tagged trace rows in the default IM database. One method stores a login entry and then
 * prunes old rows; the other stores any tag stamped with the current clock. Both skip the write
 * when no database handle is returned, and they print database errors instead of throwing them.
 */
package com.nd.android.coresdk.message.messageComplete;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.tools.PubFunction;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Date;

public class TraceDbOperator {
	
	static void saveLoginTime(long time) {
		long costTime = System.currentTimeMillis();
		// Thirty days in seconds (2,592,000), which matches the seconds-based time argument.
		int dataDay = 30*24*60*60;
		DbUtils db = IMDbUtils.createDefaultIM();
		if(db != null) {
			MessageCompleteTrace trace;
			try {
				trace = new MessageCompleteTrace();
				StringBuilder sb = new StringBuilder();
				// The time argument is in seconds, so it is scaled by 1000 for Date. The tag joins
				// the localized login moment with the network info.
				sb.append("login on ").append(new Date(time*1000).toLocaleString())
				.append(",")
				.append(PubFunction.getNetworkInfo());
				
				trace.setTag(sb.toString());
				// Stored unscaled, in seconds. For example, time 3,000,000 keeps only rows whose
				// time is above 408,000 after the delete below.
				trace.setTime(time);
				db.saveOrUpdate(trace);

				// drop trace entries older than 30 days
				db.execNonQuery("delete from trace where time <= " + (time - dataDay));
				
			} catch (DbException e) {
				e.printStackTrace();
			}	
		}
		// Logs the elapsed milliseconds of the whole call, even when no database handle was
		// available.
		Logger.d("saveLoginTime", "" + (System.currentTimeMillis() - costTime));
	}	
	
	
	public static void saveTrace(String tag) {
		DbUtils db = IMDbUtils.createDefaultIM();
		if(db != null) {
			MessageCompleteTrace trace;
			try {
				trace = new MessageCompleteTrace();
				trace.setTag(tag);
				// Stamped in milliseconds, while saveLoginTime stores seconds.
				trace.setTime(System.currentTimeMillis());
				db.saveOrUpdate(trace);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
}
