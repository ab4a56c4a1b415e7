/*
 * Every row carries operator J and only the circle differs: {"44", "J", "W"} is series 9444,
 * circle W.
 */
package trace.caller.mobile.data.Mobile;

/** Mobile series that begin with 94. */
public class Data94 implements MobileInterface {
    public String[][] GetData() {
        return new String[][]{
            {"14", "J", "O"}, {"15", "J", "H"}, {"17", "J", "J"}, {"22", "J", "U"},
            {"25", "J", "A"}, {"33", "J", "D"}, {"44", "J", "W"}, {"47", "J", "M"},
        };
    }
}
