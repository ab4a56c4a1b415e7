package trace.caller.mobile.data.STD;

/** STD codes that begin with 040. */
public class StdData40 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"", "Hyderabad", "21"},
        };
    }
}
