package trace.caller.mobile.data.STD;

/** STD codes that begin with 014. */
public class StdData14 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"1", "Jaipur", "4"},
        };
    }
}
