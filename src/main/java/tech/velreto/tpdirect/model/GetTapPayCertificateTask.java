/*
 * Fetches a set of PKCS#8 certificate strings from a certificate server over HTTPS and wraps the
 * outcome in a status result. getTapPayCertificate picks the production or sandbox URL from
 * TPDSetup's server type, performs a blocking GET with fixed timeouts, and passes the body to
 * parseResponse, which turns the server's JSON into a success or failure result. Every path
 * returns a result object rather than throwing, including a null context, an exception or a
 * malformed body. Only success results carry a certificate set. The call blocks on network I/O, so
 * it belongs off the Android main thread.
 */
package tech.velreto.tpdirect.model;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDServerType;
import tech.velreto.tpdirect.api.TPDSetup;
import tech.velreto.tpdirect.constant.TPDResponseStatus;

/**
 * Certificate Model, using for getting certificates from the certificate server.
 * The result of this task holds a hash set of pkcs8 Certificates.
 */

public class GetTapPayCertificateTask {

    /**
     * Connect timeout in milliseconds for every certificate request; it is static, so a change
     * affects all later calls.
     */
    private static int connectTimeout = 2000;

    /**
     * Read timeout in milliseconds for waiting on response data once the connection is open.
     */
    private static int readTimeout = 3000;

    /**
     * Get certificates from the certificate server,
     * this method will check the server type of TPDSetup
     * to choose the server for getting certificates.
     *
     * @param context   Context
     * @return certificateResult
     */
    public static GetTapPayCertificateResult getTapPayCertificate(Context context) {
        StringBuilder builder = new StringBuilder("");
        BufferedReader br = null;
        try {
            if (context == null) {
                // Context is null, return failure
                TPDResponseStatus responseStatus = TPDResponseStatus.UNKNOWN_ERROR;
                return GetTapPayCertificateResult.createFailure
                        (responseStatus.getStatus(), responseStatus.getMsg());
            }
            TPDSetup.getInstance(context);
            String urlStr;
            // Only Production selects the production host; every other server type falls through
            // to the sandbox URL.
            if (TPDSetup.getServerType().equals(TPDServerType.Production)) {
                urlStr = "https://prod-crt.payment-sdk.example/certificate-server/certificate/get";
            } else {
                urlStr = "https://sandbox-crt.payment-sdk.example/certificate-server/certificate/get";
            }
            URL url = new URL(urlStr);
            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();

            // Set Timeout for Conn
            conn.setConnectTimeout(connectTimeout);// 2000 ms
            conn.setReadTimeout(readTimeout);// 3000 ms

            // Output GET
            conn.setRequestMethod("GET");
            conn.setDoInput(true);

            // HttpsConnectionUtil's settings are applied here, before getResponseCode opens the
            // connection, because a connection's request settings cannot be changed once it is
            // connected.
            HttpsConnectionUtil.configure(context, conn);

            int responseCode = conn.getResponseCode();

            // HttpsURLConnection.getInputStream throws for status codes of 400 and above, so such
            // responses end in the catch block as a local exception. Only other non-200 codes
            // reach the status check below, with their body already read.
            br = new BufferedReader(
                    new InputStreamReader(conn.getInputStream(), "utf-8"));
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();

            if (responseCode != 200) {
                // Http Status Code is not OK
                TPDResponseStatus responseStatus = TPDResponseStatus.CERTIFICATE_POST_SERVER_FAILED;
                return GetTapPayCertificateResult.createFailure
                        (responseStatus.getStatus(), responseStatus.getMsg(String.valueOf(responseCode)));
            }

            // Success, Parse Result.
            return GetTapPayCertificateResult.parseResponse(builder.toString());
        } catch (Exception e) {
            // Something Exception happen, no response.
            TPDResponseStatus responseStatus = TPDResponseStatus.CERTIFICATE_POST_SERVER_LOCAL_EXCEPTION;
            // An exception from URL creation, connecting or reading is reported with its own
            // message as CERTIFICATE_POST_SERVER_LOCAL_EXCEPTION.
            return GetTapPayCertificateResult.createFailure
                    (responseStatus.getStatus(), responseStatus.getMsg(e.getMessage()));
        }
    }

    /**
     * Immutable outcome of a certificate fetch: a status, a message and, on success, the set of
     * PKCS#8 strings. Instances come only from the private factories below.
     */
    public static class GetTapPayCertificateResult {

        private Integer status;

        private String msg;

        private Set<String> pkcs8Certificates;

        private GetTapPayCertificateResult(Integer status, String msg, Set<String> pkcs8Certificates) {
            this.status = status;
            this.msg = msg;
            this.pkcs8Certificates = pkcs8Certificates;
        }

        private static GetTapPayCertificateResult createSuccess(Set<String> pkcs8Certificates) {
            TPDResponseStatus responseStatus = TPDResponseStatus.SUCCESS;
            return new GetTapPayCertificateResult(
                    responseStatus.getStatus(), responseStatus.getMsg(), pkcs8Certificates);
        }

        /**
         * Failures carry no certificates, so getPkcs8Certificates returns null for them.
         */
        private static GetTapPayCertificateResult createFailure(Integer status, String msg) {
            return new GetTapPayCertificateResult(status, msg, null);
        }

        /**
         * Expects a JSON object with an integer status, a msg and, when status is 0,
         * certificate.pkcs8 as an array of strings. For example,
         * {"status":0,"msg":"ok","certificate":{"pkcs8":["A","A","B"]}} yields the set {A, B},
         * because the HashSet drops duplicates. A nonzero status, a missing key or malformed JSON
         * all give CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT.
         */
        private static GetTapPayCertificateResult parseResponse(String responseJsonString) {
            try {
                JSONObject msgJSONObject = new JSONObject(responseJsonString);

                Integer status = msgJSONObject.getInt("status");
                // The msg value is not kept, but reading it makes a response without msg fail
                // parsing.
                msgJSONObject.getString("msg");

                if (status.intValue() != 0) {
                    TPDResponseStatus tpdResponseStatus = TPDResponseStatus.CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT;
                    return GetTapPayCertificateResult.createFailure(
                            tpdResponseStatus.getStatus(), tpdResponseStatus.getMsg());
                }
                JSONObject certificatesJSONObject = msgJSONObject.getJSONObject("certificate");
                JSONArray pkcs8Array = certificatesJSONObject.getJSONArray("pkcs8");
                Set<String> pkcs8Certificates = new HashSet<>();
                // An empty pkcs8 array still produces a success, with an empty set.
                for (int i = 0; i < pkcs8Array.length(); i++) {
                    pkcs8Certificates.add(pkcs8Array.getString(i));
                }
                return GetTapPayCertificateResult.createSuccess(pkcs8Certificates);
            } catch (Exception e) {
                TPDResponseStatus tpdResponseStatus = TPDResponseStatus.CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT;
                return createFailure(tpdResponseStatus.getStatus(), tpdResponseStatus.getMsg());
            }
        }

        public String getMsg() {
            return msg;
        }

        public Set<String> getPkcs8Certificates() {
            return pkcs8Certificates;
        }

        public Integer getStatus() {
            return status;
        }

        /**
         * Success means a status of 0, the same value parseResponse requires from the server.
         */
        public Boolean isSuccess() {
            return status.intValue() == 0;
        }
    }
}
