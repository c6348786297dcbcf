// Stand-in for the ads SDK's AdError, the type of a failed ad's error; the stand-in SDK never fails.
package com.google.android.gms.ads;

public class AdError {
}
