/*
 * Rows are unordered; {"00", "B", "W"} gives series 9600 with operator B, circle W.
 */
package trace.caller.mobile.data.Mobile;

/** Mobile series that begin with 96. */
public class Data96 implements MobileInterface {
    public String[][] GetData() {
        return new String[][]{
            {"50", "B", "L"}, {"19", "B", "V"}, {"00", "B", "W"}, {"86", "B", "T"},
        };
    }
}
