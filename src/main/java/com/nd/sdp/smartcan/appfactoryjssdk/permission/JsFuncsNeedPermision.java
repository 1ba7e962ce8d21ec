/*
 * Fetches one device location for a caller's callback. getLocation checks which of the GPS and
 * network providers are enabled, registers a listener on each, and schedules a 10-second fallback
 * task. Both listeners and the fallback task compete through claimResult, which clears the pending
 * task, so at most one of them delivers for a given pending task. The fallback reports the newest
 * last-known fix from the enabled providers, or null. The fields are shared across calls, so a new
 * getLocation replaces the previous callback, context and timer.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.nd.sdp.smartcan.appfactoryjssdk.utils.LocationHelper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class JsFuncsNeedPermision {
	private boolean gps_enabled = false;
	private boolean network_enabled = false;
	private Timer timer1;
	private TimerTask mPendingTask;
	private LocationManager mLocationManager;
	private LocationHelper.LocationResult locationResult;
	private Context mContext;
	/**
	 * Returns false without starting anything when there is no usable context, neither provider is
	 * enabled, or neither fine nor coarse location permission is granted. The callback is stored
	 * even in those cases. A true result only means updates and the timer were started, and the
	 * location arrives later through result.
	 */
	public boolean getLocation(final Context context, final LocationHelper.LocationResult result) {

		mContext = context;
		locationResult = result;

		if ((null == mLocationManager) && (context == null || context.getApplicationContext() == null)) {
			Logger.w("MyLocation", "null == context || null == context.getApplicationContext()");
			return false;
		}

		mLocationManager = (LocationManager) context.getApplicationContext()
				.getSystemService(Context.LOCATION_SERVICE);

		// isProviderEnabled throws IllegalArgumentException for an unsupported provider. The flag
		// then keeps its earlier value, which is false on the first call.
		try {
			gps_enabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (IllegalArgumentException e) {
			// provider 不支持
			Log.w("MyLocation", "GPS provider 为 null");
		}

		try {
			network_enabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (IllegalArgumentException e) {
			// provider 不支持
			Log.w("MyLocation", "NETWORK provider 为 null");
		}

		if (!gps_enabled && !network_enabled) {
			Log.w("MyLocation", "没有开启 GPS 和 网络 ");
			return false;
		}

		// Either permission is enough. requestLocationUpdates throws SecurityException when both
		// are missing, so this check must run before it.
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			return false;
		}
		// 监听 GPS
		if (gps_enabled)
			mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListenerGps);
		// 监听 网络
		if (network_enabled)
			mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);

		// 如果10秒后仍然没获取到位置信息，则认定定位失败，把当前缓存的最后位置作为定位结果返回;
		synchronized (this) {
			// This block is synchronized with claimResult, so swapping in the new pending task
			// cannot interleave with a claim. Cancelling the old Timer drops a fallback that an
			// earlier call had scheduled.
			if (timer1 != null)
				timer1.cancel();
			timer1 = new Timer();
			mPendingTask = new GetLastLocation();
			timer1.schedule(mPendingTask, 10000);
		}
		return true;
	}

	/**
	 * A null task means a listener, which claims whatever task is pending. A timer task can claim
	 * only if it is still the current pending task, so a fallback from an earlier call is
	 * rejected. Winning clears the pending task and cancels the timer.
	 */
	private synchronized boolean claimResult(TimerTask task) {
		if (mPendingTask == null || (task != null && task != mPendingTask))
			return false;
		mPendingTask = null;
		timer1.cancel();
		return true;
	}

	/**
	 * Delivers a fix only if it wins the claim. Either way it then unregisters both listeners,
	 * unless no location permission remains, in which case it returns and both stay registered.
	 */
	private LocationListener locationListenerGps = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			if (claimResult(null))
				locationResult.gotLocation(location);

			if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED
					&& ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED) {
				return;
			}

			mLocationManager.removeUpdates(this);
			mLocationManager.removeUpdates(locationListenerNetwork);
		}

		@Override
		public void onProviderDisabled(String provider) {}

		@Override
		public void onProviderEnabled(String provider) {}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {}
	};


	/**
	 * Mirrors the GPS listener: it delivers on a won claim and then removes both listeners.
	 */
	private LocationListener locationListenerNetwork = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			if (claimResult(null))
				locationResult.gotLocation(location);

			if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED
					&& ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED) {
				return;
			}

			mLocationManager.removeUpdates(this);
			mLocationManager.removeUpdates(locationListenerGps);
		}

		@Override
		public void onProviderDisabled(String provider) {}

		@Override
		public void onProviderEnabled(String provider) {}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {}
	};

	/**
	 * Runs on the Timer thread about 10 seconds after getLocation. It acts only if no listener
	 * claimed the result first.
	 */
	class GetLastLocation extends TimerTask {
		@Override
		public void run() {
			if (!claimResult(this))
				return;
			if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED
					&& ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED) {
				return;
			}

			mLocationManager.removeUpdates(locationListenerGps);
			mLocationManager.removeUpdates(locationListenerNetwork);

			Location net_loc = null, gps_loc = null;
			if (gps_enabled)
				gps_loc = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (network_enabled)
				net_loc = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

			//if there are both values use the latest one
			if (gps_loc != null && net_loc != null) {
				// getTime is the fix's UTC time in milliseconds. For example, GPS at 1000 and
				// network at 2000 returns the network fix, and equal times also pick the network
				// fix.
				if (gps_loc.getTime() > net_loc.getTime())
					locationResult.gotLocation(gps_loc);
				else
					locationResult.gotLocation(net_loc);
				return;
			}

			if (gps_loc != null) {
				locationResult.gotLocation(gps_loc);
				return;
			}
			if (net_loc != null) {
				locationResult.gotLocation(net_loc);
				return;
			}
			// Neither provider had a cached fix, so the callback receives null.
			locationResult.gotLocation(null);
		}
	}
}
