package trace.caller.mobile.data.STD;

/** STD codes that begin with 033. */
public class StdData33 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"", "Kolkata", "10"},
        };
    }
}
