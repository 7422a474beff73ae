// Stand-in for Play services location. The served play-services-location needs the Google Play
// services app on the device, which no machine here has, so this one hands the fused client on to
// Android's LocationManager (which Robolectric shadows). Only the members the app calls.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context.getApplicationContext());
    }
}
