package trace.caller.mobile.data.STD;

/** STD codes that begin with 035. */
public class StdData35 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"92", "Gangtok", "13"},
        };
    }
}
