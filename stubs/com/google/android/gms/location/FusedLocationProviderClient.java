// Stand-in for Google Play services' fused location client (not served here); the app only creates it.
package com.google.android.gms.location;

import android.content.Context;

public class FusedLocationProviderClient {
    FusedLocationProviderClient(Context context) {
    }
}
