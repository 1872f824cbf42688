// Stand-in for the Umeng analytics SDK (an analytics service, not served here): events are written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    /**
     * Events are only logged here; Umeng uploads them.
     */
    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.i(TAG, eventId + " " + attributes);
    }

    private MobclickAgent() {
    }
}
