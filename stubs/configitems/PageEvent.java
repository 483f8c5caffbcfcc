package configitems;

/**
 * Stand-in for the app maker's engine config item of a page's ad events; the app reads none of its
 * fields, and the default config has no page events.
 */
public class PageEvent {
}
