// Stand-in for the Stetho debug bridge (not served here): there is no desktop inspector to attach to.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    public static void initializeWithDefaults(Context context) {
    }
}
