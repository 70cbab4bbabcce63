/*
 * Request for the mapping call, where the command-line tool sets tkGbn to 1 with both vn and rn,
 * or to 2 with vn alone; brNm is never set there and keeps its empty initial value.
 */
package kr.co.evladex.biz.callmix.dto;

import java.io.Serializable;

public class BZV210Request implements  Serializable
{

	// * tkGbn : 1:신규 2:결번
	private String tkGbn = "";

	// * rn : 실번호
	private String rn = "";

	// * vn : 가상번호
	private String vn = "";

	// brNm : 지사명
	private String brNm = "";

	public String getTkGbn()
	{
		return tkGbn;
	}

	public void setTkGbn(String tkGbn)
	{
		this.tkGbn = tkGbn;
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

}
