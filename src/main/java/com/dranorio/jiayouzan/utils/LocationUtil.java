package com.dranorio.jiayouzan.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dranorio.jiayouzan.bean.LocationVO;

import java.util.List;

/**
 * Asks Android's LocationManager where the device is: the newest last known fix of the enabled
 * providers, or else one fresh update. The fix, with the city the Geocoder finds for it (worked
 * out off the main thread), goes to the listener on the main thread. Without the location
 * permission nothing is delivered.
 */
public class LocationUtil {
    private static LocationUtil instance;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnLocationListener listener;
    private boolean waitingForUpdate;

    private final LocationListener updateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            waitingForUpdate = false;
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationUtil(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtil(context.getApplicationContext());
        }
        return instance;
    }

    /** The listener hears the next location found; a location is looked for right away. */
    public void setLocationListener(OnLocationListener listener) {
        this.listener = listener;
        if (listener != null) {
            requestLocation();
        }
    }

    private void requestLocation() {
        if (locationManager == null) {
            return;
        }
        try {
            List<String> providers = locationManager.getProviders(true);
            Location best = null;
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                deliver(best);
                return;
            }
            if (waitingForUpdate) {
                return;
            }
            for (String provider : providers) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    waitingForUpdate = true;
                    locationManager.requestSingleUpdate(provider, updateListener, Looper.getMainLooper());
                    return;
                }
            }
        } catch (SecurityException e) {
            waitingForUpdate = false;
            e.printStackTrace();
        }
    }

    private void deliver(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LocationVO vo = new LocationVO();
                vo.setLatitude(location.getLatitude());
                vo.setLongitude(location.getLongitude());
                if (Geocoder.isPresent()) {
                    try {
                        List<Address> addresses = new Geocoder(context).getFromLocation(
                                location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            vo.setCity(addresses.get(0).getLocality());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLocationResult(vo);
                        }
                    }
                });
            }
        }).start();
    }

    public interface OnLocationListener {
        void onLocationResult(LocationVO vo);
    }
}
