/*
 * Request body for BZV110, sent through the factory's bzv110 method; its four private string
 * fields start empty, so a field never set reads back as an empty string rather than null.
 */
package kr.co.evladex.biz.callmix.dto;

import java.io.Serializable;

public class BZV110Request implements  Serializable
{

	
	private String selGbn = "";
	
	private String rn = "";
	
	private String vn = "";
	
	private String stat = "";

	public String getSelGbn()
	{
		return selGbn;
	}

	public void setSelGbn(String selGbn)
	{
		this.selGbn = selGbn;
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

	public String getStat()
	{
		return stat;
	}

	public void setStat(String stat)
	{
		this.stat = stat;
	}

	
}
