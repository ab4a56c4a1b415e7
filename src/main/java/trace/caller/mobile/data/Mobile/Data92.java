/*
 * Rests 12 and 13 share operator P and circle L, so series 9212 and 9213 map alike.
 */
package trace.caller.mobile.data.Mobile;

/** Mobile series that begin with 92. */
public class Data92 implements MobileInterface {
    public String[][] GetData() {
        return new String[][]{
            {"12", "P", "L"}, {"13", "P", "L"}, {"23", "P", "V"}, {"24", "P", "V"},
            {"46", "P", "N"}, {"82", "P", "W"},
        };
    }
}
