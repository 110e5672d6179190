/**
 * Balance figures: the consumption of a unit by its level 0-3, and the factors of the dismiss
 * figure, factor * (level + 1) / 2.
 */
public final class BalanceConstants {

    /**
     * Indexed by unit level, so it needs one entry for each level 0-3.
     */
    public static int[] consumption = {1, 2, 4, 8};
    public static int unitDismissFactor = 10;
    public static int buildingDismissFactor = 5;
}
