/*
 * Rows are not in numeric order; {"67", "D", "V"} gives series 9167.
 */
package trace.caller.mobile.data.Mobile;

/** Mobile series that begin with 91. */
public class Data91 implements MobileInterface {
    public String[][] GetData() {
        return new String[][]{
            {"67", "D", "V"}, {"76", "F", "W"}, {"36", "M", "V"}, {"58", "D", "U"},
        };
    }
}
