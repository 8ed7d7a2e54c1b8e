// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb), which no registry serves: what is
// kept about a share platform; the method name is spelled as the app spells it.
package cn.sharesdk.framework;

public class PlatformDb {

    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }
}
