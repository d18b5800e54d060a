/*
 * Error codes, each paired with a message; GetFraudIdTask sends the -3 and -4 pairs to its
 * listener.
 */
package tech.velreto.cdmerchantrba.constant;

public class DDCAErrorConstants {

    public static final int ERROR_FORMAT_MISMATCHED = 88004, ERROR_INTERNET_UNAVAILABLE = -3, ERROR_UNKNOWN = -4;

    public static final String MSG_FORMAT_MISMATCHED = "Parameter Wrong Format", MSG_INTERNET_UNAVAILABLE = "Internet Unavailable", MSG_UNKNOWN = "Unknown Error";


}
