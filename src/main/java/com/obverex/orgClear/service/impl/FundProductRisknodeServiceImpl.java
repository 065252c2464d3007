/*
 * Maintains risk node records for fund products. save and update run the node through
 * operInfo.setInfo, replace its password with a MIME Base64 encoding of its UTF-8 bytes, and then
 * store it. delete loads the node and logs it before removing it. findByCondition queries by IP,
 * port, institution and product, and uses a second repository query when the node already has an
 * id.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.fofrisk.RiskNode;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FundProductRisknodeRepository;
import com.obverex.orgClear.service.FundProductRisknodeService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import java.util.Base64;

@Named("fundProductRisknodeService")
public class FundProductRisknodeServiceImpl implements FundProductRisknodeService {

	@Inject
	FundProductRisknodeRepository fundProductRisknodeRepository;
	@Inject
	OperInfo operInfo;
	@Inject
	OperLogService operLogService;
	private final Log logger = LogFactory.getLog(getClass());
	private FrameworkSession session;
	@Override
	public List<RiskNode> findByfp(FundProduct fundProduct) {		
		return fundProductRisknodeRepository.findBycondition(fundProduct.getFundProductID(),fundProduct.getInstClientID());
	}

	@Override
	public RiskNode save(RiskNode riskNode) {
		riskNode =operInfo.setInfo(session, riskNode);
		try {
			// The stored password is the Base64 text of its UTF-8 bytes, not the entered text. If
			// the UTF-8 conversion throws, the error is logged and the password is saved
			// unchanged.
			riskNode.setUserPasswd(encoder.encodeToString(riskNode.getUserPasswd().getBytes("utf-8")));
		} catch (UnsupportedEncodingException e) {
			this.logger.error(e);
		}
		return fundProductRisknodeRepository.save(riskNode);
	}

	@Override
	public RiskNode delete(long id) {
		RiskNode riskNode=fundProductRisknodeRepository.findOne(id);
		// The node is read and logged before deletion, so the log content and the returned node
		// hold its values from just before removal.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FundProductRisknodeService.delete", "基金产品风控节点设置 ", operLogService.getOperContent(riskNode),
				"基金产品风控节点【" + riskNode.getInstClientID() + "】 【" + riskNode.getFundProductID() + "】信息删除成功！",
				OperTypeEnum.CN_DELETE.getStringValue());
		fundProductRisknodeRepository.delete(id);
		return riskNode;
	}

	@Override
	public RiskNode update(RiskNode riskNode) {
		riskNode =operInfo.setInfo(session, riskNode);

		try {
			riskNode.setUserPasswd(encoder.encodeToString(riskNode.getUserPasswd().getBytes("utf-8")));
		} catch (UnsupportedEncodingException e) {
			this.logger.error(e);
		}
		return fundProductRisknodeRepository.save(riskNode);
	}

	@Override
	public List<RiskNode> findByCondition(RiskNode riskNode) {
		String instClientID;
		if(riskNode.getInstClientID()!=null){
			instClientID=riskNode.getInstClientID();
		}else{
			instClientID=session.getAttribute("instClientID").toString();
		}
		// A node without an id goes to findByCondition; a node with an id goes to findByNotSelf,
		// which also receives that id.
		if(riskNode.getId()==null){
			return fundProductRisknodeRepository.findByCondition(PsUtil.convertToNull(riskNode.getUserIp()),PsUtil.convertToNull(riskNode.getUserPort()),PsUtil.convertToNull(riskNode.getFofInstID()),PsUtil.convertToNull(riskNode.getFundProductID()),PsUtil.convertToNull(instClientID));
		}else{
			return fundProductRisknodeRepository.findByNotSelf(PsUtil.convertToNull(riskNode.getUserIp()),PsUtil.convertToNull(riskNode.getUserPort()),PsUtil.convertToNull(riskNode.getFofInstID()),PsUtil.convertToNull(riskNode.getFundProductID()),PsUtil.convertToNull(instClientID),riskNode.getId());
		}
	}
	/**
	 * The MIME encoder splits output longer than 76 characters into CRLF-separated lines, so long
	 * passwords are stored with line breaks.
	 */
	private static Base64.Encoder encoder = Base64.getMimeEncoder();
}
