/*
 * Command-line entry that builds the shared client from the second and third arguments, then runs
 * the action picked by the first: look up one free number, map one number to another, or release a
 * number. Each branch fills a request, sends it and prints the result text.
 */
package kr.co.evladex.biz.callmix;

import kr.co.evladex.biz.callmix.dto.BZV100;
import kr.co.evladex.biz.callmix.dto.BZV100Request;
import kr.co.evladex.biz.callmix.dto.BZV210;
import kr.co.evladex.biz.callmix.dto.BZV210Request;
import kr.co.evladex.biz.callmix.dto.VirNumber;
import kr.co.evladex.biz.callmix.service.BizCallmixClientFactory;

public class MainProcess
{
	/**
	 * 인자 설명
	 * 
	 * [작업구분] BizId SecureCode 가상번호 실번호
	 * 작업구분 : -l(가상번호 조회) -m(가상번호에 실번호 매핑) -d(가상번호 결번 처리)
	 * 
	 * @param args
	 */
	public static void main(String[] args)
	{
		try
		{
			String gbn = args[0];
			String bizId = args[1];
			String secureCode = args[2];

			BizCallmixClientFactory bc = BizCallmixClientFactory.build(bizId, secureCode);

			BZV100Request biz100Request = new BZV100Request();

			BZV210Request biz210Request = new BZV210Request();

			if (gbn.equals("-l"))
			{

				// Asks for one entry; only the first list element is printed, and a null or empty
				// list reports that none is available.
				biz100Request.setSelGbn("3");
				biz100Request.setReqCnt("1");

				BZV100 biz100 = bc.bzv100(biz100Request);

				if (biz100.getVnList() != null && biz100.getVnList().size() > 0)
					System.out.println("사용가능한 가상번호 : " + biz100.getVnList().get(0).getVn());
				else
					System.out.println("사용가능한 번호가 없습니다.");
			}
			else if (gbn.equals("-m"))
			{
				// The fourth argument becomes vn and the fifth rn, so "-m id code A B" prints "A
				// -> B" on success.
				biz210Request.setTkGbn("1");
				biz210Request.setVn(args[3]);
				biz210Request.setRn(args[4]);

				BZV210 biz210 = bc.bzv210(biz210Request);

				if (biz210.getResCd().equals(BizCallmixConst.SUCCESS))
					System.out.println("번호 매핑 : " + args[3] + " -> " + args[4] + " " + biz210.getResMsg());
				else
					System.out.println("번호매핑 실패했습니다.");

			}
			else if (gbn.equals("-d"))
			{

				// Type 2 needs only the fourth argument; rn keeps its initial value.
				biz210Request.setTkGbn("2");
				biz210Request.setVn(args[3]);

				BZV210 biz210 = bc.bzv210(biz210Request);

				if (biz210.getResCd().equals(BizCallmixConst.SUCCESS))
					System.out.println("번호 결번 처리 : " + args[3] + " " + biz210.getResMsg());
				else
					System.out.println("번호 결처 처리 실패했습니다.");

			}
			else
			{
				System.out.println("작업구분은 -l : 번호조회 -m : 매핑 -d : 결번처리 입니다.");
			}
		}
		catch (ArrayIndexOutOfBoundsException ex)
		{
			// Any missing argument lands here, including the fourth or fifth one needed by -m or
			// -d, and prints usage instead.
			System.out.println("- BizCallmix Clint Ver : " + BizCallmixConst.VER);

			System.out.println("java -jar bizClient (-l,-m,-d ) bizId secureCode virtual-number real-number");
			System.out.println("-l : virtual number select");
			System.out.println("-m : virtual number mapping , need virtual-number real-number parameter");
			System.out.println("-d : virtual number cancel , need virtual-number");

		}
		catch (Exception e)
		{
			// Other failures, such as those thrown by the client call, print only the exception
			// message.
			System.out.println("인스턴스 조회/매핑/취소 실패!" + e.getMessage());
		}

	}

}
