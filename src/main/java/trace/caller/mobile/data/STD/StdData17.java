package trace.caller.mobile.data.STD;

/** STD codes that begin with 017. */
public class StdData17 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"2", "Chandigarh", "5"}, {"7", "Shimla", "6"},
        };
    }
}
