package com.leon.base;

import android.widget.Toast;

import com.garvivo.szbyima.host.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;


/** Test helpers: the ad reports the backend stand-in received, and what the app's toasts say. */
public final class StandIn {

    private StandIn() {
    }

    /** The bodies received on this path after the first {@code from} requests. */
    public static JsonArray bodiesSince(String path, int from) {
        JsonArray all = AppHost.posted(path);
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

    /** The text of the latest toast; MyToast shows its text in a custom view. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : AppHost.toastText(toast);
    }
}
