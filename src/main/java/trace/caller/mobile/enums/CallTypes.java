/*
 * Lists the three kinds of number a call can be classified as.
 */
package trace.caller.mobile.enums;

public enum CallTypes {
    MobileCall,
    LandlineCall,
    ISDCall
}
