/*
 * Holds the rows for codes that begin with +9. {"0", "Turkey"} is +90, {"60", "Maldives"} is +960
 * and {"8", "Iran"} is +98. Rest 78 and rest 97 have no row.
 */
package trace.caller.mobile.data.ISD;

/** Country calling codes that begin with +9. */
public class ISDData9 implements ISDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"0", "Turkey"}, {"1", "India"}, {"2", "Pakistan"}, {"3", "Afghanistan"},
            {"4", "Sri Lanka"}, {"5", "Myanmar"}, {"60", "Maldives"}, {"61", "Lebanon"},
            {"62", "Jordan"}, {"63", "Syria"}, {"64", "Iraq"}, {"65", "Kuwait"},
            {"66", "Saudi Arabia"}, {"67", "Yemen"}, {"68", "Oman"}, {"70", "Palestine"},
            {"71", "United Arab Emirates"}, {"72", "Israel"}, {"73", "Bahrain"}, {"74", "Qatar"},
            {"75", "Bhutan"}, {"76", "Mongolia"}, {"77", "Nepal"},
            {"79", "International Premium Rate"}, {"8", "Iran"}, {"92", "Tajikistan"},
            {"93", "Turkmenistan"}, {"94", "Azerbaijan"}, {"95", "Georgia"}, {"96", "Kyrgyzstan"},
            {"98", "Uzbekistan"},
        };
    }
}
