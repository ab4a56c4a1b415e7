package trace.caller.mobile.data.STD;

/** STD codes that begin with 044. */
public class StdData44 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"", "Chennai", "22"},
        };
    }
}
