package com.example.search.util;

import android.net.Uri;
import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlBuilder {

    private UrlBuilder() {
    }

    /**
     * The base URL with each entry of the bundle added as a query parameter.
     */
    public static URL build(String base, Bundle arguments) throws MalformedURLException {
        Uri.Builder builder = Uri.parse(base).buildUpon();
        for (String key : arguments.keySet()) {
            builder.appendQueryParameter(key, String.valueOf(arguments.get(key)));
        }
        return new URL(builder.build().toString());
    }
}
