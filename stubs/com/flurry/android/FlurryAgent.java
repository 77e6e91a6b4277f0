/*
 * Stand-in for the Flurry analytics SDK, whose served versions lack onStartSession(Context, String).
 * It holds only the two calls MainActivity makes, and sends nothing anywhere.
 */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }
}
