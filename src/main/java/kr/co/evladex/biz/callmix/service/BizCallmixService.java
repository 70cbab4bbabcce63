/*
 * Calls a remote HTTP service for three lookup and mapping requests and turns each JSON reply into
 * a result object. Each public send method builds a query-string header through getHeader, checks
 * its request's required fields, appends URL-encoded parameters, calls sendGet and parses the
 * reply with the shared mapper. Any failure comes back inside the result object as resCd FAIL with
 * a Korean resMsg, not as an exception.
 */
package kr.co.evladex.biz.callmix.service;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;

import kr.co.evladex.biz.callmix.BizCallmixConst;
import kr.co.evladex.biz.callmix.dto.BZV100;
import kr.co.evladex.biz.callmix.dto.BZV100Request;
import kr.co.evladex.biz.callmix.dto.BZV110;
import kr.co.evladex.biz.callmix.dto.BZV110Request;
import kr.co.evladex.biz.callmix.dto.BZV210;
import kr.co.evladex.biz.callmix.dto.BZV210Request;
import kr.co.evladex.biz.callmix.util.BizUtil;

import org.codehaus.jackson.map.ObjectMapper;

public class BizCallmixService {

	private static final String USER_AGENT = "Mozilla/5.0";
	/**
	 * Shared by all three send methods to parse reply text into their result types.
	 */
	ObjectMapper mapper = new ObjectMapper();

	/**
	 * String.valueOf turns a null into the text "null", so absent optional fields are still sent
	 * under their parameter names. UTF-8 is a required Java charset, so the catch is not expected
	 * to run.
	 */
	private static String encodeParam(Object value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * HTTP GET request
	 * @return String
	 */
	public String sendGet(String fullPath) {
		try {
			// Takes a complete URL with its query already encoded. It returns the body with line
			// breaks removed, or the text "connection fail" on any error.
			URL obj = new URL(fullPath);
			HttpURLConnection con = (HttpURLConnection) obj.openConnection();
			con.setRequestMethod("GET");
			con.setRequestProperty("User-Agent", USER_AGENT);
			// 1초 타임아웃
			con.setConnectTimeout(1000);
			con.setReadTimeout(1000);
			int responseCode = con.getResponseCode();
			// 쿼리에 인증코드가 포함되므로 경로까지만 출력
			System.out.println("\nSending 'GET' request to URL : " + fullPath.split("\\?", 2)[0]);
			System.out.println("Response Code : " + responseCode);

			// HttpURLConnection throws here for a status of 400 or above, so error replies are
			// also reported as "connection fail".
			BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
			String inputLine;
			StringBuffer response = new StringBuffer();

			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			in.close();
			return response.toString();
		} catch (Exception ex) {
			// Callers never check for this text. Parsing it as JSON throws, and that throw is what
			// turns it into their failure message.
			return "connection fail";
		}
	}

	// HTTP POST request
	public String sendPost(String fullPath, String content) {

		try {

			// Sends content as a UTF-8 JSON body and returns the reply body. On any error it
			// prints the stack trace and returns "fail". Unlike sendGet, it prints the full URL
			// including any query.
			URL obj = new URL(fullPath);
			HttpURLConnection con = (HttpURLConnection) obj.openConnection();

			// add reuqest header
			con.setRequestMethod("POST");
			con.setRequestProperty("User-Agent", USER_AGENT);
			con.setRequestProperty("Accept-Language", "ko-kr,ko;q=0.8,en-us;q=0.5,en;q=0.3");
			con.setRequestProperty("Content-Type", "application/json;charset=utf-8");
			con.setRequestProperty("Accept", "application/json");

			// Send post request
			con.setDoOutput(true);
			BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(con.getOutputStream(), "UTF-8"));
			wr.write(content);
			wr.flush();
			wr.close();

			// The body must be fully written and closed before the status is read, because
			// getResponseCode triggers the exchange.
			int responseCode = con.getResponseCode();
			System.out.println("\nSending 'POST' request to URL : " + fullPath);
			System.out.println("Response Code : " + responseCode);

			BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
			String inputLine;
			StringBuffer response = new StringBuffer();

			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			in.close();

			return response.toString();

		} catch (Exception ex) {
			ex.printStackTrace();
			return "fail";
		}

	}

