package drarorel.palmeralabs.com.flavorstickers;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.palmeralabs.santa_claus_photo";
    public static final String BUILD_TYPE = "app_christmas_santa_claus_release";
    public static final String FLAVOR = "app_christmas_santa_claus";
    public static final int VERSION_CODE = 44;
    public static final String VERSION_NAME = "19.3";
    public static final String in_app_no_ads_sku = "no_ads";
    public static final String pk_r = "BAQADIQRLSKlOpCDk4ajP9f6DzbTgJMJSNC8O7ACAcFM9Zd+58JPIhVWjmw8Ov7OfhMJV6OWgpU9oK8s2BdQ1axOKLZH3Y38SKTNiLlXgEh3PO8v4Zy8WBK7NgcRAJ6U3uyBy1KoSBxazK46iaIURnC51YMyYlhG7j1cKcZH7qWTZurXUvgLBrkjPI3qlyIXcWYmPoVIQ2BaNs4+mWj5LbjdaDm0LazNMaed6cOhpWPDOqmx2d7Y4/igzCm5ls6BIgcnZeJOPcNMTJCyQiluifSDfmuZJQZ7/DJ06MEChN867U3LSSsLVl2DIEAeie16d4NCeIt/s6vwogxe59qVDYhWsfSmAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";
    public static final String pk_r_p = "BAQADIQRLSKlOpCDk4ajP9f6DzbTgJMJSNC8O7ACAcFM9Zd+58JPIhVWjmw8Ov7OfhMJV6OWgpU9oK8s2BdQ1axOKLZH3Y38SKTNiLlXgEh3PO8v4Zy8WBK7NgcRAJ6U3uyBypAlMerA1KoSBxazK46iaIURnC51YMyYlhG7j1cKcZH7qWTZurXUvgLBrkjPI3qlyIXcWYmPoVIQ2BaNs4+mWj5LbjdaDm0LazNMaed6cOhpWPDOqmx2d7Y4/igzCm5ls6BIgcnZeJOPcNMTJCyQiluifSDfmuZJQZ7/DJ06MEChN867U3LSSsLVl2DIEAeie16d4NCeIt/s6vwogxe59qVDYhWsfSmAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";
    public static final String admob_app_id = "ca-app-pub-0000000000000000~0000000000";
    public static final boolean mostrar_anuncios = true;
}
