package trace.caller.mobile.data.Mobile;

/**
 * Mobile series tables: rows of {rest of the four-digit series after its first two digits,
 * operator letter, circle letter}.
 */
public interface MobileInterface {
    String[][] GetData();
}
