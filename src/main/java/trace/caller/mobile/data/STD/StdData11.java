package trace.caller.mobile.data.STD;

/** STD codes that begin with 011. */
public class StdData11 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"", "New Delhi", "0"},
        };
    }
}
