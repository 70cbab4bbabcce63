/*
 * Drives the command-line entry point end to end and checks only what it prints. Before each test
 * a new in-memory server starts on a free port with two free virtual numbers, and the client
 * factory is pointed at it, so no mapping outlives its test. Within one test the calls share that
 * server, so their order matters. run captures System.out for one call and returns the text.
 */
package kr.co.evladex.biz.callmix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import kr.co.evladex.biz.callmix.service.BizCallmixClientFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import stubs.BizCallmixServer;

/**
 * Runs MainProcess.main against the stand-in server. The factory keeps the first credentials of
 * this JVM, so every test uses the same ones.
 */
public class MainProcessTest
{

	public static final String BIZ_ID = "testBiz";

	public static final String SECURE_CODE = "testSecureCode";

	private HttpServer server;

	private PrintStream stdout;

	@Before
	public void startServer() throws Exception
	{
		// Port 0 lets the system choose a free port, which is read back from getAddress for the
		// URL; 05010000001 is seeded first, so it is the number the list test expects.
		server = BizCallmixServer.start(0, BIZ_ID, SECURE_CODE, "05010000001", "05010000002");
		BizCallmixClientFactory.build("http://localhost:" + server.getAddress().getPort(), BIZ_ID, SECURE_CODE);
		stdout = System.out;
	}

	@After
	public void stopServer()
	{
		// Restores the console even when run threw before its own restore.
		System.setOut(stdout);
		server.stop(0);
	}

	private String run(String... args) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The stream writes UTF-8 and toString decodes UTF-8, so the Korean messages match as
		// written.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		MainProcess.main(args);
		System.setOut(stdout);
		return out.toString("UTF-8");
	}

	@Test
	public void listPrintsFreeNumber() throws Exception
	{
		assertTrue(run("-l", BIZ_ID, SECURE_CODE).contains("사용가능한 가상번호 : 05010000001"));
	}

	@Test
	public void mapTakesNumberOutOfList() throws Exception
	{
		assertTrue(run("-m", BIZ_ID, SECURE_CODE, "05010000001", "01012345678").contains("번호 매핑 : 05010000001 -> 01012345678"));
		// Once the first number is mapped, the list is expected to offer the second one instead.
		assertTrue(run("-l", BIZ_ID, SECURE_CODE).contains("사용가능한 가상번호 : 05010000002"));
		// Mapping an already mapped number to another real number is expected to fail.
		assertTrue(run("-m", BIZ_ID, SECURE_CODE, "05010000001", "01099999999").contains("번호매핑 실패했습니다."));
	}

	@Test
	public void retireOffersNumberAgain() throws Exception
	{
		run("-m", BIZ_ID, SECURE_CODE, "05010000001", "01012345678");
		assertTrue(run("-d", BIZ_ID, SECURE_CODE, "05010000001").contains("번호 결번 처리 : 05010000001"));
		assertTrue(run("-l", BIZ_ID, SECURE_CODE).contains("사용가능한 가상번호 : 05010000001"));
		// A number the server was never given cannot be retired.
		assertTrue(run("-d", BIZ_ID, SECURE_CODE, "05099999999").contains("번호 결처 처리 실패했습니다."));
	}

	@Test
	public void usageAndUnknownTaskCode() throws Exception
	{
		assertTrue(run().startsWith("- BizCallmix Clint Ver : 1.0"));
		assertTrue(run("-m", BIZ_ID, SECURE_CODE, "05010000001").startsWith("- BizCallmix Clint Ver : 1.0"));
		assertEquals("작업구분은 -l : 번호조회 -m : 매핑 -d : 결번처리 입니다.", run("-x", BIZ_ID, SECURE_CODE).trim());
	}

}
