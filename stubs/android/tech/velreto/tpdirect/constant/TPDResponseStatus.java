package tech.velreto.tpdirect.constant;

/**
 * Stand-in for the card-payment SDK's result codes (tech.velreto.tpdirect, not available as a
 * library). SUCCESS is 0, the value GetTapPayCertificateResult.isSuccess compares with; every other
 * status is a failure.
 */
public enum TPDResponseStatus {
    SUCCESS(0, "Success"),
    UNKNOWN_ERROR(-1, "Unknown Error"),
    POST_SERVER_LOCAL_EXCEPTION(-2, "Connection Error"),
    POST_SERVER_FAILED(-3, "Server Failed, http status"),
    SERVER_GET_WRONG_CONTENT(-4, "Server Response Wrong Content"),
    CERTIFICATE_POST_SERVER_LOCAL_EXCEPTION(-5, "Certificate Server Connection Error"),
    CERTIFICATE_POST_SERVER_FAILED(-6, "Certificate Server Failed, http status"),
    CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT(-7, "Certificate Server Response Wrong Content"),
    PAYMENT_UNAVAILABLE(-8, "Card Payment Unavailable");

    private final int status;
    private final String msg;

    TPDResponseStatus(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The message followed by the detail, such as an HTTP status code or an exception message.
     */
    public String getMsg(String detail) {
        return msg + ": " + detail;
    }
}
