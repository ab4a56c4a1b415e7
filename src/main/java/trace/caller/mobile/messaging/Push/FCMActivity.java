package trace.caller.mobile.messaging.Push;

/**
 * Names the broadcast sent once a pushed news item has been stored.
 */
public class FCMActivity {
    public static final String NEW_NOTIFICATION = "trace.caller.mobile.NEW_NOTIFICATION";
}
