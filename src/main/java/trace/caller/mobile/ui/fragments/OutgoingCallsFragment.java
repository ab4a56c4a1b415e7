package trace.caller.mobile.ui.fragments;

import android.os.Bundle;
import android.provider.CallLog;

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
        // As text, matched against the TYPE column string.
        return String.valueOf(CallLog.Calls.OUTGOING_TYPE);
    }
}
