/*
 * Shared constants and settings: client version, result codes, request paths, and mutable statics
 * for base URL, business id and secure code that the client factory overwrites before use.
 */
package kr.co.evladex.biz.callmix;

public class BizCallmixConst
{
	
	public static final String VER = "1.0";
	public static String BIZ_CALLMIX_URL = System.getProperty("biz.callmix.url", "https://api.vendor.example");
	public static String BIZ_CALLMIX_BIZ_ID = "";
	public static String BIZ_CALLMIX_SECURE_CODE = "";
	
	public static final String SUCCESS = "SUCCESS";
	
	public static final String FAIL = "FAIL";
	
	public static final String BZV100_PATH = "/biz050/BZV100";
	
	public static final String BZV110_PATH = "/biz050/BZV110";
	
	public static final String BZV210_PATH = "/biz050/BZV210";
}
