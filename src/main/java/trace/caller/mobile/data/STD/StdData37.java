package trace.caller.mobile.data.STD;

/** STD codes that begin with 037. */
public class StdData37 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"0", "Kohima", "17"},
        };
    }
}
