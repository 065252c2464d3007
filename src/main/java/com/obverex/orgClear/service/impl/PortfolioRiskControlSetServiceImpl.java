/*
 * Stores, reads and deletes portfolio risk-control index sets, where each RiskIndexSet row owns
 * IndexCalculationFormula and IndicatorThreshold rows linked by mId, which is set to the parent's
 * generated id. Save, update and delete report results in a map of errCode ("0" on success) and
 * errMessage instead of throwing. After writing, each of them builds a readable snapshot and hands
 * it to RiskOperLogService.addCompareLog. The snapshot translates condition-field codes through a
 * data-dictionary list loaded on each call and renders thresholds as bracketed text.
 * findRiskIndexSet reattaches the children to each parent, and findRiskGroup puts a fixed product
 * node ahead of the broker's groups.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.riskstorm.IndexCalculationFormula;
import com.obverex.orgClear.entity.riskstorm.IndicatorThreshold;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.IndexCalculationFormulaRepository;
import com.obverex.orgClear.repository.IndicatorThresholdRepository;
import com.obverex.orgClear.repository.RiskIndexSetRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.PortfolioRiskControlSetService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;

/**
 * <p>
 * Title: PortfolioRiskControlSetServiceImpl
 * </p>
 * <p>
 * Description:组合风控数据处理类
 * </p>
 *
 */
@Named("portfolioRiskControlSetService")
public class PortfolioRiskControlSetServiceImpl implements PortfolioRiskControlSetService {

	
	/**
	 * Supplies the operator id stamped on new records in savePortfolioRiskControlSet; no other
	 * method here reads it.
	 */
	private FrameworkSession session;
	
	@Inject
	OperLogService operLogService;
	@Inject
	RiskIndexSetRepository riskIndexSetRepository; // 风控指标集合对象
	@Inject
	IndexCalculationFormulaRepository indexCalculationFormulaRepository; // 指标计算公式对象
	
	/**
	 * Receives the insert, delete and update snapshots; update uses the overload that takes both
	 * the new and the old snapshot.
	 */
	@Inject
	RiskOperLogService riskOperLogService;
	
	
	
