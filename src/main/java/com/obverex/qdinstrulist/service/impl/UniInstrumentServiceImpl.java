/*
 * Reads and writes the instruments of the unified list through UniInstrumentRepository. Lookups go
 * through findByCondition, with null for each criterion left open, and query pages the full result
 * in memory. add and updateInstrumentInfo clear the id before save so that rows are inserted.
 * startInstruGenerate rebuilds t_sync_instrument from the list.
 */
package com.obverex.qdinstrulist.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.repository.UniInstrumentRepository;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.qdinstrulist.entity.UniInstrument;
import com.obverex.qdinstrulist.service.UniInstrumentService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Instruments of the unified instrument list (t_uni_instrument). In queryUniInstrumentInfo productType, dataType
 * and isEffect are the request stamp (see ExchangeInfoServiceImpl).
 */
@Named("uniInstrumentService")
@Singleton
public class UniInstrumentServiceImpl implements UniInstrumentService {
	@Inject
	private UniInstrumentRepository uniInstrumentRepository;

	@Override
	@Changeable
	public UniInstrument add(UniInstrument entity) {
		// Clearing the id makes save insert a new row even when the caller sent an id.
		entity.setId(null);
		if (entity.getCreateDate() == null) {
			entity.setCreateDate(DateUtils.currentDate());
		}
		return uniInstrumentRepository.save(entity);
	}

	@Override
	@Changeable
	public UniInstrument update(UniInstrument entity) {
		return uniInstrumentRepository.save(entity);
	}

	@Override
	@Changeable
	public UniInstrument delete(UniInstrument entity) {
		// Deletes by id alone; the rest of entity is ignored and returned as passed.
		uniInstrumentRepository.delete(entity.getId());
		return entity;
	}

	/** Rows matching the entity's exchange, product and instrument (null: any), one page of pageable or pageNo/pageSize. */
	@Override
	public FrameworkPage<UniInstrument> query(UniInstrument entity, FrameworkPageable pageable, Integer pageSize,
			Integer pageNo) {
		List<UniInstrument> rows = find(entity);
		FrameworkPageable page = pageable != null ? pageable : new FrameworkPageable(pageNo == null ? 1 : pageNo,
				pageSize == null ? 10 : pageSize);
		// At least 1, so the page-count division below can never divide by zero.
		int size = Math.max(page.getPageSize(), 1);
		// pageNo counts from 1, and 0 or less reads as page 1. With 25 rows and size 10, page 3
		// gives from 20 and rows 20 to 24; page 5 gives from 25 and an empty list.
		int from = Math.min(rows.size(), Math.max(page.getPageNo() - 1, 0) * size);
		page.setTotalRecord((long) rows.size());
		// Rounds up: (25 + 9) / 10 = 3 pages, and 0 rows give 0 pages.
		page.setTotalPage((rows.size() + size - 1) / size);
		return FrameworkPage.getFrameworkPage(page, rows.subList(from, Math.min(rows.size(), from + size)));
	}

	@Override
	public List<UniInstrument> queryByInstrumentId(UniInstrument entity) {
		return uniInstrumentRepository.findByCondition(null, null, entity.getInstrumentId());
	}

	/** 手动生成合约: copies the unified list into the trading instruments (t_sync_instrument). */
	@Override
	@Changeable
	public void startInstruGenerate() {
		// The old sync rows are deleted first so that the insert that follows doesn't add to them.
		uniInstrumentRepository.deleteSyncInstrument();
		uniInstrumentRepository.insertFutureInstruments();
	}

	@Override
	public List<UniInstrument> queryUniInstrumentInfo(String exchangeId, String productId, String instrumentId,
			String productType, String dataType, String isEffect) {
		return uniInstrumentRepository.findByCondition(exchangeId, productId, instrumentId);
	}

	/** Replaces the product's instruments by the list; the table has no instrument-type column. */
	@Override
	@Changeable
	public int updateInstrumentInfo(String exchangeId, String productId, List<UniInstrument> instruList,
			String instrumentType) {
		// The product's old rows are deleted before the new ones are saved; an empty list leaves
		// the product with none and returns 0.
		uniInstrumentRepository.deleteByExchAndPro(exchangeId, productId);
		for (UniInstrument instrument : instruList) {
			instrument.setId(null);
			instrument.setExchangeId(exchangeId);
			instrument.setProductId(productId);
		}
		uniInstrumentRepository.save(instruList);
		return instruList.size();
	}

	@Override
	public List<UniInstrument> queryByExchAndPro(UniInstrument entity) {
		return uniInstrumentRepository.findByCondition(entity.getExchangeId(), entity.getProductId(), null);
	}

	private List<UniInstrument> find(UniInstrument entity) {
		// A null entity means no filter at all.
		return entity == null ? uniInstrumentRepository.findByCondition(null, null, null)
				: uniInstrumentRepository.findByCondition(entity.getExchangeId(), entity.getProductId(),
						entity.getInstrumentId());
	}
}
