package shared;

/**
 * The id of the row last chosen in a list; the detail screens fetch that item.
 */
public class SelectedItem {
    /**
     * One static for all lists: the last tap wins. It is null until first set.
     */
    public static String id;
}
