/*
 * Keeps one API address per JVM in the googleapis system property: start() fills it once and every
 * later caller reads it back. await() lets asynchronous HTTP answers land by alternating looper
 * turns with real sleeps.
 */
package com.galdanix.onlinemusicplayer.videoplayer;

import com.googleapis.standin.ApiServer;

import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts one stand-in API server per JVM and points the "googleapis" setting at it. Robolectric loads this class
 * as its global-config plugin (META-INF/services) before any test, so Old always reads the stand-in's address.
 */
public class TestApi implements GlobalConfigProvider {

    /**
     * Synchronized so two callers cannot both see the property unset and start two servers; a
     * value already set is kept and no server starts.
     */
    public static synchronized String start() {
        if (System.getProperty("googleapis") == null)
            System.setProperty("googleapis", ApiServer.start(0).baseUrl());
        return System.getProperty("googleapis");
    }

    @Override
    public Config get() {
        start();
        return new Config.Builder().build();
    }

    /** Runs the main looper (its clock 20 ms a turn) until the condition holds (async HTTP callbacks), for up to 10 s. */
    public static boolean await(BooleanSupplier done) {
        // The 10 s limit is wall-clock time. The real 20 ms sleep gives worker threads time to
        // deliver, and an interrupt ends the wait with false.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
