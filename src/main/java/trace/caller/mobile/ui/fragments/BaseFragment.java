/*
 * Declares an empty class whose only member is a private tag string.
 */
package trace.caller.mobile.ui.fragments;

public class BaseFragment {
    private static final String TAG = "BaseFragment";
}
