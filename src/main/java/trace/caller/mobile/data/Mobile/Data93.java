/*
 * Joining 93 with a rest gives the series; 9312 and 9313 both map to operator E, circle L.
 */
package trace.caller.mobile.data.Mobile;

/** Mobile series that begin with 93. */
public class Data93 implements MobileInterface {
    public String[][] GetData() {
        return new String[][]{
            {"12", "E", "L"}, {"13", "E", "L"}, {"20", "E", "V"}, {"22", "E", "V"},
            {"31", "E", "D"}, {"41", "E", "T"}, {"80", "E", "W"}, {"91", "E", "N"},
        };
    }
}
