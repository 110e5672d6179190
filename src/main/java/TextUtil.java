import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text drawing with the MIDP font. Texts by id come from the UTF-8 table /texts.txt, whose line N
 * holds text N.
 */
public final class TextUtil {

    public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    private static Vector texts;

    /**
     * Every id gives the height of the one small system font.
     */
    public static int fontHeight(int font) {
        return TextUtil.font.getHeight();
    }

    /**
     * toCharArray returns a new array on each call, so callers may keep or change it.
     */
    public static char[] encode(String text) {
        return text.toCharArray();
    }

    /**
     * LEFT, RIGHT or HCENTER in anchor place the text at x; y is the vertical centre of the line.
     */
    public static void drawText(Graphics g, char[] text, int x, int y, int anchor, int font) {
        g.setFont(TextUtil.font);
        // Moves up half a line so that y is the centre: with a 12-pixel font, y = 50 draws from
        // 44. Only the horizontal anchor bits are kept, and TOP is always added.
        g.drawChars(text, 0, text.length, x, y - fontHeight(font) / 2,
                (anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER)) | Graphics.TOP);
    }

    public static void drawTextById(Graphics g, int id, int x, int y, int anchor, int font) {
        // Read on the first draw by id, then kept.
        if (texts == null) {
            texts = readTexts();
        }
        // Id 0 draws an empty string; an id past the last line throws from Vector.elementAt.
        drawText(g, encode((String) texts.elementAt(id)), x, y, anchor, font);
    }

    private static Vector readTexts() {
        Vector lines = new Vector();
        // Text ids count lines from 1, so id 0 has no line.
        lines.addElement("");
        StringBuffer line = new StringBuffer();
        try {
            // If the resource is missing or a read fails, the trace is printed and the lines read
            // so far are kept.
            InputStream in = TextUtil.class.getResourceAsStream("/texts.txt");
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            int c;
            while ((c = reader.read()) != -1) {
                if (c == '\n') {
                    lines.addElement(line.toString());
                    line.setLength(0);
                } else if (c != '\r') {
                    line.append((char) c);
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The text after the last newline becomes the final line even when it is empty.
        lines.addElement(line.toString());
        return lines;
    }

    /**
     * Breaks text at spaces into lines no wider than box (left, top, right, bottom) and draws them
     * from line scroll down, as many as fit. Returns scroll held between 0 and the first line of
     * the last boxful.
     */
    public static int drawWrappedText(Graphics g, char[] text, int scroll, int[] box,
            int lineSpacing, Font font) {
        int width = box[2] - box[0];
        Vector lines = new Vector();
        String words = new String(text);
        String line = "";
        int start = 0;
        while (start < words.length()) {
            int end = words.indexOf(' ', start);
            if (end < 0) {
                end = words.length();
            }
            String word = words.substring(start, end);
            // end + 1 steps past the space; at the end it passes the length and ends the loop.
            start = end + 1;
            // Runs of spaces give empty words, which are skipped, so they count as one space.
            if (word.length() == 0) {
                continue;
            }
            // A word wider than the box still gets a line of its own, unbroken.
            if (line.length() > 0 && font.stringWidth(line + " " + word) > width) {
                lines.addElement(line);
                line = word;
            } else {
                line = line.length() > 0 ? line + " " + word : word;
            }
        }
        if (line.length() > 0) {
            lines.addElement(line);
        }
        int step = font.getHeight() + lineSpacing;
        // n lines need n * step - lineSpacing pixels. A 12-pixel font with spacing 5 in a
        // 100-pixel box gives (100 + 5) / 17 = 6.
        int fit = (box[3] - box[1] + lineSpacing) / step;
        // The upper bound is applied before 0, so a short text clamps to 0, never below. With 20
        // lines and fit 6, scroll 1000 becomes 14.
        scroll = Math.max(0, Math.min(scroll, lines.size() - fit));
        g.setFont(font);
        for (int i = scroll; i < lines.size() && i < scroll + fit; i++) {
            g.drawString((String) lines.elementAt(i), box[0], box[1] + (i - scroll) * step,
                    Graphics.TOP | Graphics.LEFT);
        }
        return scroll;
    }
}
