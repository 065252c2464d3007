/*
 * Maintains product fee setting records. Each add, update and delete first passes the record and
 * the session field to operInfo.setInfo, then persists it through ProductFeeSetRepository, and
 * writes one info-level entry through OperLogService naming the account, exchange, product and
 * trade type. Reads delegate straight to the repository. The condition query first passes each
 * filter through PsUtil.convertToNull.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.feeset.ProductFeeSet;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.ProductFeeSetRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.ProductFeeSetService;
import com.obverex.orgClear.util.PsUtil;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("productFeeSetService")
public class ProductFeeSetServiceImpl implements ProductFeeSetService {

	@Inject
	private ProductFeeSetRepository productFeeSetRepository;

	@Inject
	OperInfo operInfo;
	FrameworkSession session;

	@Inject
	OperLogService operLogService;

	@Override
	public ProductFeeSet add(ProductFeeSet productFeeSet) {
		// The object returned by setInfo replaces the argument, so the save below stores that
		// returned instance.
		productFeeSet = operInfo.setInfo(session, productFeeSet);
		ProductFeeSet tem = productFeeSetRepository.save(productFeeSet);
		// The log is built from the entity the repository returned from save, not from the input.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ProductFeeSetService.add", "产品手续费设置 ",
				operLogService.getOperContent(tem),
				"内部资金账号【" + tem.getInnerAccountID() + "】交易所【" + tem.getExchID() + "】品种【"
						+ tem.getProductID() + "】交易类型【" + tem.getTradeType() + "】品种手续费新增成功！",
				OperTypeEnum.CN_INSERT.getStringValue());
		return tem;
	}

	@Override
	public void delete(Long id) {
		// The row is read before it is deleted because the log message is built from its fields
		// afterwards; the message reads fields of tem, so id must match an existing row.
		ProductFeeSet tem = productFeeSetRepository.findOne(id);
		productFeeSetRepository.delete(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ProductFeeSetService.delete", "产品手续费设置 ",
				operLogService.getOperContent(tem),
				"内部资金账号【" + tem.getInnerAccountID() + "】交易所【" + tem.getExchID() + "】品种【"
						+ tem.getProductID() + "】交易类型【" + tem.getTradeType() + "】品种手续费删除成功！",
				OperTypeEnum.CN_DELETE.getStringValue());

	}

	@Override
	public ProductFeeSet findOne(Long id) {
		return productFeeSetRepository.findOne(id);
	}

	@Override
	public ProductFeeSet update(ProductFeeSet productFeeSet) {
		productFeeSet = operInfo.setInfo(session, productFeeSet);
		// The log entry is written before save and is built from the stamped input, not from the
		// instance save returns.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ProductFeeSetService.update", "产品手续费设置 ",
				operLogService.getOperContent(productFeeSet),
				"内部资金账号【" + productFeeSet.getInnerAccountID() + "】交易所【" + productFeeSet.getExchID() + "】品种【"
						+ productFeeSet.getProductID() + "】交易类型【" + productFeeSet.getTradeType() + "】品种手续费修改成功！",
				OperTypeEnum.CN_UPDATE.getStringValue());
		return productFeeSetRepository.save(productFeeSet);
	}

	@Override
	public List<ProductFeeSet> findAll() {
		// The repository yields an Iterable, so its iterator is copied into a new list to satisfy
		// the List return type.
		Iterator<ProductFeeSet> iter = productFeeSetRepository.findAll().iterator();
		return IteratorUtils.toArrayList(iter, 0);
	}

	@Override
	public List<ProductFeeSet> queryByCondition(String innerAccountID, String exchID, String productID,
			String tradeType) {
		return productFeeSetRepository.queryByCondition(PsUtil.convertToNull(innerAccountID),
				PsUtil.convertToNull(exchID), PsUtil.convertToNull(productID), PsUtil.convertToNull(tradeType));
	}

}
