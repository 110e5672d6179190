/**
 * Size of the full-screen canvas, set by GameMidlet before Hud is first touched, and the current
 * screen mode; mode 0 is the map mode.
 */
public final class Screen {

    public static int width;
    public static int height;
    /**
     * Any nonzero mode draws the paper panel and the okay soft key instead of the map indicator.
     */
    public static int mode = 0;
}
