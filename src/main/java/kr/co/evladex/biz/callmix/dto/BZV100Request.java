/*
 * Request for a number lookup; every field starts as an empty string, and the command-line tool
 * sets only selGbn and reqCnt, to the texts "3" and "1".
 */
package kr.co.evladex.biz.callmix.dto;

import java.io.Serializable;

public class BZV100Request implements  Serializable
{

	String selGbn = "";
	
	String seqNo ="";
	
	String reqCnt="";
	
	String brNm="";

	public String getSelGbn()
	{
		return selGbn;
	}

	public void setSelGbn(String selGbn)
	{
		this.selGbn = selGbn;
	}

	public String getSeqNo()
	{
		return seqNo;
	}

	public void setSeqNo(String seqNo)
	{
		this.seqNo = seqNo;
	}

	public String getReqCnt()
	{
		return reqCnt;
	}

	public void setReqCnt(String reqCnt)
	{
		this.reqCnt = reqCnt;
	}

	public String getBrNm()
	{
		return brNm;
	}

	public void setBrNm(String brNm)
	{
		this.brNm = brNm;
	}

}
