package trace.caller.mobile.data.STD;

/** STD codes that begin with 075. */
public class StdData75 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"5", "Bhopal", "26"},
        };
    }
}
