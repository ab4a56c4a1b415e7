package trace.caller.mobile.data.STD;

/** STD codes that begin with 047. */
public class StdData47 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"1", "Thiruvananthapuram", "23"},
        };
    }
}
