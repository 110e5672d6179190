/**
 * A company of the map. treasury, income and expense hold one entry per province index.
 */
public final class Company {

    public int id;
    public int[] treasury;
    public int[] income;
    public int[] expense;

    public Company(int id, int[] treasury, int[] income, int[] expense) {
        this.id = id;
        // The arrays are stored, not copied, so later writes by the caller show here.
        this.treasury = treasury;
        this.income = income;
        this.expense = expense;
    }
}
