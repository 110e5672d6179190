/**
 * The cells of the starting map, indexed [row][col]. owner holds a company id, or 4 and 100 for
 * cells that draw no owner's name; objectType is 1 for a unit, 2 for a building and anything else
 * for none, and objectIndex is the unit's index in LevelTable or the building's in BuildTable.
 */
public final class MapGrid {

    /**
     * Chooses between the map-on and map-off indicators of the bottom bar.
     */
    public static boolean mapVisible = true;
    // The cursor starts on a unit of the current company.
    public static int cursorRow = 0;
    public static int cursorCol = 0;

    /**
     * All four grids must share one shape, since the cursor indexes each of them.
     */
    public static int[][] owner = {
        {1, 1, 0, 2},
        {3, 4, 100, 1}
    };
    /**
     * Indexes the treasury, income and expense arrays, so values must stay within 0-2.
     */
    public static int[][] provinceIndex = {
        {0, 0, 1, 1},
        {2, 2, 2, 0}
    };
    public static int[][] objectType = {
        {1, 2, 1, 2},
        {1, 1, 2, 0}
    };
    public static int[][] objectIndex = {
        {0, 0, 1, 1},
        {2, 3, 2, 0}
    };
}
