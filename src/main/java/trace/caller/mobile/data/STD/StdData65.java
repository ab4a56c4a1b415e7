package trace.caller.mobile.data.STD;

/** STD codes that begin with 065. */
public class StdData65 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"1", "Ranchi", "12"},
        };
    }
}
