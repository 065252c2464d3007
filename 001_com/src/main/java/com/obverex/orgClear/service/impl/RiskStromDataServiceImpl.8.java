package com.obverex.orgClear.service.impl;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTpl;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FundProductRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.RiskGroupRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpProductRiskAddIndexData;
import com.obverex.orgClear.tmp.TmpProductRiskDataResult;
import com.obverex.orgClear.tmp.TmpRiskStromIndexTplIdAndValue;
import com.obverex.orgClear.tmp.TmpRiskStromUpdateEntity;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService{
	
	
	@Inject FundProductRepository fundProductRepository;
	@Inject RiskGroupRepository riskGroupRepository;
	@Inject InstClientRepository instClientRepository;
	@Inject RiskStormDataRepository riskStormDataRepository;
	@Inject RiskOperLogService riskOperLogService;
	
	/**
	 * Saves one fund product's risk indicator settings and writes a before/after operation log.
	 * The path is chosen in this order: no pre-edit condition means add, an unchanged condition
	 * means update, and a changed condition means delete the old rows, then add. A null or empty
	 * brokerID throws ServiceException with code 1.
	 */
	public TmpProductRiskAddIndexData addProductRiskDataIndexData(TmpProductRiskAddIndexData entity, String brokerID) throws ServiceException {
		if(brokerID!=null && !brokerID.equals("")){
			// isRecovery must be non-null here. "true" or "是" become "1", and "false" or "否"
			// become "0". Any other value is passed through unchanged.
			if(entity.getIsRecovery().equalsIgnoreCase("true") || entity.getIsRecovery().equals("是")){
				entity.setIsRecovery("1");
			}else if(entity.getIsRecovery().equalsIgnoreCase("false") || entity.getIsRecovery().equals("否")){
				entity.setIsRecovery("0");
			}
			
			//构造一个机构查询集合
			List<InstClient> brokerList = instClientRepository.findByQueryAll(); 
			// Maps an institution ID to its short name for the readable log text. On duplicate IDs
			// the last entry wins. An ID missing from the map shows as blank in the log.
			HashMap<String,String> BrokerMap = new HashMap<String,String> ();
			for(InstClient obj : brokerList){
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID());
				String value = PsUtil.formatNulltoBlank(obj.getInstClientAbbrName());
				BrokerMap.put(key, value);
			}
			
			//构造产品查询集合
			List<FundProduct> fundList = fundProductRepository.findAllFundProduct();
			// Maps a fund product ID to its short name for the readable log text. On duplicate IDs
			// the last entry wins.
			HashMap<String,String> fundMap = new HashMap<String,String> (); 
			for(FundProduct obj : fundList){
				String key = PsUtil.formatNulltoBlank(obj.getFundProductID());
				String value = PsUtil.formatNulltoBlank(obj.getShortProductName());
				fundMap.put(key, value);
			}
			
			//查询修改前条件下的历史指标数据
			List<RiskFundProductIdx> oldParamers = riskStormDataRepository.getTplIDAndGroupID(
					brokerID,
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getFundId()),
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getStartDate()).replace("NaN", ""),
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getEndDate()).replace("NaN", ""),
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getStartTime()).replace("NaN", ""),
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getEndTime()).replace("NaN", ""),
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLconval1()).replace("NaN", ""),
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLcontag1()).replace("NaN", ""),
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRcontag1()).replace("NaN", ""),
					PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRconval1()).replace("NaN", "")
			);
			
			//指标模板集合构造
			List<RiskIndexTpl> tplList = riskStormDataRepository.getRiskIndexTpl();
			HashMap<String,RiskIndexTpl> tplMap = new HashMap<String,RiskIndexTpl> ();
			for(RiskIndexTpl tmp : tplList){
				// The ID is turned into a string so that it can be matched against the string
				// tplid of each parameter.
				String key = tmp.getId()+"";
				tplMap.put(key, tmp);
			}
			
			//指标组集合构造
			List<RiskGroup> groupList = riskGroupRepository.getAllRiskGroup();
			HashMap<String,RiskGroup> groupMap = new HashMap<String,RiskGroup> ();
			for(RiskGroup tmp : groupList){
				String key = tmp.getGroupID();
				groupMap.put(key, tmp);
			}
			
			//拼接修改前的条件，全部为空时表示新增
			String br= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getBrokerID());
			String fi= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getFundId());
			String sd= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getStartDate());
			String st= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getStartTime());
			String ed= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getEndDate());
			String et= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getEndTime());
			String lv= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLconval1()).replace("NaN", "");
			String lg= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLcontag1());
			String rv= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRcontag1()).replace("NaN", "");
			String rg= PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRconval1());
			// lg and rg are cleared when their partner field is blank, so a leftover tag alone
			// cannot turn an add into an edit.
			if(lv.equals("")){
				lg="";
			}
			if(rv.equals("")){
				rg="";
			}
			String ue=br+fi+sd+st+ed+et+lv+lg+rv+rg;
			
			TmpRiskStromUpdateEntity updateEntity = entity.getUpdateEntity();
			String brokerId = updateEntity.getBrokerID();
			String fundId = updateEntity.getFundId();
			String startDate = updateEntity.getStartDate();
			String startTime = updateEntity.getStartTime();
			String endDate = updateEntity.getEndDate();
			String endTime = updateEntity.getEndTime();
			String lconval1 = PsUtil.formatNulltoBlank(updateEntity.getLconval1()).replace("NaN", "");
			String lcontag1 = updateEntity.getLcontag1();
			String rcontag1 = updateEntity.getRcontag1();
			String rconval1 = PsUtil.formatNulltoBlank(updateEntity.getRconval1()).replace("NaN", "");
			if(lconval1!=null && !"".equalsIgnoreCase(lconval1)){
				// setScale(4, 4) rounds half up to four decimals, e.g. "5" becomes "5.0000" and
				// "1.23456" becomes "1.2346". Both signatures are scaled the same way, so a value
				// retyped with different decimals still compares equal. Non-numeric text throws
				// NumberFormatException.
				lconval1 = new BigDecimal(lconval1).setScale(4, 4).toString();
			}
			if(rconval1!=null && !"".equalsIgnoreCase(rconval1)){
				rconval1 = new BigDecimal(rconval1).setScale(4, 4).toString();
			}
			//当左节点或者右节点的值为空时则左右节点的条件也为空
			if(lconval1.equals("")){
				lcontag1="";
			}
			if(rconval1.equals("")){
				rcontag1="";
			}
			String actionCode = updateEntity.getActionCode();
			// Signature of the pre-edit condition, compared with str2 to choose between an
			// in-place update and delete-then-add. The action code is part of it, so changing only
			// the action code takes the delete path. A null field adds the text "null" on both
			// sides, so null matches null but not blank.
			String str1 = brokerId+fundId+startDate+startTime+endDate+endTime+lconval1+lcontag1+rcontag1+rconval1+actionCode;
			
			String brokerId2 = brokerID;
			String fundId2 = entity.getFundId();
			String startDate2 = entity.getStartDate();
			String startTime2 = entity.getStartTime();
			String endDate2 = entity.getEndDate();
			String endTime2 = entity.getEndTime();
			String lconval12 = PsUtil.formatNulltoBlank(entity.getLconval1()).replace("NaN", "");
			String lcontag12 = entity.getLcontag1();
			String rcontag12 = entity.getRcontag1();
			String rconval12 = PsUtil.formatNulltoBlank(entity.getRconval1()).replace("NaN", "");
			if(lconval12!=null && !"".equalsIgnoreCase(lconval12)){
				lconval12 = new BigDecimal(lconval12).setScale(4, 4).toString();
			}
			if(rconval12!=null && !"".equalsIgnoreCase(rconval12)){
				rconval12 = new BigDecimal(rconval12).setScale(4, 4).toString();
			}
			//当左节点或者右节点的值为空时则左右节点的条件也为空
			if(lconval12.equals("")){
				lcontag12="";
			}
			if(rconval12.equals("")){
				rcontag12="";
			}
			String actionCode2 = entity.getActionCode();
			// Writes the normalized values back to the request, so the log text and
			// addAndModifyPublicFucn use the four-decimal form and the cleared tags.
			entity.setLconval1(lconval12);
			entity.setRconval1(rconval12);
			entity.setLcontag1(lcontag12);
			entity.setRcontag1(rcontag12);
			String str2 = brokerId2+fundId2+startDate2+startTime2+endDate2+endTime2+lconval12+lcontag12+rcontag12+rconval12+actionCode2;
			
			// New entry: validate, log an insert, then save.
			if(ue.equals("")){              //添加时执行这一条
				judgeDateAndTimeAndCon(entity,brokerID);
				List<TmpRiskStromIndexTplIdAndValue> guolvTmp = entity.getMyParameters();
				String index ="";
				for(TmpRiskStromIndexTplIdAndValue tmp : guolvTmp){
					String threshold =PsUtil.formatNulltoBlank(tmp.getThreshold()+"");
					String gropuName = "";
					String tplName = "";
					// A template or group missing from the maps leaves its name blank instead of
					// failing.
					if(tplMap.get(PsUtil.formatNulltoBlank(tmp.getTplid()))!=null) {tplName=tplMap.get(tmp.getTplid()).getName();}
					if(groupMap.get(PsUtil.formatNulltoBlank(tmp.getGroupID()))!=null) {gropuName=groupMap.get(tmp.getGroupID()).getGroupName();}
					// Each entry renders as group name, template name and threshold with four
					// decimals plus "%". For example, group "A", template "B" and threshold 12.3
					// give "AB:12.3000%;". The threshold is not multiplied by 100. A missing or
					// non-numeric threshold throws here.
					index=index+gropuName+tplName+":"+new BigDecimal(threshold).setScale(4, 4).toString()+"%"+";";
				}
				String actionCodeIns="";
				String isRecoveryIns="";
				// Only codes 1, 2 and 3 have a label. Any other code logs an empty label.
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("1")){actionCodeIns="事中控制权限";}
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("2")){actionCodeIns="事前控制权限";}
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("3")){actionCodeIns="预警";}
				// Any value other than "1" is logged as 否, including values that were not
				// normalized above.
				if(PsUtil.formatNulltoBlank(entity.getIsRecovery()).equals("1")){isRecoveryIns="是";}
				else{isRecoveryIns="否";}
				String operContent ="brokerID:"+brokerId2+";fundID:"+entity.getFundId()+";"
									+"startDate:"+entity.getStartDate()+";"
									+"endDate:"+entity.getEndDate()+";"
									+"startTime:"+entity.getStartTime()+";"
									+"endTime:"+entity.getEndTime()+";"
									+"actionCode:"+actionCodeIns+";"
									+"isautorecv:"+isRecoveryIns+";"
									+"descr:"+entity.getLconval1()+entity.getLcontag1()+entity.getCondfield1()
											+entity.getRcontag1()+entity.getRconval1()+";"
									+"expression:"+index+";";
				String operContentDesc =		  "机构:"+PsUtil.formatNulltoBlank(BrokerMap.get(brokerId2))+",基金产品:"+PsUtil.formatNulltoBlank(fundMap.get(entity.getFundId()))+","
									+"生效开始日期:"+entity.getStartDate()+","
									+"生效结束日期:"+entity.getEndDate()+","
									+"生效开始时间:"+entity.getStartTime()+","
									+"生效结束时间:"+entity.getEndTime()+","
									+"风控方式:"+actionCodeIns+";"
									+"是否自动恢复:"+isRecoveryIns+";"
									+"条件:"+entity.getLconval1()+entity.getLcontag1()+entity.getCondfield1()
											+entity.getRcontag1()+entity.getRconval1()+","
									+"风险指标:"+index;
				riskOperLogService.addCompareLog(brokerId2, entity.getFundId(), OperTypeEnum.CN_INSERT.getStringValue(), "净值分档占比设置", operContent, operContentDesc);
				
				
				return addAndModifyPublicFucn(entity,brokerID);
			}else if(str1.equals(str2)){ //条件没有被修改,但是下面的风险指标修改了,需要进行风险指标修改,这次是更新即可
				List<TmpRiskStromIndexTplIdAndValue> guolvTmp = entity.getMyParameters();
				String indexNew ="";
				for(TmpRiskStromIndexTplIdAndValue tmp : guolvTmp){
					String threshold =PsUtil.formatNulltoBlank(tmp.getThreshold()+"");
					String gropuName = "";
					String tplName = "";
					if(tplMap.get(PsUtil.formatNulltoBlank(tmp.getTplid()))!=null) {tplName=tplMap.get(tmp.getTplid()).getName();}
					if(groupMap.get(PsUtil.formatNulltoBlank(tmp.getGroupID()))!=null) {gropuName=groupMap.get(tmp.getGroupID()).getGroupName();}
					indexNew=indexNew+gropuName+tplName+":"+new BigDecimal(threshold).setScale(4, 4).toString()+"%"+";";
				}
				
				String indexOld ="";
				String isRecoveryOld="";
				String actionCodeOld="";
				// isRecoveryOld and actionCodeOld keep the values of the last row. With no old
				// rows they stay blank.
				for(RiskFundProductIdx tmp : oldParamers){
					String threshold =PsUtil.formatNulltoBlank(tmp.getThreshold()+"");
					String gropuName = tmp.getGroupName();
					String tplName = tmp.getTplName();
					if(PsUtil.formatNulltoBlank(tmp.getIsautorecv()).equals("1")){isRecoveryOld="是";}else{isRecoveryOld="否";}
					if(PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("1")){actionCodeOld="事中控制权限";}
					if(PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("2")){actionCodeOld="事前控制权限";}
					if(PsUtil.formatNulltoBlank(tmp.getActionCode()).equals("3")){actionCodeOld="预警";}
					indexOld=indexOld+gropuName+tplName+":"+new BigDecimal(threshold).setScale(4, 4).toString()+"%"+";";
				}
				String isRecoveryNew="";
				String actionCodeNew="";
				if(PsUtil.formatNulltoBlank(entity.getIsRecovery()).equals("1")){isRecoveryNew="是";}
				else{isRecoveryNew="否";}
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("1")){actionCodeNew="事中控制权限";}
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("2")){actionCodeNew="事前控制权限";}
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("3")){actionCodeNew="预警";}
				// The "before" condition is built from the raw pre-edit values, without
				// four-decimal scaling, with "p" between the two tags. Its decimals can therefore
				// differ from the "after" half even when the numbers are equal.
				String operContent=
										"[修改前]：brokerID:"+brokerId2+";fundID:"+entity.getUpdateEntity().getFundId()+";"
										+"startDate:"+entity.getUpdateEntity().getStartDate()+";"
										+"endDate:"+entity.getUpdateEntity().getEndDate()+";"
										+"startTime:"+entity.getUpdateEntity().getStartTime()+";"
										+"endTime:"+entity.getUpdateEntity().getEndTime()+";"
										+"actionCode:"+actionCodeOld+";"
										+"isautorecv:"+isRecoveryOld+";"
										+"descr:"+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLconval1()).replaceAll("NaN", "")+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLcontag1()).replaceAll("NaN", "")+"p"
										             	+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRcontag1()).replaceAll("NaN", "")+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRconval1()).replaceAll("NaN", "")
										             	+";"
										+"expression:"+indexOld
										+"\n"+"[修改后]：brokerID:"+brokerId2+";fundID:"+entity.getFundId()+";"
										+"startDate:"+entity.getStartDate()+";"
										+"endDate:"+entity.getEndDate()+";"
										+"startTime:"+entity.getStartTime()+";"
										+"endTime:"+entity.getEndTime()+";"
										+"actionCode:"+actionCodeNew+";"
										+"isautorecv:"+isRecoveryNew+";"
										+"descr:"+entity.getLconval1()
											+entity.getLcontag1()+entity.getCondfield1()
											+entity.getRcontag1()+entity.getRconval1()+";"
										+"expression:"+indexNew+",";
				String operContentDesc=
										"[修改前]：机构:"+PsUtil.formatNulltoBlank(BrokerMap.get(brokerId2))+",基金产品:"+PsUtil.formatNulltoBlank(fundMap.get(entity.getUpdateEntity().getFundId()))+","
										+"生效开始日期:"+entity.getUpdateEntity().getStartDate()+","
										+"生效结束日期:"+entity.getUpdateEntity().getEndDate()+","
										+"生效开始时间:"+entity.getUpdateEntity().getStartTime()+","
										+"生效结束时间:"+entity.getUpdateEntity().getEndTime()+","
										+"风控方式:"+actionCodeOld+","
										+"是否自动恢复:"+isRecoveryOld+","
										+"条件:"+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLconval1()).replaceAll("NaN", "")+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLcontag1()).replaceAll("NaN", "")+"p"
								             	+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRcontag1()).replaceAll("NaN", "")+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRconval1()).replaceAll("NaN", "")
								             	+","
								+"风险指标:"+indexOld
								+"\n"+
										"[修改后]：机构:"+PsUtil.formatNulltoBlank(BrokerMap.get(brokerId2))+",基金产品:"+PsUtil.formatNulltoBlank(fundMap.get(entity.getFundId()))+","
										+"生效开始日期:"+entity.getStartDate()+","
										+"生效结束日期:"+entity.getEndDate()+","
										+"生效开始时间:"+entity.getStartTime()+","
										+"生效结束时间:"+entity.getEndTime()+","
										+"风控方式:"+actionCodeNew+","
										+"是否自动恢复:"+isRecoveryNew+","
										+"条件:"+entity.getLconval1()
											+entity.getLcontag1()+entity.getCondfield1()
											+entity.getRcontag1()+entity.getRconval1()+","
										+"风险指标:"+indexNew;
				riskOperLogService.addCompareLog(brokerId2, entity.getFundId(), OperTypeEnum.CN_UPDATE.getStringValue(), "净值分档占比设置", operContent, operContentDesc);

				return addAndModifyPublicFucn(entity, brokerID);
			}else{
				TmpProductRiskDataResult tmp = new TmpProductRiskDataResult();
				// The delete key takes the broker from the pre-edit entity, not from the brokerID
				// argument.
				tmp.setBrokerID(brokerId);
				tmp.setFundId(fundId);
				tmp.setStartDate(startDate);
				tmp.setStartTime(startTime);
				tmp.setEndDate(endDate);
				tmp.setEndTime(endTime);
				tmp.setLconval1(lconval1);
				tmp.setLcontag1(lcontag1);
				tmp.setRcontag1(rcontag1);
				tmp.setRconval1(rconval1);
				// Removes the rows keyed by the pre-edit condition before the new ones are saved.
				// Their values are the normalized ones above, so "5" and "5.0000" address the same
				// rows. This runs before judgeDateAndTimeAndCon, so that check no longer sees the
				// rows being replaced.
				deleteProductRiskDataIndexData(tmp,brokerID,"false"); //条件被修改，先删除老数据，再添加新数据
				judgeDateAndTimeAndCon(entity,brokerID);
				
				
				List<TmpRiskStromIndexTplIdAndValue> guolvTmp = entity.getMyParameters();
				String indexNew ="";
				for(TmpRiskStromIndexTplIdAndValue tmp1 : guolvTmp){
					String threshold =PsUtil.formatNulltoBlank(tmp1.getThreshold()+"");
					String gropuName = "";
					String tplName = "";
					if(tplMap.get(PsUtil.formatNulltoBlank(tmp1.getTplid()))!=null) {tplName=tplMap.get(tmp1.getTplid()).getName();}
					if(groupMap.get(PsUtil.formatNulltoBlank(tmp1.getGroupID()))!=null) {gropuName=groupMap.get(tmp1.getGroupID()).getGroupName();}
					indexNew=indexNew+gropuName+tplName+":"+new BigDecimal(threshold).setScale(4, 4).toString()+"%"+";";
				}
				
				String indexOld ="";
				String isRecoveryOld="";
				String actionCodeOld="";
				for(RiskFundProductIdx tmp1 : oldParamers){
					String threshold =PsUtil.formatNulltoBlank(tmp1.getThreshold()+"");
					String gropuName = tmp1.getGroupName();
					String tplName = tmp1.getTplName();
					if(PsUtil.formatNulltoBlank(tmp1.getIsautorecv()).equals("1")){isRecoveryOld="是";}else{isRecoveryOld="否";}
					if(PsUtil.formatNulltoBlank(tmp1.getActionCode()).equals("1")){actionCodeOld="事中控制权限";}
					if(PsUtil.formatNulltoBlank(tmp1.getActionCode()).equals("2")){actionCodeOld="事前控制权限";}
					if(PsUtil.formatNulltoBlank(tmp1.getActionCode()).equals("3")){actionCodeOld="预警";}
					indexOld=indexOld+gropuName+tplName+":"+new BigDecimal(threshold).setScale(4, 4).toString()+"%"+";";
				}
				String isRecoveryNew="";
				String actionCodeNew="";
				if(PsUtil.formatNulltoBlank(entity.getIsRecovery()).equals("1")){isRecoveryNew="是";}
				else{isRecoveryNew="否";}
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("1")){actionCodeNew="事中控制权限";}
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("2")){actionCodeNew="事前控制权限";}
				if(PsUtil.formatNulltoBlank(entity.getActionCode()).equals("3")){actionCodeNew="预警";}
				String operContent=
										"[修改前]：brokerID:"+brokerId2+";fundID:"+entity.getUpdateEntity().getFundId()+";"
										+"startDate:"+entity.getUpdateEntity().getStartDate()+";"
										+"endDate:"+entity.getUpdateEntity().getEndDate()+";"
										+"startTime:"+entity.getUpdateEntity().getStartTime()+";"
										+"endTime:"+entity.getUpdateEntity().getEndTime()+";"
										+"actionCode:"+actionCodeOld+";"
										+"isautorecv:"+isRecoveryOld+";"
										+"descr:"+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLconval1()).replaceAll("NaN", "")+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLcontag1()).replaceAll("NaN", "")+"p"
										             	+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRcontag1()).replaceAll("NaN", "")+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRconval1()).replaceAll("NaN", "")
										             	+";"
										+"expression:"+indexOld
										+"\n"+"[修改后]：brokerID:"+brokerId2+";fundID:"+entity.getFundId()+";"
										+"startDate:"+entity.getStartDate()+";"
										+"endDate:"+entity.getEndDate()+";"
										+"startTime:"+entity.getStartTime()+";"
										+"endTime:"+entity.getEndTime()+";"
										+"actionCode:"+actionCodeNew+";"
										+"isautorecv:"+isRecoveryNew+";"
										+"descr:"+entity.getLconval1()
											+entity.getLcontag1()+entity.getCondfield1()
											+entity.getRcontag1()+entity.getRconval1()+";"
										+"expression:"+indexNew+",";
				String operContentDesc=
										"[修改前]：机构:"+PsUtil.formatNulltoBlank(BrokerMap.get(brokerId2))+",基金产品:"+PsUtil.formatNulltoBlank(fundMap.get(entity.getUpdateEntity().getFundId()))+","
										+"生效开始日期:"+entity.getUpdateEntity().getStartDate()+","
										+"生效结束日期:"+entity.getUpdateEntity().getEndDate()+","
										+"生效开始时间:"+entity.getUpdateEntity().getStartTime()+","
										+"生效结束时间:"+entity.getUpdateEntity().getEndTime()+","
										+"风控方式:"+actionCodeOld+","
										+"是否自动恢复:"+isRecoveryOld+","
										+"条件:"+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLconval1()).replaceAll("NaN", "")+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLcontag1()).replaceAll("NaN", "")+"p"
								             	+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRcontag1()).replaceAll("NaN", "")+PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRconval1()).replaceAll("NaN", "")
								             	+","
								+"风险指标:"+indexOld
								+"\n"+
										"[修改后]：机构:"+PsUtil.formatNulltoBlank(BrokerMap.get(brokerId2))+",基金产品:"+PsUtil.formatNulltoBlank(fundMap.get(entity.getFundId()))+","
										+"生效开始日期:"+entity.getStartDate()+","
										+"生效结束日期:"+entity.getEndDate()+","
										+"生效开始时间:"+entity.getStartTime()+","
										+"生效结束时间:"+entity.getEndTime()+","
										+"风控方式:"+actionCodeNew+","
										+"是否自动恢复:"+isRecoveryNew+","
										+"条件:"+entity.getLconval1()
											+entity.getLcontag1()+entity.getCondfield1()
											+entity.getRcontag1()+entity.getRconval1()+","
										+"风险指标:"+indexNew;
				riskOperLogService.addCompareLog(brokerId2, entity.getFundId(), OperTypeEnum.CN_UPDATE.getStringValue(), "净值分档占比设置", operContent, operContentDesc);
				
				return addAndModifyPublicFucn(entity, brokerID);
			}
			
		}
		else{
			throw new ServiceException(1, "获取机构号错误");
		}
	}
	
	
}
