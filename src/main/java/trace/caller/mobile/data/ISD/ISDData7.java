package trace.caller.mobile.data.ISD;

/** Country calling codes that begin with +7. */
public class ISDData7 implements ISDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"", "Russia"}, {"6", "Kazakhstan"}, {"7", "Kazakhstan"},
        };
    }
}
