/*
 * Holds the rows for codes that begin with +2. Rests of one and two digits mix: {"0", "Egypt"} is
 * +20, while {"20", "Gambia"} is +220. So the rest "20" here is Gambia's, not Egypt's. Likewise
 * {"7", "South Africa"} is +27.
 */
package trace.caller.mobile.data.ISD;

/** Country calling codes that begin with +2. */
public class ISDData2 implements ISDInterface {
    public String[][] GetData() {
        // Rows are in ascending text order, so "7" sits between "69" and "90". Numeric order would
        // put it first. The rests are text so that their digits stay exactly as written.
        return new String[][]{
            {"0", "Egypt"}, {"11", "South Sudan"}, {"12", "Morocco"}, {"13", "Algeria"},
            {"16", "Tunisia"}, {"18", "Libya"}, {"20", "Gambia"}, {"21", "Senegal"},
            {"22", "Mauritania"}, {"23", "Mali"}, {"24", "Guinea"}, {"25", "Cote d'Ivoire"},
            {"26", "Burkina Faso"}, {"27", "Niger"}, {"28", "Togo"}, {"29", "Benin"},
            {"30", "Mauritius"}, {"31", "Liberia"}, {"32", "Sierra Leone"}, {"33", "Ghana"},
            {"34", "Nigeria"}, {"35", "Chad"}, {"36", "Central African Republic"},
            {"37", "Cameroon"}, {"38", "Cape Verde"}, {"39", "Sao Tome and Principe"},
            {"40", "Equatorial Guinea"}, {"41", "Gabon"}, {"42", "Congo"}, {"43", "DR Congo"},
            {"44", "Angola"}, {"45", "Guinea-Bissau"}, {"46", "Diego Garcia"},
            {"47", "Ascension Island"}, {"48", "Seychelles"}, {"49", "Sudan"}, {"50", "Rwanda"},
            {"51", "Ethiopia"}, {"52", "Somalia"}, {"53", "Djibouti"}, {"54", "Kenya"},
            {"55", "Tanzania"}, {"56", "Uganda"}, {"57", "Burundi"}, {"58", "Mozambique"},
            {"60", "Zambia"}, {"61", "Madagascar"}, {"62", "Reunion / Mayotte"}, {"63", "Zimbabwe"},
            {"64", "Namibia"}, {"65", "Malawi"}, {"66", "Lesotho"}, {"67", "Botswana"},
            {"68", "Eswatini"}, {"69", "Comoros"}, {"7", "South Africa"}, {"90", "Saint Helena"},
            {"91", "Eritrea"}, {"97", "Aruba"}, {"98", "Faroe Islands"}, {"99", "Greenland"},
        };
    }
}
