/*
 * Loads risk-control parameters from repositories and mirrors them into the static tables of
 * MemDataStruct, skipping rows that riskUtilCommDataService.isLoginBrokerId rejects. Each loader
 * that takes a flag first builds a temporary map keyed by '#'-joined fields. With flag 0 it then
 * replaces the shared table. With any other flag it merges: keys missing from the fresh load are
 * removed, differing entries are overwritten in place with BeanUtils.copyProperties, and new keys
 * are added, though the formula and threshold tables are only added to. Tables keyed by
 * broker#fund repeat that merge inside each inner map, and the loaders that take a collector catch
 * any exception and only log it.
 */
package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.dailysettle.OtherIncome;
import com.obverex.orgClear.entity.riskparam.SubAccountRiskParam;
import com.obverex.orgClear.entity.riskstorm.IndexCalculationFormula;
import com.obverex.orgClear.entity.riskstorm.IndicatorThreshold;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.entity.riskstorm.real.RiskOtherIncome;
import com.obverex.orgClear.entity.riskstorm.real.TmpRealRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.entity.riskstorm.real.TmpRiskGroup;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.repository.IndexCalculationFormulaRepository;
import com.obverex.orgClear.repository.IndicatorThresholdRepository;
import com.obverex.orgClear.repository.RiskBaseParamsRepository;
import com.obverex.orgClear.repository.RiskFundProductIdxRepository;
import com.obverex.orgClear.repository.RiskIndexSetRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.service.FundProductService;
import com.obverex.orgClear.service.SubAccountRiskParamService;
import com.obverex.orgClear.tmp.TmpRiskDayStopLossEntity;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.util.Constants;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.ObjectReflectUtil;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.springframework.beans.BeanUtils;

/**
 * Registered under the name realRiskStromDataService. The injected collaborators below are marked
 * transient, so Java serialization of this object leaves them out.
 */
@Named("realRiskStromDataService")
public class RealRiskStromDataServiceImpl implements RealRiskStromDataService{
	
	@Inject
	private transient RiskBaseParamsRepository riskBaseParamsRepository; 
	@Inject
	private transient RiskStormDataRepository riskStormDataRepository; 
	@Inject
	private transient RiskFundProductIdxRepository riskFundProductIdxRepository; 
	@Inject
	private transient RiskUtilCommDataService riskUtilCommDataService;

	@Inject
	private transient SubAccountRiskParamService subAccountRiskParamService;
	
	@Inject
	private transient RiskIndexSetRepository riskIndexSetRepository;
	
	@Inject
	private transient IndicatorThresholdRepository indicatorThresholdRepository;
	
	@Inject
	private transient IndexCalculationFormulaRepository indexCalculationFormulaRepository;
	
	@Inject
	private transient FundProductService fundProductService;
	
	private final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * 查询模版主指标
	 * @param brokerId
	 * @param fundId
	 */
	private List<TmpRiskFundProductIdx> getRiskFundProductIdx(String brokerId,String fundId,String currdate,String currtime){
		// Concatenates the two repository results, rows of getRiskFundProductIdx1 first. A null
		// result from either query is skipped, so the returned list is never null and is empty
		// when both return nothing.
		List<TmpRiskFundProductIdx> tmpRiskFundProductIdxList=new ArrayList<TmpRiskFundProductIdx>();
		List<TmpRiskFundProductIdx> tmpRiskFundProductIdxList1=riskStormDataRepository.getRiskFundProductIdx1(PsUtil.convertToNull(brokerId), PsUtil.convertToNull(fundId),currdate,currtime);
		List<TmpRiskFundProductIdx> tmpRiskFundProductIdxList2=riskStormDataRepository.getRiskFundProductIdx2(PsUtil.convertToNull(brokerId), PsUtil.convertToNull(fundId),currdate,currtime);
		if (tmpRiskFundProductIdxList1!=null)
			tmpRiskFundProductIdxList.addAll(tmpRiskFundProductIdxList1);
		if (tmpRiskFundProductIdxList2!=null)
			tmpRiskFundProductIdxList.addAll(tmpRiskFundProductIdxList2);
		return tmpRiskFundProductIdxList;
	}
	
	private List<RiskFundProductIdxDtl> getRiskFundProductIdxDtl(String brokerId,String fundId,String currdate,String currtime){
		// Same shape as getRiskFundProductIdx, but for detail rows: both results are appended in
		// order, null results are ignored, and an empty list comes back when neither returns rows.
		List<RiskFundProductIdxDtl> tmpRiskFundProductIdxDtlList=new ArrayList<RiskFundProductIdxDtl>();
		List<RiskFundProductIdxDtl> tmpRiskFundProductIdxDtlList1;
		List<RiskFundProductIdxDtl> tmpRiskFundProductIdxDtlList2;
		tmpRiskFundProductIdxDtlList1=riskStormDataRepository.getRiskFundProductIdxDtl1(PsUtil.convertToNull(brokerId), PsUtil.convertToNull(fundId),currdate,currtime);
		tmpRiskFundProductIdxDtlList2=riskStormDataRepository.getRiskFundProductIdxDtl2(PsUtil.convertToNull(brokerId), PsUtil.convertToNull(fundId),currdate,currtime);
		if (tmpRiskFundProductIdxDtlList1!=null)
		tmpRiskFundProductIdxDtlList.addAll(tmpRiskFundProductIdxDtlList1);
		if (tmpRiskFundProductIdxDtlList2!=null)
		tmpRiskFundProductIdxDtlList.addAll(tmpRiskFundProductIdxDtlList2);
		return tmpRiskFundProductIdxDtlList;
	}
	
