// Stand-in for an ads SDK internal that app.audio.MediaConfig takes: the native ad options parcel (the code touches no member).
package com.google.android.gms.internal.ads;

public class y7_2 {
}
