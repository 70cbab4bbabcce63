package kr.co.evladex.biz.callmix.dto;

/**
 * Common part of every answer: resCd is SUCCESS or FAIL, resMsg the message beside it.
 */
public class Response
{

	String resCd;

	String resMsg;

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

}
