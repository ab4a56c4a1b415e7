/*
 * Holds the rows for codes that begin with +5. {"00", "Falkland Islands"} is +500, while {"1",
 * "Peru"} is +51. Leading zeros are part of a rest, which is why rests are kept as text rather
 * than numbers.
 */
package trace.caller.mobile.data.ISD;

/** Country calling codes that begin with +5. */
public class ISDData5 implements ISDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"00", "Falkland Islands"}, {"01", "Belize"}, {"02", "Guatemala"},
            {"03", "El Salvador"}, {"04", "Honduras"}, {"05", "Nicaragua"}, {"06", "Costa Rica"},
            {"07", "Panama"}, {"08", "Saint Pierre and Miquelon"}, {"09", "Haiti"}, {"1", "Peru"},
            {"2", "Mexico"}, {"3", "Cuba"}, {"4", "Argentina"}, {"5", "Brazil"},
            {"6", "Chile"}, {"7", "Colombia"}, {"8", "Venezuela"}, {"90", "Guadeloupe"},
            {"91", "Bolivia"}, {"92", "Guyana"}, {"93", "Ecuador"}, {"94", "French Guiana"},
            {"95", "Paraguay"}, {"96", "Martinique"}, {"97", "Suriname"}, {"98", "Uruguay"},
            {"99", "Curacao / Caribbean Netherlands"},
        };
    }
}
