package com.belnovel.common;

import com.google.gson.Gson;

/**
 * One shared Gson for the SDK.
 */
public final class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
