/**
 * Levels 0-3 of the units of the starting map, by unit index.
 */
public final class LevelTable {

    /**
     * Each level indexes BalanceConstants.consumption, so it must stay within 0-3.
     */
    public static int[] levels = {0, 2, 3, 1};
}
