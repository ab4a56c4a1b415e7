/*
 * Holds the +4 rows. {"0", "Romania"} is +40 and {"20", "Czech Republic"} is +420, so one- and
 * two-digit rests mix.
 */
package trace.caller.mobile.data.ISD;

/** Country calling codes that begin with +4. */
public class ISDData4 implements ISDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"0", "Romania"}, {"1", "Switzerland"}, {"20", "Czech Republic"}, {"21", "Slovakia"},
            {"23", "Liechtenstein"}, {"3", "Austria"}, {"4", "United Kingdom"}, {"5", "Denmark"},
            {"6", "Sweden"}, {"7", "Norway"}, {"8", "Poland"}, {"9", "Germany"},
        };
    }
}
