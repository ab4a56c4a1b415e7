/*
 * Holds the rows for codes that begin with +1. The full code is "1" followed by the rest: {"242",
 * "Bahamas"} is +1242, and the empty rest is +1 alone. The Dominican Republic appears at 809, 829
 * and 849.
 */
package trace.caller.mobile.data.ISD;

/** Country calling codes that begin with +1. */
public class ISDData1 implements ISDInterface {
    public String[][] GetData() {
        // A new array is built on each call, so a caller that changes it does not change the
        // table.
        return new String[][]{
            {"", "USA / Canada"}, {"242", "Bahamas"}, {"246", "Barbados"}, {"264", "Anguilla"},
            {"268", "Antigua and Barbuda"}, {"284", "British Virgin Islands"},
            {"340", "US Virgin Islands"}, {"345", "Cayman Islands"}, {"441", "Bermuda"},
            {"473", "Grenada"}, {"649", "Turks and Caicos Islands"}, {"658", "Jamaica"},
            {"664", "Montserrat"}, {"670", "Northern Mariana Islands"}, {"671", "Guam"},
            {"684", "American Samoa"}, {"721", "Sint Maarten"}, {"758", "Saint Lucia"},
            {"767", "Dominica"}, {"784", "Saint Vincent and the Grenadines"},
            {"787", "Puerto Rico"}, {"809", "Dominican Republic"}, {"829", "Dominican Republic"},
            {"849", "Dominican Republic"}, {"868", "Trinidad and Tobago"},
            {"869", "Saint Kitts and Nevis"}, {"876", "Jamaica"}, {"939", "Puerto Rico"},
        };
    }
}
