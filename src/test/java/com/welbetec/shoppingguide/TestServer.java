/*
 * Starts ApiServer in the test's process on a data directory and sets the system property named by
 * ApiClient.BASE_URL_SETTING to its base URL. Used as a JUnit rule, it starts before and stops
 * after each test. A test may also stop and start it in between, to make loads fail and then
 * recover. The port is kept across starts, so the address stays the same. waitUntil and texts are
 * helpers for Robolectric tests.
 */
package com.welbetec.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbetec.shoppingguide.network.ApiClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import shopapi.ApiServer;

/** Runs the API stand-in server in the test's process, as a test rule, and points the app at it. */
public class TestServer extends ExternalResource {

    private ApiServer server;
    /**
     * 0 until the first start; afterwards the port that start got, reused by each later start.
     */
    private int port;

    public void start() throws IOException {
        // A relative path, resolved against the working directory the tests run in.
        start(new File("stubs/api-server/data"));
    }

    /** Starts the server on the given data, at the port of the last start if there was one. */
    public void start(File dataDir) throws IOException {
        server = ApiServer.start(port, dataDir);
        port = server.port();
        // Set on every start, so a restart on the same port leaves the address unchanged.
        System.setProperty(ApiClient.BASE_URL_SETTING, server.baseUrl());
    }

    public void stop() {
        server.stop();
    }

    @Override
    protected void before() throws IOException {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    /** Idles the main looper until the condition holds, as the answers come from other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        // A 10 s limit measured by wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs tasks posted to the main looper, such as results handed back from other
            // threads, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // Reached only after the deadline; fail throws an AssertionError that ends the test.
        fail("timed out waiting for the screen");
    }

    /** The texts of the view and of all views inside it, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // The loop checks instanceof first, so a plain view adds only its own text; the order is
        // depth-first, with a parent's text before its children's.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
