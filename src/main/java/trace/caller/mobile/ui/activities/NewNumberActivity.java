/*
 * Shows the number passed in the "number" extra and sends each button press to one ContactOptions
 * helper with that number. The number is read once in onCreate and kept in phoneNumber, so every
 * action works on that same string. No action closes the screen except cancel.
 */
package trace.caller.mobile.ui.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import trace.caller.mobile.R;
import trace.caller.mobile.models.CallLogItem;
import trace.caller.mobile.utils.ContactOptions;

/**
 * A dialog with the actions for the number of the "number" extra: cancel, call, report, SMS and
 * block.
 */
public class NewNumberActivity extends BaseActivity {
    @BindView(R.id.userNumber)
    TextView contactNumber;
    @BindView(R.id.layout)
    LinearLayout linearLayout;
    /**
     * Request code handed to ContactOptions for the call and SMS actions.
     */
    private final int REQUEST_CODE_PERMISSION = 2;
    /**
     * Null when the intent has no "number" extra; every action then passes null on to
     * ContactOptions.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first because contactNumber is only set once the base activity has bound the views;
        // without it setText below would hit a null field.
        super.onCreate(savedInstanceState);
        phoneNumber = getIntent().getStringExtra("number");
        // A missing extra makes this setText(null), which a TextView shows as empty text.
        contactNumber.setText(phoneNumber);
    }

    @Override
    protected int getContentLayout() {
        // Handed to BaseActivity, which inflates it as this screen's content.
        return R.layout.activity_new_number;
    }

    @OnClick(R.id.cancel_action)
    void cancelDialog() {
        finish();
    }

    @OnClick(R.id.call)
    void call() {
        // Call and SMS share request code 2 for any permission request ContactOptions makes.
        ContactOptions.callContact(phoneNumber, this, REQUEST_CODE_PERMISSION);
    }

    @OnClick(R.id.report)
    void report() {
        ContactOptions.reportContact(phoneNumber, this);
    }

    @OnClick(R.id.sms)
    void sms() {
        ContactOptions.smsContact(phoneNumber, this, REQUEST_CODE_PERMISSION);
    }

    @OnClick(R.id.block)
    void block() {
        // blockContact takes a CallLogItem, so a fresh item carries only the number. Lookup is by
        // exact text, so "+919212345678" is not treated as blocked after blocking "9212345678".
        CallLogItem callLogItem = new CallLogItem();
        callLogItem.setNumber(phoneNumber);
        ContactOptions.blockContact(callLogItem, this);
    }
}
