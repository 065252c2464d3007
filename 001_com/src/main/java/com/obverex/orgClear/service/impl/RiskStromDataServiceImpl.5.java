package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.riskparam.FundNetRiskParam;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.UnitNetvalueStop;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.RiskStormDataAddDataRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.UnitNetvalueStopRepository;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpHgNetRiskParam;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {
	@Inject
	RiskStormDataRepository riskStormDataRepository;
	
	@Inject
	RiskStormDataAddDataRepository riskStormDataAddDataRepository;
	
	
	@Inject
	private UtilGetRedisDataService utilGetRedisDataService;
	
	@Inject
	private UnitNetvalueStopRepository unitNetvalueStopRepository;
	
	private final Log logger = LogFactory.getLog(getClass());
	

	public void transferOldRiskParamToNewParamById(String instClientID, String fundid) {
		QueueService.isChageingParam=1;
		try {
			//根据券商和产品代码同时查询到原表两个对象
			List<FundNetRiskParam> TmpHgNetRiskParamMainList = riskStormDataRepository.getTmpHgNetRiskParamMainAll(PsUtil.convertToNull(instClientID),PsUtil.convertToNull(fundid));
			List<TmpHgNetRiskParam> TmpHgNetRiskParamDtlList = riskStormDataRepository.getTmpHgNetRiskParamAll(PsUtil.convertToNull(instClientID),PsUtil.convertToNull(fundid),DateUtils.currentDate(),DateUtils.currentTimeHm());
			
			// A single date and time stamp covers every row written in this run, and the two
			// delete calls below are given the same stamps.
			String operateDate = DateUtils.currentDate();
			String operateTime = DateUtils.currentTime();
			
			for(FundNetRiskParam oldparamMain:TmpHgNetRiskParamMainList){
				// A failure on one old main row is logged, and the loop moves on to the next one.
				try{

					// One index row is written per template ID 1 to 7 for each old main row, and
					// every matching old detail row is copied under each of them.
					for(int i=1;i<=7;i++){
						RiskFundProductIdx rpidx = new RiskFundProductIdx();
						rpidx.setBrokerID(oldparamMain.getInstClientID());
						rpidx.setFundId(oldparamMain.getFundProductID());
						rpidx.setStatus("0");
						rpidx.setStartDate(PsUtil.formatNulltoBlank(oldparamMain.getStartDate()));
						rpidx.setStartTime(PsUtil.formatNulltoBlank(oldparamMain.getStartTime()));
						rpidx.setEndDate(PsUtil.formatNulltoBlank(oldparamMain.getEndDate()));
						rpidx.setEndTime(PsUtil.formatNulltoBlank(oldparamMain.getEndTime()));
						rpidx.setTplID(i+"");
						rpidx.setOperateDate(operateDate);
						rpidx.setOperateTime(operateTime);
						
						// Taking over the ID of an index row with the same key fields makes the
						// save below update that row instead of adding a second one.
						RiskFundProductIdx tmpobj = riskStormDataRepository.getRiskFundProductIdxObj(rpidx.getBrokerID(), rpidx.getFundId(), rpidx.getStartDate(), rpidx.getStartTime(), rpidx.getEndDate(), rpidx.getEndTime(), rpidx.getStatus(), rpidx.getTplID());
						if(tmpobj!=null){
							rpidx.setId(tmpobj.getId());
						}
						
						RiskFundProductIdxDtl tmpobjdtl = riskStormDataRepository.getRiskFundProductIdxObjDtl(rpidx.getBrokerID(), rpidx.getFundId(), rpidx.getStartDate(), rpidx.getStartTime(), rpidx.getEndDate(), rpidx.getEndTime(), rpidx.getStatus(), rpidx.getTplID());
						Long dtlid=null;
						if(tmpobjdtl!=null){
							dtlid=tmpobjdtl.getId();
						}
						
						RiskFundProductIdx rpidx_back= (RiskFundProductIdx)riskStormDataRepository.save(rpidx);
						Long mid = rpidx_back.getId();
						
						for(TmpHgNetRiskParam oldparamdtl:TmpHgNetRiskParamDtlList){
							if(oldparamMain.getId()==oldparamdtl.getFundNetRiskID()){
								RiskFundProductIdxDtl newrdtl = new RiskFundProductIdxDtl();
								// Detail IDs are handed out one after another, starting from the
								// ID of the existing detail found for this template. With no
								// existing detail the ID stays null and each save adds a new row.
								newrdtl.setId(dtlid);
								if(dtlid!=null){
									dtlid++;
								}
								
								newrdtl.setmId(mid);
								// Old level "0" becomes level "3" with a default threshold of -1.
								// Any other value, including null, becomes level "2".
								if("0".equalsIgnoreCase(oldparamdtl.getRiskLevel())){
									newrdtl.setRiskLevel("3");
									newrdtl.setThreshold(BigDecimal.ZERO.subtract(BigDecimal.ONE));
								}else{
									newrdtl.setRiskLevel("2");
								}
								
								newrdtl.setActionCode(PsUtil.formatNulltoBlank(oldparamdtl.getRiskWay()));//riskway;（处置种类）
								newrdtl.setIsRecovery(oldparamdtl.getIsRecovery());
								
								String Lconval1="";
								if(oldparamdtl.getLowerUnitNet()!=null){
									// Rounding mode 4 is half-up at 4 decimals, so 0.85675 is
									// written as "0.8568".
									Lconval1 = PsUtil.formatNulltoBlank(oldparamdtl.getLowerUnitNet().setScale(4,4)+"");
								}
								newrdtl.setLconval1(Lconval1);//lowerUnitNet;
								
								if("".equalsIgnoreCase(Lconval1)){
									newrdtl.setLcontag1("");
								}else{
									newrdtl.setLcontag1("<");
								}
								
								
								String Rconval1="";
								if(oldparamdtl.getUpperUnitNet()!=null){
									Rconval1 = PsUtil.formatNulltoBlank(oldparamdtl.getUpperUnitNet().setScale(4,4)+"");
								}
								newrdtl.setRconval1(Rconval1);//uppr_val;
								//大于等于：>=；大于：>；小于等于：<=；小于：<；根据需要拼接；
								if("".equalsIgnoreCase(Rconval1)){
									newrdtl.setRcontag1("");//rupperUnitNet
								}else{
									newrdtl.setRcontag1(PsUtil.formatNulltoBlank("<="));
								}
								
								// The condition field is "P" when at least one bound is present,
								// and blank only when both bounds are missing.
								if("".equalsIgnoreCase(Rconval1)&&"".equalsIgnoreCase(Lconval1)){
									newrdtl.setCondfield1("");
								}else{
									newrdtl.setCondfield1("P");
								}
									
								
								if(i==1&&"3".equalsIgnoreCase(newrdtl.getRiskLevel())){//场内保证金比例
									if(oldparamdtl.getMarginRatio()!=null){
										// The ratio is stored as a percentage, so 0.125 becomes
										// 12.5000. A null ratio leaves the -1 default in place.
										newrdtl.setThreshold(oldparamdtl.getMarginRatio().multiply(new BigDecimal(100)).setScale(4,4));
									}
								}else if(i==2&&"3".equalsIgnoreCase(newrdtl.getRiskLevel())){//净值保证金比例
									if(oldparamdtl.getNetMarginRatio()!=null){
										newrdtl.setThreshold(oldparamdtl.getNetMarginRatio().multiply(new BigDecimal(100)).setScale(4,4));
									}
								}else if(i==3&&"3".equalsIgnoreCase(newrdtl.getRiskLevel())){//单票资金比例
									if(oldparamdtl.getSingleMarginRatio()!=null){
										newrdtl.setThreshold(oldparamdtl.getSingleMarginRatio().multiply(new BigDecimal(100)).setScale(4,4));
									}
								}else if(i==4&&"3".equalsIgnoreCase(newrdtl.getRiskLevel())){//产品分组资金比例
									if(oldparamdtl.getProductGroupMarginRatio()!=null){
										newrdtl.setThreshold(oldparamdtl.getProductGroupMarginRatio().multiply(new BigDecimal(100)).setScale(4,4));
									}
								}else if(i==5&&"3".equalsIgnoreCase(newrdtl.getRiskLevel())){//持仓成本比例
									if(oldparamdtl.getPositionCostRatio()!=null){
										newrdtl.setThreshold(oldparamdtl.getPositionCostRatio().multiply(new BigDecimal(100)).setScale(4,4));
									}
								}else if(i==6&&"3".equalsIgnoreCase(newrdtl.getRiskLevel())){//净持仓成本比例
									if(oldparamdtl.getNetPosCostRatio()!=null){
										newrdtl.setThreshold(oldparamdtl.getNetPosCostRatio().multiply(new BigDecimal(100)).setScale(4,4));
									}
								}
								
								newrdtl.setOperateDate(operateDate);//当前日期
								newrdtl.setOperateTime(operateTime);//当前时间
								
								// Templates 1 to 6 at risk level 3 only save the detail. Template
								// 7, and any row at level 2, also writes a UnitNetvalueStop linked
								// to the saved detail's ID.
								if(i<=6&&"3".equalsIgnoreCase(newrdtl.getRiskLevel())){
									//只保存
									riskStormDataAddDataRepository.save(newrdtl);
								}else{
									//单位净值止损的单独处理，保存到另一张表中
									RiskFundProductIdxDtl idxdtl=(RiskFundProductIdxDtl)riskStormDataAddDataRepository.save(newrdtl);
									
									UnitNetvalueStop unit = new UnitNetvalueStop();
									unit.setBrokerID(rpidx.getBrokerID());
									unit.setFundID(rpidx.getFundId());
									// The upper unit net value is used when present; otherwise the
									// lower one is used, which may also be blank.
									if(!"".equalsIgnoreCase(idxdtl.getRconval1())){
										unit.setUnitNetvalue(idxdtl.getRconval1());
									}else{
										unit.setUnitNetvalue(idxdtl.getLconval1());
									}							
									unit.setActionCode(idxdtl.getActionCode());
									unit.setmID(idxdtl.getId()+"");

									unitNetvalueStopRepository.save(unit);
								}
							}
						}
						
						// This runs only after all detail rows for this template are saved with
						// this run's stamps.
						riskStormDataAddDataRepository.deleteRiskStromDataDtlByDt(mid,operateDate,operateTime);					
					}
					
					riskStormDataRepository.deleteRiskStromDataByDt(PsUtil.convertToNull(instClientID),PsUtil.convertToNull(fundid),operateDate,operateTime);
					
				}catch (Exception e) {
					logger.error(e);
				}			
			}
		} catch (Exception e) {

		}

	}


	@Override
	public void GetRiskFundIndexParam(String brokerId, String fundId, int flag, String tplIds,String currtplId) {
		Hashtable<String, TmpRiskFundProductIdx> riskIndexParamTable = utilGetRedisDataService.getRiskIndexParamTable(null, null);
		Hashtable<String, RiskFundProductIdxDtl> riskIndexParamDtlTable = utilGetRedisDataService.getRiskIndexParamDtlTable(null, null);
		int isChg=0;
		if (flag == 0) {
			// Blank broker and fund mean a full reload, so both shared tables are emptied.
			if(PsUtil.isNullOrBlank(brokerId)&&PsUtil.isNullOrBlank(fundId)){
				riskIndexParamTable.clear();
				riskIndexParamDtlTable.clear();
				isChg=1;
			}else{//先清空出来对应券商的,在加载出来
				Iterator<String> iterator = riskIndexParamTable.keySet().iterator();
				while (iterator.hasNext()) {										
					String key = iterator.next();
					TmpRiskFundProductIdx paraMain = riskIndexParamTable.get(key);
					// An empty currtplId matches every template for this broker and fund.
					// Otherwise only that template's entries are removed before reloading.
					if(brokerId.equalsIgnoreCase(paraMain.getBrokerID()) && fundId.equalsIgnoreCase(paraMain.getFundId())&&(currtplId.equalsIgnoreCase(paraMain.getIdxID())||"".equalsIgnoreCase(currtplId))){
						iterator.remove();
						isChg=1;
					}
				}
				
				Iterator<String> iteratorDtl = riskIndexParamDtlTable.keySet().iterator();
				while (iteratorDtl.hasNext()) {										
					String key = iteratorDtl.next();
					RiskFundProductIdxDtl paraMain = riskIndexParamDtlTable.get(key);
					if(brokerId.equalsIgnoreCase(paraMain.getBrokerID()) && fundId.equalsIgnoreCase(paraMain.getFundId())&&(currtplId.equalsIgnoreCase(paraMain.getTplID())||"".equalsIgnoreCase(currtplId))){
						iteratorDtl.remove();
						isChg=1;
					}
				}
			}
			
		}else if (flag == 1) {
			// Flags 1 and 2 rebuild only QueueService tables and never set isChg, so nothing is
			// saved back through utilGetRedisDataService for them.
			QueueService.tmpriskIndexParamTable_Curr.clear();
			QueueService.tmpriskIndexParamDtlTable_Curr.clear();
			
		}else if (flag == 2) {
			QueueService.tmpriskIndexParamTable_Curr_Mrkt.clear();
			QueueService.tmpriskIndexParamDtlTable_Curr_Mrkt.clear();			
		}
		String currdate = DateUtils.currentDate();
		String currtime = DateUtils.currentTime();
		
		try {
			List<TmpRiskFundProductIdx> tmpRiskFundProductIdxList = getRiskFundProductIdx(PsUtil.convertToNull(brokerId) ,PsUtil.convertToNull(fundId) ,currdate ,currtime );
			for (TmpRiskFundProductIdx tmpRiskFundProductIdx : tmpRiskFundProductIdxList) {
				if(!utilGetRedisDataService.isLoginBrokerId(tmpRiskFundProductIdx.getBrokerID())){
					continue;
				}
				
				String defaultgroupCodes = ""; 
				String groupCodes = ""; 
				String defgroupid =  tmpRiskFundProductIdx.getDefaultgroupID();
				String groupid = tmpRiskFundProductIdx.getGroupID();
				
				// tplIds is a list with a comma on both ends. For example ",1,3," accepts template
				// "3" because ",3," is found in it. A blank list accepts every template here, but
				// flags 1 and 2 still need a match further down.
				if(!PsUtil.isNullOrBlank(tplIds)&&tplIds.indexOf(","+tmpRiskFundProductIdx.getIdxID()+",")==-1){
					continue;
				}
				
				RiskGroup tmpgrp = (RiskGroup)QueueService.riskProdGrpTable.get(tmpRiskFundProductIdx.getBrokerID()+"#"+groupid);
				
				// A group is used only when its stored ID equals the requested one. Its code is
				// added only when the group's broker is blank or equals this row's broker.
				if(tmpgrp!=null && groupid!=null && !"".equalsIgnoreCase(groupid) && groupid.equalsIgnoreCase(tmpgrp.getGroupID())){
					if(tmpgrp.getBrokerID()==null || "".equalsIgnoreCase(tmpgrp.getBrokerID()) || tmpgrp.getBrokerID().equalsIgnoreCase(tmpRiskFundProductIdx.getBrokerID())){
						groupCodes += ""+tmpgrp.getCodeID()+","; 	
					}
					tmpRiskFundProductIdx.setGroupID(groupid);
				}
				
				RiskGroup tmpgrpDef =  (RiskGroup)QueueService.riskProdGrpTable.get(tmpRiskFundProductIdx.getBrokerID()+"#"+defgroupid);

				if(tmpgrpDef!=null && defgroupid!=null && !"".equalsIgnoreCase(defgroupid) && defgroupid.equalsIgnoreCase(tmpgrpDef.getGroupID())){
					if(tmpgrpDef.getBrokerID()==null || "".equalsIgnoreCase(tmpgrpDef.getBrokerID()) || tmpgrpDef.getBrokerID().equalsIgnoreCase(tmpRiskFundProductIdx.getBrokerID())){
						defaultgroupCodes += ""+tmpgrpDef.getCodeID()+","; 
					}
					tmpRiskFundProductIdx.setDefaultgroupID(defgroupid);
				}
				if(!"".equalsIgnoreCase(groupCodes)){
					// Codes are given a leading comma, so a single code "A" ends up as ",A,". This
					// matches the comma-wrapped format used for tplIds.
					groupCodes = ","+groupCodes;
				}
				if(!"".equalsIgnoreCase(defaultgroupCodes)){
					defaultgroupCodes = ","+defaultgroupCodes;
				}
				tmpRiskFundProductIdx.setDefaultgroupCodes(defaultgroupCodes);
				tmpRiskFundProductIdx.setGroupCodes(groupCodes);
				// With no group of its own, the row takes its default group ID and default codes.
				if(PsUtil.isNullOrBlank(tmpRiskFundProductIdx.getGroupID())){
					tmpRiskFundProductIdx.setGroupID(tmpRiskFundProductIdx.getDefaultgroupID());
					tmpRiskFundProductIdx.setGroupCodes(tmpRiskFundProductIdx.getDefaultgroupCodes());
				}
				if (flag == 0) {
					String keyId = tmpRiskFundProductIdx.getBrokerID()+"#"+tmpRiskFundProductIdx.getFundId()+"#"+tmpRiskFundProductIdx.getIdxID()+"#"+tmpRiskFundProductIdx.getGroupID()+"#"+tmpRiskFundProductIdx.getDefaultgroupID()+"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getMarket())+"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getParticlesize())
					 +"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getNumerator())+"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getDenominator());	
					// Template 7 rows add their ID to the key, so template 7 rows that agree on
					// every other field still get separate keys.
					if("7".equalsIgnoreCase(tmpRiskFundProductIdx.getIdxID())){
						keyId = keyId+"#"+tmpRiskFundProductIdx.getId();
					}
					
					riskIndexParamTable.put(keyId,tmpRiskFundProductIdx);
					isChg=1;
				}else if (flag == 1&&tplIds.indexOf(","+tmpRiskFundProductIdx.getIdxID()+",")!=-1) {
					String keyId = tmpRiskFundProductIdx.getBrokerID()+"#"+tmpRiskFundProductIdx.getFundId()+"#"+tmpRiskFundProductIdx.getIdxID()+"#"+tmpRiskFundProductIdx.getGroupID()+"#"+tmpRiskFundProductIdx.getDefaultgroupID()+"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getMarket())+"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getParticlesize())
							 +"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getNumerator())+"#"+PsUtil.formatNulltoBlank(tmpRiskFundProductIdx.getDenominator());	
					if("7".equalsIgnoreCase(tmpRiskFundProductIdx.getIdxID())){
						keyId = keyId+"#"+tmpRiskFundProductIdx.getId();
					}
					
					QueueService.tmpriskIndexParamTable_Curr.put(keyId,tmpRiskFundProductIdx);
				}else if (flag == 2&&tplIds.indexOf(","+tmpRiskFundProductIdx.getIdxID()+",")!=-1) {					
					// The flag 2 key always ends with the row ID and leaves out the market and
					// ratio fields.
					String keyId = tmpRiskFundProductIdx.getBrokerID()+"#"+tmpRiskFundProductIdx.getFundId()+"#"+tmpRiskFundProductIdx.getIdxID()+"#"+tmpRiskFundProductIdx.getGroupID()+"#"+tmpRiskFundProductIdx.getId();				
					QueueService.tmpriskIndexParamTable_Curr_Mrkt.put(keyId,tmpRiskFundProductIdx);
				}
			}
			
			
			
			// Details are loaded after the main rows because each detail is kept only if its main
			// row was just put into the matching table.
			List<RiskFundProductIdxDtl> tmpRiskFundProductIdxDtlList = getRiskFundProductIdxDtl(PsUtil.convertToNull(brokerId) ,PsUtil.convertToNull(fundId) ,currdate ,currtime);
			//先遍历出所有的主表中的idx号，在取对应的DTL中的数据，如果存在的话，就需要取
			for (RiskFundProductIdxDtl riskFundProductIdxDtl : tmpRiskFundProductIdxDtlList) {
				if(!PsUtil.isNullOrBlank(tplIds)&&tplIds.indexOf(","+riskFundProductIdxDtl.getTplID()+",")==-1
						){
					continue;
				}
				
				if(!utilGetRedisDataService.isLoginBrokerId(riskFundProductIdxDtl.getBrokerID())){
					continue;
				}
				
				if (flag == 0) {					
					// This is a linear scan of the whole main table for each detail row.
					if(chkMainIdxIsInParam(riskIndexParamTable, riskFundProductIdxDtl.getmId())){
						riskIndexParamDtlTable.put(riskFundProductIdxDtl.getId()+"",riskFundProductIdxDtl);	
						isChg=1;
					}					
				}else if (flag == 1&&tplIds.indexOf(","+riskFundProductIdxDtl.getTplID()+",")!=-1) {
					if(chkMainIdxIsIn(QueueService.tmpriskIndexParamTable_Curr, riskFundProductIdxDtl.getmId())){
						QueueService.tmpriskIndexParamDtlTable_Curr.put(riskFundProductIdxDtl.getId()+"",riskFundProductIdxDtl);	
					}					
				}else if (flag == 2&&tplIds.indexOf(","+riskFundProductIdxDtl.getTplID()+",")!=-1) {
					if(chkMainIdxIsIn(QueueService.tmpriskIndexParamTable_Curr_Mrkt, riskFundProductIdxDtl.getmId())){
						QueueService.tmpriskIndexParamDtlTable_Curr_Mrkt.put(riskFundProductIdxDtl.getId()+"",riskFundProductIdxDtl);	
					}
				}
			}
		} catch (Exception e) {

		}
		if(isChg==1){
			utilGetRedisDataService.saveRiskIndexParamTable(riskIndexParamTable);
			utilGetRedisDataService.saveRiskIndexParamDtlTable(riskIndexParamDtlTable);
		}
	}


	private boolean chkMainIdxIsInParam(Hashtable<String, TmpRiskFundProductIdx> tabs, long idxID) {
		boolean b=false;
		Iterator<String> iterator = tabs.keySet().iterator();
		while (iterator.hasNext()) {										
			String key = iterator.next();
			TmpRiskFundProductIdx mainidx  = tabs.get(key);
			if(idxID==mainidx.getId()){
				b=true;
			}
		}
		return b;
	}
	private boolean chkMainIdxIsIn(Hashtable<String, Object> tabs, long idxID) {
		boolean b=false;
		Iterator<String> iterator = tabs.keySet().iterator();
		while (iterator.hasNext()) {										
			String key = iterator.next();
			// Every value must be a TmpRiskFundProductIdx, or the cast throws. The scan continues
			// after a match, but the result does not change.
			TmpRiskFundProductIdx mainidx  = (TmpRiskFundProductIdx) tabs.get(key);
			if(idxID==mainidx.getId()){
				b=true;
			}
		}
		return b;
	}
	
	
	public void initOldRiskParams(int flag) {
		if(flag!=0){
			QueueService.tmpriskFunnetDetailTable_curr.clear();
		}
		
		List<TmpHgNetRiskParam> listDetail = riskStormDataRepository.getTmpHgNetRiskParamAll(null,null,DateUtils.currentDate(),DateUtils.currentTimeHm());
		for (TmpHgNetRiskParam detail : listDetail) {
			// This uses the same level mapping as transferOldRiskParamToNewParamById: "0" becomes
			// "3" and anything else becomes "2".
			if("0".equalsIgnoreCase(detail.getRiskLevel())){
				detail.setRiskLevel("3");
			}else{
				detail.setRiskLevel("2");
			}
			// Flag 0 adds to or overwrites entries in tmpriskFunnetDetailTable without clearing it
			// first. Any other flag clears the _curr table before refilling it.
			if(flag==0){
				QueueService.tmpriskFunnetDetailTable.put(detail.getID()+"#"+detail.getFundNetRiskID()+"#"+detail.getInstClientID()+"#"+detail.getFundProductID(),detail);
			}else{
				QueueService.tmpriskFunnetDetailTable_curr.put(detail.getID()+"#"+detail.getFundNetRiskID()+"#"+detail.getInstClientID()+"#"+detail.getFundProductID(),detail);
			}
		}
	}
}
