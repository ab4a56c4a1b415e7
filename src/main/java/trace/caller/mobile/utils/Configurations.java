/*
 * Declares an empty class with no fields or methods.
 */
package trace.caller.mobile.utils;

public class Configurations {
}
