package app.config;

/**
 * Stand-in for the app maker's engine constants: the app's id (set by utils.AppSetup), the launch
 * count (set at start by EngineApplication), the premium switch of the default config and the
 * action of the engine's deep-link screen (engine.app.ui.MapperActivity).
 */
public class AppConstants {
    public static String APP_ID = "";
    public static int launchCount;
    public static String showPremium = "1";
    public static final String DEEP_LINK_ACTION = "engine.app.action.DEEP_LINK";
}
