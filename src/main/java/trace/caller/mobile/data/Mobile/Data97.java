/*
 * Joining 97 with a rest gives the series, so {"11", "D", "L"} is 9711: operator D, circle L.
 */
package trace.caller.mobile.data.Mobile;

/** Mobile series that begin with 97. */
public class Data97 implements MobileInterface {
    public String[][] GetData() {
        return new String[][]{
            {"11", "D", "L"}, {"17", "B", "L"}, {"18", "C", "L"}, {"40", "B", "T"},
            {"48", "B", "D"}, {"69", "D", "V"},
        };
    }
}
