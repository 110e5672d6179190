/*
 * Boots the game once in a headless MicroEmulator, then calls Hud's draw methods on a Graphics
 * that only records the images and strings it is given, and checks them against the starting map
 * tables. Screen, MapGrid, CompanyList and PanelRenderer are static and shared by every test, so
 * each test resets mode, map visibility and cursor first, and tests that replace a company put it
 * back in a finally block. Expected strings are traced from the tables, e.g. cell (0,0) is a
 * level-0 unit of current company 1 in province 0.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class HudTest {

    /** Records the images and the texts drawn on it. */
    static class RecordingGraphics extends Graphics {
        /**
         * Each entry is image, x, y, anchor in call order, so tests can pick a draw by its
         * position in the list.
         */
        final List<Object[]> images = new ArrayList<Object[]>();
        final List<Object[]> texts = new ArrayList<Object[]>();

        public void drawImage(Image img, int x, int y, int anchor) {
            images.add(new Object[] {img, x, y, anchor});
        }

        public void drawString(String s, int x, int y, int anchor) {
            texts.add(new Object[] {s, x, y, anchor});
        }

        /**
         * Left empty so the recorder keeps no font state; the tests measure widths with
         * TextUtil.font themselves.
         */
        public void setFont(Font font) {
        }

        List<String> strings() {
            List<String> strings = new ArrayList<String>();
            for (Object[] t : texts) {
                strings.add((String) t[0]);
            }
            return strings;
        }

        /**
         * Returns the first record with an equal string, and fails with every drawn string listed
         * when there is none.
         */
        Object[] text(String s) {
            for (Object[] t : texts) {
                if (t[0].equals(s)) {
                    return t;
                }
            }
            throw new AssertionError(s + " not drawn in " + strings());
        }

        /**
         * Compares by identity, so only draws of that exact Image object count.
         */
        int count(Image img) {
            int n = 0;
            for (Object[] i : images) {
                n += i[0] == img ? 1 : 0;
            }
            return n;
        }
    }

    @BeforeClass
    public static void startGame() throws Exception {
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--quiet", "GameMidlet"});
        // Waits at most 100 × 100 ms = 10 s for Hud.paper to appear; a timeout does not fail here,
        // but the first test then fails on a null paper.
        for (int i = 0; i < 100 && Hud.paper == null; i++) {
            Thread.sleep(100);
        }
    }

    @Before
    public void cursorOnStart() {
        // Tests run in no fixed order and change these values, so every test starts from map mode
        // with the cursor on the current company's unit.
        Screen.mode = 0;
        MapGrid.mapVisible = true;
        cursor(0, 0);
    }

    private static void cursor(int row, int col) {
        MapGrid.cursorRow = row;
        MapGrid.cursorCol = col;
    }

    /**
     * Reads a private static Image field of Hud by name; get(null) works because the field is
     * static.
     */
    private static Image image(String name) throws Exception {
        Field f = Hud.class.getDeclaredField(name);
        f.setAccessible(true);
        return (Image) f.get(null);
    }

    private static RecordingGraphics hud() {
        RecordingGraphics g = new RecordingGraphics();
        Hud.drawHud(g);
        return g;
    }

    @Test
    public void gameStartsAndShowsTheHudCanvas() {
        // 176 × 220 is the emulated screen size, and later tests use 176 and its half, 88,
        // directly.
        assertEquals(176, Screen.width);
        assertEquals(220, Screen.height);
        assertNotNull(Hud.paper);
        assertTrue(Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof Canvas);
    }

    @Test
    public void loadImagesLoadsEveryImageItNames() throws Exception {
        // stderr is captured during a second load, so any stack trace printed counts as a failure;
        // then every Image-typed field of Hud must be set.
        PrintStream err = System.err;
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        System.setErr(new PrintStream(trace));
        try {
            Hud.loadImages();
        } finally {
            System.setErr(err);
        }
        assertEquals("", trace.toString());
        for (Field f : Hud.class.getDeclaredFields()) {
            if (f.getType() == Image.class) {
                assertNotNull(f.getName(), image(f.getName()));
            }
        }
    }

    @Test
    public void bottomBarShowsTheMapIndicatorInMapModeAndOkayElsewhere() throws Exception {
        RecordingGraphics g = new RecordingGraphics();
        Hud.drawBottomBar(g);
        assertEquals(1, g.count(image("bottomRight")));
        assertEquals(1, g.count(image("mapOn")));
        // The third image drawn is placed at half the width, 88 here.
        assertEquals(Screen.width / 2, g.images.get(2)[1]);

        MapGrid.mapVisible = false;
        g = new RecordingGraphics();
        Hud.drawBottomBar(g);
        assertEquals(0, g.count(image("mapOn")));
        assertEquals(1, g.count(image("mapOff")));

        Screen.mode = 1;
        g = new RecordingGraphics();
        Hud.drawBottomBar(g);
        // Outside map mode only two images are drawn, with the okay key taking the place of
        // bottomRight.
        assertEquals(2, g.images.size());
        assertEquals(1, g.count(image("softOkay")));
        assertEquals(0, g.count(image("bottomRight")));
    }

    @Test
    public void hudDrawsTheFrameAndTheCursorCellInfo() throws Exception {
        RecordingGraphics g = hud();
        assertSame(image("topLeft"), g.images.get(0)[0]);
        // Tiles fill the 136 px between the corners in steps of 30: 136 / 30 + 1 = 5 copies.
        assertEquals((176 - 40) / 30 + 1, g.count(Hud.topMiddle));
        assertEquals(1, g.count(image("topRight")));
        // treasury 12345, balance 12345 + 500 - 300, income, expense, level 0 + 1,
        // consumption, dismiss 10 * 1 / 2, name and description
        assertEquals(asList("12K", "12K", "500", "300", "Red Co.", "1", "1",
                "5", "Red recruit"), g.strings());
    }

    @Test
    public void moneyTakesTheKFormFromTenThousandEitherWay() {
        Company saved = CompanyList.companies[CompanyList.current];
        try {
            // Province 0 only: balance = 9999 + 0 - 20000 = -10001, drawn "-10K"; after treasury
            // 10000 and expense 19999 it is -9999, drawn in full.
            CompanyList.companies[CompanyList.current] = new Company(saved.id,
                    new int[] {9999}, new int[] {0}, new int[] {20000});
            assertEquals("9999", hud().strings().get(0));
            assertEquals("-10K", hud().strings().get(1));
            CompanyList.companies[CompanyList.current].treasury[0] = 10000;
            assertEquals("10K", hud().strings().get(0));
            CompanyList.companies[CompanyList.current].expense[0] = 19999;
            assertEquals("-9999", hud().strings().get(1));
            CompanyList.companies[CompanyList.current].treasury[0] = -12500;
            CompanyList.companies[CompanyList.current].expense[0] = 0;
            assertEquals("-12500", hud().strings().get(0));
            assertEquals("-12K", hud().strings().get(1));
        } finally {
            CompanyList.companies[CompanyList.current] = saved;
        }
    }

    @Test
    public void ownerChoosesTheTextBlockAndOnlyTheCurrentCompanyShowsMoney() throws Exception {
        // Owner 0 is not the current company, so no money is drawn; unit 1 has level 2, shown as
        // 3, consumption 4 and dismiss 10 * 3 / 2 = 15.
        cursor(0, 2);
        RecordingGraphics g = hud();
        assertEquals(0, g.count(image("treasuryIcon")));
        assertEquals(asList("Blue Co.", "3", "4", "15", "Blue veteran"),
                g.strings());
        cursor(0, 3);
        // Building 1 has level 2: shown as 3, dismiss 5 * 3 / 2 = 7 by integer division.
        assertEquals(asList("Green Co.", "3", "7", "Green keep"), hud().strings());
        cursor(1, 0);
        assertTrue(hud().strings().contains("Gold captain"));
        // owners 4 and 100 draw no name, and their objects take the base block
        cursor(1, 1);
        // Unit 3 has level 1: shown as 2, consumption 2, dismiss 10 * 2 / 2 = 10.
        assertEquals(asList("2", "2", "10", "Red soldier"), hud().strings());
        cursor(1, 2);
        // Building 2 has level 0: shown as 1, dismiss 5 * 1 / 2 = 2.
        assertEquals(asList("1", "2", "Red hut"), hud().strings());
        // an empty cell of the current company draws its money and name only
        cursor(1, 3);
        assertEquals(5, hud().strings().size());
    }

    @Test
    public void descriptionsLieOnTheScreen() {
        // Column 0 holds a unit and column 1 a building; with a RIGHT anchor x is the right edge,
        // so the left edge is x minus the width.
        for (int col = 0; col < 2; col++) {
            cursor(0, col);
            Object[] t = hud().text(col == 0 ? "Red recruit" : "Red house");
            int width = TextUtil.font.stringWidth((String) t[0]);
            int left = ((Integer) t[3] & Graphics.RIGHT) != 0 ? (Integer) t[1] - width : (Integer) t[1];
            assertTrue(left >= 0 && left + width <= Screen.width);
        }
    }

    private static RecordingGraphics panel(String text, int scroll) {
        PanelRenderer.text = TextUtil.encode(text);
        PanelRenderer.scrollPosition = scroll;
        RecordingGraphics g = new RecordingGraphics();
        Hud.drawPaperPanel(g);
        return g;
    }

    @Test
    public void paperPanelWrapsTheTextInsideTheBoxFromTheScrollPosition() {
        // Long enough to need more lines than the paper box holds.
        String words = "the map is split into provinces and each province keeps its own treasury "
                + "income and expense while units and buildings stand on its cells and every turn "
                + "the units of a company eat from the treasury of the province where they stand";
        RecordingGraphics g = panel(words, 0);
        // The paper is centred at x 88 with a 20 px margin on each side; lines start at y 10, each
        // one font height plus 5 px below the last.
        int left = 88 - Hud.paper.getWidth() / 2 + 20;
        int right = 88 + Hud.paper.getWidth() / 2 - 20;
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < g.texts.size(); i++) {
            Object[] t = g.texts.get(i);
            assertEquals(left, t[1]);
            assertEquals(10 + i * (TextUtil.fontHeight(0) + 5), t[2]);
            assertTrue(t[0] + " too wide", TextUtil.font.stringWidth((String) t[0]) <= right - left);
            joined.append(i > 0 ? " " : "").append(t[0]);
        }
        assertTrue(g.texts.size() > 2);
        // The shown lines, rejoined, must be a strict prefix of the words, which checks word order
        // and that the box cut the text short.
        assertTrue(words.startsWith(joined + " "));
        // Scroll 2 puts the third line at the top and, being in range, comes back unchanged.
        assertEquals(g.texts.get(2)[0], panel(words, 2).texts.get(0)[0]);
        assertEquals(2, PanelRenderer.scrollPosition);
    }

    @Test
    public void scrollComesBackClampedAtBothEnds() {
        // Sixty words line0 to line59, far more than one boxful.
        StringBuilder many = new StringBuilder("line0");
        for (int i = 1; i < 60; i++) {
            many.append(" line").append(i);
        }
        panel(many.toString(), -3);
        assertEquals(0, PanelRenderer.scrollPosition);
        int boxful = panel(many.toString(), 0).texts.size();
        // 1000 is held to the first line of the last boxful, so a full boxful is drawn and it ends
        // with the last word.
        RecordingGraphics g = panel(many.toString(), 1000);
        assertTrue(PanelRenderer.scrollPosition > 0);
        assertEquals(boxful, g.texts.size());
        assertTrue(g.strings().get(boxful - 1).endsWith("line59"));
        // Empty text has no lines, so any scroll comes back as 0.
        panel("", 4);
        assertEquals(0, PanelRenderer.scrollPosition);
    }
}
