package trace.caller.mobile.data.STD;

/** STD codes that begin with 020. */
public class StdData20 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"", "Pune", "8"},
        };
    }
}
