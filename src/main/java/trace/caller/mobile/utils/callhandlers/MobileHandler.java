package trace.caller.mobile.utils.callhandlers;

import trace.caller.mobile.data.Mobile.MobileInterface;

/**
 * This class takes a checked telephone number and if the number is for a mobile phone,
 * finds it's operator and circle or state
 */
public class MobileHandler {

   // indexed by letter, starting with A
   private String[] circleNames = {

            "MADHYA PRADESH & CHHATISGARH",
            "WEST BENGAL",
            "ASSAM",
            "KOLKATA",
            "BIHAR & JHARKHAND",
            "NORTH EAST",
            "JAMMU & KASHMIR",
            "UTTAR PRADESH (E)",
            "ODISHA",
            "PUNJAB",
            "TAMILNADU",
            "DELHI",
            "KERALA",
            "ANDHRA PRADESH",
            "RAJASTHAN",
            "HARYANA",
            "GUJARAT",
            "UTTAR PRADESH (W) & UTTARAKHAND",
            "HIMACHAL PRADESH",
            "KARNATAKA",
            "MAHARASHTRA",
            "MUMBAI",
            "CHENNAI",
            "MH/GJ/AP/MP/KL/HR/UP(W)",
            "N.A",

    };

    // indexed by letter, starting with A
    private String[] operatorNames = {

            "RELIANCE JIO",
            "AIRTEL",
            "IDEA",
            "VODAFONE",
            "RELIANCE",
            "AIRCEL",
            "UNINOR",
            "TATA DOCOMO",
            "VIDEOCON TELECOM",
            "BSNL",
            "LOOP MOBILE",
            "MTS",
            "MTNL",
            "TATA TELESERVICES",
            "STEL",
            "TATA INDICOM",
            "ETISALAT",
            "PING MOBILE (QUADRANT)",
    };

    public String fullNumber;
    public String numberPrefix;
    public String circle;
    public String operator;
    public boolean matched = false;

    // find the circle and operator codes of the first listed prefix that the number starts with
    private String[] findPrefixEntry (String prefix, String[][] dataArray, String checkedNumber){

        // Table rows are {suffix, operator letter, circle letter}. The first matching row in table
        // order wins, unlike the backward scan in ISDHandler.
        String localArray[] = {"",""};

        try {

            int i;
            for (i = 0; i < dataArray.length; i++) {
                String testNumber = prefix + dataArray[i][0];

                if (checkedNumber.startsWith(testNumber)) {
                    localArray[0] = dataArray[i][2];
                    localArray[1] = dataArray[i][1];
                    matched = true;
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return localArray;
    }
    // check if the partial prefix is valid
    private boolean isPartialMatch(String intCode, String[][] array, String checkedPrefix) {

        boolean matching = false;

        try {
            String testPrefix = "";

            int i;
            for (i = 0; i < array.length; i++) {
                testPrefix = intCode + array[i][0];
                if (testPrefix.startsWith(checkedPrefix)) {
                    matching = true;
                    break;
                }
            }

        } catch (Exception e) {
        }
        return matching;

    }

    // Determine location of caller
    public void lookupOperator() {

        matched = false;
        circle = "";
        operator = "";

        // Fewer than two digits count as a possible start of a mobile number.
        if (numberPrefix.length() >=2) {
            String code =  numberPrefix.substring(0, 2);
            try {

                // The first two digits pick the data class, so "98..." loads Data98.
                Class c = Class.forName("trace.caller.mobile.data.Mobile.Data" + code);
                MobileInterface mobileData = (MobileInterface) c.newInstance();

                if (mobileData != null) {

                    String[] result = findPrefixEntry(code, mobileData.GetData(), numberPrefix);

                    if (matched) {
                        // For example, letter 'L' gives index 11, "DELHI", and 'B' gives 1,
                        // "AIRTEL". A letter outside the table throws into the catch below.
                        circle = circleNames[result[0].charAt(0) - 'A'];
                        operator = operatorNames[result[1].charAt(0) - 'A'];
                    } else if (numberPrefix.length() <= 4) {

                        if (isPartialMatch(code, mobileData.GetData(), numberPrefix)) {
                            circle = "IsStarting";
                            operator = "IsStarting";
                        }
                    }
                }
            } catch (Exception e) {
                // A missing data class or an unexpected letter ends here with an empty circle and
                // operator.
                circle = "";
                operator = "";
            }
        }else {
            // "IsStarting" in both fields marks input too short to decide yet.
            circle = "IsStarting";
            operator = "IsStarting";
        }

    }

}
