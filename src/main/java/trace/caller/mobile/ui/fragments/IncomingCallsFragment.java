package trace.caller.mobile.ui.fragments;

import android.os.Bundle;

/**
 * Fragment to show all Incoming calls
 */

public class IncomingCallsFragment extends BaseCallHistoryFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getCallsType() {
        // This is CallLog.Calls.INCOMING_TYPE as text, matched against the TYPE column string.
        return "1";
    }
}
