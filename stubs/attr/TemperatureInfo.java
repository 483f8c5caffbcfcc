package attr;

import config.AdConfig;

/**
 * Stand-in for the app maker's engine holder of intent extras: {@code extras.getExtraKey()} is the
 * key under which the engine passes a screen's type (launch ad, exit page).
 */
public class TemperatureInfo {
    public static final AdConfig extras = AdConfig.getInstance();
}
