package app.resources;

/**
 * Resource ids kept as raw values.
 */
public final class ResourceIds {
    /**
     * Literal ids only match the build whose resource table assigned them.
     */
    public static final int firstResId = 2131362667;
    public static final int secondResId = 2131363768;
    public static final int thirdResId = 2131364125;
}
