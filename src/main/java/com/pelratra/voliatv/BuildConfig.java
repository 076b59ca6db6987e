package com.pelratra.voliatv;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelratra.voliatv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "voliaTvProd";
  public static final int VERSION_CODE = 72;
  public static final String VERSION_NAME = "3.14";
  public static final String BASE_URL = "https://api.example:8081/";
  public static final String CUBIC_BASE_URL = "https://smarttv.example/smarttv-service/smarttv/";
  public static final String PAYMENT_LANDING_URL = "https://payment.example/";
  public static final String TEST_CONTRACT_LOGIN = "<test-contract-login>";
  public static final String TEST_CONTRACT_PASS = "<test-contract-password>";
  public static final Boolean isAlrarelTvPlus = Boolean.parseBoolean("false");
  public static final Boolean isAlrarelTvPlusProd = Boolean.parseBoolean("false");
  public static final Boolean isAlrarelTvPlusTest = Boolean.parseBoolean("false");
  public static final Boolean isVoliaTvProd = Boolean.parseBoolean("true");
  public static final Boolean isVoliatvLab = Boolean.parseBoolean("false");
  public static final Boolean isVoliatvLab2 = Boolean.parseBoolean("false");
  public static final Boolean isVoliatvProd = Boolean.parseBoolean("false");
  public static final String WEISS_TEST = "http://203.0.113.10:8081/";
}
