/*
 * Serves the stock product fee-rate settings screen: it lists, filters, creates, updates and
 * deletes StockProductFeeSet rows, and it builds the dropdown options for the form. Every method
 * reads the "instClientID" session attribute as the caller's broker and uses it to scope queries,
 * stamp new rows or guard edits and deletes. Rows become TmpStocProductFeeSetObject views by
 * copying the fee fields and then filling display names from the data dictionary (groups "10010",
 * "10011" and "10012" give exchange, market and stock type names) and from the capital account
 * list. Writes record an entry through OperLogService after the repository call returns.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.feeset.StockProductFeeSet;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.RiskStromDataDictionaryRepository;
import com.obverex.orgClear.repository.StockProductFeeSetRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.StockProductFeeSetService;
import com.obverex.orgClear.tmp.TmpStocProductFeeSetObject;
import com.obverex.orgClear.tmp.TmpStockProductFeeSetPullDownDatas;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("stockProductFeeSetService")
public class StockProductFeeSetImpl implements StockProductFeeSetService {

	@Inject
	RiskStromDataDictionaryRepository riskStromDataDictionaryRepository;
	@Inject
	OperLogService operLogService;
	/**
	 * Holds the "instClientID" attribute that every method reads as the current broker; a blank or
	 * missing value lifts the broker restriction in the update and delete checks and in the
	 * account dropdown.
	 */
	private FrameworkSession session;
	@Inject
	StockProductFeeSetRepository stockProductFeeSetRepository;
	@Inject
	CapitalAccountRepository capitalAccountRepository;
	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * Loads the broker's fee rows and converts each into a view with names filled in. The
	 * dictionary and account lists are fetched once and then scanned for each row, so the work
	 * grows with rows times list sizes. Any exception is logged and rethrown as RuntimeException,
	 * so a caller never receives a partial list.
	 */
	@Override
	public List<TmpStocProductFeeSetObject> getAllStockProductFeeSetData() {

		List<TmpStocProductFeeSetObject> backList = new ArrayList<TmpStocProductFeeSetObject>();

		try {

			String brokerID = PsUtil.formatNulltoBlank((String) this.session.getAttribute("instClientID"));

			// A blank session broker reaches the repository as null rather than "", the same
			// convention findStockProductFeeSetEntity uses for every criterion.
			if (brokerID.equalsIgnoreCase(""))
				brokerID = null;

			List<StockProductFeeSet> fsList = this.stockProductFeeSetRepository.findAllStockProductFeeSet(brokerID);

			List<RiskStromDataDictionary> RiskStromDataDictionaryList = riskStromDataDictionaryRepository
					.getAllRiskStromDataDictionaryList();
			// 获取所有账户信息
			List<CapitalAccount> CapitalAccountList = capitalAccountRepository.findCapitalAccount();

			if (fsList != null && fsList.size() > 0) {

				for (StockProductFeeSet tmp : fsList) {

					TmpStocProductFeeSetObject tmpObject = new TmpStocProductFeeSetObject();

					tmpObject.setAccountID(tmp.getAccountID());
					tmpObject.setExchID(tmp.getExchID());// 交易所
					tmpObject.setMarketID(tmp.getMarketID());
					tmpObject.setStockTypeID(tmp.getStockTypeID());// 品种

					tmpObject.setBrokerID(tmp.getBrokerID());
					tmpObject.setbFee(tmp.getbFee());
					tmpObject.setsFee(tmp.getsFee());
					tmpObject.setMinFee(tmp.getMinFee());

					tmpObject.setbTax(tmp.getbTax());
					tmpObject.setsTax(tmp.getsTax());
					tmpObject.setMinTax(tmp.getMinTax());

					tmpObject.setsTransferFee(tmp.getsTransferFee());
					tmpObject.setbTransferFee(tmp.getbTransferFee());
					tmpObject.setMinTransferFee(tmp.getMinTransferFee());

					tmpObject.setId(tmp.getId());

					// Each dictionary entry is tested against all three groups, and the scan has
					// no break. If a group holds the same dictId twice, the later entry's name
					// wins: exchID "X" with group 10010 entries (X, A) then (X, B) ends with
					// exchName B. IDs match exactly, case included, and a name stays unset when no
					// entry matches.
					if (RiskStromDataDictionaryList != null && RiskStromDataDictionaryList.size() > 0) {
						for (RiskStromDataDictionary zd : RiskStromDataDictionaryList) {
							if (zd.getGroupId().equals("10010") || zd.getGroupId().equals("10011")
									|| zd.getGroupId().equals("10012")) {
								if (tmp.getExchID().equals(zd.getDictId()) && zd.getGroupId().equals("10010")) {
									tmpObject.setExchName(zd.getDictName());
								}
								if (tmp.getMarketID().equals(zd.getDictId()) && zd.getGroupId().equals("10011")) {
									tmpObject.setMarketName(zd.getDictName());
								}
								if (tmp.getStockTypeID().equals(zd.getDictId()) && zd.getGroupId().equals("10012")) {
									tmpObject.setStockTypeName(zd.getDictName());
								}
							}
						}

					}
					// 找到账户
					if (CapitalAccountList != null && CapitalAccountList.size() > 0) {
						// Account IDs match case-insensitively, unlike the exact dictionary match
						// above, and the first matching account supplies the name.
						for (CapitalAccount ca : CapitalAccountList) {
							if (ca.getAccountID().equalsIgnoreCase(tmp.getAccountID())) {
								tmpObject.setAccountName(ca.getAccountName());
								break;
							}
						}
					}

					backList.add(tmpObject);
				}
			}

		} catch (Exception e) {

			this.logger.error(e);
			throw new RuntimeException(e);
		}

		return backList;
	}

	@Override
	public TmpStockProductFeeSetPullDownDatas getPullDownDatas() {

		// Delegates to getModalPullDownDatas, which logs instead of throwing, so this returns an
		// object even after a failure, possibly with its lists unset.
		TmpStockProductFeeSetPullDownDatas backList = getModalPullDownDatas();

		return backList;
	}

	/**
	 * Builds the form's dropdown options: the accounts visible to the session broker, plus one
	 * option list per dictionary group. Unlike the other reads, a blank broker stays "" here and
	 * means every account is offered. Failures are only logged, and the lists are attached at the
	 * end, so an exception leaves the returned object without any lists set.
	 */
	public TmpStockProductFeeSetPullDownDatas getModalPullDownDatas() {

		TmpStockProductFeeSetPullDownDatas backList = new TmpStockProductFeeSetPullDownDatas();

		try {

			String brokerID = PsUtil.formatNulltoBlank((String) this.session.getAttribute("instClientID"));

			List<RiskStromDataDictionary> RiskStromDataDictionaryList = riskStromDataDictionaryRepository
					.getAllRiskStromDataDictionaryList();
			// 获取下拉框账户信息
			List<CapitalAccount> CapitalAccountList = capitalAccountRepository.findCapitalAccount();

			List<TmpStocProductFeeSetObject> accountList = new ArrayList<TmpStocProductFeeSetObject>();
			if (CapitalAccountList != null && CapitalAccountList.size() > 0) {
				for (CapitalAccount tmp : CapitalAccountList) {
					// Example: broker "b1" sees an account whose instClientID is "B1", since case
					// is ignored. It does not see an account with a null instClientID, which is
					// normalised to "" first. Broker "" sees both.
					if (brokerID.equalsIgnoreCase(PsUtil.formatNulltoBlank(tmp.getInstClientID()))
							|| brokerID.equalsIgnoreCase("")) {
						TmpStocProductFeeSetObject accountObj = new TmpStocProductFeeSetObject();
						accountObj.setAccountID(tmp.getAccountID());
						accountObj.setAccountName(tmp.getAccountName());
						accountList.add(accountObj);
					}
				}
			}

			List<TmpStocProductFeeSetObject> exchList = new ArrayList<TmpStocProductFeeSetObject>();
			List<TmpStocProductFeeSetObject> marketList = new ArrayList<TmpStocProductFeeSetObject>();
			List<TmpStocProductFeeSetObject> stockTypeIDList = new ArrayList<TmpStocProductFeeSetObject>();

			if (RiskStromDataDictionaryList != null && RiskStromDataDictionaryList.size() > 0) {

				// Three separate passes keep each option list in dictionary order for its own
				// group; entries of the other groups are skipped.
				for (RiskStromDataDictionary tmp : RiskStromDataDictionaryList) {

					if (tmp.getGroupId().equals("10010")) {
						TmpStocProductFeeSetObject exchObj = new TmpStocProductFeeSetObject();
						exchObj.setExchID(tmp.getDictId());
						exchObj.setExchName(tmp.getDictName());
						exchList.add(exchObj);
					}

				}

				for (RiskStromDataDictionary tmp : RiskStromDataDictionaryList) {

					if (tmp.getGroupId().equals("10011")) {
						TmpStocProductFeeSetObject marketObj = new TmpStocProductFeeSetObject();
						marketObj.setMarketID(tmp.getDictId());
						marketObj.setMarketName(tmp.getDictName());
						marketList.add(marketObj);
					}

				}

				for (RiskStromDataDictionary tmp : RiskStromDataDictionaryList) {

					if (tmp.getGroupId().equals("10012")) {
						TmpStocProductFeeSetObject stockTypeIDObj = new TmpStocProductFeeSetObject();
						stockTypeIDObj.setStockTypeID(tmp.getDictId());
						stockTypeIDObj.setStockTypeName(tmp.getDictName());
						stockTypeIDList.add(stockTypeIDObj);
					}

				}

			}

			backList.setAccountList(accountList);
			backList.setExchList(exchList);
			backList.setMarketList(marketList);
			backList.setStockTypeList(stockTypeIDList);

		} catch (Exception e) {

			this.logger.error(e);
		}
		return backList;
	}

	/**
	 * Performs the same conversion as getAllStockProductFeeSetData but filters by the criteria in
	 * entity. Each null or blank criterion is sent to the repository as null, as is a blank
	 * session broker, and exceptions are likewise logged and rethrown as RuntimeException.
	 */
	@Override
	public List<TmpStocProductFeeSetObject> findStockProductFeeSetEntity(TmpStocProductFeeSetObject entity) {

		List<TmpStocProductFeeSetObject> backList = new ArrayList<TmpStocProductFeeSetObject>();

		try {

			String brokerID = PsUtil.formatNulltoBlank((String) this.session.getAttribute("instClientID"));

			if (brokerID.equalsIgnoreCase("")) {
				brokerID = null;
			}

			String accountID = PsUtil.formatNulltoBlank(entity.getAccountID());
			if (accountID.equalsIgnoreCase("")) {
				accountID = null;
			}

			String exchID = PsUtil.formatNulltoBlank(entity.getExchID());
			if (exchID.equalsIgnoreCase("")) {
				exchID = null;
			}
			String marketID = PsUtil.formatNulltoBlank(entity.getMarketID());
			if (marketID.equalsIgnoreCase("")) {
				marketID = null;
			}

			String stockTypeID = PsUtil.formatNulltoBlank(entity.getStockTypeID());
			if (stockTypeID.equalsIgnoreCase("")) {
				stockTypeID = null;
			}

			List<StockProductFeeSet> fsList = this.stockProductFeeSetRepository.findStockProductFeeSetEntity(brokerID,
					accountID, exchID, marketID, stockTypeID);

			List<RiskStromDataDictionary> RiskStromDataDictionaryList = riskStromDataDictionaryRepository
					.getAllRiskStromDataDictionaryList();
			// 获取所有账户信息
			List<CapitalAccount> CapitalAccountList = capitalAccountRepository.findCapitalAccount();

			if (fsList != null && fsList.size() > 0) {

				for (StockProductFeeSet tmp : fsList) {

					TmpStocProductFeeSetObject tmpObject = new TmpStocProductFeeSetObject();

					tmpObject.setAccountID(tmp.getAccountID());
					tmpObject.setExchID(tmp.getExchID());// 交易所
					tmpObject.setMarketID(tmp.getMarketID());
					tmpObject.setStockTypeID(tmp.getStockTypeID());// 品种

					tmpObject.setBrokerID(tmp.getBrokerID());
					tmpObject.setbFee(tmp.getbFee());
					tmpObject.setsFee(tmp.getsFee());
					tmpObject.setMinFee(tmp.getMinFee());

					tmpObject.setbTax(tmp.getbTax());
					tmpObject.setsTax(tmp.getsTax());
					tmpObject.setMinTax(tmp.getMinTax());

					tmpObject.setsTransferFee(tmp.getsTransferFee());
					tmpObject.setbTransferFee(tmp.getbTransferFee());
					tmpObject.setMinTransferFee(tmp.getMinTransferFee());

					tmpObject.setId(tmp.getId());

					if (RiskStromDataDictionaryList != null && RiskStromDataDictionaryList.size() > 0) {
						for (RiskStromDataDictionary zd : RiskStromDataDictionaryList) {
							if (zd.getGroupId().equals("10010") || zd.getGroupId().equals("10011")
									|| zd.getGroupId().equals("10012")) {
								if (tmp.getExchID().equals(zd.getDictId()) && zd.getGroupId().equals("10010")) {
									tmpObject.setExchName(zd.getDictName());
								}
								if (tmp.getMarketID().equals(zd.getDictId()) && zd.getGroupId().equals("10011")) {
									tmpObject.setMarketName(zd.getDictName());
								}
								if (tmp.getStockTypeID().equals(zd.getDictId()) && zd.getGroupId().equals("10012")) {
									tmpObject.setStockTypeName(zd.getDictName());
								}
							}
						}

					}
					// 找到账户
					if (CapitalAccountList != null && CapitalAccountList.size() > 0) {
						for (CapitalAccount ca : CapitalAccountList) {
							if (ca.getAccountID().equalsIgnoreCase(tmp.getAccountID())) {
								tmpObject.setAccountName(ca.getAccountName());
								break;
							}
						}
					}

					backList.add(tmpObject);
				}
			}
		} catch (Exception e) {

			this.logger.error(e);
			throw new RuntimeException(e);
		}

		return backList;
	}

	/**
	 * Deletes one row after checking that it belongs to the session broker, then logs the deletion
	 * with the removed row's content.
	 */
	@Override
	public void deleteStockProductFeeSetEntity(Long id) throws ServiceException {

		if (id.toString().equalsIgnoreCase(""))
			throw new ServiceException(1, "传入数据错误");

		StockProductFeeSet tmp = this.stockProductFeeSetRepository.findOne(id);
		String brokerID = PsUtil.formatNulltoBlank((String) this.session.getAttribute("instClientID"));
		// When the session broker is blank, any existing row may be deleted; otherwise the row's
		// broker must equal it exactly, case included. A missing row and a row of another broker
		// raise the same ServiceException, so the caller cannot tell them apart.
		if (tmp == null || (!brokerID.equals("") && !PsUtil.formatNulltoBlank(tmp.getBrokerID()).equals(brokerID)))
			throw new ServiceException(1, "传入数据错误");

		// The log entry is written only after delete returns; if delete throws, nothing is logged.
		this.stockProductFeeSetRepository.delete(tmp);

		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"StockProductFeeSetService.deleteStockProductFeeSetEntity", "证券品种费率设置",
				operLogService.getOperContent(tmp), "基金产品【" + tmp.getAccountID() + "】费率删除成功！",
				OperTypeEnum.CN_DELETE.getStringValue());

	}

	/**
	 * Stamps the session broker onto the entity, saves it, logs the insert and returns a view
	 * built from the saved row. Any failure after the save, including in logging or name lookup,
	 * is logged and rethrown as RuntimeException, even though the save call has already run.
	 */
	@Override
	public TmpStocProductFeeSetObject saveStockProductFeeSetEntity(StockProductFeeSet entity) {
		TmpStocProductFeeSetObject tmpObject = new TmpStocProductFeeSetObject();
		try
		{
		String brokerID = PsUtil.formatNulltoBlank((String) this.session.getAttribute("instClientID"));
		// A blank broker is stored as "" rather than the null the queries use, so later update and
		// delete checks compare this row's broker as "". Any brokerID already on the incoming
		// entity is overwritten.
		entity.setBrokerID(brokerID);
		StockProductFeeSet sf = this.stockProductFeeSetRepository.save(entity);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"StockProductFeeSetService.saveStockProductFeeSetEntity", "证券品种费率设置", operLogService.getOperContent(entity),
				"基金产品【" + entity.getAccountID() + "】费率新增成功！", OperTypeEnum.CN_INSERT.getStringValue());

		 List<RiskStromDataDictionary> RiskStromDataDictionaryList =
		 riskStromDataDictionaryRepository.getAllRiskStromDataDictionaryList();
		 //获取所有账户信息
		 List<CapitalAccount> CapitalAccountList =
		 capitalAccountRepository.findCapitalAccount();
		
		
		// Fields come from sf, the entity returned by save, rather than from the input, so values
		// the repository sets, such as the id, appear in the view.
		tmpObject.setAccountID(sf.getAccountID());
		tmpObject.setExchID(sf.getExchID());// 交易所
		tmpObject.setMarketID(sf.getMarketID());
		tmpObject.setStockTypeID(sf.getStockTypeID());// 品种

		tmpObject.setBrokerID(sf.getBrokerID());
		tmpObject.setbFee(sf.getbFee());
		tmpObject.setsFee(sf.getsFee());
		tmpObject.setMinFee(sf.getMinFee());

		tmpObject.setbTax(sf.getbTax());
		tmpObject.setsTax(sf.getsTax());
		tmpObject.setMinTax(sf.getMinTax());

		tmpObject.setsTransferFee(sf.getsTransferFee());
		tmpObject.setbTransferFee(sf.getbTransferFee());
		tmpObject.setMinTransferFee(sf.getMinTransferFee());

		tmpObject.setId(sf.getId());

		// Name resolution repeats the list conversion: exact dictionary match with the last entry
		// winning, then the first case-insensitive account match.
		if (RiskStromDataDictionaryList != null && RiskStromDataDictionaryList.size() > 0) {
		for (RiskStromDataDictionary zd : RiskStromDataDictionaryList) {
		if (zd.getGroupId().equals("10010") || zd.getGroupId().equals("10011")
		|| zd.getGroupId().equals("10012")) {
		if (sf.getExchID().equals(zd.getDictId()) && zd.getGroupId().equals("10010"))
		{
		tmpObject.setExchName(zd.getDictName());
		}
		if (sf.getMarketID().equals(zd.getDictId()) && zd.getGroupId().equals("10011")) {
		tmpObject.setMarketName(zd.getDictName());
		}
		if (sf.getStockTypeID().equals(zd.getDictId()) && zd.getGroupId().equals("10012"))
		{
		tmpObject.setStockTypeName(zd.getDictName());
		}
		}
		}
		
		}
		// 找到账户
		if (CapitalAccountList != null && CapitalAccountList.size() > 0) {
		for (CapitalAccount ca : CapitalAccountList) {
		if (ca.getAccountID().equalsIgnoreCase(sf.getAccountID())) {
		tmpObject.setAccountName(ca.getAccountName());
		break;
		}
		}
		}
		}
		catch (Exception e)
		{
		logger.error(e);
		throw new RuntimeException(e);
		}

		

		return tmpObject;
	}

	/**
	 * Changes only the nine fee, tax and transfer-fee fields of an existing row. Account,
	 * exchange, market, stock type and broker keep their stored values even if entity carries
	 * others. Success and failure each write a log entry.
	 */
	@Override
	public StockProductFeeSet updateStockProductFeeSetEntity(StockProductFeeSet entity) {
		StockProductFeeSet back = new StockProductFeeSet();
		String brokerID = (String) this.session.getAttribute("instClientID");
		 // The lookup runs outside the try, so an exception from findOne propagates without the
		 // failure log entry and without wrapping.
		 StockProductFeeSet tmp = this.stockProductFeeSetRepository.findOne(entity.getId());
		try
		{
		 // Uses the same ownership rule as delete: a blank session broker may update any row,
		 // otherwise the row's broker must match exactly. The ServiceException thrown here is
		 // caught below, so callers receive it wrapped in RuntimeException after the failure entry
		 // is logged.
		 if (tmp == null || (!PsUtil.formatNulltoBlank(brokerID).equals("") && !PsUtil.formatNulltoBlank(tmp.getBrokerID()).equals(brokerID)))
			 throw new ServiceException(1, "传入数据错误");
		
		 tmp.setbFee(entity.getbFee());
		 tmp.setsFee(entity.getsFee());
		 tmp.setMinFee(entity.getMinFee());
		 tmp.setbTax(entity.getbTax());
		 tmp.setsTax(entity.getsTax());
		 tmp.setMinTax(entity.getMinTax());
		 tmp.setsTransferFee(entity.getsTransferFee());
		 tmp.setbTransferFee(entity.getbTransferFee());
		 tmp.setMinTransferFee(entity.getMinTransferFee());
		 tmp.setId(tmp.getId());
		
		 // The entity returned by save replaces the empty placeholder and is what the caller
		 // receives.
		 back = this.stockProductFeeSetRepository.save(tmp);
		
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"StockProductFeeSetService.updateStockProductFeeSetEntity", "证券品种费率设置", operLogService.getOperContent(tmp),
				"基金产品【" + tmp.getAccountID() + "】费率更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		}
		catch (Exception e)
		{
		
		// The failure entry is built from the incoming entity, since tmp is null when the row was
		// not found. It is logged at the same info level as the success entry.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"StockProductFeeSetService.updateStockProductFeeSetEntity", "证券品种费率设置", operLogService.getOperContent(entity),
				"基金产品【" + entity.getAccountID() + "】费率更新失败！", OperTypeEnum.CN_UPDATE.getStringValue());
		logger.error(e);	
		throw new RuntimeException(e);
		}
		

		return back;
	}

}
