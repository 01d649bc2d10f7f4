/*
 * Builds the string parameter maps attached to analytics events, and separately reads the device's
 * last cached location. Every map starts from the same three keys taken from resources and a
 * constant, and the ad overload adds the placement key on top of them.
 */
package com.elrorio.analytics;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.elrorio.adsdk.model.AdParameters;
import com.first.sex.meet.and.fuck.R;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {
    /**
     * Returns null when no provider is enabled, when location permission is missing, or when any
     * error is thrown, so callers must null-check the result.
     */
    private static Location getLastKnownLocation(final Context context) {
        try {
            final LocationManager locationManager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            String provider = null;
            try {
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    provider = LocationManager.NETWORK_PROVIDER;
                }
                // This check runs after the network check and overwrites its result, so GPS wins
                // when both providers are enabled.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    provider = LocationManager.GPS_PROVIDER;
                }
            } catch (final SecurityException ignored) {
            }
            if (null != provider) {
                return locationManager.getLastKnownLocation(provider);
            }
        } catch (Throwable throwable) {
        }
        return null;

    }

    public static Map<String, String> constructParams(final Context context, final AdParameters adParameters) {
        Map<String, String> params = constructParams(context);
        // Put after the base keys as "placement"; a null placement key is stored as a null value,
        // since HashMap accepts null values.
        params.put("placement", adParameters.getPlacementKey());

        return params;
    }

    public static Map<String, String> constructParams(final Context context) {
        // A new map is built on each call, so callers may add entries without affecting other
        // events.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("aff", context.getString(R.string.aff_id));
        params.put("pub", context.getString(R.string.user_id));
        params.put("app", "swf");

        return params;
    }
}
