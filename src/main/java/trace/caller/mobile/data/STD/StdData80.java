package trace.caller.mobile.data.STD;

/** STD codes that begin with 080. */
public class StdData80 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"", "Bengaluru", "28"},
        };
    }
}
