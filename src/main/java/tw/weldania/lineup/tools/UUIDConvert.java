/*
 * Builds an identifier string from two ints, for example major 3 and minor 12 give "3-12".
 */
package tw.weldania.lineup.tools;

public class UUIDConvert {
    //major+"-"+minor 
    static public String getUUID(int major, int minor) {
        return major + "-" + minor;
    }
}
