package trace.caller.mobile.utils.callhandlers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

/**
 * Classifies a number as ISD, mobile or landline from lookup tables and builds display text. The
 * handlers are shared static instances created on first use, so lookups reuse their fields.
 */
public class CallFilter {

    private static final String TAG = CallFilter.class.getSimpleName();
    public static ISDHandler isdHandler;
    public static MobileHandler mobileHandler;
    public static STDHandler stdHandler;

    /**
     * The type of call to which this call has been determined to be.
     */
    public enum callType {
        MobileCall,
        LandlineCall,
        ISDCall
    }


    //prepare number for processing by stripping off all prefixes

    /**
     * This method removes any prefixes from an incoming telephone number
     * and prepares the number for input into checkCallerType()
     * @param checkNumber The number to be prepared
     * @return A reformatted number
     */
    public static String checkNumberPrefix(String checkNumber) {

        // Examples: "+919876543210" becomes "9876543210", "+14155550100" is returned unchanged,
        // "00919876543210" becomes "9876543210", "09876543210" becomes "9876543210", and "" stays
        // "".
        if (checkNumber.startsWith("+")) {
            if (checkNumber.startsWith("+91")) // ignore first three digits of numbers with +91
                checkNumber = checkNumber.substring(3);
            else
                return checkNumber; // international numbers "+" means check for ISD code
        }

        // handle India numbers with 0091 at front
        if (checkNumber.startsWith("00")) {
            if (checkNumber.startsWith("0091"))
                checkNumber = checkNumber.substring(4);
            else { // for international numbers 00 means +
                // Only the first "00" is replaced, and the startsWith check above makes that the
                // leading one, so "00441234" becomes "+441234".
                checkNumber = checkNumber.replaceFirst("00", "+");
                return checkNumber;
            }
        }

        // ignore any more zeroes

        while (checkNumber.startsWith("0")) checkNumber = checkNumber.substring(1);

        return checkNumber;
    }

    /**
     * This method gets the name of the contact if found in the Phone Book
     * @param pNumber The number to be looked up
     * @param context An environment parameter required to access content providers
     * @return The name if found or "?" if not found
     */
    public static String checkContactName(String pNumber, Context context) {

        // Uri.encode keeps characters such as "+" from breaking the path segment.
        Uri uriName = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(pNumber));
        Cursor cursorName = null;
        String contactName = "?";