	@Inject
	IndicatorThresholdRepository indicatorThresholdRepository;
	
	
	/**
	 * Serves both the data-dictionary entries used to render condition fields in log text and the
	 * broker's risk groups.
	 */
	@Inject
	RiskStormDataRepository riskStormDataRepository;
	
	
	/**
	 * <p>
	 * Description:增加一条组合风控
	 * </p>
	 *
	 * @param riskIndexSet
	 * @param instClientID
	 */
	@Changeable
	@Override
	public Map<String, Object> savePortfolioRiskControlSet(RiskIndexSet riskIndexSet , String instClientID ) {
		// errCode "0" means the insert succeeded; "1" means an index with the same name already
		// exists under this broker and fund.
		Map<String, Object> returnMap = new HashMap<String, Object>();
		// A fresh entity receives only the fields copied below, so any id or operator data carried
		// by the request object is not stored.
		RiskIndexSet riskIndexSetNew = new RiskIndexSet();
		List<IndexCalculationFormula> indexCalculationFormulaList = riskIndexSet.getIndexCalculationFormulaList();
		List<IndicatorThreshold> indicatorThresholdList = riskIndexSet.getIndicatorThresholdList();
		/****************************************校验同一机构、基金下指标名称是否唯一******************************************/
		List<RiskIndexSet> riskIndexSetList = riskIndexSetRepository.findByBrokerIDAndFundIdAndIndexName( instClientID , riskIndexSet.getFundId(),riskIndexSet.getIndexName() );
		if( null != riskIndexSetList && riskIndexSetList.size() >0 ){
			returnMap.put("errCode", "1");
			returnMap.put("errMessage", "新增记录已存在");
			return returnMap;
		}
		riskIndexSetNew.setBrokerID(instClientID);
		riskIndexSetNew.setFundId(riskIndexSet.getFundId());
		riskIndexSetNew.setIndexName(riskIndexSet.getIndexName());
		riskIndexSetNew.setStartDate(riskIndexSet.getStartDate());
		riskIndexSetNew.setEndDate(riskIndexSet.getEndDate());
		riskIndexSetNew.setStartTime(riskIndexSet.getStartTime());
		riskIndexSetNew.setEndTime(riskIndexSet.getEndTime());
		riskIndexSetNew.setLconval(riskIndexSet.getLconval());
		riskIndexSetNew.setLcontag(riskIndexSet.getLcontag());
		riskIndexSetNew.setCondfield(riskIndexSet.getCondfield());
		riskIndexSetNew.setRcontag(riskIndexSet.getRcontag());
		riskIndexSetNew.setRconval(riskIndexSet.getRconval());
		riskIndexSetNew.setExpression(riskIndexSet.getExpression());
		riskIndexSetNew.setDenominator(riskIndexSet.getDenominator());
		
		riskIndexSetNew.setDescr(riskIndexSet.getDescr());
		
		
		// Operator and timestamps come from the session and DateUtils, not from the request.
		riskIndexSetNew.setOperatorID(session.getUserId());
		riskIndexSetNew.setOperateDate(DateUtils.currentDate());
		riskIndexSetNew.setOperateTime(DateUtils.currentTime());
		// The saved instance is reassigned because its generated id becomes the children's mId.
		riskIndexSetNew = riskIndexSetRepository.save(riskIndexSetNew);
		
		// Every formula and threshold gets the parent id as mId before each list is saved in one
		// call.
		for(IndexCalculationFormula indexCalculationFormula:indexCalculationFormulaList){
			indexCalculationFormula.setmId(riskIndexSetNew.getId());
		}
		indexCalculationFormulaRepository.save(indexCalculationFormulaList);
		for(IndicatorThreshold indicatorThreshold:indicatorThresholdList){
			indicatorThreshold.setmId(riskIndexSetNew.getId());
		}
		indicatorThresholdRepository.save(indicatorThresholdList);
		// The success result is set before logging, so an exception raised while logging
		// propagates instead of this map being returned.
		returnMap.put("errCode", "0");
		returnMap.put("errMessage", "新增成功");
		
		
		//新增记录后添加日志
		List<RiskStromDataDictionary> dictList = riskStormDataRepository.getRiskStromDataDictionaryList( "10013" , "12" );
		Map<String,RiskStromDataDictionary> dictMap = new HashMap<String,RiskStromDataDictionary>();
		for (RiskStromDataDictionary dict :dictList){
			String key = PsUtil.formatNulltoBlank(dict.getDictId());
			dictMap.put(key, dict);
		}
		// Start and end are joined with a hyphen, each passed through PsUtil.formatNulltoBlank, so
		// start 09:30 and end 15:00 give "09:30-15:00".
		String efectDate = PsUtil.formatNulltoBlank(riskIndexSet.getStartDate()) + "-"+PsUtil.formatNulltoBlank(riskIndexSet.getEndDate());
		String efectTime = PsUtil.formatNulltoBlank(riskIndexSet.getStartTime()) + "-"+PsUtil.formatNulltoBlank(riskIndexSet.getEndTime());
		String fenmu1 = "";
		// A condition-field code with no dictionary entry contributes an empty string, leaving
		// only the operators and values.
		if( dictMap.get(PsUtil.formatNulltoBlank(riskIndexSet.getCondfield())) != null ){
			fenmu1 = dictMap.get(PsUtil.formatNulltoBlank(riskIndexSet.getCondfield())).getDictName();
		}
		// Example: left value 10, left tag "<", a condfield whose entry is named X, right tag "<="
		// and right value 50 concatenate to "10<X<=50".
		String efectConVal = PsUtil.formatNulltoBlank(riskIndexSet.getLconval()) +PsUtil.formatNulltoBlank(riskIndexSet.getLcontag()) + fenmu1 +PsUtil.formatNulltoBlank(riskIndexSet.getRcontag()) +PsUtil.formatNulltoBlank(riskIndexSet.getRconval());
		String indexThresholdStr = "";
		for(IndicatorThreshold tmp :indicatorThresholdList ){
			String actionStr = "";
			// Action codes "1", "2" and "3" map to the three fixed labels; any other code leaves
			// the label empty.
			if( PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("1") ){
				actionStr="事中控制权限";
			}
			if( PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("2") ){
				actionStr="事前控制权限";
			}
			if( PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("3") ){
				actionStr="预警";
			}
			String fenmu2 = "";
			if( dictMap.get(PsUtil.formatNulltoBlank(tmp.getCondfield1())) != null ){
				fenmu2 = dictMap.get(PsUtil.formatNulltoBlank(tmp.getCondfield1())).getDictName();
			}
			// Each threshold becomes five parts, each ending with ";" except the last: effective
			// dates, effective times, effective condition, index range with the literal 指标
			// standing for the index value, and control action.
			String tmpStr ="生效日期："+PsUtil.formatNulltoBlank(tmp.getStartDate())+"-"+PsUtil.formatNulltoBlank(tmp.getEndDate())+";"
					+"生效时间："+PsUtil.formatNulltoBlank(tmp.getStartTime())+"-"+PsUtil.formatNulltoBlank(tmp.getEndTime())+";"
					+"生效条件："+PsUtil.formatNulltoBlank(tmp.getLconval1())+PsUtil.formatNulltoBlank(tmp.getLcontag1())+fenmu2 +PsUtil.formatNulltoBlank(tmp.getRcontag1()) +PsUtil.formatNulltoBlank(tmp.getRconval1())+";"
					+"指标范围："+PsUtil.formatNulltoBlank(tmp.getLconval2())+PsUtil.formatNulltoBlank(tmp.getLcontag2())+"指标"+PsUtil.formatNulltoBlank(tmp.getRcontag2()) +PsUtil.formatNulltoBlank(tmp.getRconval2())+";"
					+"控制方式："+actionStr;
			// Each threshold is wrapped in 【】 and followed by ";", and the whole text in braces,
			// so two thresholds give "{【…】;【…】;}" and none gives "{}".
			indexThresholdStr += "【"+tmpStr+"】;";
		}
		// The snapshot is a detached RiskIndexSet that this method never saves; only broker, fund,
		// formatted ranges, condition, threshold text and description are filled.
		RiskIndexSet log_obj = new RiskIndexSet();
		log_obj.setBrokerID(instClientID);
		log_obj.setFundId(riskIndexSet.getFundId());
		log_obj.setEffectDate(efectDate);
		log_obj.setEffectTime(efectTime);
		log_obj.setEffectConVal(efectConVal);
		log_obj.setIndexThresholdStr("{"+indexThresholdStr+"}");
		log_obj.setDescr(PsUtil.formatNulltoBlank(riskIndexSet.getDescr()));
		// CN_INSERT marks the entry as an insertion, with only the new snapshot supplied.
		riskOperLogService.addCompareLog(instClientID , riskIndexSet.getFundId(), log_obj, OperTypeEnum.CN_INSERT.getStringValue());
		return returnMap;
	}

	
	
