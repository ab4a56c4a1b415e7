package trace.caller.mobile.data.STD;

/**
 * STD tables: rows of {rest of the STD code after its first two digits, place, index into
 * STDHandler's state names}.
 */
public interface STDInterface {
    String[][] GetData();
}
