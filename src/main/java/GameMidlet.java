import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The start: shows a full-screen canvas that draws the HUD.
 */
public class GameMidlet extends MIDlet {

    protected void startApp() {
        Canvas canvas = new Canvas() {
            protected void paint(Graphics g) {
                g.setColor(0xFFFFFF);
                g.fillRect(0, 0, getWidth(), getHeight());
                g.setColor(0x000000);
                Hud.drawHud(g);
                // Every mode but map mode 0 draws the paper panel over the HUD.
                if (Screen.mode != 0) {
                    Hud.drawPaperPanel(g);
                }
                // Drawn last, so the bottom bar stays above the panel.
                Hud.drawBottomBar(g);
            }
        };
        // Set before the size is read, so width and height cover the whole screen.
        canvas.setFullScreenMode(true);
        // Hud takes its column offsets from Screen.width when it is initialised.
        Screen.width = canvas.getWidth();
        Screen.height = canvas.getHeight();
        // Loaded before the canvas is shown, so the first paint finds the images.
        Hud.loadImages();
        Display.getDisplay(this).setCurrent(canvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
