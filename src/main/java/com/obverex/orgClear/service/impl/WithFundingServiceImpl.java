/*
 * Manages funding-allocation records keyed by settlement date and internal account. Each write
 * goes through the repository and then records an operation-log entry quoting the account and
 * amount, while reads pick a repository finder according to which filters are supplied. Add and
 * update both pass the entity through operInfo.setInfo with the session before saving, and they
 * log from the saved copy the repository returns.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.settleparam.WithFunding;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.WithFundingRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.WithFundingService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("withFundingService")
public class WithFundingServiceImpl implements WithFundingService {
	@Inject
	WithFundingRepository withFundingRepository;
	@Inject
	OperLogService operLogService;
	private FrameworkSession session;
	@Inject
	OperInfo operInfo;

	/**
	 * Logs from the returned copy rather than the argument, so the message shows what the
	 * repository stored; that same copy is the method's result.
	 */
	public WithFunding add(WithFunding withFunding) {
		withFunding = operInfo.setInfo(session, withFunding);
		WithFunding tmp = withFundingRepository.save(withFunding);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"WithFundingService.add", "配资管理",
				operLogService.getOperContent(tmp),
				"内部资金账户【" + tmp.getInnerAccountID() + "】配资金额【"
						+ tmp.getWithFunding() + "】新增成功！",
				OperTypeEnum.CN_INSERT.getStringValue());
		return tmp;
	}

	/**
	 * Reads the record before removing it because the log message quotes its account and amount;
	 * the log is written first, and the delete runs only after addLog returns.
	 */
	public void delete(long id) {
		WithFunding tmp = withFundingRepository.findOne(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"WithFundingService.delete", "配资管理",
				operLogService.getOperContent(tmp),
				"内部资金账户【" + tmp.getInnerAccountID() + "】配资金额【"
						+ tmp.getWithFunding() + "】删除成功！",
				OperTypeEnum.CN_DELETE.getStringValue());
		withFundingRepository.delete(id);
	}

	/**
	 * Follows the same stamp, save and log path as add, differing only in the method name, message
	 * text and operation type recorded.
	 */
	public WithFunding update(WithFunding withFunding) {
		withFunding = operInfo.setInfo(session, withFunding);
		WithFunding tmp = withFundingRepository.save(withFunding);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"WithFundingService.update", "配资管理",
				operLogService.getOperContent(tmp),
				"内部资金账户【" + tmp.getInnerAccountID() + "】配资金额【"
						+ tmp.getWithFunding() + "】修改成功！",
				OperTypeEnum.CN_UPDATE.getStringValue());
		return tmp;
	}

	@Override
	public WithFunding findByPK(String settleDate, String innerAccountID) {
		return withFundingRepository.findBySettleDateAndInnerAccountID(
				settleDate, innerAccountID);
	}

	/**
	 * A null argument means no filter on that key, so the four combinations select findAll, one
	 * single-key finder or the exact lookup; e.g. a null settleDate with an account given returns
	 * every date for that account.
	 */
	public List<WithFunding> findByQuery(String settleDate,
			String innerAccountID) {
		Iterator<WithFunding> iterator;
		if ((null == settleDate) && (null == innerAccountID)) {
			iterator = withFundingRepository.findAll().iterator();
		} else if (null == settleDate) {
			iterator = withFundingRepository.findByInnerAccountID(innerAccountID)
					.iterator();
		} else if (null == innerAccountID) {
			iterator = withFundingRepository.findBySettleDate(settleDate).iterator();
		} else {
			// With both keys given, the single lookup result, if any, is wrapped in a list, so this
			// branch yields at most one element.
			List<WithFunding> l = new ArrayList<WithFunding>();
			WithFunding found = withFundingRepository.findBySettleDateAndInnerAccountID(settleDate,
					innerAccountID);
			if (null != found) {
				l.add(found);
			}
			iterator = l.iterator();
		}
		// Copies the elements from whichever branch ran into an ArrayList, so all four branches
		// return the same list type.
		return IteratorUtils.toArrayList(iterator, 0);
	}

	public List<WithFunding> findAll() {
		Iterator<WithFunding> iter = withFundingRepository.findAll().iterator();
		return IteratorUtils.toArrayList(iter, 0);
	}

	/**
	 * A null example returns everything; otherwise both fields pass through PsUtil.convertToNull
	 * before reaching the repository query.
	 */
	public List<WithFunding> findByQuery(WithFunding withFunding) {
		if (null == withFunding){
			return findAll();
		}
		return withFundingRepository.findByQuery(PsUtil
				.convertToNull(withFunding.getSettleDate()), PsUtil
				.convertToNull(withFunding.getInnerAccountID()));
	}

}
