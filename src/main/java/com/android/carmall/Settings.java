/*
 * Holds app-wide constants: tab titles and icon resource arrays, the server host with URLs built
 * from it, and a lookup that turns a share type code into a share page URL on that host.
 */
package com.android.carmall;

public class Settings {
    static public String titles[] = {"首页","发布","求购","我的"};
    static public int pics[] = {R.drawable.tab_sy,R.drawable.tab_qg,R.drawable.tab_fb,R.drawable.tab_wd};
    static public int picsa[] = {R.drawable.tab_sya,R.drawable.tab_qga,R.drawable.tab_fba,R.drawable.tab_wda};
    static public String HOST = System.getProperty("carmall.host", "https://api.example");

    static public String PUSHURL = "https://push.example/";
    /**
     * Computed once at class load from HOST, which is declared above it, so reassigning HOST later
     * leaves BASE_URL unchanged.
     */
    public static final String BASE_URL = HOST+"/";
    static public String 举报电话 = "00000000000";

    static public String wxAppID = "YOUR_WX_APP_ID";


    static public String PAYSUCCESSCODE = "3001";
    public static String Getshareurl(String type){
        // Types "1" to "7" share one path. Any unlisted type returns the bare HOST, and a null
        // type throws from the string switch.
        switch (type){
            case "1" :case "2" :case "3" :case "4" :case "5" :case "6" :case "7" : return HOST+"/share/1003";
            case "8" : return HOST+"/share/1009";
            case "9" : return HOST+"/share/1002";
            case "10" : return HOST+"/share/1008";
            case "13" : return HOST+"/share/1004";
            case "14" : return HOST+"/share/1006";

        }
        return HOST;
    }
}
