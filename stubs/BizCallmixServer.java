/*
 * Stand-in for the vendor's callmix API server, for local runs and tests. It holds the virtual
 * numbers it is given in memory and answers BZV100, BZV110 and BZV210 as the client reads them.
 *
 *   java stubs/BizCallmixServer.java <port> <bizId> <secureCode> <virtual-number>...
 */
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class BizCallmixServer
{

	private final String bizId;

	private final String secureCode;

	// vn -> its fields (vn, rn, brNm, stat, ctDt); rn is absent while the number is free.
	private final Map<String, Map<String, Object>> numbers = new LinkedHashMap<>();

	public static void main(String[] args) throws Exception
	{
		HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2], Arrays.copyOfRange(args, 3, args.length));
		System.out.println("BizCallmixServer : http://localhost:" + server.getAddress().getPort());
	}

	public static HttpServer start(int port, String bizId, String secureCode, String... vns) throws IOException
	{
		BizCallmixServer stub = new BizCallmixServer(bizId, secureCode, vns);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/biz050/", stub::handle);
		server.start();
		return server;
	}

	private BizCallmixServer(String bizId, String secureCode, String[] vns)
	{
		this.bizId = bizId;
		this.secureCode = secureCode;
		for (String vn : vns)
		{
			Map<String, Object> number = new LinkedHashMap<>();
			number.put("vn", vn);
			number.put("stat", "2");
			numbers.put(vn, number);
		}
	}

	private synchronized void handle(HttpExchange exchange) throws IOException
	{
		Map<String, String> q = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&"))
		{
			String[] kv = pair.split("=", 2);
			q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}

		String path = exchange.getRequestURI().getPath();
		Map<String, Object> res;
		if (!bizId.equals(q.get("bizId")) || !sha256(bizId + secureCode + new SimpleDateFormat("MMdd").format(new Date())).equals(q.get("secureCode")))
			res = result("FAIL", "인증정보가 올바르지 않습니다.");
		else if (path.equals("/biz050/BZV100"))
			res = bzv100(q);
		else if (path.equals("/biz050/BZV110"))
			res = bzv110(q);
		else if (path.equals("/biz050/BZV210"))
			res = bzv210(q);
		else
			res = result("FAIL", "지원하지 않는 요청입니다.");

		byte[] body = json(res).getBytes(StandardCharsets.US_ASCII);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	// selGbn 3: numbers not mapped, 4: numbers of brNm, else all; reqCnt caps how many come back.
	private Map<String, Object> bzv100(Map<String, String> q)
	{
		List<Map<String, Object>> matched = new ArrayList<>();
		for (Map<String, Object> number : numbers.values())
		{
			if ("3".equals(q.get("selGbn")) && number.get("rn") != null)
				continue;
			if ("4".equals(q.get("selGbn")) && !String.valueOf(q.get("brNm")).equals(number.get("brNm")))
				continue;
			matched.add(number);
		}
		String reqCnt = q.get("reqCnt");
		List<Map<String, Object>> vnList = matched;
		if (reqCnt != null && reqCnt.matches("\\d+") && Integer.parseInt(reqCnt) < matched.size())
			vnList = matched.subList(0, Integer.parseInt(reqCnt));

		Map<String, Object> res = result("SUCCESS", "정상 조회 되었습니다.");
		res.put("totCnt", matched.size());
		res.put("selCnt", vnList.size());
		res.put("vnList", vnList);
		return res;
	}

	// selGbn 1: by vn, 2: by rn.
	private Map<String, Object> bzv110(Map<String, String> q)
	{
		String key = "1".equals(q.get("selGbn")) ? "vn" : "2".equals(q.get("selGbn")) ? "rn" : null;
		for (Map<String, Object> number : numbers.values())
		{
			if (key != null && q.get(key) != null && q.get(key).equals(number.get(key)))
			{
				Map<String, Object> res = result("SUCCESS", "정상 조회 되었습니다.");
				res.putAll(number);
				return res;
			}
		}
		return result("FAIL", "조회된 번호가 없습니다.");
	}

	// tkGbn 1: map vn to rn, 2: retire the mapping so that vn is free again.
	private Map<String, Object> bzv210(Map<String, String> q)
	{
		Map<String, Object> number = numbers.get(q.get("vn"));
		if (number == null)
			return result("FAIL", "등록되지 않은 가상번호 입니다.");

		if ("1".equals(q.get("tkGbn")))
		{
			if (number.get("rn") != null)
				return result("FAIL", "이미 매핑된 가상번호 입니다.");
			number.put("rn", q.get("rn"));
			number.put("brNm", q.get("brNm"));
			number.put("stat", "1");
			number.put("ctDt", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			return result("SUCCESS", "정상 매핑 되었습니다.");
		}
		if ("2".equals(q.get("tkGbn")))
		{
			number.remove("rn");
			number.remove("brNm");
			number.remove("ctDt");
			number.put("stat", "2");
			return result("SUCCESS", "정상 결번 처리 되었습니다.");
		}
		return result("FAIL", "작업구분은 1:신규 2:결번 입니다.");
	}

	private static Map<String, Object> result(String resCd, String resMsg)
	{
		Map<String, Object> res = new LinkedHashMap<>();
		res.put("resCd", resCd);
		res.put("resMsg", resMsg);
		return res;
	}

	private static String sha256(String text)
	{
		try
		{
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
				sb.append(String.format("%02x", b));
			return sb.toString();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	// JSON in ASCII: every value is written as a string, anything outside ASCII as \\uXXXX.
	private static String json(Object value)
	{
		StringBuilder sb = new StringBuilder();
		if (value instanceof Map)
		{
			sb.append('{');
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
				sb.append(sb.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
			return sb.append('}').toString();
		}
		if (value instanceof List)
		{
			sb.append('[');
			for (Object item : (List<?>) value)
				sb.append(sb.length() > 1 ? "," : "").append(json(item));
			return sb.append(']').toString();
		}
		sb.append('"');
		for (char c : String.valueOf(value).toCharArray())
		{
			if (c == '"' || c == '\\')
				sb.append('\\').append(c);
			else if (c < 0x20 || c > 0x7e)
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		return sb.append('"').toString();
	}

}