	/**
	 * 判断模版指标明细是否有对应的模版主
	 * @param tabs
	 * @param idxID
	 * @return
	 */
	private boolean chkMainIdxIsIn(HashMap<String, ?> tabs,long idxID){
		// Casts every value of tabs to TmpRiskFundProductIdx, so callers must pass a map holding
		// only that type. The scan returns true when any value has the given id and does not stop
		// at the first match, so each call is one full pass over the map.
		boolean b=false;
		for (Iterator<String> iterator = tabs.keySet().iterator(); iterator.hasNext();) {
			String key = iterator.next();
			Object obj= tabs.get(key);
		    TmpRiskFundProductIdx mainidx=(TmpRiskFundProductIdx)obj;
		    if (idxID==mainidx.getId())
		    	b=true;
		}
		return b;
	}
	
	/**
	 * 加载风控指标参数
	 */
	@Override
	public void getRiskFuntnetParamIsNewParam(SpoutOutputCollector collector,int flag){
		  // Both temporaries are filled completely before any shared MemDataStruct table is
		  // touched, so an exception while loading leaves the shared tables as they were.
		  HashMap<String, TmpRiskFundProductIdx> tmp_riskFundNetIndexParamTable=new HashMap<>();
		  HashMap<String, RiskFundProductIdxDtl> tmp_riskFundNetIndexParamDtlTable=new HashMap<>();
		  // One date and time snapshot is passed to both the main and the detail queries, so both
		  // are selected against the same instant.
		  String currdate=DateUtils.currentDate();
		  String currtime=DateUtils.currentTime();
		  try {
			  //风险参数，自然人的指标和产品的指标  模版1,2,3,4,5,6,7,15,16
			  List<TmpRiskFundProductIdx> tmpRiskFundProductIdxList=getRiskFundProductIdx(null, null,currdate,currtime);
			  for(TmpRiskFundProductIdx tmpRiskFundProductIdx : tmpRiskFundProductIdxList){
				  //筛选当前登录人所在机构的数据
				  if(!riskUtilCommDataService.isLoginBrokerId(tmpRiskFundProductIdx.getBrokerID()))continue;
				 
				  String defaultgroupCodes="";
				  String groupCodes="";
				  String defgroupid=tmpRiskFundProductIdx.getDefaultgroupID();
				  String groupid=tmpRiskFundProductIdx.getGroupID();
				  // The id is wrapped in commas before searching CN_FUNDNETTPLIDS. In a
				  // comma-separated list, id 1 then matches only a whole ,1, entry and not the 1
				  // inside ,15,.
				  if (Constants.CN_FUNDNETTPLIDS.indexOf(","+tmpRiskFundProductIdx.getIdxID()+",")==-1) continue;
				  // The lookup key is the broker id and group id joined by '#', e.g. B1#G1. Codes
				  // are taken only when the group id is non-blank, equals the stored group's own
				  // id ignoring case, and the stored group has no broker or the row's broker.
				  TmpRiskGroup tmpgrp=MemDataStruct.riskProdGrpTable.get(tmpRiskFundProductIdx.getBrokerID()+"#"+groupid);
				  //产品组
				  if (tmpgrp!=null && groupid!=null && !"".equalsIgnoreCase(groupid) && groupid.equalsIgnoreCase(tmpgrp.getGroupID())){
					  if (tmpgrp.getBrokerID()==null || "".equalsIgnoreCase(tmpgrp.getBrokerID())  || tmpgrp.getBrokerID().equalsIgnoreCase(tmpRiskFundProductIdx.getBrokerID())){
						 groupCodes=groupCodes+""+tmpgrp.getCodeID()+",";
					  }
					 tmpRiskFundProductIdx.setGroupID(groupid);
				  }
				  //默认产品组
				  TmpRiskGroup tmpgrpDef=MemDataStruct.riskProdGrpTable.get(tmpRiskFundProductIdx.getBrokerID()+"#"+defgroupid);
				  if (tmpgrpDef!=null && defgroupid!=null && !"".equalsIgnoreCase(defgroupid) && defgroupid.equalsIgnoreCase(tmpgrpDef.getGroupID())){
					  if (tmpgrpDef.getBrokerID()==null || "".equalsIgnoreCase(tmpgrpDef.getBrokerID())  || tmpgrpDef.getBrokerID().equalsIgnoreCase(tmpRiskFundProductIdx.getBrokerID())){
						  defaultgroupCodes=defaultgroupCodes+""+tmpgrpDef.getCodeID()+",";
					  }
					  tmpRiskFundProductIdx.setDefaultgroupID(defgroupid);
				  }
				  
				  // A leading comma is added on top of the trailing comma appended above, so a
				  // non-empty code string is wrapped in commas. An empty string stays empty.
				  if(!"".equalsIgnoreCase(groupCodes)){
					  groupCodes=","+groupCodes;
				  }
				  if(!"".equalsIgnoreCase(defaultgroupCodes)){
					  defaultgroupCodes=","+defaultgroupCodes;
				  }
				  tmpRiskFundProductIdx.setDefaultgroupCodes(defaultgroupCodes);
				  tmpRiskFundProductIdx.setGroupCodes(groupCodes);
				  //组ID为空时使用默认组
				  if(PsUtil.isNullOrBlank(tmpRiskFundProductIdx.getGroupID())){
					  tmpRiskFundProductIdx.setGroupID(tmpRiskFundProductIdx.getDefaultgroupID());
					  tmpRiskFundProductIdx.setGroupCodes(tmpRiskFundProductIdx.getDefaultgroupCodes());
				  }
				  // GroupCodeMaps comes only from the explicit group lookup. When that lookup
				  // found nothing, an empty map is set, even if the default group supplied the
				  // codes.
				  if (tmpgrp!=null ){
					  tmpRiskFundProductIdx.setGroupCodeMaps(tmpgrp.getCodeID());
				  }else{
					  tmpRiskFundProductIdx.setGroupCodeMaps(new HashMap<>());
				  }
				  // The key is
				  // broker#fund#idx#group#defaultgroup#market#particlesize#numerator#denominator,
				  // e.g. B1#F1#3#G1#G0#M#P#N#D, with the last four passed through
				  // PsUtil.formatNulltoBlank. The group part is read after the fallback, so a row
				  // without a group id is keyed by its default group's id. When two rows share a
				  // key, the later row wins.
				  String keyId0=tmpRiskFundProductIdx.getBrokerID()+"#"+tmpRiskFundProductIdx.getFundId()+"#"+tmpRiskFundProductIdx.getIdxID()+"#"+tmpRiskFundProductIdx.getGroupID()+"#"+tmpRiskFundProductIdx.getDefaultgroupID()+"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getMarket())+"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getParticlesize())+"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getNumerator())+"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getDenominator());
				  // Template 7 rows also append their row id, so several template-7 rows with
				  // identical parameters are all kept instead of overwriting one another.
				  if ("7".equalsIgnoreCase(tmpRiskFundProductIdx.getIdxID()))
					  keyId0=keyId0+"#"+tmpRiskFundProductIdx.getId();
				  tmp_riskFundNetIndexParamTable.put(keyId0, tmpRiskFundProductIdx);
			  }
			  