	public BZV100 sendBZV100(BZV100Request bzv100Request) {

		BZV100 bzv100 = new BZV100();

		// 1. HEADER 값 설정
		String header = getHeader();
		// A null header means the secure code could not be computed, so the request is not sent at
		// all.
		if (header == null) {
			bzv100.setResCd(BizCallmixConst.FAIL);
			bzv100.setResMsg("인증코드 작상 실패 , 인증정보를 확인해 주세요.");
			return bzv100;
		}

		// 2. 조회구분이 4인경우 사용처가 입력되지 않으면 체크
		if (bzv100Request.getSelGbn().equals("4")) {
			// selGbn is dereferenced without a null check, so callers must set it. A brNm of only
			// spaces is also refused, by the next check.
			if (bzv100Request.getBrNm() == null) {
				bzv100.setResCd(BizCallmixConst.FAIL);
				bzv100.setResMsg("조회구분이 4일 경우 사용처를 입력해 주세요.");
				return bzv100;
			}
			if (bzv100Request.getBrNm() != null && bzv100Request.getBrNm().trim().length() == 0) {
				bzv100.setResCd(BizCallmixConst.FAIL);
				bzv100.setResMsg("조회구분이 4일 경우 사용처를 입력해 주세요.");
				return bzv100;
			}
		}

		// 3. 요청 URL 구성
		StringBuilder sb = new StringBuilder(BizCallmixConst.BIZ_CALLMIX_URL);
		sb.append(BizCallmixConst.BZV100_PATH);
		// The header starts with "?" and ends with "&", so the first parameter follows it
		// directly.
		sb.append(header);

		sb.append("selGbn=").append(encodeParam(bzv100Request.getSelGbn())).append("&");
		sb.append("seqNo=").append(encodeParam(bzv100Request.getSeqNo())).append("&");
		sb.append("reqCnt=").append(encodeParam(bzv100Request.getReqCnt())).append("&");
		// Parameters are encoded: a brNm of "a b" is sent as "brNm=a+b".
		sb.append("brNm=").append(encodeParam(bzv100Request.getBrNm()));
		
		
		try {

			String returnStr = this.sendGet(sb.toString());
			// If sendGet returned "connection fail", readValue throws before assignment. The
			// instance created at the top then carries the failure code.
			bzv100 = mapper.readValue(returnStr, BZV100.class);
			
		} catch (Exception e) {
			bzv100.setResCd(BizCallmixConst.FAIL);
			bzv100.setResMsg("통신상의 장애");
		}

		return bzv100;
	}

	private String getHeader() {
		// Builds the fixed authentication part of every query: bizId, monthDay and secureCode,
		// each followed by "&".
		StringBuilder sb = new StringBuilder("?");

		try {

			// The secure code is computed before anything is appended. If its digest algorithm is
			// missing, the method returns null, and each caller stops with the authentication
			// error.
			String secureCode = BizUtil.getBizSecureCode(BizCallmixConst.BIZ_CALLMIX_BIZ_ID,
					BizCallmixConst.BIZ_CALLMIX_SECURE_CODE);
			// bizId, the day value and secureCode are appended without URL encoding, unlike the
			// request parameters.
			sb.append("bizId=").append(BizCallmixConst.BIZ_CALLMIX_BIZ_ID).append("&");
			sb.append("monthDay=").append(BizUtil.getToday()).append("&");
			sb.append("secureCode=").append(secureCode).append("&");

		} catch (NoSuchAlgorithmException ne) {
			return null;
		}

		return sb.toString();
	}

	/**
	 * selGbn "1" needs vn and selGbn "2" needs rn; a null selGbn is refused before sending.
	 */
	public BZV110 sendBZV110(BZV110Request bzv110Request) {

		BZV110 bzv110 = new BZV110();

		// 1. HEADER 값 설정
		String header = getHeader();
		if (header == null) {
			bzv110.setResCd(BizCallmixConst.FAIL);
			bzv110.setResMsg("인증코드 작상 실패 , 인증정보를 확인해 주세요.");
			return bzv110;
		}

		// 2. 조회구분별 필수값 체크
		if (bzv110Request.getSelGbn() == null) {
			bzv110.setResCd(BizCallmixConst.FAIL);
			bzv110.setResMsg("조회구분 1:가상번호 조회 , 2: 실번호 조회 입니다.");
			return bzv110;
		}

		// Any selGbn other than "1" or "2" skips both field checks and is sent as is.
		if (bzv110Request.getSelGbn() != null && bzv110Request.getSelGbn().equals("1")) {
			boolean isFail = false;
			if (bzv110Request.getVn() == null) {
				isFail = true;
			}
			if (bzv110Request.getVn() != null && bzv110Request.getVn().trim().length() < 1) {
				isFail = true;
			}

			if (isFail) {
				bzv110.setResCd(BizCallmixConst.FAIL);
				bzv110.setResMsg("조회구분이 1일 경우 가상번호(vn)는 필수 입니다.");
				return bzv110;
			}
		} else if (bzv110Request.getSelGbn() != null && bzv110Request.getSelGbn().equals("2")) {

			boolean isFail = false;
			if (bzv110Request.getRn() == null) {
				isFail = true;
			}
			if (bzv110Request.getRn() != null && bzv110Request.getRn().trim().length() < 1) {
				isFail = true;
			}

			if (isFail) {
				bzv110.setResCd(BizCallmixConst.FAIL);
				bzv110.setResMsg("조회구분이 2일 경우 실번호(rn)는 필수 입니다.");
				return bzv110;
			}
		}

		// 3. 요청 URL 구성
		StringBuilder sb = new StringBuilder(BizCallmixConst.BIZ_CALLMIX_URL);
		sb.append(BizCallmixConst.BZV110_PATH);
		sb.append(header);

		sb.append("selGbn=").append(encodeParam(bzv110Request.getSelGbn())).append("&");
		sb.append("rn=").append(encodeParam(bzv110Request.getRn())).append("&");
		sb.append("vn=").append(encodeParam(bzv110Request.getVn())).append("&");
		// stat is not checked for any selGbn, so a null stat is sent as "null".
		sb.append("stat=").append(encodeParam(bzv110Request.getStat()));

		try {

			String returnStr = this.sendGet(sb.toString());
			bzv110 = mapper.readValue(returnStr, BZV110.class);
			
		} catch (Exception e) {
			bzv110.setResCd(BizCallmixConst.FAIL);
			bzv110.setResMsg("통신상의 장애");
		}

		return bzv110;

	}
	
