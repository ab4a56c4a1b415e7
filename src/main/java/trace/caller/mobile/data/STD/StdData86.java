package trace.caller.mobile.data.STD;

/** STD codes that begin with 086. */
public class StdData86 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"6", "Vijayawada", "21"},
        };
    }
}
