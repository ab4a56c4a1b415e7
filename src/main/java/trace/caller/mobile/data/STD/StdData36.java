/*
 * Joining 036 with a rest gives the code: {"0", "Itanagar", "14"} is 0360 with state index 14.
 */
package trace.caller.mobile.data.STD;

/** STD codes that begin with 036. */
public class StdData36 implements STDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"0", "Itanagar", "14"}, {"1", "Guwahati / Dispur", "15"}, {"4", "Shillong", "16"},
        };
    }
}
