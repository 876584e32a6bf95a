/*
 * Turns one location update into an address and reports it once through OnLocationListener.
 * onLocationChanged reverse-geocodes the fix to a single Address and calls onSuccess. It calls
 * onFailed instead when the lookup is empty or throws, and a disabled provider also fails. Both
 * outcomes end in destroy, which unregisters from the LocationManager and drops the listener,
 * handler and context, so a later location update is ignored.
 */
package com.dallevex.domi.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;

public class AreaCodeLocationListener implements LocationListener {

    /**
     * Any message this handler receives counts as a failure.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onFailed();
        }
    };
    private Context mContext;
    private LocationManager mLocationManager;

    private OnLocationListener mOnLocationListener;

    public interface OnLocationListener {
        void onSuccess(Address address);

        void onFailed();
    }

    public AreaCodeLocationListener(Context context, OnLocationListener onLocationListener) {
        init(context, onLocationListener);
    }

    /**
     * Clears pending messages before notifying, so a queued message cannot report a second
     * failure.
     */
    private void onFailed() {
        mHandler.removeCallbacksAndMessages(null);
        if (null != mOnLocationListener) {
            mOnLocationListener.onFailed();
        }
        destroy();
    }

    /**
     * Unregisters first so no further updates arrive, then drops every reference the instance
     * holds.
     */
    private void destroy() {
        if (null != mLocationManager) {
            mLocationManager.removeUpdates(this);
        }

        mOnLocationListener = null;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mContext = null;
    }

    private void init(Context context, OnLocationListener onLocationListener) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null listener means the result was already delivered or failed, so this fix is
        // ignored.
        if (null != mOnLocationListener) {
            // 将Location抽象成地址
            Geocoder geocoder = new Geocoder(mContext);
            try {
                // Asks for at most one address; Geocoder.getFromLocation blocks the calling thread
                // until it returns.
                List<Address> locationAddress = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                // With no address found, the lookup ends as a failure.
                if (null != locationAddress && locationAddress.size() > 0) {
                    Address locationInfo = locationAddress.get(0);
                    mOnLocationListener.onSuccess(locationInfo);
                    destroy();
                } else {
                    onFailed();
                }
            } catch (Exception e) {
                onFailed();
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        // A disabled provider sends no further updates, so the lookup ends here as a failure.
        onFailed();
    }
}
