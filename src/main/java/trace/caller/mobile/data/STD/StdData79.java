package trace.caller.mobile.data.STD;

/** STD codes that begin with 079. */
public class StdData79 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"", "Ahmedabad / Gandhinagar", "9"},
        };
    }
}
