package trace.caller.mobile.data.STD;

/** STD codes that begin with 013. */
public class StdData13 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"5", "Dehradun", "3"},
        };
    }
}
