/*
 * Turns a place's coordinates into a short distance label for the chat kit. getDistance asks
 * lastKnownLocation for the freshest cached fix across the enabled providers and measures to the
 * place with Location.distanceBetween. It switches from whole metres to one-decimal kilometres at
 * 1000 m, and a failed lookup or unparseable input yields an empty string instead of an exception.
 */
package com.galrarel;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tencent.qcloud.tim.uikit.base.IDistanceProvider;

import java.util.Locale;

/**
 * The app's IDistanceProvider: distance from the device's last known location to a place, "850m" or
 * "1.2km"; "" when no location is known (none yet, or no location permission).
 */
public class LocationDistanceProvider implements IDistanceProvider {
    private final Context context;

    public LocationDistanceProvider(Context context) {
        // Keeps the application context, since the router holds this provider for as long as it
        // lives and an activity context would be kept alive with it.
        this.context = context.getApplicationContext();
    }

    @Override
    public String getDistance(String latitude, String longitude) {
        Location here = lastKnownLocation();
        if (here == null) {
            return "";
        }
        // distanceBetween writes its results into this array; with one element only the distance
        // in metres, at index 0, is filled.
        float[] meters = new float[1];
        try {
            Location.distanceBetween(here.getLatitude(), here.getLongitude(),
                    Double.parseDouble(latitude), Double.parseDouble(longitude), meters);
        } catch (NumberFormatException e) {
            return "";
        }
        // Example: 849.6 m rounds to "850m", while 1234 m gives "1.2km"; Locale.US keeps the dot
        // as the decimal separator.
        if (meters[0] < 1000) {
            return Math.round(meters[0]) + "m";
        }
        return String.format(Locale.US, "%.1fkm", meters[0] / 1000);
    }

    /** The newest last known fix among the enabled providers. */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                // The fix with the largest timestamp wins, and providers with no cached fix are
                // skipped.
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                // Without location permission getLastKnownLocation throws, so the whole lookup
                // gives up and getDistance returns "".
                return null;
            }
        }
        return newest;
    }
}