	/**
	 * <p>
	 * Description:查询组合风控及对应计算公式和指标阈值
	 * </p>
	 *
	 * @param fundID
	 * @param brokerID
	 * @return
	 */
	@Override
	public List<RiskIndexSet> findRiskIndexSet( String fundID , String brokerID ) throws ServiceException {
		// A null or blank broker is rejected with ServiceException code 1 before any query; fundID
		// is passed on as given.
		String instClientID = PsUtil.formatNulltoBlank(brokerID );
		if(instClientID.equals("") ) {
			throw new ServiceException(1,"获取机构号错误");
		}
		List<RiskIndexSet> riskIndexSetList = riskIndexSetRepository.findByfundIDAndBrokerID( fundID , instClientID );
		// Each parent costs two more queries to fill its formula and threshold lists, both keyed
		// by the parent id that children store as mId.
		for (RiskIndexSet riskIndexSet : riskIndexSetList){
			riskIndexSet.setIndexCalculationFormulaList(indexCalculationFormulaRepository.queryFormulaByMId(riskIndexSet.getId()));
			riskIndexSet.setIndicatorThresholdList(indicatorThresholdRepository.queryThresholdByMId(riskIndexSet.getId()));
		}
		
		
		return riskIndexSetList;
	}
	

	
	/**
	 * <p>
	 * Description:删除一条组合风控及对应计算公式
	 * </p>
	 *
	 * @param id
	 */
	@Changeable
	@Override
	public Map<String, Object> deleteRiskIndexSet(Long id) {
		Map<String, Object> returnMap = new HashMap<String, Object>();
		// Codes: "1" for a null id, "2" when no record has that id, "0" after deletion.
		if( null == id ){
			returnMap.put("errCode", "1");
			returnMap.put("errMessage", "传入参数不能为空");
			return returnMap;
		}
		RiskIndexSet riskIndexSet = riskIndexSetRepository.findOne(id);
		if( null == riskIndexSet){
			returnMap.put("errCode", "2");
			returnMap.put("errMessage", "所选择删除信息不存在");
			return returnMap;
		}
		// Children are removed before the parent so no formula or threshold is left pointing at a
		// deleted mId; an empty result skips the delete call.
		List<IndexCalculationFormula> indexCalculationFormulaList = indexCalculationFormulaRepository.queryFormulaByMId(id);
		if( null != indexCalculationFormulaList && indexCalculationFormulaList.size()>0 ){
			indexCalculationFormulaRepository.delete(indexCalculationFormulaList);
		}
		
		// The list is kept after deletion because the log below renders the thresholds that were
		// removed.
		List<IndicatorThreshold> indicatorThresholdList = indicatorThresholdRepository.queryThresholdByMId(id);
		if( null != indicatorThresholdList && indicatorThresholdList.size()>0 ){
			indicatorThresholdRepository.delete(indicatorThresholdList);
		}
		
		
		riskIndexSetRepository.delete(riskIndexSet);
		returnMap.put("errCode", "0");
		returnMap.put("errMessage", "删除数据成功");
		

		//删除一条公式及明细记录后添加日志
		List<RiskStromDataDictionary> dictList = riskStormDataRepository.getRiskStromDataDictionaryList( "10013" , "12" );
		Map<String,RiskStromDataDictionary> dictMap = new HashMap<String,RiskStromDataDictionary>();
		for (RiskStromDataDictionary dict :dictList){
			String key = PsUtil.formatNulltoBlank(dict.getDictId());
			dictMap.put(key, dict);
		}
		String efectDate = PsUtil.formatNulltoBlank(riskIndexSet.getStartDate()) + "-"+PsUtil.formatNulltoBlank(riskIndexSet.getEndDate());
		String efectTime = PsUtil.formatNulltoBlank(riskIndexSet.getStartTime()) + "-"+PsUtil.formatNulltoBlank(riskIndexSet.getEndTime());
		String fenmu1 = "";
		if( dictMap.get(PsUtil.formatNulltoBlank(riskIndexSet.getCondfield())) != null ){
			fenmu1 = dictMap.get(PsUtil.formatNulltoBlank(riskIndexSet.getCondfield())).getDictName();
		}
		String efectConVal = PsUtil.formatNulltoBlank(riskIndexSet.getLconval()) +PsUtil.formatNulltoBlank(riskIndexSet.getLcontag()) + fenmu1 +PsUtil.formatNulltoBlank(riskIndexSet.getRcontag()) +PsUtil.formatNulltoBlank(riskIndexSet.getRconval());
		String indexThresholdStr = "";
		for(IndicatorThreshold tmp :indicatorThresholdList ){
			String actionStr = "";
			if( PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("1") ){
				actionStr="事中控制权限";
			}
			if( PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("2") ){
				actionStr="事前控制权限";
			}
			if( PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("3") ){
				actionStr="预警";
			}
			String fenmu2 = "";
			if( dictMap.get(PsUtil.formatNulltoBlank(tmp.getCondfield1())) != null ){
				fenmu2 = dictMap.get(PsUtil.formatNulltoBlank(tmp.getCondfield1())).getDictName();
			}
			String tmpStr ="生效日期："+PsUtil.formatNulltoBlank(tmp.getStartDate())+"-"+PsUtil.formatNulltoBlank(tmp.getEndDate())+";"
					+"生效时间："+PsUtil.formatNulltoBlank(tmp.getStartTime())+"-"+PsUtil.formatNulltoBlank(tmp.getEndTime())+";"
					+"生效条件："+PsUtil.formatNulltoBlank(tmp.getLconval1())+PsUtil.formatNulltoBlank(tmp.getLcontag1())+fenmu2 +PsUtil.formatNulltoBlank(tmp.getRcontag1()) +PsUtil.formatNulltoBlank(tmp.getRconval1())+";"
					+"指标范围："+PsUtil.formatNulltoBlank(tmp.getLconval2())+PsUtil.formatNulltoBlank(tmp.getLcontag2())+"指标"+PsUtil.formatNulltoBlank(tmp.getRcontag2()) +PsUtil.formatNulltoBlank(tmp.getRconval2())+";"
					+"控制方式："+actionStr;
			indexThresholdStr += "【"+tmpStr+"】;";
		}
		RiskIndexSet log_obj = new RiskIndexSet();
		// Broker comes from the stored record, since delete receives only the id.
		log_obj.setBrokerID(riskIndexSet.getBrokerID());
		log_obj.setFundId(riskIndexSet.getFundId());
		log_obj.setEffectDate(efectDate);
		log_obj.setEffectTime(efectTime);
		log_obj.setEffectConVal(efectConVal);
		log_obj.setIndexThresholdStr("{"+indexThresholdStr+"}");
		log_obj.setDescr(PsUtil.formatNulltoBlank(riskIndexSet.getDescr()));
		// CN_DELETE marks the entry as a deletion of the record described by the snapshot.
		riskOperLogService.addCompareLog(riskIndexSet.getBrokerID(), riskIndexSet.getFundId(), log_obj, OperTypeEnum.CN_DELETE.getStringValue());
		return returnMap;
	}



