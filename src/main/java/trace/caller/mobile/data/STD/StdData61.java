package trace.caller.mobile.data.STD;

/** STD codes that begin with 061. */
public class StdData61 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"2", "Patna", "24"},
        };
    }
}
