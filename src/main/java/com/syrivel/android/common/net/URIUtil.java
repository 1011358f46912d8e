package com.syrivel.android.common.net;

import android.net.Uri;

public class URIUtil {

    /**
     * "example.org/a" gives "http://example.org/a"; a URL with a scheme is kept as it is.
     */
    public static Uri parseUrl(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() == null ? Uri.parse("http://" + url) : uri;
    }
}
