package com.leon.base;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garvivo.szbyima.host.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Test helpers: what the backend stand-in received, what the app's toasts say, leaving the app and coming back. */
public final class StandIn {

    private StandIn() {
    }

    /** An address on 127.0.0.1 where nothing listens (a port just freed). */
    public static String unreachableUrl() {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The requests the stand-in received on this path, oldest first (kept across tests). */
    public static JsonArray posted(String path) {
        try {
            URL url = new URL(AppHost.backend().url() + "/stub/posted?path=" + URLEncoder.encode(path, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonArray();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bodies received on this path after the first {@code from} requests. */
    public static JsonArray bodiesSince(String path, int from) {
        JsonArray all = posted(path);
        JsonArray bodies = new JsonArray();
        for (int i = from; i < all.size(); i++) {
            bodies.add(all.get(i).getAsJsonObject().get("body"));
        }
        return bodies;
    }

    /** The spaceId values of the ad reports on this gather path after the first {@code from}. */
    public static String spaceIdsSince(String path, int from) {
        StringBuilder ids = new StringBuilder();
        for (com.google.gson.JsonElement body : bodiesSince(path, from)) {
            JsonObject object = body.getAsJsonObject();
            ids.append(object.get("spaceId").getAsString()).append(' ');
        }
        return ids.toString();
    }

    /**
     * The user leaves the app (the front activity is paused and stopped, as when another app
     * opens), {@code whileAway} runs, and the user comes back to the same activity (then only
     * 100 ms pass: settle for the network).
     */
    @SuppressWarnings("unchecked")
    public static void leaveAndReturn(AppHost host, Runnable whileAway) {
        try {
            java.lang.reflect.Field field = AppHost.class.getDeclaredField("stack");
            field.setAccessible(true);
            java.util.List<org.robolectric.android.controller.ActivityController<?>> stack =
                    (java.util.List<org.robolectric.android.controller.ActivityController<?>>) field.get(host);
            org.robolectric.android.controller.ActivityController<?> top = stack.get(stack.size() - 1);
            top.pause().stop();
            host.settle();
            whileAway.run();
            top.restart().resume();
            host.waitFor(100);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the latest toast; MyToast shows its text in a custom view. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view != null) {
            TextView text = view.findViewById(com.garvivo.szbyima.R.id.toast_tv);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
