package trace.caller.mobile.data.STD;

/** STD codes that begin with 083. */
public class StdData83 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"2", "Panaji", "29"},
        };
    }
}
