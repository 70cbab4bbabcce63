/*
 * Response to the lookup request, carrying two count fields kept as strings and a list of number
 * entries; the command-line tool reads only the first entry's vn.
 */
package kr.co.evladex.biz.callmix.dto;

import java.util.List;

public class BZV100 extends Response
{

	String totCnt;
	
	String selCnt;
	
	List<VirNumber> vnList;

	public String getTotCnt()
	{
		return totCnt;
	}

	public void setTotCnt(String totCnt)
	{
		this.totCnt = totCnt;
	}

	public String getSelCnt()
	{
		return selCnt;
	}

	public void setSelCnt(String selCnt)
	{
		this.selCnt = selCnt;
	}

	public List<VirNumber> getVnList()
	{
		return vnList;
	}

	public void setVnList(List<VirNumber> vnList)
	{
		this.vnList = vnList;
	}

	
}
