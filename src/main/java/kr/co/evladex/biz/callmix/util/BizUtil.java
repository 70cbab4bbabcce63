package kr.co.evladex.biz.callmix.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BizUtil
{

	/**
	 * Today's month and day as MMdd, sent as monthDay.
	 */
	public static String getToday()
	{
		return new SimpleDateFormat("MMdd").format(new Date());
	}

	/**
	 * The day-bound code sent in place of the secret: lowercase hex SHA-256 of bizId + secureCode
	 * + getToday().
	 */
	public static String getBizSecureCode(String bizId, String secureCode) throws NoSuchAlgorithmException
	{
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		byte[] digest = md.digest((bizId + secureCode + getToday()).getBytes(StandardCharsets.UTF_8));

		StringBuilder sb = new StringBuilder();
		for (byte b : digest)
			sb.append(String.format("%02x", b));
		return sb.toString();
	}

}
