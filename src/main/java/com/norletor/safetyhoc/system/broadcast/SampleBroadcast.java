/*
 * A broadcast receiver whose onReceive is empty, so every intent it receives is ignored.
 */
package com.norletor.safetyhoc.system.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SampleBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
