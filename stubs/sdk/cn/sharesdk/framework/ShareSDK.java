// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), which no registry serves: started
// once with a context, then hands out the share platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static Context context;
    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

    public static synchronized void initSDK(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    /** The platform of that name (one object per name); null before initSDK. */
    public static synchronized Platform getPlatform(String name) {
        if (context == null) {
            return null;
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
