/**
 * Levels 0-2 of the buildings of the starting map, by building index.
 */
public final class BuildTable {

    /**
     * Indexed by objectIndex of cells whose objectType is 2.
     */
    public static int[] levels = {1, 2, 0};
}
