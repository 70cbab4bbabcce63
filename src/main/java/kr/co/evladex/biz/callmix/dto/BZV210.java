package kr.co.evladex.biz.callmix.dto;

/**
 * Adds no fields; callers compare resCd against BizCallmixConst.SUCCESS.
 */
public class BZV210 extends Response
{

	// resCd : SUCCESS or FAIL

}
