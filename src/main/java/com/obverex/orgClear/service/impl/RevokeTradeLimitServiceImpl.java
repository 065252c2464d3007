/*
 * Keeps each institution's order-entry (报单) and cancel (撤单) limit records in step with a live risk
 * system. Add, update and delete first turn each non-null limit into an insert, update or delete
 * command through revokeTradeLimitTbCommand, then change the repository row and write an operation
 * log. Commands go out before the repository call, so a throw from dispatch leaves the stored row
 * unchanged. The first record added for an institution also creates a 报撤单比例设置 switch in the
 * position-config table and pushes it as its own insert command.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.riskparam.PartitionPositionConfig;
import com.obverex.orgClear.entity.riskparam.RevokeTradeLimit;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.partitionPosition.PartitionPositionConfigRepository;
import com.obverex.orgClear.repository.partitionPosition.RevokeTradeLimitRepository;
import com.obverex.orgClear.repository.partitionPosition.SyncInvestorRiskParamRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RevokeTradeLimitService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Spring-style named bean whose injected repositories and services hold no per-call state; only
 * the session field is shared between calls.
 */
@Named("revokeTradeLimitService")
public class RevokeTradeLimitServiceImpl implements RevokeTradeLimitService {

	@Inject
	RevokeTradeLimitRepository revokeTradeLimitRepository;

	@Inject
	TbCommandService tbCommandService;

	@Inject
	SyncSystemStatusRepository syncSystemStatusRepository;

	@Inject
	PartitionPositionConfigRepository partitionPositionConfigRepository;

	@Inject
	SyncInvestorRiskParamRepository syncInvestorRiskParamRepository;

	@Inject
	OperLogService operLogService;

	@Inject
	SyncTbCommandRepository syncTbCommandRepository;

	@Inject
	OperInfo operInfo;

	/**
	 * Session handed to operInfo.setInfo by add and update to stamp operator details onto the
	 * record.
	 */
	FrameworkSession session;

