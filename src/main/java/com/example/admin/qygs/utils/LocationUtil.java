/*
 * One process-wide instance: init must run first, then a listener is set and startLocation posts
 * the lookup. Enabled providers are tried in turn, and the first one with a last known location is
 * reverse-geocoded to one address, which goes to getCity, or getReject when there is none.
 */
package com.example.admin.qygs.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.example.admin.qygs.inter.LocationInterface;

import java.io.IOException;
import java.util.List;

/**
 * Finds the city from the last known location of the enabled providers. The result reaches the
 * LocationInterface later, on the main thread.
 */
public class LocationUtil {
    private static LocationUtil instance;
    private LocationManager locationManager;
    private Geocoder geocoder;
    private LocationInterface locationInterface;
    /**
     * Bound to the main looper, so the posted lookup, including the blocking geocoder request,
     * runs on the main thread whatever thread called startLocation.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    public void init(Context context) {
        // Without this call locationManager and geocoder stay null and findAddress throws.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context);
    }

    public void setLocationInterface(LocationInterface locationInterface) {
        this.locationInterface = locationInterface;
    }

    public void startLocation() {
        // The listener is read when the Runnable runs, not when it is posted, so it must be set by
        // then.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Address address = findAddress();
                if (address == null) {
                    locationInterface.getReject();
                } else {
                    locationInterface.getCity(address.getLocality(), address.getAdminArea());
                }
            }
        });
    }

    private Address findAddress() {
        // Only enabled providers are listed; with none enabled the result is null and getReject
        // follows.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            try {
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // The first provider with a known location settles the result: an empty geocoder
                // answer gives null rather than trying the next provider. E.g. gps with no
                // location is skipped, and network's location is geocoded.
                return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
            } catch (IOException e) {
                // A geocoder failure, such as no network or backend, also ends in getReject.
                return null;
            }
        }
        return null;
    }
}
