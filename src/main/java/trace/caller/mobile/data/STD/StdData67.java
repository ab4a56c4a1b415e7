package trace.caller.mobile.data.STD;

/** STD codes that begin with 067. */
public class StdData67 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"4", "Bhubaneswar", "25"},
        };
    }
}
