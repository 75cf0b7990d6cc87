/*
 * Process-wide mutable settings: a fixed game id, plus sign, extension URL and account id.
 */
package com.syrorix.sdk;

public class GameCofig {
    public static int gameId = 3125930;
    public static String sign;
    public static String ExtURL="";
    public static String acconuntid;
}
