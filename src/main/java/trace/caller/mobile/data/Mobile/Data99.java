/*
 * Rows are unordered; {"99", "D", "L"} is series 9999 and {"00", "B", "T"} is series 9900.
 */
package trace.caller.mobile.data.Mobile;

/** Mobile series that begin with 99. */
public class Data99 implements MobileInterface {
    public String[][] GetData() {
        return new String[][]{
            {"99", "D", "L"}, {"10", "B", "L"}, {"11", "C", "L"}, {"20", "D", "V"},
            {"00", "B", "T"}, {"40", "B", "W"}, {"03", "B", "D"},
        };
    }
}
