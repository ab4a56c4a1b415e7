package trace.caller.mobile.ui.fragments;

import android.os.Bundle;

/**
 * Fragment to show outgoing calls history
 */

public class OutgoingCallsFragment extends BaseCallHistoryFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getCallsType() {
        // This is CallLog.Calls.OUTGOING_TYPE as text, matched against the TYPE column string.
        return "2";
    }
}
