/*
 * Holds the rows for codes that begin with +8. {"1", "Japan"} is +81, {"00", "International
 * Freephone"} is +800 and {"86", "Taiwan"} is +886. "International Networks" appears at both 82
 * and 83.
 */
package trace.caller.mobile.data.ISD;

/** Country calling codes that begin with +8. */
public class ISDData8 implements ISDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"00", "International Freephone"}, {"08", "International Shared Cost"}, {"1", "Japan"},
            {"2", "South Korea"}, {"4", "Vietnam"}, {"50", "North Korea"}, {"52", "Hong Kong"},
            {"53", "Macau"}, {"55", "Cambodia"}, {"56", "Laos"}, {"6", "China"},
            {"70", "Inmarsat"}, {"80", "Bangladesh"}, {"81", "Global Mobile Satellite System"},
            {"82", "International Networks"}, {"83", "International Networks"}, {"86", "Taiwan"},
        };
    }
}
