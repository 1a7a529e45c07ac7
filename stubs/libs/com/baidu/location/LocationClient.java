// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: start()
// hands on to android.location. It takes the newest last known fix of the enabled providers,
// looks up its address with android.location.Geocoder when asked to and available, and calls
// each registered listener once, on the main thread, with a BDLocation filled from that, unless
// stop() came first. With no known fix (or no location permission) the BDLocation has no
// coordinates and no address.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Locates once in the background and reports to the listeners on the main thread. */
    public void start() {
        started = true;
        final boolean needAddress = option.needAddress;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation bdLocation = locate(needAddress);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!started) {
                            return;
                        }
                        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                            listener.onReceiveLocation(bdLocation);
                        }
                    }
                });
            }
        }).start();
    }

    /** Stops locating: a location not yet reported reaches no listener. */
    public void stop() {
        started = false;
    }

    private BDLocation locate(boolean needAddress) {
        BDLocation bdLocation = new BDLocation();
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            }
        } catch (SecurityException e) {
            // No location permission: reported as no known location.
            best = null;
        }
        if (best == null) {
            return bdLocation;
        }
        bdLocation.latitude = best.getLatitude();
        bdLocation.longitude = best.getLongitude();
        if (needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    bdLocation.province = address.getAdminArea();
                    bdLocation.city = address.getLocality();
                    bdLocation.district = address.getSubLocality() != null
                            ? address.getSubLocality() : address.getSubAdminArea();
                    bdLocation.street = address.getThoroughfare();
                }
            } catch (IOException | IllegalArgumentException e) {
                // The address could not be looked up: the address parts stay null.
            }
        }
        return bdLocation;
    }
}
