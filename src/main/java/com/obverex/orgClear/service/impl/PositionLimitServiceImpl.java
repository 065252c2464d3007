/*
 * Maintains position-limit records and mirrors each change to a downstream risk-parameter store
 * through TbCommandService. add, update and delete check which of the two limits (short and long)
 * is set before and after the change. For each limit they call positionLimitTbCommand with an
 * insert, update or delete code, and that method sends one comma-joined field row through
 * dealWithSyncTbCommandData. add also creates and syncs a per-institution config record under the
 * position-limit label when none exists yet. Each write ends with an operation log entry.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskparam.PartitionPositionConfig;
import com.obverex.orgClear.entity.riskparam.PositionLimit;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.partitionPosition.PartitionPositionConfigRepository;
import com.obverex.orgClear.repository.partitionPosition.PositionLimitRepository;
import com.obverex.orgClear.repository.partitionPosition.SyncInvestorRiskParamRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.PositionLimitService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("positionLimitService")
public class PositionLimitServiceImpl implements PositionLimitService {

	@Inject
	private PositionLimitRepository positionLimitRepository;

	@Inject
	private TbCommandService tbCommandService;

	@Inject
	private SyncSystemStatusRepository syncSystemStatusRepository;
	
	@Inject
	ProductRepository productRepository;
	
	@Inject
	PartitionPositionConfigRepository partitionPositionConfigRepository;
	
	@Inject
	SyncInvestorRiskParamRepository syncInvestorRiskParamRepository;
	
	@Inject
	SyncTbCommandRepository syncTbCommandRepository;
	
	@Inject
	InstrumentRepository instrumentRepository;
	
	@Inject
	OperInfo operInfo;
	@Inject
	OperLogService operLogService;

	/**
	 * Session read for the institution ID and handed to operInfo.setInfo to stamp operator details
	 * on writes; it carries no injection annotation in this class.
	 */
	FrameworkSession session;

	@Override
	public List<InstClient> findInstClient() {
		// The institution scope comes from the session attribute, not from any argument.
		String instClientID = (String) session.getAttribute("instClientID");

		return positionLimitRepository.findInsts(instClientID);
	}

	@Override
	public List<PositionLimit> findByQuery(PositionLimit entity) throws ServiceException {

		// Each of the four criteria passes through PsUtil.convertToNull before the repository
		// query.
		return positionLimitRepository.findByCondition(
				PsUtil.convertToNull(entity.getInstClientID()), PsUtil.convertToNull(entity.getExchID()),
				PsUtil.convertToNull(entity.getInstrumentID()), PsUtil.convertToNull(entity.getProductType()));
	}

	@Override
	public List<PositionLimit> checkByQuery(PositionLimit entity) throws ServiceException {

		// Same criteria handling as findByQuery, but the query goes to checkByCondition.
		return positionLimitRepository.checkByCondition(
				PsUtil.convertToNull(entity.getInstClientID()), PsUtil.convertToNull(entity.getExchID()),
				PsUtil.convertToNull(entity.getInstrumentID()), PsUtil.convertToNull(entity.getProductType()));
	}

	@Override
	public PositionLimit add(PositionLimit positionLimit) throws ServiceException {
		// The saved entity returned by the repository, not the argument, is the one used for the
		// config lookup, the sync commands and the log.
		positionLimit = operInfo.setInfo(session, positionLimit);
		positionLimit = positionLimitRepository.save(positionLimit);	
		
		
		// A config is created with status "1" and synced only when none exists for this
		// institution under the position-limit label, so later adds for the same institution
		// create no second config.
		if(partitionPositionConfigRepository.findByLimitOptions(positionLimit.getInstClientID(), "限仓设置") == null){
			PartitionPositionConfig partitionPositionConfig 
							= new PartitionPositionConfig(positionLimit.getInstClientID(), "限仓设置", "1");
			partitionPositionConfigRepository.save(partitionPositionConfig);
			syncTbCommandPartitionPositionConfig(partitionPositionConfig);
		}
		
		// Each non-null limit sends its own insert command: the short limit goes with param type
		// "4" and the long limit with "5". A record with neither limit sends no limit command.
		if(positionLimit.getMaxShortPosition() != null)
			positionLimitTbCommand(positionLimit, "1","4");
		
		if(positionLimit.getMaxLongPosition() != null)
			positionLimitTbCommand(positionLimit, "1","5");
	
		
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), 
				"PositionLimitService.add", "限仓设置", 
				operLogService.getOperContent(positionLimit), 
				"【"+positionLimit.getInstClientID()+"】" + "机构下"
				+"的【"+positionLimit.getExchID()+"】"
				+"交易所的【"+positionLimit.getInstrumentID()+"】" 
				+"品种/合约的限仓设置"+"新增成功！", OperTypeEnum.CN_INSERT.getStringValue()); 
		return positionLimit;
	}

	@Override
	public PositionLimit update(PositionLimit entity) throws ServiceException {
		entity = operInfo.setInfo(session, entity);
		
		// The stored row is loaded before saving so the old and new values of each limit can be
		// compared.
		PositionLimit positionLimit = positionLimitRepository.findById(entity.getId());
		

		
		// For each limit, the before/after pair picks the command. Both set sends an update built
		// from the new values. Old set and new null sends a delete built from the stored row,
		// because the edited entity has no value to read. Old null and new set sends an insert,
		// and both null sends nothing. Example: a stored short limit of 100 edited to null leads
		// to positionLimitTbCommand(positionLimit, "3", "4").
		if(positionLimit.getMaxShortPosition() != null && entity.getMaxShortPosition() != null)
			positionLimitTbCommand(entity, "2","4");
		else if(positionLimit.getMaxShortPosition() != null && entity.getMaxShortPosition() == null)
			positionLimitTbCommand(positionLimit, "3","4");
		else if(positionLimit.getMaxShortPosition() == null && entity.getMaxShortPosition() != null)
			positionLimitTbCommand(entity, "1","4");
		
		if(positionLimit.getMaxLongPosition() != null && entity.getMaxLongPosition() != null)
			positionLimitTbCommand(entity, "2","5");
		else if(positionLimit.getMaxLongPosition() != null && entity.getMaxLongPosition() == null)
			positionLimitTbCommand(positionLimit, "3","5");
		else if(positionLimit.getMaxLongPosition() == null && entity.getMaxLongPosition() != null)
			positionLimitTbCommand(entity, "1","5");
		
		// The edited entity is persisted only after the sync commands have been issued.
		entity = positionLimitRepository.save(entity);
		
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), 
				"PositionLimitService.update", "限仓设置", 
				operLogService.getOperContent(entity), 
				"【"+entity.getInstClientID()+"】" + "机构下"
				+"的【"+entity.getExchID()+"】"
				+"交易所的【"+entity.getInstrumentID()+"】" 
				+"品种/合约的限仓设置修改成功！", OperTypeEnum.CN_UPDATE.getStringValue()); 
		

		
		return entity;
	}

	@Override
	public void delete(PositionLimit entity) throws ServiceException {
		long id = entity.getId();

		// The delete commands are built from the stored row; only the id is read from the
		// argument.
		PositionLimit positionLimit = positionLimitRepository.findById(id);
		
		if(positionLimit.getMaxShortPosition() != null)
			positionLimitTbCommand(positionLimit, "3","4");
		
		if(positionLimit.getMaxLongPosition() != null)
			positionLimitTbCommand(positionLimit, "3","5");
						
		positionLimitRepository.delete(id);

		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), 
				"PositionLimitService.delete", "限仓设置", 
				operLogService.getOperContent(positionLimit), 
				"【"+positionLimit.getInstClientID()+"】" + "机构下"
				+"的【"+positionLimit.getExchID()+"】"
				+"交易所的【"+positionLimit.getInstrumentID()+"】" 
				+"品种/合约的限仓设置删除成功！", OperTypeEnum.CN_DELETE.getStringValue());  
	}

	@Override
	public String checkInstrumentID(PositionLimit positionLimit) {
		List<Product> productList ;
		// The entered ID is looked up as a product first. Only when no product matches is a single
		// matching instrument searched for.
		productList = productRepository.getProductByProductID(PsUtil.convertToNull(positionLimit.getExchID()),
				PsUtil.convertToNull(positionLimit.getInstrumentID()));
		if(productList.size() <= 0) {
			List<Instrument> instrumentList;
			instrumentList = instrumentRepository.findByinstrumentID(PsUtil.convertToNull(positionLimit.getExchID()), 
					PsUtil.convertToNull(positionLimit.getInstrumentID()), null);
			// Only exactly one instrument hit is examined; zero or several hits fall through to
			// the final "NO".
			if (instrumentList.size()==1) {
			// The single hit's ID is rechecked for exact equality, and a different ID returns
			// "NO".
			if(instrumentList.get(0).getInstrumentID().equals(positionLimit.getInstrumentID())) {
			    
			// An instrument on one of the four listed exchanges returns its product type instead
			// of "YES", so callers receive either "YES", "NO" or a product type.
			if (!(instrumentList.get(0).getExchID().equals("SHFE") 
				||instrumentList.get(0).getExchID().equals("CFFEX")
				||instrumentList.get(0).getExchID().equals("CZCE")
				||instrumentList.get(0).getExchID().equals("DCE"))) {
			return "YES";
			}else {
			return instrumentList.get(0).getProductType();
			}}else {return "NO";}}}
			else {
			// Only the first product found is compared with the entered ID.
			if(productList.get(0).getProductID().equals(positionLimit.getInstrumentID())) {
				return "YES";}
			}
		
		return "NO";
	}
	
	/**
	 * Sends one sync command for one limit of one record. type "1", "2" or "3" selects the command
	 * type, and paramType "4" (short) or "5" (long) selects the value. An unknown code of either
	 * kind returns without sending anything.
	 */
	public void positionLimitTbCommand(PositionLimit temPositionLim, String type,String paramType) {
		
		SyncTbCommand syncTbCommand = new SyncTbCommand();

		// type: "1" insert, "2" update, "3" delete
		if (type.equals("1")){
			syncTbCommand.setCommandType("DbInsInvestorRiskParam");
		}else if (type.equals("2")){
			syncTbCommand.setCommandType("DbUpdInvestorRiskParam");
		}else if (type.equals("3")){
			syncTbCommand.setCommandType("DbDelInvestorRiskParam");
		}else {
			return ;
		}
		
		int flag = 0 ;
		String paramDimCode = "";
		
		// Every product and instrument is loaded on each call to classify the entered ID.
		List<Product> productList = productRepository.getAllDataByProductType();
		List<Instrument> instrumentList = instrumentRepository.findByCondition(null, null);
		// Instruments are checked before products, so an ID found in both is sent with dim code
		// "2". A product-only match gives "1", and no match leaves the dim code empty while the
		// row is still sent.
		for (Instrument instrument : instrumentList) {
			if(instrument.getInstrumentID().equals(temPositionLim.getInstrumentID())) {
				paramDimCode = "2";
				flag = 1;break;
			}
		}
		if (flag == 0) {
			for (Product product : productList) {
				if(product.getProductID().equals(temPositionLim.getInstrumentID())){
					paramDimCode = "1"; break;
				}
			}
		}
		// The chosen limit must be non-null, or intValue throws; every caller in this class checks
		// that before calling. Fractional values are truncated.
		int paramValInt = 0 ;
		if(paramType.equals("4")) {
			paramValInt = temPositionLim.getMaxShortPosition().intValue();
		}else if(paramType.equals("5")) {
			paramValInt = temPositionLim.getMaxLongPosition().intValue();
		}else {
			return ;
		}
		syncTbCommand.setFieldName(
				"BrokerID,InvestorID,ExchangeID,ParamDimCode,ParamDimID,ProductClass,ParamType,ParamValDouble,"
						+ "ParamValInt,ParamValString,ParamValBool,DbmtTopicID,DbmtSequenceID");
		// Example: institution I1, exchange E, dim code "2", instrument X, product type P, param
		// type "4" and short limit 100 give "I1,00000000,E,2,X,P,4,,100,,,,". That is thirteen
		// values matching the thirteen field names, with ParamValDouble, ParamValString,
		// ParamValBool and both Dbmt fields left empty.
		syncTbCommand.setFieldContent(temPositionLim.getInstClientID() + ','+"00000000," + 
				temPositionLim.getExchID() +','+ paramDimCode + ',' + temPositionLim.getInstrumentID() + ',' + 
						temPositionLim.getProductType() + "," + paramType + ",," + paramValInt +",,,,");
		// dealWithSyncTbCommandData takes a list of maps keyed by the Constants field-name and
		// field-content keys; this one-element list sends a single row.
		List<Map<String, String>> tmp = new ArrayList<>();
		Map<String, String> tmpMap = new HashMap<>();
		tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
		tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
		tmp.add(tmpMap);

		tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "PositionLimitService.positionLimitTbCommand", "限仓设置",
				operLogService.getOperContent(syncTbCommand), "限仓设置实时指令上场成功！",
				OperTypeEnum.CN_INSERT.getStringValue());

	}
	
	private void syncTbCommandPartitionPositionConfig(PartitionPositionConfig partitionPositionConfig){
		// Maps the config's limit-options label to a param type: the position-limit label gives
		// "9" and two other labels give "a" and "b". Any other label returns without sending.
		String paramType = partitionPositionConfig.getLimitOptions();
		 if (paramType.equals("限仓设置")){
			 paramType = "9";
		 }else if (paramType.equals("限额设置")){
			 paramType = "a";
		 }else if (paramType.equals("报撤单比例设置")){
			 paramType = "b";
		 }else {
			 return ;
		 }
		
		SyncTbCommand syncTbCommand = new SyncTbCommand();
		// Always an insert; add calls this only right after saving a new config.
		syncTbCommand.setCommandType("DbInsInvestorRiskParam");
		syncTbCommand.setFieldName(
				"BrokerID,InvestorID,ExchangeID,ParamDimCode,ParamDimID,ProductClass,ParamType,ParamValDouble,"
						+ "ParamValInt,ParamValString,ParamValBool,DbmtTopicID,DbmtSequenceID");
		// Example: institution I1, param type "9" and status "1" give
		// "I1,00000000,default,0,default,0,9,,,,1,,". That is thirteen values, with the status
		// landing in the eleventh field, ParamValBool.
		syncTbCommand.setFieldContent(partitionPositionConfig.getInstClientID() + ","
				+ "00000000" + ",default,0,default,0," + paramType + "," 
						+ ",,," + partitionPositionConfig.getStatus() + "," + ",");
		List<Map<String, String>> tmp = new ArrayList<>();
		Map<String, String> tmpMap = new HashMap<>();
		tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
		tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
		tmp.add(tmpMap);
		
		tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"PartitionPositionConfigService.syncTbCommandPartitionPositionConfig", "风控参数设置",
				operLogService.getOperContent(syncTbCommand), "风控参数设置实时指令上场成功！", OperTypeEnum.CN_INSERT.getStringValue()); 
	}
	
}
