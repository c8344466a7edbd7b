/*
 * Reads a text file from the app's assets and turns JSON text into an object of a given class with
 * Gson.
 */
package com.belsaza.sq.jzb.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the JSON data files shipped in assets.
 */
public class LocalJsonUtils {

    /**
     * The asset's whole text, read as UTF-8.
     */
    public static String getJson(Context context, String assetName) {
        // try-with-resources closes the asset stream on both return and exception.
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 only at the end of the stream. Each chunk writes just its n bytes,
            // so the last short read adds no stale buffer bytes.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable asset is turned into an unchecked error that carries the
            // asset's name.
            throw new IllegalStateException("cannot read asset " + assetName, e);
        }
    }

    public static <T> T JsonToObject(String json, Class<T> type) {
        // A new Gson is made on each call; JSON fields are matched to the public fields by name.
        return new Gson().fromJson(json, type);
    }
}
