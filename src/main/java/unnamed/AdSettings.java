package unnamed;

/**
 * Global ad settings: the ids the splash stores from the config, the switches, and the two
 * server addresses (tests and the start command point them at the stand-in server).
 */
public class AdSettings {
    public static String admobAppId;
    public static String admobInterstitialId;
    public static String admobBannerId;
    public static String admobNativeId;
    public static String startAppId;
    public static String moreAppsUrl;
    public static String privacyPolicyUrl;
    public static boolean configLoaded;

    public static boolean adsEnabled = true;
    public static boolean admobEnabled = true;
    public static boolean interstitialEnabled = true;

    public static String configServerUrl = "https://www.config-server.example";
    public static String statsServerUrl = "http://www.stats.example";
}
