/*
 * Rows are unordered; {"40", "C", "L"} gives series 9540 with operator C, circle L.
 */
package trace.caller.mobile.data.Mobile;

/** Mobile series that begin with 95. */
public class Data95 implements MobileInterface {
    public String[][] GetData() {
        return new String[][]{
            {"40", "C", "L"}, {"60", "B", "L"}, {"82", "D", "L"}, {"66", "B", "K"},
        };
    }
}
