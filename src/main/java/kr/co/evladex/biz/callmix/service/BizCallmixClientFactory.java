/*
 * Holds one lazily created client per JVM that forwards each request type to a single service
 * instance. build stores the business id and secure code in the shared static settings before
 * creating the instance, so build must run before any send.
 */
package kr.co.evladex.biz.callmix.service;

import kr.co.evladex.biz.callmix.BizCallmixConst;
import kr.co.evladex.biz.callmix.dto.BZV100;
import kr.co.evladex.biz.callmix.dto.BZV100Request;
import kr.co.evladex.biz.callmix.dto.BZV110;
import kr.co.evladex.biz.callmix.dto.BZV110Request;
import kr.co.evladex.biz.callmix.dto.BZV210;
import kr.co.evladex.biz.callmix.dto.BZV210Request;

public class BizCallmixClientFactory {

	private static BizCallmixClientFactory httpClientFactory = null;

	private BizCallmixService bizCallmixService = null;

	private BizCallmixClientFactory() {
		this.bizCallmixService = new BizCallmixService();
	}

	/**
	 * Sets the base URL on every call, even when the instance already exists, then delegates to
	 * the two-argument build.
	 */
	public static BizCallmixClientFactory build(String url, String bizId,
			String secureCode) {
		BizCallmixConst.BIZ_CALLMIX_URL = url;
		return BizCallmixClientFactory.build(bizId, secureCode);
	}

	/**
	 * Only the first call stores the id and code; later calls return the existing instance and
	 * ignore their arguments.
	 */
	public static BizCallmixClientFactory build(String bizId, String secureCode) {
		if (httpClientFactory == null) {
			BizCallmixConst.BIZ_CALLMIX_BIZ_ID = bizId;
			BizCallmixConst.BIZ_CALLMIX_SECURE_CODE = secureCode;
			httpClientFactory = new BizCallmixClientFactory();
		}
		return httpClientFactory;
	}

	public BZV100 bzv100(BZV100Request bzv100Request) {
		return this.bizCallmixService.sendBZV100(bzv100Request);
	}
	
	public BZV110 bzv110(BZV110Request bzv110Request)
	{
		return this.bizCallmixService.sendBZV110(bzv110Request);		
	}

	public BZV210 bzv210(BZV210Request biz210Request) {

		return this.bizCallmixService.sendBZV210(biz210Request);
	}

}
