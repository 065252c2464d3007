/*
 * Maintains per-product margin settings identified by internal account, exchange, product and
 * trade type. Writes stamp the record with operInfo.setInfo, which receives the session field,
 * persist it through ProductMarginSetRepository and add one info-level operation log entry through
 * OperLogService. Reads delegate to the repository. The four-field lookup passes its values
 * unchanged, while the filtered query first routes each one through PsUtil.convertToNull.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.marginset.ProductMarginSet;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.ProductMarginSetRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.ProductMarginSetService;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("productMarginSetService")
public class ProductMarginSetServiceImpl implements ProductMarginSetService {

	@Inject
	private ProductMarginSetRepository productMarginSetRepository;
	@Inject
	OperInfo operInfo;
	FrameworkSession session;

	@Inject
	OperLogService operLogService;

	/**
	 * 添加
	 */
	@Override
	public ProductMarginSet add(ProductMarginSet productMarginSet) {
		productMarginSet = operInfo.setInfo(session, productMarginSet);
		// The saved instance returned by the repository is used for both the log entry and the
		// return value.
		ProductMarginSet tem = productMarginSetRepository.save(productMarginSet);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ProductMarginSetService.add", "品种保证金设置",
				operLogService.getOperContent(tem),
				"内部资金账号【" + tem.getInnerAccountID() + "】交易所【" + tem.getExchID() + "】品种【" + tem.getProductID()
						+ "】交易类型【" + tem.getTradeType() + "】品种保证金新增成功！",
				OperTypeEnum.CN_INSERT.getStringValue());
		return tem;
	}

	/**
	 * 删除
	 */
	@Override
	public void delete(long id) {
		// The row is fetched before deletion because the log message is built from its fields; if
		// the id is missing, tem is null and reading its fields for the message fails.
		ProductMarginSet tem = productMarginSetRepository.findOne(id);
		productMarginSetRepository.delete(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ProductMarginSetService.delete", "品种保证金设置",
				operLogService.getOperContent(tem),
				"内部资金账号【" + tem.getInnerAccountID() + "】交易所【" + tem.getExchID() + "】品种【" + tem.getProductID()
						+ "】交易类型【" + tem.getTradeType() + "】品种保证金删除成功！",
				OperTypeEnum.CN_DELETE.getStringValue());
	}

	/**
	 * 更新
	 */
	@Override
	public ProductMarginSet update(ProductMarginSet productMarginSet) {
		productMarginSet = operInfo.setInfo(session, productMarginSet);
		// The log entry is written before save and describes the stamped input, not the instance
		// save returns.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ProductMarginSetService.update", "品种保证金设置",
				operLogService.getOperContent(productMarginSet), "内部资金账号【" + productMarginSet.getInnerAccountID() + "】交易所【"
						+ productMarginSet.getExchID() + "】品种【" + productMarginSet.getProductID() + "】交易类型【"
						+ productMarginSet.getTradeType() + "】品种保证金修改成功！",
				OperTypeEnum.CN_UPDATE.getStringValue());
		return productMarginSetRepository.save(productMarginSet);
	}

	/**
	 * 查找一个
	 */
	@Override
	public ProductMarginSet findById(long id) {
		return productMarginSetRepository.findOne(id);
	}

	/**
	 * 根据主键查找一个
	 */
	@Override
	public ProductMarginSet findByPK(String innerAccountID, String exchID, String productID, String tradeType) {
		// Matches exactly on all four fields; unlike findByQuery, the values reach the repository
		// without PsUtil.convertToNull.
		return productMarginSetRepository.findByInnerAccountIDAndExchIDAndProductIDAndTradeType(innerAccountID, exchID,
				productID, tradeType);
	}

	/**
	 * 根据条件查询
	 */
	@Override
	public List<ProductMarginSet> findByQuery(String innerAccountID, String exchID, String productID,
			String tradeType) {
		return productMarginSetRepository.findByQuery(PsUtil.convertToNull(innerAccountID),
				PsUtil.convertToNull(exchID), PsUtil.convertToNull(productID), PsUtil.convertToNull(tradeType));
	}

	/**
	 * 根据品种类型查询
	 */
	@Override
	public List<ProductMarginSet> findByProductType() {
		// Takes no arguments, so the rows returned are decided entirely by the repository method.
		return productMarginSetRepository.findByProductType();
	}

}
