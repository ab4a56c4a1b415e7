/*
 * Finds the place and state for a phone number from its leading STD code. lookupLocation takes the
 * first two digits, loads a data class named after them by reflection, and asks findStdMatch for
 * the first row whose prefix begins the number. A confirmed match fills location and state. A
 * short number that could still grow into a prefix gets "IsStarting" instead. The public fields
 * serve as input and output, so phoneNumber must be set before each call.
 */
package trace.caller.mobile.utils.callhandlers;

import trace.caller.mobile.data.STD.STDInterface;

public class STDHandler {

    public String phoneNumber;
    public String location;
    public String state;
    private String matchedPrefix;
    public String displayNumber;
    /**
     * Indexed by the third column of a data row, so this order must match the indices the data
     * uses.
     */
    String[] STATE_NAMES = { "New Delhi", "Uttar Pradesh", "Haryana",
            "Uttarakhand", "Rajasthan", "Punjab", "Himachal Pradesh",
            "Jammu & Kashmir", "Maharashtra", "Gujarat", "West Bengal",
            "Andaman & Nicobar", "Jharkhand", "Sikkim", "Arunachal Pradesh",
            "Assam", "Meghalaya", "Nagaland", "Mizoram", "Tripura", "Manipur",
            "Andhra Pradesh", "Tamil Nadu", "Kerala", "Bihar", "Odisha",
            "Madhya Pradesh", "Chhattisgarh", "Karnataka", "Goa" };
    public boolean matchComplete = false;

    /**
     * Returns {name with prefix in brackets, state index}, both empty when no row matches. Only
     * the first row whose prefix begins the number is weighed. For a row {"2", name, "5"} with
     * stdCode "51", the number "5122" gives "name (512)" and "5", and matchComplete is set because
     * the next digit is '2'.
     */
    private String[] findStdMatch(String stdCode, String[][] data,
                                  String phoneNumber) {
        int i = 0;
        String[] match = { "", "" };

        while (i < data.length) {
            try {
                String temp = stdCode + data[i][0];

                if (phoneNumber.startsWith(temp)) {
                    match[0] = data[i][1] + " (" + stdCode + data[i][0] + ")";
                    match[1] = data[i][2];
                    matchedPrefix = stdCode + data[i][0];
                    if (matchedPrefix.length() < phoneNumber.length()) {
                        char nextChar = phoneNumber.charAt(matchedPrefix
                                .length());

                        // A following digit 2, 3, 4 or 6 confirms the prefix as the STD code
                        if (nextChar == '2' || nextChar == '3'
                                || nextChar == '4' || nextChar == '6')
                            matchComplete = true;
                    } else
                        matchComplete = true;
                    break;
                }
                i++;
            } catch (Exception ex) {
                ex.printStackTrace();
                // A row that cannot be read is skipped, not read again.
                i++;
            }
        }
        return match;
    }

    /**
     * True when some prefix starts with the digits typed so far, e.g. number "51" against prefix
     * "512"; an error ends the scan with false.
     */
    private boolean isPartialMatch(String stdCode, String[][] data,
                                   String phoneNumber) {
        boolean result = false;
        int i = 0;

        try {
            while (i < data.length) {
                String temp = stdCode + data[i][0];

                if (temp.startsWith(phoneNumber)) {
                    result = true;
                    break;
                }

                i++;
            }
        } catch (Exception ex) {

        }
        return result;
    }

    public void lookupLocation() {
        String stdCode = "XX";
        STDInterface stdData;

        // Cleared first so an unmatched or failed lookup leaves empty strings, not the previous
        // result.
        location = "";
        state = "";
        matchComplete = false;

        // A null phoneNumber throws here, outside the try, so it reaches the caller.
        if (phoneNumber.length() >= 2)
            stdCode = phoneNumber.substring(0, 2);

        try {
            // The data class is chosen by the first two digits of the number
            stdData = (STDInterface) Class.forName(
                    "trace.caller.mobile.data.STD.StdData" + stdCode)
                    .newInstance();

            if (stdData != null) {
                String[] matchData = findStdMatch(stdCode, stdData.GetData(),
                        phoneNumber);

                if (matchComplete) {
                    location = matchData[0];
                    // A non-numeric or out-of-range index throws and lands in the catch, which
                    // clears both fields.
                    state = STATE_NAMES[Integer.valueOf(matchData[1])];
                    return;
                } else if (phoneNumber.length() <= 4) {
                    boolean possibleMatch = isPartialMatch(stdCode,
                            stdData.GetData(), phoneNumber);

                    if (possibleMatch) {
                        location = "IsStarting";
                        state = "IsStarting";
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            location = "";
            state = "";
        }

    }

}
