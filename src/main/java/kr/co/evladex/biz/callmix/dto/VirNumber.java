/*
 * One entry in the lookup response list, holding twelve string fields with plain getters and
 * setters and no logic. Unlike the request classes, the fields have no initial value, so any not
 * filled in read back as null.
 */
package kr.co.evladex.biz.callmix.dto;

public class VirNumber
{

	/**
	 * Declared here directly, since this class does not extend Response; these are separate from
	 * the result code on the enclosing BZV100.
	 */
	String resCd;

	String resMsg;

	String stat;

	/**
	 * Counts and times are text; parse them before comparing, since string order differs from
	 * numeric order, e.g. "10" sorts before "9".
	 */
	String accuCnt;

	String accuCTm;

	String prxCompCd;

	String grpCd;

	String ctDt;

	String seqNo;

	String rn;

	String vn;

	String brNm;

	public String getSeqNo()
	{
		return seqNo;
	}

	public void setSeqNo(String seqNo)
	{
		this.seqNo = seqNo;
	}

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

	public String getResCd()
	{
		return resCd;
	}

	public void setResCd(String resCd)
	{
		this.resCd = resCd;
	}

	public String getResMsg()
	{
		return resMsg;
	}

	public void setResMsg(String resMsg)
	{
		this.resMsg = resMsg;
	}

	public String getStat()
	{
		return stat;
	}

	public void setStat(String stat)
	{
		this.stat = stat;
	}

	public String getAccuCnt()
	{
		return accuCnt;
	}

	public void setAccuCnt(String accuCnt)
	{
		this.accuCnt = accuCnt;
	}

	public String getPrxCompCd()
	{
		return prxCompCd;
	}

	public void setPrxCompCd(String prxCompCd)
	{
		this.prxCompCd = prxCompCd;
	}

	public String getGrpCd()
	{
		return grpCd;
	}

	public void setGrpCd(String grpCd)
	{
		this.grpCd = grpCd;
	}

	public String getCtDt()
	{
		return ctDt;
	}

	public void setCtDt(String ctDt)
	{
		this.ctDt = ctDt;
	}

	public String getAccuCTm()
	{
		return accuCTm;
	}

	public void setAccuCTm(String accuCTm)
	{
		this.accuCTm = accuCTm;
	}

}
