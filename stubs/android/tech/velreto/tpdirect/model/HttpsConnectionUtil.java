package tech.velreto.tpdirect.model;

import android.content.Context;

import javax.net.ssl.HttpsURLConnection;

import tech.velreto.tpdirect.constant.TPDResponseStatus;
import tech.velreto.tpdirect.dto.TPDResultDto;

/**
 * Stand-in for the card-payment SDK's connection checks (tech.velreto.tpdirect, not available as a
 * library). Billing answers unpaid: verify never lets a payment request through, so HttpPostTask
 * reports a failure and sends nothing.
 */
public class HttpsConnectionUtil {

    /**
     * The platform's TLS settings are kept as they are.
     */
    public static void configure(Context context, HttpsURLConnection conn) {
    }

    /**
     * Runs on HttpPostTask's background thread. The pinned certificates come from the certificate
     * server; its failure is reported as is, and even with certificates there is no payment
     * service to pin against, so the request is refused.
     */
    public static TPDResultDto verify(Context context, HttpsURLConnection conn) {
        GetTapPayCertificateTask.GetTapPayCertificateResult certificates =
                GetTapPayCertificateTask.getTapPayCertificate(context);
        if (!certificates.isSuccess()) {
            return new TPDResultDto(certificates.getStatus(), certificates.getMsg());
        }
        TPDResponseStatus responseStatus = TPDResponseStatus.PAYMENT_UNAVAILABLE;
        return new TPDResultDto(responseStatus.getStatus(), responseStatus.getMsg());
    }
}
