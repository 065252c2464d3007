/*
 * Maintains underlying closing price records through UnderlyingPriceRepository. Add and update
 * stamp the entity with operInfo.setInfo from the session, save it, and log the saved record's
 * settle date and underlying ID through OperLogService. Delete loads the record so it can be
 * logged, then removes it. Reads cover lookup by id, by the settle date and underlying ID pair, by
 * optional filters, and the full list.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.settleparam.UnderlyingPrice;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.UnderlyingPriceRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.UnderlyingPriceService;
import com.obverex.orgClear.util.PsUtil;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Desc:标的指数收盘价ServiceImpl
 */
@Named("underlyingPriceService")
public class UnderlyingPriceServiceImpl implements UnderlyingPriceService{

	@Inject
	private UnderlyingPriceRepository underlyingPriceRepository;
	
	@Inject
	OperLogService operLogService;
	
	private FrameworkSession session;
	
	@Inject
	OperInfo operInfo;
	/**
	 * 新增
	 * 
	 * @param underlyingPrice
	 */
	public void add(UnderlyingPrice underlyingPrice) {
		// The log uses the entity returned by save, so it describes the stored record rather than
		// the argument.
		underlyingPrice = operInfo.setInfo(session, underlyingPrice);
		UnderlyingPrice tmpUnderlyingPrice = underlyingPriceRepository.save(underlyingPrice);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"UnderlyingPriceService.add",
				"标的指数收盘价",
				operLogService.getOperContent(tmpUnderlyingPrice),
				"结算日期【" + tmpUnderlyingPrice.getSettleDate() + "】标的结算代码【"
						+ tmpUnderlyingPrice.getUnderlyingID() + "】新增成功！",
				OperTypeEnum.CN_INSERT.getStringValue());
	}

	/**
	 * 删除
	 * 
	 * @param id
	 */
	public void delete(long id) {
		// The log is written before the delete, so the record's settle date and underlying ID are
		// still available. A failing addLog leaves the row in place.
		UnderlyingPrice tmp = underlyingPriceRepository.findOne(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"UnderlyingPriceService.delete",
				"标的指数收盘价",
				operLogService.getOperContent(tmp),
				"结算日期【" + tmp.getSettleDate() + "】标的结算代码【" + tmp.getUnderlyingID()
						+ "】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
		underlyingPriceRepository.delete(id);
	}

	/**
	 * 修改
	 * 
	 * @param underlyingPrice
	 */
	public void update(UnderlyingPrice underlyingPrice) {
		// Follows the same path as add through the same save call; only the log text and operation
		// type differ.
		underlyingPrice = operInfo.setInfo(session, underlyingPrice);
		UnderlyingPrice tmpUnderlyingPrice = underlyingPriceRepository.save(underlyingPrice);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"UnderlyingPriceService.update",
				"标的指数收盘价",
				operLogService.getOperContent(tmpUnderlyingPrice),
				"结算日期【" + tmpUnderlyingPrice.getSettleDate() + "】标的结算代码【"
						+ tmpUnderlyingPrice.getUnderlyingID() + "】修改成功！",
				OperTypeEnum.CN_UPDATE.getStringValue());
	}
	
	public UnderlyingPrice findById(long id) {
		return underlyingPriceRepository.findOne(id);
	}
	
	public UnderlyingPrice findByPK(String settleDate, String underlyingID) {
		// The settle date and underlying ID are passed as given, without the PsUtil.convertToNull
		// step that findByQuery applies to the same two fields.
		return underlyingPriceRepository.findBySettleDateAndUnderlyingID(settleDate, underlyingID);
	}
	
	public List<UnderlyingPrice> findByQuery(UnderlyingPrice underlyingPrice) {
		// Both filters go through PsUtil.convertToNull before reaching the repository query.
		return underlyingPriceRepository.findByQuery(PsUtil.convertToNull(underlyingPrice.getSettleDate()),
									PsUtil.convertToNull(underlyingPrice.getUnderlyingID()));
	}
	/**
	 * 查询所有数据
	 * 
	 * @return
	 */
	public List<UnderlyingPrice> findAll() {

		// Copies every element yielded by the repository's Iterable into a new list for the List
		// return type.
		Iterator<UnderlyingPrice> iter = underlyingPriceRepository.findAll().iterator();

		return IteratorUtils.toArrayList(iter, 0);

	}
}
