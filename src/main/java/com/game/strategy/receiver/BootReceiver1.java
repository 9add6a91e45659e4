/*
 * On the boot-completed broadcast, sends one asynchronous GET to DataModel.baseUrl, and
 * LoggingCallback receives the outcome.
 */
package com.game.strategy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.DataModel;
import unnamed.LoggingCallback;

/**
 * After the device boots, makes one call to the app server; LoggingCallback logs its outcome.
 */
public class BootReceiver1 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant comes first, so a null action simply does not match, and any other
        // broadcast does nothing.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            new OkHttpClient().newCall(new Request.Builder().url(DataModel.baseUrl).build())
                    .enqueue(new LoggingCallback(this));
        }
    }
}
