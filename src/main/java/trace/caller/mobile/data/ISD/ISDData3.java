/*
 * Holds the rows for codes that begin with +3. {"0", "Greece"} is +30, {"50", "Gibraltar"} is +350
 * and {"9", "Italy"} is +39. No one-digit rest starts with 5, 7 or 8; those codes use two digits.
 */
package trace.caller.mobile.data.ISD;

/** Country calling codes that begin with +3. */
public class ISDData3 implements ISDInterface {
    public String[][] GetData() {
        return new String[][]{
            {"0", "Greece"}, {"1", "Netherlands"}, {"2", "Belgium"}, {"3", "France"},
            {"4", "Spain"}, {"50", "Gibraltar"}, {"51", "Portugal"}, {"52", "Luxembourg"},
            {"53", "Ireland"}, {"54", "Iceland"}, {"55", "Albania"}, {"56", "Malta"},
            {"57", "Cyprus"}, {"58", "Finland"}, {"59", "Bulgaria"}, {"6", "Hungary"},
            {"70", "Lithuania"}, {"71", "Latvia"}, {"72", "Estonia"}, {"73", "Moldova"},
            {"74", "Armenia"}, {"75", "Belarus"}, {"76", "Andorra"}, {"77", "Monaco"},
            {"78", "San Marino"}, {"79", "Vatican City"}, {"80", "Ukraine"}, {"81", "Serbia"},
            {"82", "Montenegro"}, {"83", "Kosovo"}, {"85", "Croatia"}, {"86", "Slovenia"},
            {"87", "Bosnia and Herzegovina"}, {"89", "North Macedonia"}, {"9", "Italy"},
        };
    }
}
