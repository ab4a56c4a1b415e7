package trace.caller.mobile.data.STD;

/** STD codes that begin with 077. */
public class StdData77 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"1", "Raipur", "27"},
        };
    }
}
