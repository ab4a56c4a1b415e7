/*
 * Number lookup screen. After the base class binds the views, a TextWatcher is attached to the
 * input field. On every edit, the watcher classifies the whole current text with
 * CallFilter.checkCallerType. It then shows either formatted provider text for mobile, landline or
 * international numbers, or a prompt. No lookup runs until the text changes.
 */
package trace.caller.mobile.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import trace.caller.mobile.R;
import trace.caller.mobile.utils.callhandlers.CallFilter;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.editText)
    EditText phoneInput;
    @BindView(R.id.textView)
    TextView searchResults;
    /**
     * phoneNumber and TAG are declared together here as instance fields.
     */
    private String phoneNumber, TAG = SearchActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The watcher is attached after super.onCreate has bound phoneInput, so the field is
        // non-null here.
        phoneInput.addTextChangedListener(new EditTextTextWatcher());
        prepareToolbar();
    }

    private void prepareToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // An empty title leaves the toolbar showing only the up arrow.
            getSupportActionBar().setTitle("");
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search;
    }

    /**
     * An inner, non-static class, so it can reach the activity's bound phoneInput and
     * searchResults fields.
     */
    class EditTextTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Reads the field's full text, which is the same text as charSequence after the
            // change.
            String phoneNumber = phoneInput.getText().toString();
            String[] callDetails = CallFilter.checkCallerType(phoneNumber, false);
            // The third element of the result is the type code. For mobile numbers the final flag
            // passed to formatProvider is true.
            if (callDetails[2].equals("m")) {
                searchResults.setText(CallFilter.formatProvider(callDetails[0], callDetails[1], CallFilter.callType.MobileCall, true));
            } else if (callDetails[2].equals("s")) {
                searchResults.setText(CallFilter.formatProvider(callDetails[0], callDetails[1], CallFilter.callType.LandlineCall, false));
            } else if (callDetails[2].equals("i")) {
                searchResults.setText(CallFilter.formatProvider(callDetails[0], callDetails[1], CallFilter.callType.ISDCall, false));
            } else if (callDetails[2].equals("n")) {
                searchResults.setText("Enter more digits");
            } else if (phoneNumber.length() == 1) {
                searchResults.setText("Enter more digits");
            } else if (phoneNumber.equals("00")) {
                searchResults.setText("Enter ISD code to check");
            } else {
                searchResults.setText("Not available");
            }
        }

        /**
         * Nothing is needed here, because the lookup already runs in onTextChanged.
         */
        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


}
