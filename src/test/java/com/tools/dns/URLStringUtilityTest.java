/*
 * Checks that URLStringUtility.getUrl joins a base URL and a request path, both string resources,
 * into the same address whatever slashes the two ends carry. The test hands getUrl a
 * ContextWrapper whose Resources answer getString by using the resource id as an index into a
 * fixed array, so the plain ints 0 to 3 act as resource ids.
 */
package com.tools.dns;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A base URL and a request path, both string resources, are joined by exactly one '/'.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class URLStringUtilityTest {
    /**
     * Indexes 0 and 1 are the base with and without a trailing slash, and indexes 2 and 3 are the
     * path with and without a leading slash.
     */
    private static final String[] STRINGS = {"https://lineup.example/", "https://lineup.example", "/lineup/getAllSite", "lineup/getAllSite"};

    @Test
    public void joinsWithExactlyOneSlash() {
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            final Resources base = getBaseContext().getResources();
            // Built from the real Resources' assets, display metrics and configuration, so only
            // getString differs; an id of 4 or more would throw ArrayIndexOutOfBoundsException.
            final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return STRINGS[id];
                }
            };

            @Override
            public Resources getResources() {
                return resources;
            }
        };
        // All four pairs must give one address, from the doubled slash of (0, 2) to the missing
        // slash of (1, 3).
        for (int url = 0; url < 2; url++) {
            for (int path = 2; path < 4; path++) {
                assertEquals("https://lineup.example/lineup/getAllSite", URLStringUtility.getUrl(context, url, path));
            }
        }
    }
}
