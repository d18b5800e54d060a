/*
 * Joins a base URL and a path, both read from string resources, keeping exactly one slash between
 * them whichever side supplies it.
 */
package com.tools.dns;

import android.content.Context;

public class URLStringUtility {

    public static String getUrl(Context context, int baseUrl, int requestPath) {
        String url = context.getString(baseUrl);
        String path = context.getString(requestPath);
        // Example: "a/" with "/b" gives "a/b", and "a" with "b" gives "a/b".
        if (url.endsWith("/") && path.startsWith("/")) {
            return (url + path.substring(1));
        }
        if (!url.endsWith("/") && !path.startsWith("/")) {
            return (url + "/" + path);
        } else {
            return (url + path);
        }
    }
}
