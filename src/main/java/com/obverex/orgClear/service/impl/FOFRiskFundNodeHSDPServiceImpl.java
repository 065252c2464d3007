/*
 * Supplies the HSDP client configuration with one connection URL per stored risk node, built from
 * that node's IP, port, user name and Base64-decoded password, and skips any node whose password
 * does not decode.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.service.rpc.dubbo.protocol.HSDPConfig;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.fofrisk.RiskNode;
import com.obverex.orgClear.repository.FundProductRisknodeRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import java.util.Base64;

@Named("fOFRiskFundNodeHSDPService")
public class FOFRiskFundNodeHSDPServiceImpl implements HSDPConfig {

	@Inject FundProductRisknodeRepository fundProductRisknodeRepository;	
	
	/**
	 * The MIME decoder ignores line separators and other characters outside the Base64 alphabet,
	 * so stored passwords wrapped across lines still decode.
	 */
	private static Base64.Decoder decoder = Base64.getMimeDecoder();

	private final Log logger = LogFactory.getLog(this.getClass());

	@Override
	public List<String> getUrls() {
		List<String> urls = new ArrayList<String>();
		Iterator<RiskNode> riskNodeIterator =fundProductRisknodeRepository.findAll().iterator();
		// An empty repository skips the loop, so the method returns an empty list rather than
		// null.
		if (riskNodeIterator != null && riskNodeIterator.hasNext()) {
			List<RiskNode> riskNodes = IteratorUtils.toArrayList(riskNodeIterator, 0);
			String pwd = null;
			for (RiskNode node : riskNodes) {
				String ip = node.getUserIp();
				String port = node.getUserPort();
				String uid = node.getUserName();
				try {
					// 对密码进行Base64解码
					pwd = new String(decoder.decode(node.getUserPasswd()));
				} catch (IllegalArgumentException e) {
					// A password that is not valid Base64 drops only that node, and the remaining
					// nodes still produce URLs.
					logger.error(e);
					continue;
				}
				String project = "obverex";
				// Shape: uid:pwd@ip:port/obverex with timeout and pool size 10.
				String url = "hsdpHttp://" + uid + ":" + pwd + "@" + ip + ":" + port + "/" + project + "?timeout=10&amp;poolsize=10&amp";
				urls.add(url);
			}
		}
		return urls;
	}
}
