/*
 * Calls the client's BZV100, BZV110 and BZV210 methods directly against an in-memory server seeded
 * with one free virtual number, and tests sendPost on its own against a plain echo server. Some
 * tests call build again and drop the result, yet still assert on the client from startServer, so
 * they pass only if that earlier client follows the newest URL.
 */
package kr.co.evladex.biz.callmix.service;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import kr.co.evladex.biz.callmix.BizCallmixConst;
import kr.co.evladex.biz.callmix.MainProcessTest;
import kr.co.evladex.biz.callmix.dto.BZV100;
import kr.co.evladex.biz.callmix.dto.BZV100Request;
import kr.co.evladex.biz.callmix.dto.BZV110;
import kr.co.evladex.biz.callmix.dto.BZV110Request;
import kr.co.evladex.biz.callmix.dto.BZV210;
import kr.co.evladex.biz.callmix.dto.BZV210Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import stubs.BizCallmixServer;

public class BizCallmixServiceTest {

	private HttpServer server;

	private BizCallmixClientFactory client;

	@Before
	public void startServer() throws Exception {
		server = BizCallmixServer.start(0, MainProcessTest.BIZ_ID, MainProcessTest.SECURE_CODE, "05010000001");
		client = BizCallmixClientFactory.build(url(server.getAddress().getPort()), MainProcessTest.BIZ_ID,
				MainProcessTest.SECURE_CODE);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static String url(int port) {
		return "http://localhost:" + port;
	}

	/**
	 * Binds a free port and closes it at once, giving a port where nothing listens, so a
	 * connection there is refused.
	 */
	private static int closedPort() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return socket.getLocalPort();
	}

	private static BZV100Request freeNumbers() {
		BZV100Request request = new BZV100Request();
		request.setSelGbn("3");
		return request;
	}

	@Test
	public void bzv110FindsMappedNumberByVnAndRn() {
		// tkGbn 1 maps the virtual number to the real one; the lookups below then find it both
		// ways, by vn with selGbn 1 and by rn with selGbn 2.
		BZV210Request map = new BZV210Request();
		map.setTkGbn("1");
		map.setVn("05010000001");
		map.setRn("01012345678");
		assertEquals(BizCallmixConst.SUCCESS, client.bzv210(map).getResCd());

		BZV110Request request = new BZV110Request();
		request.setSelGbn("1");
		request.setVn("05010000001");
		assertEquals("01012345678", client.bzv110(request).getRn());

		request = new BZV110Request();
		request.setSelGbn("2");
		request.setRn("01012345678");
		BZV110 byRn = client.bzv110(request);
		assertEquals(BizCallmixConst.SUCCESS, byRn.getResCd());
		assertEquals("05010000001", byRn.getVn());
	}

	@Test
	public void requiredValuesAreCheckedBeforeSending() {
		BZV100Request byBranch = new BZV100Request();
		byBranch.setSelGbn("4");
		byBranch.setBrNm(" ");
		// The server would answer a branch query with SUCCESS and an empty list, so this FAIL
		// comes from the client, which treats a blank-only brNm as missing.
		BZV100 bzv100 = client.bzv100(byBranch);
		assertEquals(BizCallmixConst.FAIL, bzv100.getResCd());
		assertEquals("조회구분이 4일 경우 사용처를 입력해 주세요.", bzv100.getResMsg());

		BZV210Request noVn = new BZV210Request();
		noVn.setTkGbn("2");
		// The server answers a missing vn with a different message, so this one is raised before
		// sending.
		BZV210 bzv210 = client.bzv210(noVn);
		assertEquals(BizCallmixConst.FAIL, bzv210.getResCd());
		assertEquals("가상번호는 필수값 입니다.", bzv210.getResMsg());

		BZV210Request noRn = new BZV210Request();
		noRn.setTkGbn("1");
		noRn.setVn("05010000001");
		// The server would map a number with no rn, so this refusal shows the client checks rn for
		// tkGbn 1.
		bzv210 = client.bzv210(noRn);
		assertEquals(BizCallmixConst.FAIL, bzv210.getResCd());
		assertEquals("가상번호 매핑에 실번호가 지정되지 않았습니다.", bzv210.getResMsg());
	}

	@Test
	public void wrongSecureCodeIsRefused() throws Exception {
		HttpServer other = BizCallmixServer.start(0, MainProcessTest.BIZ_ID, "otherSecureCode", "05010000001");
		try {
			// Neither the first credentials nor these pass the other server, since its bizId is
			// testBiz and its secure code differs, so whichever pair the client sends is refused.
			BizCallmixClientFactory.build(url(other.getAddress().getPort()), "ignored", "ignored");
			assertEquals(BizCallmixConst.FAIL, client.bzv100(freeNumbers()).getResCd());
		} finally {
			other.stop(0);
		}
	}

	@Test
	public void unreachableServerIsCommunicationFailure() throws Exception {
		// Points the factory at a port with no listener; the client is then expected to report its
		// fixed communication-failure message instead of throwing.
		BizCallmixClientFactory.build(url(closedPort()), MainProcessTest.BIZ_ID, MainProcessTest.SECURE_CODE);
		BZV100 bzv100 = client.bzv100(freeNumbers());
		assertEquals(BizCallmixConst.FAIL, bzv100.getResCd());
		assertEquals("통신상의 장애", bzv100.getResMsg());
	}

	@Test
	public void sendPostReturnsAnsweredBody() throws Exception {
		HttpServer echo = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		echo.createContext("/", exchange -> {
			// The echo handler needs a Content-Length header and returns exactly the bytes it
			// read.
			byte[] body = new byte[Integer.parseInt(exchange.getRequestHeaders().getFirst("Content-Length"))];
			new DataInputStream(exchange.getRequestBody()).readFully(body);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		echo.start();
		try {
			BizCallmixService service = new BizCallmixService();
			// Non-ASCII text in the body checks that the bytes survive the round trip unchanged.
			String json = "{\"vn\":\"05010000001\",\"brNm\":\"본사\"}";
			assertEquals(json, service.sendPost(url(echo.getAddress().getPort()) + "/echo", json));
			// A refused connection makes sendPost return the literal fail rather than throw.
			assertEquals("fail", service.sendPost(url(closedPort()) + "/echo", json));
		} finally {
			echo.stop(0);
		}
	}

}
