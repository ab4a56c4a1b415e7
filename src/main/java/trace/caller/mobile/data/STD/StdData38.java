/*
 * State indexes do not follow row order: Agartala, 0381, is 19, and Aizawl, 0389, is 18.
 */
package trace.caller.mobile.data.STD;

/** STD codes that begin with 038. */
public class StdData38 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"1", "Agartala", "19"}, {"5", "Imphal", "20"}, {"9", "Aizawl", "18"},
        };
    }
}
