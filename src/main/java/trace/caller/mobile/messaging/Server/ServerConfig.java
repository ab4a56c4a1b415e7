/*
 * Holds constant server settings: a base address, an app type tag and the registration path.
 */
package trace.caller.mobile.messaging.Server;

public class ServerConfig {


    public static final String BASE_URL = "http://www.trace-server.example/trace";

    public static final String APP_TYPE = "ADVANCE_PUSH";
    public static final String REGISTRATION_URL = "/user/register";

}
