// Stand-in for the ads SDK's interstitial ad; lets DelayedActionRunnable compile.
package com.yandex.mobile.ads.interstitial;

public final class InterstitialAd {
   public static void b(InterstitialAd ad) {}
}
