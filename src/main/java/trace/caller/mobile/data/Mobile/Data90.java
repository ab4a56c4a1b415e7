/*
 * Joining 90 with each rest gives the series: {"00", "B", "N"} is series 9000, operator B, circle
 * N.
 */
package trace.caller.mobile.data.Mobile;

/** Mobile series that begin with 90. */
public class Data90 implements MobileInterface {
    public String[][] GetData() {
        return new String[][]{
            {"00", "B", "N"}, {"01", "B", "O"}, {"03", "B", "W"}, {"04", "B", "V"},
            {"08", "B", "T"}, {"13", "M", "L"},
        };
    }
}
