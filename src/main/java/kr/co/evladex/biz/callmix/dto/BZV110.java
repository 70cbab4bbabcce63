/*
 * Response type for the BZV110 request, returned by the client factory's bzv110 method; it adds
 * seven string fields, including rn and vn, to whatever the Response base carries. The
 * command-line tool never sends this request.
 */
package kr.co.evladex.biz.callmix.dto;

public class BZV110 extends Response
{

	String rn;
	
	String vn;
	
	String brNm;
	
	String stat;
	
	String ctDt;
	
	/**
	 * Counts are kept as text, so callers must parse them before doing arithmetic.
	 */
	String accuCnt;
	
	String accuMcnt;

	public String getRn()
	{
		return rn;
	}

	public void setRn(String rn)
	{
		this.rn = rn;
	}

	public String getVn()
	{
		return vn;
	}

	public void setVn(String vn)
	{
		this.vn = vn;
	}

	public String getBrNm()
	{
		return brNm;
	}

	public void setBrNm(String brNm)
	{
		this.brNm = brNm;
	}

	public String getStat()
	{
		return stat;
	}

	public void setStat(String stat)
	{
		this.stat = stat;
	}

	public String getCtDt()
	{
		return ctDt;
	}

	public void setCtDt(String ctDt)
	{
		this.ctDt = ctDt;
	}

	public String getAccuCnt()
	{
		return accuCnt;
	}

	public void setAccuCnt(String accuCnt)
	{
		this.accuCnt = accuCnt;
	}

	public String getAccuMcnt()
	{
		return accuMcnt;
	}

	public void setAccuMcnt(String accuMcnt)
	{
		this.accuMcnt = accuMcnt;
	}


}