	public BZV210 sendBZV210(BZV210Request biz210Request) {

		BZV210 bzv210 = new BZV210();

		// 1. HEADER 값 설정
		String header = getHeader();
		if (header == null) {
			bzv210.setResCd(BizCallmixConst.FAIL);
			bzv210.setResMsg("인증코드 작상 실패 , 인증정보를 확인해 주세요.");
			return bzv210;
		}
		
		// Null is tested before trim in each pair of checks, so trim never runs on a null.
		if(biz210Request.getTkGbn() == null){
			bzv210.setResCd(BizCallmixConst.FAIL);
			bzv210.setResMsg("작업구분은 필수 입니다.");
			return bzv210;
		}
		
		if(biz210Request.getTkGbn().trim().length() == 0){
			bzv210.setResCd(BizCallmixConst.FAIL);
			bzv210.setResMsg("작업구분은 필수 입니다.");
			return bzv210;
		}
		
		if(biz210Request.getVn() == null){
			bzv210.setResCd(BizCallmixConst.FAIL);
			bzv210.setResMsg("가상번호는 필수값 입니다.");
			return bzv210;
		}
		
		if(biz210Request.getVn().trim().length() == 0){
			bzv210.setResCd(BizCallmixConst.FAIL);
			bzv210.setResMsg("가상번호는 필수값 입니다.");
			return bzv210;
		}

		// 2. 작업구분이 1 일경우 실번호를 필수 체크 함.
		if (biz210Request.getTkGbn().equals("1")) {
			// Only tkGbn "1" requires rn. For other values a missing rn is sent as "null".
			if (biz210Request.getRn() == null) {
				bzv210.setResCd(BizCallmixConst.FAIL);
				bzv210.setResMsg("가상번호 매핑에 실번호가 지정되지 않았습니다.");
				return bzv210;
			}
			
			if(biz210Request.getRn().trim().isEmpty()){
				bzv210.setResCd(BizCallmixConst.FAIL);
				bzv210.setResMsg("가상번호 매핑에 실번호가 지정되지 않았습니다.");
				return bzv210;
			}
		}

		// 3. 요청 URL 구성
		StringBuilder sb = new StringBuilder(BizCallmixConst.BIZ_CALLMIX_URL);
		sb.append(BizCallmixConst.BZV210_PATH);
		sb.append(header);

		sb.append("tkGbn=").append(encodeParam(biz210Request.getTkGbn())).append("&");
		sb.append("rn=").append(encodeParam(biz210Request.getRn())).append("&");
		sb.append("vn=").append(encodeParam(biz210Request.getVn())).append("&");
		sb.append("brNm=").append(encodeParam(biz210Request.getBrNm()));

		try {

			String returnStr = this.sendGet(sb.toString());
			// As in sendBZV100, a transport error or a non-JSON reply leaves the fresh result
			// object carrying FAIL and the communication-failure message.
			bzv210 = mapper.readValue(returnStr, BZV210.class);
			
		} catch (Exception e) {
			bzv210.setResCd(BizCallmixConst.FAIL);
			bzv210.setResMsg("통신상의 장애");
		}

		return bzv210;

	}
}
