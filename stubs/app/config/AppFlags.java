package app.config;

/**
 * Stand-in for the app maker's engine flags, cleared by the app before it sends the user to
 * another app (store page, share sheet) so that no app-open ad shows on return.
 */
public class AppFlags {
    public static boolean showAppOpenAd = true;
    public static boolean subscriptionOpened = true;
    public static boolean sharing = true;
    public static boolean locationFlag = true;
}
