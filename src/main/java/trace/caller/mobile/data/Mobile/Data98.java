/*
 * Rows are unordered; {"68", "M", "L"} is series 9868, operator M, circle L, while 9810 has
 * operator B.
 */
package trace.caller.mobile.data.Mobile;

/** Mobile series that begin with 98. */
public class Data98 implements MobileInterface {
    public String[][] GetData() {
        return new String[][]{
            {"10", "B", "L"}, {"11", "D", "L"}, {"68", "M", "L"}, {"20", "D", "V"},
            {"69", "M", "V"}, {"30", "D", "D"}, {"40", "B", "W"}, {"45", "B", "T"},
        };
    }
}
