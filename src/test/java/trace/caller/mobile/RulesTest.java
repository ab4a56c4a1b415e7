/*
 * Checks CallFilter's number rules and wording, and ContactOptions' block lookup, with no screen
 * involved. checkCallerType returns three strings: state or country, operator or city, and a kind
 * letter, "m" mobile, "s" landline, "i" international, "n" partial and "" no match. The formatter
 * tests fix the exact text each kind and label produce. The last test shows that block lookup
 * compares the number as typed.
 */
package trace.caller.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import trace.caller.mobile.models.CallLogItem;
import trace.caller.mobile.utils.ContactOptions;
import trace.caller.mobile.utils.callhandlers.CallFilter;
import trace.caller.mobile.utils.callhandlers.CallFilter.callType;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private static void assertType(String number, String... expected) {
        // The number is the assertion message, so a failure shows which input broke.
        assertArrayEquals(number, expected, CallFilter.checkCallerType(number, false));
    }

    @Test
    public void mobileNumbersAreFoundWhateverTheirIndianPrefix() {
        // The bare, "+91", "0091" and leading-"0" forms of one mobile number all resolve alike.
        for (String number : new String[]{"9810012345", "+919810012345", "00919810012345", "09810012345"}) {
            assertType(number, "DELHI", "AIRTEL", "m");
        }
    }

    @Test
    public void landlineNeedsAnExchangeDigitAfterItsStdCode() {
        // After the leading 0, the STD code is followed by the local number: "22" gives Mumbai and
        // "141" gives Jaipur.
        assertType("02223456789", "Maharashtra", "Mumbai (22)", "s");
        assertType("01412345678", "Rajasthan", "Jaipur (141)", "s");
        // 1 cannot start a local number: no match.
        assertType("0221234567", "", "", "");
    }

    @Test
    public void isdTakesTheLongestCountryCode() {
        // "+1242" is matched as the Bahamas before the shorter "+1"; international results leave
        // the second field empty.
        assertType("+12425551234", "Bahamas", "", "i");
        assertType("+14155550100", "USA / Canada", "", "i");
        assertType("00442071234567", "United Kingdom", "", "i");
    }

    @Test
    public void digitsThatMayStillStartACodeAreMarkedN() {
        // Short inputs that could still grow into a known code are "n"; a full number matching
        // nothing, and empty input, give all empty fields.
        assertType("98", "", "", "n");
        assertType("+3", "", "", "n");
        assertType("14", "", "", "n");
        assertType("5555555555", "", "", "");
        assertType("", "", "", "");
    }

    @Test
    public void formattersWordEachType() {
        assertEquals("\nState: DELHI\nOperator: AIRTEL\n",
                CallFilter.formatCallType("DELHI", "AIRTEL", callType.MobileCall, false));
        assertEquals("Landline call \nState: Maharashtra\nCity: Mumbai (22)\n",
                CallFilter.formatCallType("Maharashtra", "Mumbai (22)", callType.LandlineCall, false));
        assertEquals("Phone Number: \nSTATE: DELHI\n",
                CallFilter.formatProvider("DELHI", "AIRTEL", callType.MobileCall, false));
        assertEquals("This is an international Subscriber Dialing (ISD) Code \nCountry is BAHAMAS",
                CallFilter.formatProvider("Bahamas", "", callType.ISDCall, false));
        assertEquals("STATE: DELHI\nService Provider: AIRTEL",
                CallFilter.getNumberDetails("DELHI", "AIRTEL", callType.MobileCall, true));
        assertEquals("State: Maharashtra\nCity: Mumbai (22)",
                CallFilter.getNumberDetails("Maharashtra", "Mumbai (22)", callType.LandlineCall, false));
        assertEquals("STATE: DELHI\n",
                CallFilter.getNumberDetailsWithoutServiceProvider("DELHI", "AIRTEL", callType.MobileCall, true));
        assertEquals("ISD Code \nCountry is BAHAMAS",
                CallFilter.getNumberDetailsWithoutServiceProvider("Bahamas", "", callType.ISDCall, false));
    }

    @Test
    public void blockLookupMatchesTheExactNumberOnly() {
        Context app = RuntimeEnvironment.getApplication();
        CallLogItem first = new CallLogItem();
        first.setNumber("9810012345");
        CallLogItem second = new CallLogItem();
        second.setNumber("9212345678");
        ContactOptions.blockContact(first, app);
        ContactOptions.blockContact(second, app);
        // Unblocking removes only the exact number given; the other block stays.
        ContactOptions.unBlockContact("9810012345", app);

        assertFalse(ContactOptions.checkIfNumberisBlocked(first, app));
        assertTrue(ContactOptions.checkIfNumberisBlocked(second, app));
        CallLogItem international = new CallLogItem();
        international.setNumber("+919212345678");
        // The "+91" form of a blocked number is a different string, so it is not found as blocked.
        assertFalse(ContactOptions.checkIfNumberisBlocked(international, app));
    }
}
