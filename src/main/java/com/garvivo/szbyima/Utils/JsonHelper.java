/*
 * Reads a JSON array from the app's assets and parses it with Gson into a list of string-keyed
 * maps, one map per object.
 */
package com.garvivo.szbyima.Utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class JsonHelper {

    private static final String TAG = JsonHelper.class.getSimpleName();

    // method to get json data from file
    public static List<HashMap<String, Object>> getJsonData(Context context, String jsonFilePath) throws IOException {

        // Throws IOException when the asset path does not exist.
        InputStream inputStream = context.getAssets().open(jsonFilePath);
        InputStreamReader reader = new InputStreamReader(inputStream);

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full generic type, so Gson knows to build
        // maps inside a list.
        Type type = new TypeToken<List<HashMap<String, Object>>>() {
        }.getType();

        // Gson's default parsing turns JSON numbers held in Object values into Double.
        List<HashMap<String, Object>> data = gson.fromJson(reader, type);
        reader.close();
        inputStream.close();

        return data;
    }

}
