/*
 * Finds the country for a number that began with "+". The caller sets internationalNumber, calls
 * lookupCountry, then reads matched and country. The first digit picks a data class by reflection,
 * and that class's table is searched for a code the number starts with. country becomes
 * "IsStarting" when a short number could still grow into a listed code, and stays "" when nothing
 * fits or loading fails. Each lookup drops the first character of internationalNumber, so the
 * field must be set again before every call.
 */
package trace.caller.mobile.utils.callhandlers;

import trace.caller.mobile.data.ISD.ISDInterface;

public class ISDHandler{
    public String country;
    public boolean matched = false;
    public String internationalNumber;

    // find the country of the longest listed code that the number starts with
    private String[] findCountryEntry(String prefix, String[][] dataArray, String number){

        String[] localArray = new String[1];
        localArray[0] = "";

        try {

            int i;
            // Scans from the last row to the first and stops at the first hit. Rows hold the code
            // minus its first digit, so with prefix "4" a row "4" matches numbers starting "44".
            for(i = dataArray.length-1; i>=0; i--)

                if(number.startsWith(prefix + dataArray[i][0]))
                {
                    localArray[0] = dataArray[i][1];
                    matched = true;
                    break;
                }
        }catch(Exception e){ e.printStackTrace(); }

        return localArray;
    }

    // check if the number is the start of any listed code
    private boolean isPartialPrefix(String intCode, String[][] array, String checkedPrefix){
        boolean matching = false;
        try {

            String testPrefix = "";

            int i;
            for(i = 0; i < array.length; i++)
            {
                testPrefix = intCode + array[i][0];
                // Typed digits "4" or "44" both count as the start of listed code "44".
                if(testPrefix.startsWith(checkedPrefix))
                {
                    matching = true;
                    break;
                }
            }
        }catch(Exception e){  }
        return matching;

    }

    // This method determines the country of the caller

    public void lookupCountry(){

        country = "";
        matched=false;

        internationalNumber = internationalNumber.substring(1); // remove leading +
        String code = "";

        try{

            // An empty number after the strip uses "X" in the class name, and any failure to load
            // it lands in the catch below.
            if (internationalNumber.length()>=1)
                code = internationalNumber.substring(0, 1);
            else code = "X";

            // For example, "+44..." loads ISDData4. The class needs a public no-argument
            // constructor for newInstance.
            Class c = Class.forName("trace.caller.mobile.data.ISD.ISDData"+code);
            ISDInterface isdData = (ISDInterface) c.newInstance();



            if (isdData != null) {
                String[] entry = findCountryEntry(code, isdData.GetData(), internationalNumber);

                if(matched)  country = entry[0];

                else if(internationalNumber.length() <= 4)
                {

                    // The partial check runs only for up to four digits, which gives early
                    // feedback while a number is being typed.
                    if(isPartialPrefix(code, isdData.GetData(), internationalNumber)) country = "IsStarting";
                }
            }

        }catch (Exception e){ country="";}



    }

}
