/*
 * Holds constant base URLs, a host name and a site id; DOMAIN and LOAD_BALANCE_DOMAIN hold the
 * same address.
 */
package tw.weldania.lineup;

public class Domain {
    public static final int MATSU_SITE_ID = 25;
    public static final String MATSU_DOMAIN = "https://guide-portal.example/";

    public static final String DOMAIN = "https://api-host.example/";

    public static final String LOAD_BALANCE_DOMAIN = "https://api-host.example/";

    public static final String HOST = "api-host.example";
}
