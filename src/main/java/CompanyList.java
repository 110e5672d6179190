/**
 * The companies of the starting map; current is the index of the company that plays.
 */
public final class CompanyList {

    /**
     * Each company has three entries per array, one for each province index 0-2 used by MapGrid.
     */
    public static Company[] companies = {
        new Company(0, new int[] {800, 1200, 300}, new int[] {40, 60, 10},
                new int[] {30, 20, 15}),
        new Company(1, new int[] {12345, 900, 50}, new int[] {500, 80, 5},
                new int[] {300, 120, 70}),
        new Company(2, new int[] {400, 2500, 700}, new int[] {20, 90, 30},
                new int[] {25, 40, 35}),
        new Company(3, new int[] {600, 100, 3100}, new int[] {35, 5, 110},
                new int[] {20, 10, 60})
    };
    /**
     * An index into companies; here each company's id equals its index.
     */
    public static int current = 1;
}