			 /**
			  * 风险参数，自然人的指标明细和产品的指标明细 模版1,2,3,4,5,6,7,15,16 取明细条件比例项
			  * */
			  List<RiskFundProductIdxDtl> tmpRiskFundProductIdxDtlList=getRiskFundProductIdxDtl(null,null,currdate,currtime);
			  // Details are handled only after every main row is in the temporary table, because
			  // chkMainIdxIsIn looks them up there.
			  for (RiskFundProductIdxDtl riskFundProductIdxDtl : tmpRiskFundProductIdxDtlList) {
				  //处理指标明细,只取1,2,3,4,5,6,7,15,16主指标明细数据
				  if (Constants.CN_FUNDNETTPLIDS.indexOf(","+riskFundProductIdxDtl.getTplID()+",")==-1) continue;
				  if(!riskUtilCommDataService.isLoginBrokerId(riskFundProductIdxDtl.getBrokerID()))continue;
				  String condl1="";
				  String condr1="";
				  // The left condition is built only when its value and operator are both
				  // non-blank, in value-operator-field order. The right condition is built in
				  // field-operator-value order. Example: 0.1, <, ratio and <=, 0.5 give 0.1<ratio
				  // and ratio<=0.5. One side alone gives just that side, and neither side gives an
				  // empty express.
				  if (!PsUtil.isNullOrBlank(riskFundProductIdxDtl.getLconval1()) && !PsUtil.isNullOrBlank(riskFundProductIdxDtl.getLcontag1())){
					  condl1=PsUtil.formatNulltoBlank(riskFundProductIdxDtl.getLconval1()) + PsUtil.formatNulltoBlank(riskFundProductIdxDtl.getLcontag1()) + PsUtil.formatNulltoBlank(riskFundProductIdxDtl.getCondfield1());
				  }
				  if (!PsUtil.isNullOrBlank(riskFundProductIdxDtl.getRcontag1())  && !PsUtil.isNullOrBlank(riskFundProductIdxDtl.getRconval1())){
					  condr1=PsUtil.formatNulltoBlank(riskFundProductIdxDtl.getCondfield1())+ PsUtil.formatNulltoBlank(riskFundProductIdxDtl.getRcontag1())+PsUtil.formatNulltoBlank(riskFundProductIdxDtl.getRconval1());
				  }
				  String condexpress="";
				  if (!PsUtil.isNullOrBlank(condl1) && !PsUtil.isNullOrBlank(condr1)){
					  condexpress=condl1 + " and " + condr1;
				  }else if (!PsUtil.isNullOrBlank(condl1)){
					  condexpress=condl1;
				  }else if (!PsUtil.isNullOrBlank(condr1)){
					  condexpress=condr1;
				  }
				  riskFundProductIdxDtl.setExpress(condexpress);
				  // A detail is kept only when its mId equals the id of a main row kept above, so
				  // details of filtered-out main rows never reach the shared table. Details are
				  // keyed by their own id as text.
				  if (chkMainIdxIsIn(tmp_riskFundNetIndexParamTable, riskFundProductIdxDtl.getmId()))
					  tmp_riskFundNetIndexParamDtlTable.put(riskFundProductIdxDtl.getId()+"", riskFundProductIdxDtl);
			}
			  // With flag 0 both shared tables are replaced wholesale and are empty between clear
			  // and putAll. Any other flag merges, so entries still present keep their object
			  // identity.
			  if (flag==0)
			  {
				  MemDataStruct.riskFundNetIndexParamTable.clear();
				  MemDataStruct.riskFundNetIndexParamDtlTable.clear();
				  MemDataStruct.riskFundNetIndexParamTable.putAll(tmp_riskFundNetIndexParamTable);
				  MemDataStruct.riskFundNetIndexParamDtlTable.putAll(tmp_riskFundNetIndexParamDtlTable);
			  }else{
				 //删除
				 for(Iterator<String> itm=MemDataStruct.riskFundNetIndexParamTable.keySet().iterator();itm.hasNext();){
					 String mkey = itm.next();
				     TmpRiskFundProductIdx tmpM=tmp_riskFundNetIndexParamTable.get(mkey);
				     TmpRiskFundProductIdx currM=MemDataStruct.riskFundNetIndexParamTable.get(mkey);
				     if (tmpM==null){
				    	//处理删除
				    	itm.remove();
				    	continue;
				     }
				     // Copying into currM instead of replacing the map value keeps the same
				     // instance, so any reference already taken from the table sees the new
				     // values.
				     if (!ObjectReflectUtil.chkeckObjIsEqual(currM, tmpM))
				    	 BeanUtils.copyProperties(tmpM, currM);
				 }
				 //处理明细
				 for(Iterator<String> itdtl=MemDataStruct.riskFundNetIndexParamDtlTable.keySet().iterator();itdtl.hasNext();){
					 String dtlkey = itdtl.next();
					 RiskFundProductIdxDtl tmpDtl=tmp_riskFundNetIndexParamDtlTable.get(dtlkey); 
					 RiskFundProductIdxDtl currDtl=MemDataStruct.riskFundNetIndexParamDtlTable.get(dtlkey);
				     if (tmpDtl==null)
				     {
				    	 //处理删除
					     itdtl.remove();
					     continue;
				     }
				     if (!ObjectReflectUtil.chkeckObjIsEqual(currDtl, tmpDtl))
				    	 BeanUtils.copyProperties(tmpDtl, currDtl);
				 }
				 
				 //增加
				 for(Iterator<String> itm_add=tmp_riskFundNetIndexParamTable.keySet().iterator();itm_add.hasNext();){
					 String mkey = itm_add.next();
				     TmpRiskFundProductIdx tmpM=tmp_riskFundNetIndexParamTable.get(mkey);
				     TmpRiskFundProductIdx currM=MemDataStruct.riskFundNetIndexParamTable.get(mkey);
				     if (currM==null){
				    	//处理增加
				    	MemDataStruct.riskFundNetIndexParamTable.put(mkey, tmpM);
				    	 
				     }
				 }
				 //处理明细
				 for(Iterator<String> itDtl_add=tmp_riskFundNetIndexParamDtlTable.keySet().iterator();itDtl_add.hasNext();){
					 String dtlkey = itDtl_add.next();
					 RiskFundProductIdxDtl tmpDtl=tmp_riskFundNetIndexParamDtlTable.get(dtlkey); 
					 RiskFundProductIdxDtl currDtl=MemDataStruct.riskFundNetIndexParamDtlTable.get(dtlkey);
				     if (currDtl==null)
					     MemDataStruct.riskFundNetIndexParamDtlTable.put(dtlkey, tmpDtl);
				 }
			 }
			   
		} catch (Exception e) {
			// Any failure is logged and the method returns. During a merge with a non-zero flag, a
			// failure can leave the shared tables partly merged.
			logger.error(e);
		}
		   	 
	}
	
	@Override
	public void getRiskMrktPosiParamIsNewParam(SpoutOutputCollector collector,int flag){
	  // The outer key is broker#fund and the inner map is keyed per detail row. The shared table
	  // is merged at both levels.
	  HashMap<String, HashMap<String,TmpRealRiskFundProductIdxdtlvalue>> tmp_PosiMrktIdxdtlTable =new  HashMap<>();
	  try {
		  List<TmpRealRiskFundProductIdxdtlvalue> tmpRiskFundProductIdxdtlvalueList=getTmpRiskFundProductIdxdtlvalueList(null,null);
		  for (TmpRealRiskFundProductIdxdtlvalue tmpDtlval : tmpRiskFundProductIdxdtlvalueList) {
			  // Here the template id is searched in CN_MRKTPOSITPLIDS as is, without surrounding
			  // commas.
			  if(Constants.CN_MRKTPOSITPLIDS.indexOf(tmpDtlval.getTplID())!=-1){//个体和合约持仓限额
				  // Rows of one broker and fund share a single inner map. It is fetched or
				  // created, then put back under the same key each time.
				  HashMap<String,TmpRealRiskFundProductIdxdtlvalue> tmpidxdtl=tmp_PosiMrktIdxdtlTable.get(tmpDtlval.getBrokerID()+"#"+tmpDtlval.getFundId());
				  if (tmpidxdtl==null)
					  tmpidxdtl=new HashMap<String,TmpRealRiskFundProductIdxdtlvalue>();
				  // The inner key is
				  // broker#fund#tpl#market#group#particlesize#numerator#denominator, built by
				  // plain concatenation, so a null field shows as the text null, e.g.
				  // B1#F1#T#null#G1#P#N#D. A later row with the same key replaces the earlier one.
				  tmpidxdtl.put(tmpDtlval.getBrokerID()+"#"+tmpDtlval.getFundId()+"#"+tmpDtlval.getTplID()+"#"+tmpDtlval.getMarket()+"#"+tmpDtlval.getGroupID()+"#"+tmpDtlval.getParticlesize()+"#"+tmpDtlval.getNumerator()+"#"+tmpDtlval.getDenominator(), tmpDtlval);
				  tmp_PosiMrktIdxdtlTable.put(tmpDtlval.getBrokerID()+"#"+tmpDtlval.getFundId(), tmpidxdtl);
			  }
		  } 
		   // With flag 0 the new outer map is swapped in wholesale. Otherwise outer keys are
		   // merged and each surviving inner map is merged in place.
		   if (flag==0)
		   {
			  MemDataStruct.PosiMrktIdxdtlTable.clear();
			  MemDataStruct.PosiMrktIdxdtlTable.putAll(tmp_PosiMrktIdxdtlTable);
		   }
		   else
		   {
			 //删除
			 for(Iterator<String> itm=MemDataStruct.PosiMrktIdxdtlTable.keySet().iterator();itm.hasNext();){
				 String mkey = itm.next();
				 HashMap<String,TmpRealRiskFundProductIdxdtlvalue> tmpM=tmp_PosiMrktIdxdtlTable.get(mkey);
				 // The raw HashMap cast is unchecked. Because mkey comes from the shared table's
				 // own key set, currM is that table's held inner map.
				 HashMap<String,TmpRealRiskFundProductIdxdtlvalue> currM=(HashMap)MemDataStruct.PosiMrktIdxdtlTable.get(mkey);
			     if (tmpM==null){
			    	//处理删除
			    	itm.remove();
			    	continue;
			     }
			     //处理明细
				 for(Iterator<String> itdtl=currM.keySet().iterator();itdtl.hasNext();){
					 String dtlkey = itdtl.next();
					 TmpRealRiskFundProductIdxdtlvalue tmpDtl=tmpM.get(dtlkey); 
					 TmpRealRiskFundProductIdxdtlvalue currDtl=currM.get(dtlkey);
				     if (tmpDtl==null)
				     {
				    	 //处理删除
					     itdtl.remove();
					     continue;
				     }
				     if (!ObjectReflectUtil.chkeckObjIsEqual(currDtl, tmpDtl))
				    	 BeanUtils.copyProperties(tmpDtl, currDtl);
				 }
				 //处理明细
				 for(Iterator<String> itDtl_add=tmpM.keySet().iterator();itDtl_add.hasNext();){
					 String dtlkey = itDtl_add.next();
					 TmpRealRiskFundProductIdxdtlvalue tmpDtl=tmpM.get(dtlkey); 
					 TmpRealRiskFundProductIdxdtlvalue currDtl=currM.get(dtlkey);
				     if (currDtl==null)
				    	 currM.put(dtlkey, tmpDtl);
				 }
			 }
			 //增加
			 for(Iterator<String> itm_add=tmp_PosiMrktIdxdtlTable.keySet().iterator();itm_add.hasNext();){
				 String mkey = itm_add.next();
				 HashMap<String,TmpRealRiskFundProductIdxdtlvalue> tmpM=tmp_PosiMrktIdxdtlTable.get(mkey);
				 HashMap<String,TmpRealRiskFundProductIdxdtlvalue> currM=(HashMap)MemDataStruct.PosiMrktIdxdtlTable.get(mkey);
			     if (currM==null){
			    	//处理增加
			    	MemDataStruct.PosiMrktIdxdtlTable.put(mkey, tmpM);
			     }
			 }
		   }
	} catch (Exception e) {
		logger.error(e);
	}
}
	
	/**
	 * 获取指标明细值，并按产品组填充合约、品种、交易所信息
	 * @param brokerID
	 * @param FundId
	 * @return
	 */
	public List<TmpRealRiskFundProductIdxdtlvalue> getTmpRiskFundProductIdxdtlvalueList(String brokerID, String FundId) {
		// Both arguments pass through PsUtil.convertToNull. getRiskMrktPosiParamIsNewParam calls
		// this method with null for both.
		List<TmpRealRiskFundProductIdxdtlvalue> RiskFundProductIdxList=riskFundProductIdxRepository.getTmpRealRiskFundProductIdxdtlvalueList(PsUtil.convertToNull(brokerID), PsUtil.convertToNull(FundId));
		for (TmpRealRiskFundProductIdxdtlvalue tmp1 : RiskFundProductIdxList) {
			// Fresh empty maps are the default, so each row is given instrument, product and
			// exchange maps even when its group is missing from riskProdGrpTable.
			HashMap<String,String> instruments=new HashMap<>();
			HashMap<String,String> productids=new HashMap<>();
			HashMap<String,String> exchangeids=new HashMap<>();
			//根据GroupID查询品种信息
			String groupID = PsUtil.formatNulltoBlank(tmp1.getGroupID());
			TmpRiskGroup grp = MemDataStruct.riskProdGrpTable.get(tmp1.getBrokerID() + "#" + groupID);
			if(grp !=null){
				instruments = grp.getCodeID();
				productids = grp.getProductids();
				exchangeids = grp.getExchangeids();
			}
			 tmp1.setInstruments(instruments);
			 tmp1.setExchangeids(exchangeids);
			 tmp1.setProductids(productids);
			 // resetIdxParamsName runs after the group maps are attached, so it sees the filled
			 // row.
			 riskUtilCommDataService.resetIdxParamsName(tmp1);
		}
		return RiskFundProductIdxList;
	}
	
	/**
	 * 同步其他收入及产品份额
	 */
	public void getFundOthersInCome(SpoutOutputCollector collector){
		try {
			// Only income rows for the current date are read.
			List<OtherIncome> fixedOthersIncomeList=riskBaseParamsRepository.getOtherIncome(DateUtils.currentDate());
			for (OtherIncome newoincome : fixedOthersIncomeList) {
				// Only rows for which getfixedOthersIncome returns a held record are processed;
				// other rows are skipped without being added. The new row's final interest is
				// dereferenced only when a held record exists.
				RiskOtherIncome oldIncome=riskUtilCommDataService.getfixedOthersIncome(newoincome.getInstClientID(), newoincome.getFundProductID());
				if (oldIncome!=null && oldIncome.getFinalInterest()!=newoincome.getFinalInterest().doubleValue())
				{
					//计算轧差
					double minusval=newoincome.getFinalInterest().doubleValue()-oldIncome.getFinalInterest();
					if (minusval !=0)
					{
						BeanUtils.copyProperties(newoincome, oldIncome);
						riskUtilCommDataService.savefixedOthersIncome(oldIncome);
					}
				}
			}
			//同步产品份额
			List<FundProduct> fundprodlist=fundProductService.findAll();
			for (FundProduct currfund : fundprodlist) {
				//跳过已到期的产品
				if (!PsUtil.isNullOrBlank(currfund.getEndDate()) && currfund.getEndDate().compareTo(MemDataStruct.tradingday)<0) continue;
				if(!riskUtilCommDataService.isLoginBrokerId(currfund.getInstClientID()))continue;
				String objKey=currfund.getInstClientID()+"#"+currfund.getFundProductID();
				// Only the quota is synced, and only for products already in fundProductTable
				// under instClientID#fundProductID. Products missing from that table are not
				// added.
				FundProduct fund=MemDataStruct.fundProductTable.get(objKey);
				if (fund!=null && currfund.getFundProductQuota().compareTo(fund.getFundProductQuota())!=0)
					fund.setFundProductQuota(currfund.getFundProductQuota());
			}
		} catch (Exception e) {
			logger.error(e);
		}
	}
	
	@Override
	public void getTmpRiskDayStopLossEntity(SpoutOutputCollector collector, int flag) {
		// Uses the same two-level layout as the position table: outer key broker#fund, inner key
		// broker#fund#tpl#idx, and a later row with an equal key wins.
		HashMap<String,HashMap<String,TmpRiskDayStopLossEntity>> tmp_RiskDayStopLoss =new  HashMap<>();
		String currdate=DateUtils.currentDate();
		String currtime=DateUtils.currentTime();
		try {
			// The query gets null broker and fund, the string 10 and the snapshot date and time.
			// The broker filter is then applied row by row below.
			List<TmpRiskDayStopLossEntity> tmpRiskDayStopLossEntity = riskFundProductIdxRepository.getAllRiskDayStopLossDataByDateTime(PsUtil.convertToNull(null), PsUtil.convertToNull(null),"10",currdate,currtime);
			for (TmpRiskDayStopLossEntity tmpRiskEntity : tmpRiskDayStopLossEntity) {
				if(!riskUtilCommDataService.isLoginBrokerId(tmpRiskEntity.getBrokerID()))continue;
				HashMap<String,TmpRiskDayStopLossEntity> tmpidxdtl = tmp_RiskDayStopLoss.get(tmpRiskEntity.getBrokerID()+"#"+tmpRiskEntity.getFundID());
				if (tmpidxdtl == null)
					tmpidxdtl = new HashMap<String,TmpRiskDayStopLossEntity>();
				String key = tmpRiskEntity.getBrokerID() + "#" + tmpRiskEntity.getFundID() + "#" + tmpRiskEntity.getTplID() + "#" + tmpRiskEntity.getIdxID();
				tmpidxdtl.put(key, tmpRiskEntity);
				tmp_RiskDayStopLoss.put(tmpRiskEntity.getBrokerID()+"#"+tmpRiskEntity.getFundID(),tmpidxdtl);
			}
			// With flag 0, riskDayMaxDrawdowStopLoss is replaced wholesale. Any other flag
			// removes, updates and adds at both levels, as getRiskMrktPosiParamIsNewParam does.
			if (flag == 0){
				MemDataStruct.riskDayMaxDrawdowStopLoss.clear();
				MemDataStruct.riskDayMaxDrawdowStopLoss.putAll(tmp_RiskDayStopLoss);
			}else{
				//删除
				 for(Iterator<String> itm=MemDataStruct.riskDayMaxDrawdowStopLoss.keySet().iterator();itm.hasNext();){
					 String mkey = itm.next();
					 HashMap<String,TmpRiskDayStopLossEntity> tmpM=tmp_RiskDayStopLoss.get(mkey);
					 HashMap<String,TmpRiskDayStopLossEntity> currM=(HashMap)MemDataStruct.riskDayMaxDrawdowStopLoss.get(mkey);
				     if (tmpM==null){
				    	//处理删除
				    	itm.remove();
				    	continue;
				     }
				     //处理明细
					 for(Iterator<String> itdtl=currM.keySet().iterator();itdtl.hasNext();){
						 String dtlkey = itdtl.next();
						 TmpRiskDayStopLossEntity tmpDtl=tmpM.get(dtlkey); 
						 TmpRiskDayStopLossEntity currDtl=currM.get(dtlkey);
					     if (tmpDtl==null){
					    	 //处理删除
						     itdtl.remove();
						     continue;
					     }
					     if (!ObjectReflectUtil.chkeckObjIsEqual(currDtl, tmpDtl))
					    	 BeanUtils.copyProperties(tmpDtl, currDtl);
					 }
					 //处理明细
					 for(Iterator<String> itDtl_add=tmpM.keySet().iterator();itDtl_add.hasNext();){
						 String dtlkey = itDtl_add.next();
						 TmpRiskDayStopLossEntity tmpDtl=tmpM.get(dtlkey); 
						 TmpRiskDayStopLossEntity currDtl=currM.get(dtlkey);
					     if (currDtl==null)
					    	 currM.put(dtlkey, tmpDtl);
					 }
				 }
				 //增加
				 for(Iterator<String> itm_add=tmp_RiskDayStopLoss.keySet().iterator();itm_add.hasNext();){
					 String mkey = itm_add.next();
					 HashMap<String,TmpRiskDayStopLossEntity> tmpM=tmp_RiskDayStopLoss.get(mkey);
					 HashMap<String,TmpRiskDayStopLossEntity> currM=(HashMap)MemDataStruct.riskDayMaxDrawdowStopLoss.get(mkey);
				     if (currM==null){
				    	//处理增加
				    	MemDataStruct.riskDayMaxDrawdowStopLoss.put(mkey, tmpM);
				     }
				 }
			}
		} catch (Exception e) {
			logger.error(e);
		}
	}
	
	/**
	 * 加载子账户参数
	 */
	@Override
	public void getTmpRiskAccountParameterCalcu(SpoutOutputCollector collector,int flag) {
		// A flat table keyed instClientID#subAccountID, e.g. B1#S1. A repeated key keeps the last
		// row.
		HashMap<String, SubAccountRiskParam> tmp_RedisAccountCapital=new HashMap<>();
		try {
			List<SubAccountRiskParam> tempParameterList=subAccountRiskParamService.findAll();
			for (SubAccountRiskParam subAccountRiskParam : tempParameterList) {
				if(!riskUtilCommDataService.isLoginBrokerId(subAccountRiskParam.getInstClientID()))continue;
				String key = subAccountRiskParam.getInstClientID()+"#"+subAccountRiskParam.getSubAccountID();
				tmp_RedisAccountCapital.put(key, subAccountRiskParam);
			}

			// With flag 0 the whole table is replaced. Otherwise held entries are removed or
			// updated in place, and new keys are added in the second loop.
			if (flag==0){
				MemDataStruct.riskAccountParameterList.clear();
				MemDataStruct.riskAccountParameterList.putAll(tmp_RedisAccountCapital);
			}else{
				//删除
				 for(Iterator<String> itm=MemDataStruct.riskAccountParameterList.keySet().iterator();itm.hasNext();){
					 String mkey = itm.next();
				     SubAccountRiskParam tmpM=tmp_RedisAccountCapital.get(mkey);
				     SubAccountRiskParam currM=MemDataStruct.riskAccountParameterList.get(mkey);
				     if (tmpM==null){
				    	//处理删除
				    	itm.remove();
				    	continue;
				     }
				     if(!ObjectReflectUtil.chkeckObjIsEqual(currM, tmpM)){
				    	BeanUtils.copyProperties(tmpM, currM);
				     }
				     if (currM==null){
				    	//处理增加
				    	MemDataStruct.riskAccountParameterList.put(mkey, tmpM);
				     }
				 }
				 //增加
				 for(Iterator<String> itm_add=tmp_RedisAccountCapital.keySet().iterator();itm_add.hasNext();){
					 String mkey = itm_add.next();
				     SubAccountRiskParam tmpM=tmp_RedisAccountCapital.get(mkey);
				     SubAccountRiskParam currM=MemDataStruct.riskAccountParameterList.get(mkey);
				     if (currM==null){
				    	//处理增加
				    	MemDataStruct.riskAccountParameterList.put(mkey, tmpM);
				     }
				 }
				
			}
		} catch (Exception e) {
			logger.error(e);
		}
	}
	
	/**
	 * 组合指标计算参数
	 * @param collector
	 */
	@Override
	public void getTmpRiskPortfolioIndex(SpoutOutputCollector collector,int flag) {
		// Three temporaries: index sets grouped per broker#fund, plus flat formula and threshold
		// tables filled while walking each set.
		HashMap<String,HashMap<String,RiskIndexSet>> tmp_RiskIndexSet =new  HashMap<>();
		HashMap<String,IndexCalculationFormula> tmp_FormulaList =new  HashMap<>();
		HashMap<String,IndicatorThreshold> tmp_ThresholdList =new  HashMap<>();
		try {
			String currdate=DateUtils.currentDate();
			String currtime=DateUtils.currentTime();
			List<RiskIndexSet> riskIndexList = riskIndexSetRepository.findByBrokerId(PsUtil.convertToNull(null),currdate,currtime);
			// A null or empty result skips the loop and leaves all three temporaries empty. Flag 0
			// then empties the shared tables.
			if(riskIndexList!=null && riskIndexList.size()>0)
			for (RiskIndexSet riskIndexSet : riskIndexList) {
				if(!riskUtilCommDataService.isLoginBrokerId(riskIndexSet.getBrokerID()))continue;
				HashMap<String,RiskIndexSet> tmpidxdtl = tmp_RiskIndexSet.get(riskIndexSet.getBrokerID()+"#"+riskIndexSet.getFundId());
				if (tmpidxdtl == null)
					tmpidxdtl = new HashMap<String,RiskIndexSet>();
				// Formulas are read per index set id and keyed mId#groupName#id, e.g. 5#G#9. The
				// whole list is attached to the index set.
				List<IndexCalculationFormula> indexCalculationFormulaList = indexCalculationFormulaRepository.queryFormulaByMId(riskIndexSet.getId());
				for (IndexCalculationFormula indexCalculationFormula : indexCalculationFormulaList) {
					String key = indexCalculationFormula.getmId()+"#"+indexCalculationFormula.getGroupName()+"#" + indexCalculationFormula.getId();
					// The formula and threshold tables are replaced with flag 0 and only added to
					// otherwise.
					tmp_FormulaList.put(key, indexCalculationFormula);
					if(indexCalculationFormulaList!=null && indexCalculationFormulaList.size()>0 )
						riskIndexSet.setIndexCalculationFormulaList(indexCalculationFormulaList);
					// Thresholds are queried inside the formula loop with the snapshot date and
					// time, so an index set with no formulas gets neither list attached. Each
					// threshold is keyed mId#id, and writing the same key again overwrites it.
					List<IndicatorThreshold> indicatorThresholdList = indicatorThresholdRepository.queryThresholdByMIdAndDateTime(riskIndexSet.getId(),currdate,currtime);
					for (IndicatorThreshold indicatorThreshold : indicatorThresholdList) {
						String key1 = indicatorThreshold.getmId()+"#" + indicatorThreshold.getId();
						tmp_ThresholdList.put(key1, indicatorThreshold);
						if(indicatorThresholdList!=null && indicatorThresholdList.size()>0 ){
							riskIndexSet.setIndicatorThresholdList(indicatorThresholdList);
						}
					}
				}
			 // Index sets are keyed broker#fund#indexName, so two sets with the same name under
			 // one fund leave only the later one.
			 tmpidxdtl.put(riskIndexSet.getBrokerID() + "#" + riskIndexSet.getFundId() + "#" + riskIndexSet.getIndexName(), riskIndexSet);
			 tmp_RiskIndexSet.put(riskIndexSet.getBrokerID()+"#"+riskIndexSet.getFundId(),tmpidxdtl);
			}
			// Flag 0 clears and refills all three shared tables.
			if (flag==0){
				MemDataStruct.riskIndexSexList.clear();
				MemDataStruct.riskIndexCalculationFormulaList.clear();
				MemDataStruct.riskIndicatorThresholdList.clear();
				MemDataStruct.riskIndexCalculationFormulaList.putAll(tmp_FormulaList);
				MemDataStruct.riskIndicatorThresholdList.putAll(tmp_ThresholdList);
				MemDataStruct.riskIndexSexList.putAll(tmp_RiskIndexSet);
			}else{
				MemDataStruct.riskIndexCalculationFormulaList.putAll(tmp_FormulaList);
				MemDataStruct.riskIndicatorThresholdList.putAll(tmp_ThresholdList);
				 //删除
				for(Iterator<String> itm=MemDataStruct.riskIndexSexList.keySet().iterator();itm.hasNext();){
					String mkey = itm.next();
					HashMap<String,RiskIndexSet> tmpM=tmp_RiskIndexSet.get(mkey);
					HashMap<String,RiskIndexSet> currM=(HashMap)MemDataStruct.riskIndexSexList.get(mkey);
				    if (tmpM==null){
				    	//处理删除
				    	itm.remove();
				    	continue;
				    }				
				    //处理明细
				    for(Iterator<String> itdtl=currM.keySet().iterator();itdtl.hasNext();){
				    	String dtlkey = itdtl.next();
					    RiskIndexSet tmpDtl=tmpM.get(dtlkey); 
					    RiskIndexSet currDtl=currM.get(dtlkey);
					    if (tmpDtl==null){
					    	//处理删除
						    itdtl.remove();
						    continue;
					    }
					    // Index sets are compared with chkeckListObjIsEqual rather than
					    // chkeckObjIsEqual. A difference copies the fresh set's properties onto
					    // the held set.
					    if (!ObjectReflectUtil.chkeckListObjIsEqual(currDtl, tmpDtl))
					    	BeanUtils.copyProperties(tmpDtl, currDtl);
					}
					//处理明细
					for(Iterator<String> itDtl_add=tmpM.keySet().iterator();itDtl_add.hasNext();){
						String dtlkey = itDtl_add.next();
						RiskIndexSet tmpDtl=tmpM.get(dtlkey); 
						RiskIndexSet currDtl=currM.get(dtlkey);
					    if (currDtl==null)
					    	currM.put(dtlkey, tmpDtl);
					}
				}
				//增加
				for(Iterator<String> itm_add=tmp_RiskIndexSet.keySet().iterator();itm_add.hasNext();){
					String mkey = itm_add.next();
					HashMap<String,RiskIndexSet> tmpM=tmp_RiskIndexSet.get(mkey);
					HashMap<String,RiskIndexSet> currM=(HashMap)MemDataStruct.riskIndexSexList.get(mkey);
					if (currM==null){
						//处理增加
						MemDataStruct.riskIndexSexList.put(mkey, tmpM);
					}
				}
			}
		} catch (Exception e) {
			// A failure is only logged. After a partial merge the shared tables may hold a mix of
			// old and new entries.
			logger.error(e);
		}
		
	}


}
