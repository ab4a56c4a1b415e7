/*
 * Base screen for the app's activities. onCreate inflates the layout the subclass names in
 * getContentLayout, binds the annotated views with ButterKnife, and then reads the launch intent's
 * extras to route a pushed message. The steps must run in that order: binding needs the inflated
 * layout, and subclasses can only use their bound fields after calling super.onCreate. When the
 * extras carry a "type" of 2 or 3, the extras are handed on to a dialog or web view screen and
 * this activity finishes. Type 4 stores a news item, broadcasts a refresh and opens the main
 * screen.
 */
package trace.caller.mobile.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import trace.caller.mobile.messaging.Database.DatabaseHandler;
import trace.caller.mobile.messaging.Database.News;
import trace.caller.mobile.messaging.Push.FCMActivity;
import trace.caller.mobile.messaging.UI.CustomeWebView;
import trace.caller.mobile.messaging.UI.DailogeNotice;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife looks up view ids in it.
        setContentView(getContentLayout());
        injectViews();
        setUpNotificationNavigation();
    }

    private void setUpNotificationNavigation() {
        /**
         * Notification Code for News and other Items
         */
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();

            // Built whenever extras exist, but started only in the type 4 branch.
            Intent backIntent = new Intent(getApplicationContext(), trace.caller.mobile.messaging.UI.MainActivity.class);
            // NEW_TASK is added because the intent is built from the application context.
            backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                // A missing or non-numeric "type" throws NumberFormatException (parseInt of null
                // does too). It is caught below, so the normal screen stays up with no redirect.
                int typeOfNotification = Integer.parseInt(extras.getString("type"));
                if (typeOfNotification == 2) {
                    Intent intent = new Intent(getApplicationContext(), DailogeNotice.class);
                    try {
                        // The full extras bundle is copied, so the target screen reads the same
                        // keys the message carried.
                        intent.putExtras(extras);
                        startActivity(intent);
                        // Finishing here keeps this activity out of the back stack behind the
                        // opened screen.
                        finish();
                    } catch (NumberFormatException e) {
                    }
                } else if (typeOfNotification == 3) {
                    Intent intent = new Intent(getApplicationContext(), CustomeWebView.class);
                    try {
                        intent.putExtras(extras);
                        startActivity(intent);
                        finish();
                    } catch (NumberFormatException e) {
                    }
                } else if (typeOfNotification == 4) {
                    DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                    // Title, message, link and image are read from the extras as strings, so a
                    // missing key gives null.
                    News news = new News(extras.getString("title"), extras.getString("msg"),
                            extras.getString("link"), extras.getString("image"));
                    // The item is saved under the "News" category.
                    db.addNews(news, "News");

                    // Notify listeners that a new notification has been stored

                    Intent notifyIntent = new Intent(FCMActivity.NEW_NOTIFICATION);
                    notifyIntent.putExtra("DUMMY", "MUST");
                    // The broadcast lets any open screen listening for NEW_NOTIFICATION reload its
                    // stored items.
                    sendBroadcast(notifyIntent);
                    // This branch does not call finish, so this activity stays beneath the main
                    // screen.
                    startActivity(backIntent);
                }


            } catch (NumberFormatException e) {

            }
        }
    }

    /**
     * Method to bind Butter knife to the layout
     */
    private void injectViews() {
        // Binds the fields annotated with @BindView in the concrete subclass, since this is the
        // runtime object.
        ButterKnife.bind(this);
    }


    /**
     * Returns the layout to be inflated
     *
     * @return Layout Resource Id
     */
    protected abstract int getContentLayout();

}