	/**
	 * Each non-null limit becomes its own insert command: MaxTradeLimit as param type "6" and
	 * MaxRevokeLimit as "7". If both are null, no command is sent, but the row is still saved.
	 */
	@Override
	public RevokeTradeLimit add(RevokeTradeLimit revokeTradeLimit) {

		revokeTradeLimit=operInfo.setInfo(session, revokeTradeLimit);

		if (revokeTradeLimit.getMaxTradeLimit() != null) {
			revokeTradeLimitTbCommand(revokeTradeLimit, "1", "6");/* 报单 */
		}
		if (revokeTradeLimit.getMaxRevokeLimit() != null) {
			revokeTradeLimitTbCommand(revokeTradeLimit, "1", "7");/* 撤单 */
		}

		// Saved only after the commands have gone out; the saved instance is what gets returned
		// and logged.
		revokeTradeLimit = revokeTradeLimitRepository.save(revokeTradeLimit);

		// The switch row is created only when the institution has none, so later adds for the same
		// institution reuse the existing one and send no second command.
		if (partitionPositionConfigRepository.findByLimitOptions(revokeTradeLimit.getInstClientID(), "报撤单比例设置") == null) {
			PartitionPositionConfig partitionPositionConfig = new PartitionPositionConfig(
					revokeTradeLimit.getInstClientID(), "报撤单比例设置", "1");
			partitionPositionConfigRepository.save(partitionPositionConfig);
			syncTbCommandPartitionPositionConfig(partitionPositionConfig);
		}

		// Builds the log label: a null product gives 全部, and product type "1" gives 期货 and "2"
		// gives 期权. "0" or any other code stays 全部.
		String productID = "全部";
		String productType = "全部";
		if (revokeTradeLimit.getProductID() != null) {
			productID = revokeTradeLimit.getProductID();
		}
		if (!revokeTradeLimit.getProductType().equals("0")) {
			if (revokeTradeLimit.getProductType().equals("1")) {
				productType = "期货";
			} else if (revokeTradeLimit.getProductType().equals("2")) {
				productType = "期权";
			}
		}
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "RevokeTradeLimitService.add", "报撤单比例设置",
				operLogService.getOperContent(revokeTradeLimit), "【" + revokeTradeLimit.getInstClientID() + "】机构下的【"
						+ revokeTradeLimit.getExchID() + "】交易所的【" + productID + "】品种的【"
						+ productType + "】类型的报撤单比例设置新增成功！",
				OperTypeEnum.CN_INSERT.getStringValue());
		return revokeTradeLimit;
	}

	/**
	 * Each limit is compared with the stored row. If both are set it sends an update (type "2");
	 * if only the old one is set it sends a delete (type "3"); if only the new one is set it sends
	 * an insert (type "1"). If both are null it sends nothing.
	 */
	@Override
	public RevokeTradeLimit update(RevokeTradeLimit revokeTradeLimit) {

		revokeTradeLimit=operInfo.setInfo(session, revokeTradeLimit);

		// The old row is read before saving because the change in each limit decides the command
		// type.
		RevokeTradeLimit revokeTradeLimitOld = revokeTradeLimitRepository.findById(revokeTradeLimit.getId());

		///更新
		if (revokeTradeLimitOld.getMaxTradeLimit() != null && revokeTradeLimit.getMaxTradeLimit() != null) {
			revokeTradeLimitTbCommand(revokeTradeLimit, "2", "6");/* 报单 */
		}
		///删除报单
		else if (revokeTradeLimitOld.getMaxTradeLimit() != null && revokeTradeLimit.getMaxTradeLimit() == null){
			// A delete is built from the old record, since the new one has a null limit and
			// intValue on it would fail.
			revokeTradeLimitTbCommand(revokeTradeLimitOld, "3", "6");
		}
		///新增报单
		else if (revokeTradeLimitOld.getMaxTradeLimit() == null && revokeTradeLimit.getMaxTradeLimit() != null){
			revokeTradeLimitTbCommand(revokeTradeLimit, "1", "6");/* 报单 */
		}

		if (revokeTradeLimitOld.getMaxRevokeLimit() != null && revokeTradeLimit.getMaxRevokeLimit() != null) {
			revokeTradeLimitTbCommand(revokeTradeLimit, "2", "7");/* 撤单 */
		}else if (revokeTradeLimitOld.getMaxRevokeLimit() != null && revokeTradeLimit.getMaxRevokeLimit() == null) {
			revokeTradeLimitTbCommand(revokeTradeLimitOld, "3", "7");/* 撤单 */
		}else if (revokeTradeLimitOld.getMaxRevokeLimit() == null && revokeTradeLimit.getMaxRevokeLimit() != null) {
			revokeTradeLimitTbCommand(revokeTradeLimit, "1", "7");/* 撤单 */
		}

		// Saved after the commands, as in add; the label and log below repeat the add logic with
		// update wording.
		revokeTradeLimit = revokeTradeLimitRepository.save(revokeTradeLimit);

		String productID = "全部";
		String productType = "全部";
		if (revokeTradeLimit.getProductID() != null) {
			productID = revokeTradeLimit.getProductID();
		}
		if (!revokeTradeLimit.getProductType().equals("0")) {
			if (revokeTradeLimit.getProductType().equals("1")) {
				productType = "期货";
			} else if (revokeTradeLimit.getProductType().equals("2")) {
				productType = "期权";
			}
		}
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "RevokeTradeLimitService.update", "报撤单比例设置",
				operLogService.getOperContent(revokeTradeLimit), "【" + revokeTradeLimit.getInstClientID() + "】机构下的【"
						+ revokeTradeLimit.getExchID() + "】交易所的【" + productID + "】品种的【"
						+ productType + "】类型的报撤单比例设置修改成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		return revokeTradeLimit;
	}

	/**
	 * Sends a delete command for each limit the stored row holds, then removes the row and logs
	 * it.
	 */
	@Override
	public void delete(Long id) {
		// Loaded first so its fields are still available for the commands and the log after the
		// row is deleted.
		RevokeTradeLimit revokeTradeLimit = revokeTradeLimitRepository.findById(id);
		String productID = "全部";
		String productType = "全部";
		if (revokeTradeLimit.getProductID() != null) {
			productID = revokeTradeLimit.getProductID();
		}
		if (!revokeTradeLimit.getProductType().equals("0")) {
			if (revokeTradeLimit.getProductType().equals("1")) {
				productType = "期货";
			} else if (revokeTradeLimit.getProductType().equals("2")) {
				productType = "期权";
			}
		}

		if (revokeTradeLimit.getMaxTradeLimit() != null) {
			revokeTradeLimitTbCommand(revokeTradeLimit, "3", "6");/* 报单 */
		}
		if (revokeTradeLimit.getMaxRevokeLimit() != null) {
			revokeTradeLimitTbCommand(revokeTradeLimit, "3", "7");/* 撤单 */
		}

		revokeTradeLimitRepository.delete(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "RevokeTradeLimitService.delete", "报撤单比例设置",
				operLogService.getOperContent(revokeTradeLimit), "【" + revokeTradeLimit.getInstClientID() + "】机构下的【"
						+ revokeTradeLimit.getExchID() + "】交易所的【" + productID + "】品种的【"
						+ productType + "】类型的报撤单比例设置删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
	}

	/**
	 * Each criterion goes through PsUtil.convertToNull before the repository query.
	 */
	@Override
	public List<RevokeTradeLimit> findByQuery(RevokeTradeLimit revokeTradeLimit) {

		return revokeTradeLimitRepository.findByQuery(
				PsUtil.convertToNull(revokeTradeLimit.getInstClientID()),
				PsUtil.convertToNull(revokeTradeLimit.getExchID()),
				PsUtil.convertToNull(revokeTradeLimit.getProductID()),
				PsUtil.convertToNull(revokeTradeLimit.getProductType()));
	}

	/**
	 * Uses the same argument conversion as findByQuery, but calls the repository's checkByQuery
	 * query.
	 */
	@Override
	public List<RevokeTradeLimit> checkByQuery(RevokeTradeLimit revokeTradeLimit) {

		return revokeTradeLimitRepository.checkByQuery(
				PsUtil.convertToNull(revokeTradeLimit.getInstClientID()),
				PsUtil.convertToNull(revokeTradeLimit.getExchID()),
				PsUtil.convertToNull(revokeTradeLimit.getProductID()),
				PsUtil.convertToNull(revokeTradeLimit.getProductType()));
	}

	/**
	 * 实时指令方法调用和日志记录
	 * @Title: revokeTradeLimitTbCommand
	 * @return void
	 */
	public void revokeTradeLimitTbCommand(final RevokeTradeLimit temRevokeTradeLimit, final String type,
			final String paramType) {

		// Action code "1", "2" or "3" selects the command type; any other code returns before
		// anything is sent or logged.
		SyncTbCommand syncTbCommand = new SyncTbCommand();

		if (type.equals("1")) {
			syncTbCommand.setCommandType("DbInsInvestorRiskParam");
		} else if (type.equals("2")) {
			syncTbCommand.setCommandType("DbUpdInvestorRiskParam");
		} else if (type.equals("3")) {
			syncTbCommand.setCommandType("DbDelInvestorRiskParam");
		} else {
			return;
		}

		int flag = 0;

		String paramDimCode = "";
		String paramDimID="";

		// Dimension selection: with no product ID, the code is "0" and the ID is "default". On
		// exchange SGE, the code is "2" with the product ID. Elsewhere it is "1" with the product
		// ID.
		if (temRevokeTradeLimit.getProductID() == null) {
			paramDimCode = "0";
			paramDimID = "default";
		} else if(temRevokeTradeLimit.getExchID().equals("SGE")){
			paramDimCode = "2";
			paramDimID = temRevokeTradeLimit.getProductID();
		}else {
			paramDimCode = "1";
			paramDimID = temRevokeTradeLimit.getProductID();
		}

		// Param type "6" reads MaxTradeLimit and "7" reads MaxRevokeLimit, converted with
		// intValue(). The caller must pass a record whose chosen limit is non-null. Any other
		// param type returns without sending.
		int paramValInt = 0;
		if(paramType.equals("6")){
			paramValInt = temRevokeTradeLimit.getMaxTradeLimit().intValue();
		} else if (paramType.equals("7")){
			paramValInt = temRevokeTradeLimit.getMaxRevokeLimit().intValue();
		} else {
			return ;
		}

		// The names and values are paired by position, so the order of the thirteen names must
		// stay in step with the content string below.
		syncTbCommand.setFieldName(
				"BrokerID,InvestorID,ExchangeID,ParamDimCode,ParamDimID,ProductClass,ParamType,ParamValDouble,ParamValInt,ParamValString,ParamValBool,DbmtTopicID,DbmtSequenceID");
		// InvestorID is fixed at "00000000", and unused slots are empty. Example: client B1,
		// exchange SGE, product au, product type 1, type "6", limit 50 gives
		// B1,00000000,SGE,2,au,1,6,,50,,,,
		syncTbCommand.setFieldContent(temRevokeTradeLimit.getInstClientID() + "," + "00000000" + ","
				+ temRevokeTradeLimit.getExchID() + "," + paramDimCode + "," + paramDimID + "," + temRevokeTradeLimit.getProductType()
						+ "," + paramType + "," + "" + "," + paramValInt + "," + "" + "," + ""
						+ "," + "" + "," + "");

		// The dispatcher takes a list of rows, each a map of field names and field content; here
		// it gets a single row.
		List<Map<String, String>> tmp = new ArrayList<>();
		Map<String, String> tmpMap = new HashMap<>();

		tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
		tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
		tmp.add(tmpMap);
		tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());

		// This log is written only after dispatch returns, so a throw from dispatch skips it.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"RevokeTradeLimitService.revokeTradeLimitTbCommand", "报撤单比例设置",
				operLogService.getOperContent(syncTbCommand), "报撤单比例设置实时指令上场成功！",
				OperTypeEnum.CN_INSERT.getStringValue());
	}

	/**
	 * 同步实盘仓位控制设置表数据
	 * @Title: syncTbCommandPartitionPositionConfig
	 * @return void
	 */
	private void syncTbCommandPartitionPositionConfig(PartitionPositionConfig partitionPositionConfig) {

		// Maps the config's option text to a param type: 限仓设置 becomes "9", 限额设置 becomes "a" and
		// 报撤单比例设置 becomes "b". Any other option returns without sending.
		String paramType = partitionPositionConfig.getLimitOptions();

		if (paramType.equals("限仓设置")) {
			paramType = "9";
		} else if (paramType.equals("限额设置")) {
			paramType = "a";
		} else if (paramType.equals("报撤单比例设置")) {
			paramType = "b";
		} else {
			return ;
		}


		// Always sent as an insert; this helper has no update or delete path.
		SyncTbCommand syncTbCommand = new SyncTbCommand();
		syncTbCommand.setCommandType("DbInsInvestorRiskParam");

		syncTbCommand.setFieldName(
				"BrokerID,InvestorID,ExchangeID,ParamDimCode,ParamDimID,ProductClass,ParamType,ParamValDouble,ParamValInt,ParamValString,ParamValBool,DbmtTopicID,DbmtSequenceID");
		// The exchange, dimension and product class are fixed at default/0, and the config status
		// goes in the ParamValBool slot. Example: client B1, status "1", option 报撤单比例设置 gives
		// B1,00000000,default,0,default,0,b,,,,1,,
		syncTbCommand.setFieldContent(partitionPositionConfig.getInstClientID() + "," + "00000000" + "," + "default" + ","
				+ "0" + "," + "default" + "," + "0" + "," + paramType + "," + "" + "," + "" + "," + "" + ","
				+partitionPositionConfig.getStatus() + "," + "" + "," + "");
		List<Map<String, String>> tmp = new ArrayList<>();
		Map<String, String> tmpMap = new HashMap<>();

		tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
		tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
		tmp.add(tmpMap);
		// Sent through the same dispatcher and one-row wrapper as the limit commands, then logged.
		tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());

		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"PartitionPositionConfigService.syncTbCommandPartitionPositionConfig", "风控参数设置",
				operLogService.getOperContent(syncTbCommand), "风控参数设置实时指令上场成功！",
				OperTypeEnum.CN_INSERT.getStringValue());
	}
}
