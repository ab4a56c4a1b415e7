/*
 * Supplies the four pages of a call history pager: missed, incoming, outgoing and contacts, in
 * that order. getItem creates each page's fragment on first request and keeps it in a field, so
 * later requests for the same position return the same instance. getPageTitle gives the tab label
 * for each position.
 */
package trace.caller.mobile.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import trace.caller.mobile.ui.fragments.AllContactsCallsFragment;
import trace.caller.mobile.ui.fragments.BaseCallHistoryFragment;
import trace.caller.mobile.ui.fragments.IncomingCallsFragment;
import trace.caller.mobile.ui.fragments.MissedCallsFragment;
import trace.caller.mobile.ui.fragments.OutgoingCallsFragment;

public class CallHistoryFragmentsAdapter extends FragmentPagerAdapter {

    private MissedCallsFragment missedCallsFragment;
    private IncomingCallsFragment mIncomingCallsFragment;
    private OutgoingCallsFragment mOutgoingCallsFragment;
    private AllContactsCallsFragment mAllContactsCallsFragment;

    public CallHistoryFragmentsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Every branch of the switch assigns a fragment, so getItem never returns null.
        BaseCallHistoryFragment fragment = null;

        switch (position) {
            case 0:
                if (missedCallsFragment == null) {
                    missedCallsFragment = new MissedCallsFragment();
                }
                fragment = missedCallsFragment;
                break;
            case 1:
                if (mIncomingCallsFragment == null) {
                    mIncomingCallsFragment = new IncomingCallsFragment();
                }
                fragment = mIncomingCallsFragment;
                break;
            case 2:
                if (mOutgoingCallsFragment == null) {
                    mOutgoingCallsFragment = new OutgoingCallsFragment();
                }
                fragment = mOutgoingCallsFragment;
                break;
            case 3:
                if (mAllContactsCallsFragment == null) {
                    mAllContactsCallsFragment = new AllContactsCallsFragment();
                }
                fragment = mAllContactsCallsFragment;
                break;
            // Positions outside 0 to 3 share the contacts fragment with position 3 instead of
            // failing.
            default:
                if (mAllContactsCallsFragment == null) {
                    mAllContactsCallsFragment = new AllContactsCallsFragment();
                }
                fragment = mAllContactsCallsFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // This count must match the cases in getItem and the titles in getPageTitle.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 3 and any value other than 0, 1 or 2 are labelled Contacts.
        return position == 0 ? "Missed" : position == 1 ? "Incoming" : position == 2 ? "OutGoing" : "Contacts";
    }
}
