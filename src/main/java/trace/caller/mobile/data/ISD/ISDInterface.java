package trace.caller.mobile.data.ISD;

/**
 * ISD tables: rows of {rest of the country code after its first digit, country}.
 */
public interface ISDInterface {
    String[][] GetData();
}
