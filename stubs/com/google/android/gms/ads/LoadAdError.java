// Stand-in for the ads SDK's LoadAdError, the type of a failed load's error; the stand-in SDK never fails.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
