package trace.caller.mobile.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import trace.caller.mobile.R;
import trace.caller.mobile.messaging.UI.MainActivity;

/**
 * The launcher. Push extras are routed first by BaseActivity; otherwise it opens the main screen
 * and finishes.
 */
public class LauncherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Types 2 and 3 have already finished this screen, and type 4 has opened MainActivity.
        if (!isFinishing() && !"4".equals(getIntent().getStringExtra("type"))) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_launcher;
    }
}
