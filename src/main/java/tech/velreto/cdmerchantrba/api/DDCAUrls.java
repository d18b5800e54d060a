package tech.velreto.cdmerchantrba.api;

/**
 * These are EndPoints and EndKeys defined for Communicating with DDCA Server.
 */
public class DDCAUrls {


    //Sandbox Base url for Test
    protected static String SANDBOX_URL = "https://ddca-uat.payments.example";

    //Base url for Live
    protected static String PRODUCTION_URL = "https://ddca.payments.example";


    //Endpoints for Get Fraud Id
    protected static final String GET_FRAUD_ID_URL = "/device";

}
