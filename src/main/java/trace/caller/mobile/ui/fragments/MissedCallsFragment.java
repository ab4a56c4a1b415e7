package trace.caller.mobile.ui.fragments;

import android.os.Bundle;

/**
 * Fragment to show all missed calls
 */

public class MissedCallsFragment extends BaseCallHistoryFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getCallsType() {
        // This is CallLog.Calls.MISSED_TYPE as text, matched against the TYPE column string.
        return "3";
    }
}
