/*
 * Holds the server base address and the endpoint URLs built from it, all fixed once when the class
 * is first loaded.
 */
package com.norrazo.app.constant;

public class Constants {

    public static final String API_VERSION="v1/";
    /**
     * Read from the system property "api.root", so a run can point the app at another server.
     */
    public static final String ROOT_URL=System.getProperty("api.root", "https://api-server.example/app/api/");
    /**
     * Same value as WEB_ROOT_MAIN: both are ROOT_URL + "web/".
     */
    public static final String TOP_UP_API =ROOT_URL+"web/";
    /**
     * The endpoints below append to ROOT_URL + "v1/", so setting "api.root" after this class has
     * loaded changes none of them.
     */
    public static final String VENDOR_API =ROOT_URL+API_VERSION;
    public static final String URL_LOGIN = VENDOR_API+"userLogin.php";
    public static final String URL_REGISTER = VENDOR_API+"registerUser.php";
    public static final String START_QUIZ =  VENDOR_API+"start-quiz.php";
    public static final String QUIZ_CLAIM =  VENDOR_API+"quiz-claim.php";
    public static final String API_USER_DATA =  VENDOR_API+"user_data.php";
    public static final String APP_API =  VENDOR_API+"app-api.php";
    public static final String INVALID_CLICK =  VENDOR_API+"invalid-click.php";
    /**
     * Not final, so it can be reassigned at runtime, unlike the URLs above.
     */
    public static String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";




    public static final String WEB_ROOT_MAIN=ROOT_URL+"web/";




}
