package trace.caller.mobile.data.STD;

/** STD codes that begin with 022. */
public class StdData22 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"", "Mumbai", "8"},
        };
    }
}
