/*
 * Produces the final query map for ApiClient. forRoute gathers the route and its name/value pairs
 * into a sorted map. signedParams turns every value to a string, adds app_id and appends an MD5
 * sign over the sorted pairs. Both maps are TreeMaps, so the signed text and the URL list keys in
 * the same alphabetical order.
 */
package com.welbetec.shoppingguide.network;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the query of an API request: each value through {@link #param}, then the whole map
 * signed by {@link #signedParams}.
 */
public class RequestParams {

    public static String param(String value) {
        // Turns null into an empty string, so a missing value is sent and signed as empty.
        return value == null ? "" : value;
    }

    /** The signed parameters of a request to the route, with the given names and values in turn. */
    public static Map<String, String> forRoute(Context context, String route, Object... namesAndValues) {
        Map<String, Object> params = new TreeMap<>();
        params.put("r", param(route));
        // Reads names and values in pairs; a trailing name with no value is skipped because i + 1
        // must be a valid index. For example, ("id", 5, "x") adds only id=5.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.put(String.valueOf(namesAndValues[i]), param(String.valueOf(namesAndValues[i + 1])));
        }
        return signedParams(params, context);
    }

    /**
     * The parameters as strings in key order, with the app's id and a signature over all of them
     * (MD5 of "key=value" pairs joined by "&").
     */
    public static Map<String, String> signedParams(Map<String, ?> params, Context context) {
        Map<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            signed.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // app_id is added before the text is built, so the sign covers it, and an app_id already
        // in params is replaced by the package name.
        signed.put("app_id", context.getPackageName());
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // sign is added after the text is built, so it is not part of what it signs. Example:
        // {r=a, id=5} with package p is signed over "app_id=p&id=5&r=a", using raw values before
        // any URL encoding.
        signed.put("sign", md5(text.toString()));
        return signed;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest positive, and %032x pads it with leading zeros, so the
            // sign is always 32 lowercase hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
