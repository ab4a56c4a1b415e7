/*
 * Declares an empty utility class with no fields or methods.
 */
package trace.caller.mobile.utils;

public class PermissionUtil {
}