	/**
	 * <p>
	 * Description:修改一条组合风控及对应计算公式
	 * </p>
	 *
	 * @param riskIndexSet
	 * @param brokerID
	 */
	@Changeable
	@Override
	public Map<String, Object> updateRiskIndexSet(RiskIndexSet riskIndexSet , String brokerID) {
		Map<String, Object> returnMap = new HashMap<String, Object>();
		// Codes: "1" for a null argument, "2" for a missing id (with an empty message) or an id
		// not found, "3" for a name clash, "0" on success.
		if( null == riskIndexSet ){
			returnMap.put("errCode", "1");
			returnMap.put("errMessage", "传入参数不能为空");
			return returnMap;
		}
		if( null == riskIndexSet.getId() ){
			returnMap.put("errCode", "2");
			returnMap.put("errMessage", "");
			return returnMap;
		}
		RiskIndexSet riskIndexSet_old = riskIndexSetRepository.findOne(riskIndexSet.getId());
		if( null == riskIndexSet_old ){
			returnMap.put("errCode", "2");
			returnMap.put("errMessage", "所选择修改信息不存在");
			return returnMap;
		}
		//修改一条公式及明细表格后添加日志
		
		List<IndicatorThreshold> indicatorThresholdList_old = indicatorThresholdRepository.queryThresholdByMId(riskIndexSet.getId());
		//旧数据日志处理
		List<RiskStromDataDictionary> dictList = riskStormDataRepository.getRiskStromDataDictionaryList( "10013" , "12" );
		// This dictionary map is built once and reused for the old and the new snapshot.
		Map<String,RiskStromDataDictionary> dictMap = new HashMap<String,RiskStromDataDictionary>();
		for (RiskStromDataDictionary dict :dictList){
			String key = PsUtil.formatNulltoBlank(dict.getDictId());
			dictMap.put(key, dict);
		}
		String efectDate_old = PsUtil.formatNulltoBlank(riskIndexSet_old.getStartDate()) + "-"+PsUtil.formatNulltoBlank(riskIndexSet_old.getEndDate());
		String efectTime_old = PsUtil.formatNulltoBlank(riskIndexSet_old.getStartTime()) + "-"+PsUtil.formatNulltoBlank(riskIndexSet_old.getEndTime());
		String fenmu1_old = "";
		if( dictMap.get(PsUtil.formatNulltoBlank(riskIndexSet_old.getCondfield())) != null ){
			fenmu1_old = dictMap.get(PsUtil.formatNulltoBlank(riskIndexSet_old.getCondfield())).getDictName();
		}
		String efectConVal_old = PsUtil.formatNulltoBlank(riskIndexSet_old.getLconval()) +PsUtil.formatNulltoBlank(riskIndexSet_old.getLcontag()) + fenmu1_old +PsUtil.formatNulltoBlank(riskIndexSet_old.getRcontag()) +PsUtil.formatNulltoBlank(riskIndexSet_old.getRconval());
		String indexThresholdStr_old = "";
		for(IndicatorThreshold tmp :indicatorThresholdList_old ){
			String actionStr_old = "";
			if( PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("1") ){
				actionStr_old="事中控制权限";
			}
			if( PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("2") ){
				actionStr_old="事前控制权限";
			}
			if( PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("3") ){
				actionStr_old="预警";
			}
			
			String fenmu2_old = "";
			if( dictMap.get(PsUtil.formatNulltoBlank(tmp.getCondfield1())) != null ){
				fenmu2_old = dictMap.get(PsUtil.formatNulltoBlank(tmp.getCondfield1())).getDictName();
			}
			String tmpStr_old ="生效日期："+PsUtil.formatNulltoBlank(tmp.getStartDate())+"-"+PsUtil.formatNulltoBlank(tmp.getEndDate())+";"
					+"生效时间："+PsUtil.formatNulltoBlank(tmp.getStartTime())+"-"+PsUtil.formatNulltoBlank(tmp.getEndTime())+";"
					+"生效条件："+PsUtil.formatNulltoBlank(tmp.getLconval1())+PsUtil.formatNulltoBlank(tmp.getLcontag1())+fenmu2_old +PsUtil.formatNulltoBlank(tmp.getRcontag1()) +PsUtil.formatNulltoBlank(tmp.getRconval1())+";"
					+"指标范围："+PsUtil.formatNulltoBlank(tmp.getLconval2())+PsUtil.formatNulltoBlank(tmp.getLcontag2())+"指标"+PsUtil.formatNulltoBlank(tmp.getRcontag2()) +PsUtil.formatNulltoBlank(tmp.getRconval2())+";"
					+"控制方式："+actionStr_old;
			indexThresholdStr_old += "【"+tmpStr_old+"】;";
		}
		RiskIndexSet log_obj_old = new RiskIndexSet();
		log_obj_old.setBrokerID(riskIndexSet_old.getBrokerID());
		log_obj_old.setFundId(riskIndexSet_old.getFundId());
		log_obj_old.setEffectDate(efectDate_old);
		log_obj_old.setEffectTime(efectTime_old);
		log_obj_old.setEffectConVal(efectConVal_old);
		log_obj_old.setIndexThresholdStr("{"+indexThresholdStr_old+"}");
		log_obj_old.setDescr(PsUtil.formatNulltoBlank(riskIndexSet_old.getDescr()));
		
		
		RiskIndexSet riskIndexSetNew = new RiskIndexSet();
		// Copying the stored record first keeps the id, broker, fund and every other property not
		// set below, so the saved entity carries the existing id.
		BeanUtils.copyProperties(riskIndexSet_old, riskIndexSetNew);
		
		
		// The duplicate check runs only when the name changes, so keeping the same name cannot
		// clash with the record itself; on a clash nothing has been written yet.
		if(!riskIndexSetNew.getIndexName().equals(riskIndexSet.getIndexName())){
			List<RiskIndexSet> riskIndexSetList = riskIndexSetRepository.findByBrokerIDAndFundIdAndIndexName( riskIndexSetNew.getBrokerID() , riskIndexSetNew.getFundId(),riskIndexSet.getIndexName() );
			if( null != riskIndexSetList && riskIndexSetList.size() >0 ){
				returnMap.put("errCode", "3");
				returnMap.put("errMessage", "名称重复");
				return returnMap;
			}
			riskIndexSetNew.setIndexName(riskIndexSet.getIndexName());
		}
		
		
		// Unlike the name, these fields are overwritten unconditionally, so a null in the request
		// replaces the stored value.
		riskIndexSetNew.setStartDate(riskIndexSet.getStartDate());
		riskIndexSetNew.setEndDate(riskIndexSet.getEndDate());
		riskIndexSetNew.setStartTime(riskIndexSet.getStartTime());
		riskIndexSetNew.setEndTime(riskIndexSet.getEndTime());
		riskIndexSetNew.setLconval(riskIndexSet.getLconval());
		riskIndexSetNew.setLcontag(riskIndexSet.getLcontag());
		riskIndexSetNew.setCondfield(riskIndexSet.getCondfield());
		riskIndexSetNew.setRcontag(riskIndexSet.getRcontag());
		riskIndexSetNew.setRconval(riskIndexSet.getRconval());
		riskIndexSetNew.setExpression(riskIndexSet.getExpression());
		riskIndexSetNew.setDenominator(riskIndexSet.getDenominator());
		
		
		riskIndexSetNew.setDescr(riskIndexSet.getDescr()); // 描述
		
		riskIndexSetNew = riskIndexSetRepository.save(riskIndexSetNew);
		
		// Formulas are replaced only when the request has a non-empty list; a null or empty list
		// keeps the stored formulas.
		List<IndexCalculationFormula> indexCalculationFormulaList = riskIndexSet.getIndexCalculationFormulaList();
		if( null != indexCalculationFormulaList && indexCalculationFormulaList.size()>0 ){
			//先删除原来的内容
			List<IndexCalculationFormula> indexCalculationFormulaListDel = indexCalculationFormulaRepository.queryFormulaByMId(riskIndexSet.getId());
			if( null != indexCalculationFormulaListDel && indexCalculationFormulaListDel.size()>0 ){
				indexCalculationFormulaRepository.delete(indexCalculationFormulaListDel);
			}
			
			for(IndexCalculationFormula indexCalculationFormula:indexCalculationFormulaList){
				indexCalculationFormula.setmId(riskIndexSetNew.getId());
			}
			indexCalculationFormulaRepository.save(indexCalculationFormulaList);
		}
		
		
		// Thresholds follow the same rule: a non-empty list replaces the stored ones, otherwise
		// they are kept.
		List<IndicatorThreshold> indicatorThresholdList = riskIndexSet.getIndicatorThresholdList();
		if( null != indicatorThresholdList && indicatorThresholdList.size()>0 ){
			//先删除原来的内容
			List<IndicatorThreshold> indicatorThresholdListDel = indicatorThresholdRepository.queryThresholdByMId(riskIndexSet.getId());
			if( null != indicatorThresholdListDel && indicatorThresholdListDel.size()>0 ){
				indicatorThresholdRepository.delete(indicatorThresholdListDel);
			}
			
			for(IndicatorThreshold indicatorThreshold:indicatorThresholdList){
				indicatorThreshold.setmId(riskIndexSetNew.getId());
			}
			indicatorThresholdRepository.save(indicatorThresholdList);
		}
		returnMap.put("errCode", "0");
		returnMap.put("errMessage", "修改成功");
		
		
		//新数据日志处理
		String efectDate_new = PsUtil.formatNulltoBlank(riskIndexSet.getStartDate()) + "-"+PsUtil.formatNulltoBlank(riskIndexSet.getEndDate());
		String efectTime_new = PsUtil.formatNulltoBlank(riskIndexSet.getStartTime()) + "-"+PsUtil.formatNulltoBlank(riskIndexSet.getEndTime());
		String fenmu1_new = "";
		if( dictMap.get(PsUtil.formatNulltoBlank(riskIndexSet.getCondfield())) != null ){
			fenmu1_new = dictMap.get(PsUtil.formatNulltoBlank(riskIndexSet.getCondfield())).getDictName();
		}
		String efectConVal_new = PsUtil.formatNulltoBlank(riskIndexSet.getLconval()) +PsUtil.formatNulltoBlank(riskIndexSet.getLcontag()) + fenmu1_new +PsUtil.formatNulltoBlank(riskIndexSet.getRcontag()) +PsUtil.formatNulltoBlank(riskIndexSet.getRconval());
		String indexThresholdStr_new = "";
		// A null threshold list is iterated as empty, so the new snapshot's threshold text becomes
		// "{}".
		for(IndicatorThreshold tmp : (null == indicatorThresholdList ? new ArrayList<IndicatorThreshold>() : indicatorThresholdList) ){
			String actionStr_new = "";
			if( PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("1") ){
				actionStr_new="事中控制权限";
			}
			if( PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("2") ){
				actionStr_new="事前控制权限";
			}
			if( PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("3") ){
				actionStr_new="预警";
			}
			
			String fenmu2_new = "";
			if( dictMap.get(PsUtil.formatNulltoBlank(tmp.getCondfield1())) != null ){
				fenmu2_new = dictMap.get(PsUtil.formatNulltoBlank(tmp.getCondfield1())).getDictName();
			}
			String tmpStr_new ="生效日期："+PsUtil.formatNulltoBlank(tmp.getStartDate())+"-"+PsUtil.formatNulltoBlank(tmp.getEndDate())+";"
					+"生效时间："+PsUtil.formatNulltoBlank(tmp.getStartTime())+"-"+PsUtil.formatNulltoBlank(tmp.getEndTime())+";"
					+"生效条件："+PsUtil.formatNulltoBlank(tmp.getLconval1())+PsUtil.formatNulltoBlank(tmp.getLcontag1())+fenmu2_new +PsUtil.formatNulltoBlank(tmp.getRcontag1()) +PsUtil.formatNulltoBlank(tmp.getRconval1())+";"
					+"指标范围："+PsUtil.formatNulltoBlank(tmp.getLconval2())+PsUtil.formatNulltoBlank(tmp.getLcontag2())+"指标"+PsUtil.formatNulltoBlank(tmp.getRcontag2()) +PsUtil.formatNulltoBlank(tmp.getRconval2())+";"
					+"控制方式："+actionStr_new;
			indexThresholdStr_new += "【"+tmpStr_new+"】;";
		}
		RiskIndexSet log_obj_new = new RiskIndexSet();
		// Broker and fund in the new snapshot come from the stored record, matching the old
		// snapshot, because update never changes them.
		log_obj_new.setBrokerID(riskIndexSet_old.getBrokerID());
		log_obj_new.setFundId(riskIndexSet_old.getFundId());
		log_obj_new.setEffectDate(efectDate_new);
		log_obj_new.setEffectTime(efectTime_new);
		log_obj_new.setEffectConVal(efectConVal_new);
		log_obj_new.setIndexThresholdStr("{"+indexThresholdStr_new+"}");
		log_obj_new.setDescr(PsUtil.formatNulltoBlank(riskIndexSet.getDescr()));
		// This overload takes the new and old snapshots together so the log can compare them; the
		// broker passed is the caller's argument rather than the stored one.
		riskOperLogService.addCompareLog(brokerID, riskIndexSet_old.getFundId(), log_obj_new, log_obj_old);
		
		return returnMap;
	}
	



	/**
	 * <p>
	 * Description:查询风控分组信息
	 * </p>
	 *
	 * @param brokerID
	 * @param fundID
	 * @return
	 */
	@Override
	public List<RiskGroup> findRiskGroup( String brokerID ,String fundID) {
		// Both ids are normalised with PsUtil.formatNulltoBlank before being concatenated into the
		// fixed node id.
		brokerID = PsUtil.formatNulltoBlank(brokerID);
		fundID = PsUtil.formatNulltoBlank(fundID);
		
		List<RiskGroup> backList = new ArrayList<RiskGroup>();//返回的全部分组
		List<RiskGroup> getBackList = riskStormDataRepository.getRiskGroupList( brokerID );//机构下的风控分组
		//固定的第一分支
		RiskGroup product = new RiskGroup(  "fundProduct"+brokerID+fundID , "基金产品" , "" , ""  );
		backList.add(product);
		//动态的分组分支
		if(getBackList!=null){
			backList.addAll(getBackList);
		}

		
		return backList;
	}
}
