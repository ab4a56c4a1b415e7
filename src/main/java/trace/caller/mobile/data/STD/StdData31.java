package trace.caller.mobile.data.STD;

/** STD codes that begin with 031. */
public class StdData31 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"92", "Port Blair", "11"},
        };
    }
}
