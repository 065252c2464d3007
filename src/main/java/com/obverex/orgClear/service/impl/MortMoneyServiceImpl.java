/*
 * Manages MortMoney records through MortMoneyRepository and writes an operation log entry for each
 * add, delete and update through OperLogService, naming the inner account and settle date. Reads
 * either return every record or filter by settle date and inner account, with blank filter values
 * turned into nulls by PsUtil.convertToNull. The write methods handle errors differently: add
 * catches only failures of the logging step, while delete and update log any exception and rethrow
 * it wrapped in a RuntimeException.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.settleparam.MortMoney;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.MortMoneyRepository;
import com.obverex.orgClear.service.MortMoneyService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("mortMoneyService")
public class MortMoneyServiceImpl implements MortMoneyService{

	@Inject
	MortMoneyRepository mortMoneyRepository;

	@Inject
	OperInfo operInfo;
	
	private FrameworkSession session;
	
	@Inject
	OperLogService operLogService;

	private final Log logger = LogFactory.getLog(getClass());

	/******
	 * 添加
	 */
	public void add(MortMoney mortMoney) {
		// The entity is passed through operInfo.setInfo together with the session field, and the
		// object it returns is the one that gets saved.
		mortMoney = this.operInfo.setInfo(this.session, mortMoney);
		MortMoney tem =this.mortMoneyRepository.save(mortMoney);
		// The save is outside this try, so its exceptions reach the caller. Only a failure while
		// building or writing the success log lands in the catch, which records a second entry
		// with the failure wording for a record that is already saved.
		try {
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "MortMoneyService.add", "质押管理",
					operLogService.getOperContent(tem), "质押管理内部资金账号【"
							+ tem.getInnerAccountID() + "】结算日期【"
							+ tem.getSettleDate() + "】信息添加成功！", OperTypeEnum.CN_INSERT.getStringValue());
		} catch (Exception e) {
			logger.error(e);
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "MortMoneyService.add", "质押管理",
					operLogService.getOperContent(tem), "质押管理内部资金账号【"
							+ tem.getInnerAccountID() + "】结算日期【"
							+ tem.getSettleDate() + "】信息添加失败！", OperTypeEnum.CN_INSERT.getStringValue());
		}
	
	}

	/******
	 * 删除
	 */
	public void delete(Long id) {
		// Any exception, including one from the delete itself, is logged here and rethrown to the
		// caller.
		try {
			System.out.println("delete");
			// The record is read before it is deleted so that its account and settle date are
			// still available for the log message.
			MortMoney tem = this.mortMoneyRepository.findOne(id);
			this.mortMoneyRepository.delete(id);
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "MortMoneyService.delete", "质押管理",
					operLogService.getOperContent(tem), "质押管理内部资金账号【"
							+ tem.getInnerAccountID() + "】结算日期【"
							+ tem.getSettleDate() + "】信息删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
		} catch (Exception e) {
			logger.error(e);
			throw new RuntimeException(e);
		}
		
	}

	/******
	 * 更新
	 */
	public void update(MortMoney mortMoney) {
		// Errors from the save or the log are logged here and rethrown, so the caller can tell
		// whether the update happened.
		try {
			System.out.println("update");
			MortMoney mortMoneyTem =this.mortMoneyRepository.save(mortMoney);
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "MortMoneyService.update", "质押管理",
					operLogService.getOperContent(mortMoneyTem),
					"质押管理内部资金账号【" + mortMoneyTem.getInnerAccountID() + "】结算日期【"
							+ mortMoneyTem.getSettleDate() + "】信息修改成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		} catch (Exception e) {
			logger.error(e);
			throw new RuntimeException(e);
		}
		
	}

	/******
	 * 查询所有
	 */
	public List<MortMoney> findAll() {
		Iterator<MortMoney> iter = this.mortMoneyRepository.findAll().iterator();
		// Copies the repository's iterable into a list, so callers get a List rather than an
		// Iterable.
		return IteratorUtils.toArrayList(iter, 0);
	}

	/******
	 * 根据id查询
	 */
	public MortMoney findOne(Long id) {
		return this.mortMoneyRepository.findOne(id);
	}
	
	
	/**
	 * 根据条件进行查询
	 * @param money
	 * @return List<MortMoney>
	 */
	public List<MortMoney> queryByCondition(MortMoney money) {
		// A null filter object means no filtering at all, so every record is returned.
		if(money == null){
			return findAll();
		}
		return this.mortMoneyRepository.queryByCondition(PsUtil.convertToNull(money.getSettleDate()),PsUtil.convertToNull(money.getInnerAccountID()));
	}

	@Override
	public MortMoney findBySettleDateAndInnerAccountId(String settleDate,
			String innerAccountId) {
		return mortMoneyRepository.findBySettleDateAndInnerAccountID(settleDate, innerAccountId);
	}

}
