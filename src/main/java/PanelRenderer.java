/**
 * The text of the paper panel and its scroll position, in lines, which Hud.drawPaperPanel keeps.
 */
public final class PanelRenderer {

    public static char[] text = new char[0];
    /**
     * Clamped on each panel draw; an empty text brings it back to 0.
     */
    public static int scrollPosition = 0;
}
