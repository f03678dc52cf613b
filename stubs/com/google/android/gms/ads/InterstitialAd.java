// Stand-in for Google Mobile Ads' full-screen ad, which no registry here serves: the type alone,
// as the game only declares a field of it.
package com.google.android.gms.ads;

public class InterstitialAd {
}
