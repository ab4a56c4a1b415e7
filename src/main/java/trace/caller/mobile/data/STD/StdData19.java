package trace.caller.mobile.data.STD;

/** STD codes that begin with 019. */
public class StdData19 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"1", "Jammu", "7"}, {"4", "Srinagar", "7"},
        };
    }
}