        try {
            cursorName = context.getContentResolver().query(uriName, new String[]
                    {ContactsContract.PhoneLookup._ID,
                            ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

            if (cursorName != null && cursorName.getCount() > 0) {
                // When several contacts share the number, only the first row's name is used.
                cursorName.moveToNext();
                contactName = cursorName.getString(cursorName.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
        }

        catch (Throwable e) {
            // reading the cursor failed, fall back to "?"
        }

        finally {
            // Closed in finally so the cursor is released even when the query or the read throws.
            if (cursorName != null) cursorName.close();
        }

        return contactName;

    }


    /**
     * This method formats a location for display in all Activities.
     * @param location The location of the phone being called
     * @param serviceProvider The name of the Service Provider or City
     *                        of a landline or STD number or "" for ISD calls
     * @param type The type of call, that is,
     *             MobileCall, LandlineCall or ISDCall
     * @return location The original or formatted location
     */
    public static String formatCallType(String location, String serviceProvider, callType type, boolean showServiceProvider) {

        String details = "";

        Log.d(TAG, "formatCallType: type: " + type);

        switch (type) {
            case MobileCall: // Indicates a Mobile Number - display the State and Service Provider
                details += "\nState: " + location + "\n";
                details +=  "Operator: " + serviceProvider + "\n";
                break;
            case LandlineCall: // Indicates a Landline Number - display the City or Location and State
                details += "Landline call \nState: " + location + "\nCity: " + serviceProvider + "\n";
                break;
            case ISDCall: // Indicates an International Dialling code - display the country
                details += "International call\nCountry: " + location + "\n";
                break;

        }

        return details;
    }

    /////////////////////////////// Parse CallType  ////////////////////////////////////

    /**
     * Parses a telephone number to determine if it is a mobile number, landline number
     * (from the STD code) or ISD number and then finds its location or country.
     * @param checkNumber The telephone number
     * @param exhaustiveSearch Only look up complete numbers
     * @return An array of location or country, operator or city, and the call type
     *         ("i", "m", "s" or "n")
      */
    public static String[] checkCallerType(String checkNumber, boolean exhaustiveSearch) {

        // [0] is the country, circle or state, [1] the operator or city, and [2] is "i", "m", "s",
        // "n" or "". "n" means the digits so far begin a known code, and "" means nothing matched.
        String[] resultsArray = {"", "", ""};

        String number = checkNumberPrefix(checkNumber);


        // After prefix stripping, a leading "+" remains only for numbers not starting with +91 or
        // 0091.
        if (number.startsWith("+")) {

             /* Indicates a possible ISD Number - so do a lookup and assign the
                country accordingly
              */

            if (isdHandler == null) {
                isdHandler = new ISDHandler();
            }

            // The handler is reused between calls, so its input is set again before every lookup.
            // lookupCountry removes the "+" itself.
            isdHandler.internationalNumber = number;

            if (!exhaustiveSearch) {
                isdHandler.lookupCountry();
            } else if (number.length() < 10) {
                return resultsArray;
            } else  isdHandler.lookupCountry();

            if (isdHandler.matched) {
                resultsArray[0] = isdHandler.country;
                resultsArray[2] = "i";
            } else if (!exhaustiveSearch && isdHandler.country.equals("IsStarting")) {
                resultsArray[0] = "";
                resultsArray[2] = "n";
            }

        } else if (!number.equals("")) {

            /* Determine if it is a landline or mobile */

            if (mobileHandler == null) {
                mobileHandler = new MobileHandler();
            }

            // fullNumber keeps the raw input, while numberPrefix holds the stripped digits that
            // are actually matched.
            mobileHandler.fullNumber = checkNumber;
            mobileHandler.numberPrefix = number;

            if (!exhaustiveSearch) {
                mobileHandler.lookupOperator();

            }
            else if (number.length() != 10) {
                return resultsArray;
            }
            else  {
                mobileHandler.lookupOperator();
            }

            if (mobileHandler.matched) {
                resultsArray[0] = mobileHandler.circle;
                resultsArray[1] = mobileHandler.operator;
                resultsArray[2] = "m";
            } else if (mobileHandler.circle.equals("IsStarting")) {
                resultsArray[0] = "";
                resultsArray[1] = "";
                resultsArray[2] = "n";

            } else { // handles Landlines

                // Reached when no mobile prefix matched and the digits cannot grow into one.
                if (stdHandler == null) {
                    stdHandler = new STDHandler();
                }

                stdHandler.displayNumber = checkNumber;
                stdHandler.phoneNumber = number;

                if (!exhaustiveSearch) {
                    stdHandler.lookupLocation();
                }
                else if (number.length() != 10)
                    return resultsArray;
                else
                    stdHandler.lookupLocation();

                if (stdHandler.matchComplete) {
                    resultsArray[0] = stdHandler.state;
                    resultsArray[1] = stdHandler.location;
                    resultsArray[2] = "s";
                } else if (stdHandler.location.equals("IsStarting") && !exhaustiveSearch) {
                    resultsArray[0] = "";
                    resultsArray[1] = "";
                    resultsArray[2] = "n";
                }

            }
        }

        return resultsArray;
    }


    //This method simply adds a text description to either the state or contact name

   /**
     * This method formats a provider name and location for display
     * @param state The location of the phone being called
     * @param operator The name of the Service Provider or City
     *                 of a landline or STD number or "" for ISD calls
     * @param type The type of call, that is,
     *           MobileCall, LandlineCall or ISDCall
     * @return resultString The formatted state or service provider
     */
    public static String formatProvider(String state, String operator, callType type, boolean showServiceProvider) {

        // The ISD case upper-cases state, so state must not be null there. The operator is shown
        // for mobiles only when showServiceProvider is true.
        String location = "";

        switch (type) {
            case MobileCall: // indicates a Mobile Number - display the State and Service Provider
                location = "Phone Number: \nSTATE: " + state + "\n";

                if (showServiceProvider) location += "Service Provider: " + operator;

                break;

            case LandlineCall: // Indicates a Landline Number - display the City or Location and State
                location = "This is a Subscriber Trunk Dialing (STD) code \n" +
                        "State: " + state + "\n" +
                        "City: " + operator;
                break;

            case ISDCall: // Indicates an International Dialling code - display the country
                location = "This is an international Subscriber Dialing (ISD) Code \n" +
                        "Country is " + state.toUpperCase();
                break;

        }

        return location;
    }

    //This method simply adds a text description to either the state or contact name

    /**
     * This method formats a provider name and location for display
     * @param state The location of the phone being called
     * @param operator The name of the Service Provider or City
     *                 of a landline or STD number or "" for ISD calls
     * @param type The type of call, that is,
     *           MobileCall, LandlineCall or ISDCall
     * @return resultString The formatted state or service provider
     */
    public static String getNumberDetails(String state, String operator, callType type, boolean showServiceProvider) {

        String location = "";

        // Same layout as formatProvider with shorter labels.
        switch (type) {
            case MobileCall: // indicates a Mobile Number - display the State and Service Provider
                location = "STATE: " + state + "\n";

                if (showServiceProvider) location += "Service Provider: " + operator;

                break;

            case LandlineCall: // Indicates a Landline Number - display the City or Location and State
                location = "State: " + state + "\n" +
                        "City: " + operator;
                break;

            case ISDCall: // Indicates an International Dialling code - display the country
                location = "ISD Code \n" +
                        "Country is " + state.toUpperCase();
                break;

        }

        return location;
    }


    /**
     * Mobile numbers show only the state, while landlines still show the city.
     */
    public static String getNumberDetailsWithoutServiceProvider(String state, String operator, callType type, boolean showServiceProvider) {

        String location = "";

        switch (type) {
            case MobileCall: // indicates a Mobile Number - display the State only
                location = "STATE: " + state + "\n";

                if (showServiceProvider) location += "";

                break;

            case LandlineCall: // Indicates a Landline Number - display the City or Location and State
                location = "State: " + state + "\n" +
                        "City: " + operator;
                break;

            case ISDCall: // Indicates an International Dialling code - display the country
                location = "ISD Code \n" +
                        "Country is " + state.toUpperCase();
                break;

        }

        return location;
    }
}
