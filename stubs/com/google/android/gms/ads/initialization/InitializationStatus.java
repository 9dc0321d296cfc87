// Stand-in for AdMob's InitializationStatus: no adapters, so nothing to report.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
