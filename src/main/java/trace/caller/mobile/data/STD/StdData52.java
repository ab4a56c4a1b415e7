package trace.caller.mobile.data.STD;

/** STD codes that begin with 052. */
public class StdData52 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"2", "Lucknow", "1"},
        };
    }
}
