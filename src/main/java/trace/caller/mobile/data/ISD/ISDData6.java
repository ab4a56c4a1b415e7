/*
 * Holds the rows for codes that begin with +6. {"0", "Malaysia"} is +60 and {"70", "Timor-Leste"}
 * is +670. Rests 71 and 84 have no row here.
 */
package trace.caller.mobile.data.ISD;

/** Country calling codes that begin with +6. */
public class ISDData6 implements ISDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"0", "Malaysia"}, {"1", "Australia"}, {"2", "Indonesia"}, {"3", "Philippines"},
            {"4", "New Zealand"}, {"5", "Singapore"}, {"6", "Thailand"}, {"70", "Timor-Leste"},
            {"72", "Norfolk Island"}, {"73", "Brunei"}, {"74", "Nauru"}, {"75", "Papua New Guinea"},
            {"76", "Tonga"}, {"77", "Solomon Islands"}, {"78", "Vanuatu"}, {"79", "Fiji"},
            {"80", "Palau"}, {"81", "Wallis and Futuna"}, {"82", "Cook Islands"}, {"83", "Niue"},
            {"85", "Samoa"}, {"86", "Kiribati"}, {"87", "New Caledonia"}, {"88", "Tuvalu"},
            {"89", "French Polynesia"}, {"90", "Tokelau"}, {"91", "Micronesia"},
            {"92", "Marshall Islands"},
        };
    }
}
