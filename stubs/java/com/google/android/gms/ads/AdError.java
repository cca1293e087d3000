// Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads, not served).
package com.google.android.gms.ads;

public class AdError {
}
