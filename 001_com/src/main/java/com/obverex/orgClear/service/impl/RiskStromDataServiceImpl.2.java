package com.obverex.orgClear.service.impl;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpRiskFundProductObject;
import com.obverex.orgClear.tmp.TmpRiskStormFundNetResult;
import com.obverex.orgClear.tmp.TmpRiskStromData;
import com.obverex.orgClear.tmp.TmpRiskStromDataFundIdAndName;
import com.obverex.orgClear.tmp.TmpRiskStromDataFundProductAndIndexObject;
import com.obverex.orgClear.tmp.TmpRiskStromDataIndexFundObject;
import com.obverex.orgClear.tmp.TmpRiskStromDataIndexObject;
import com.obverex.orgClear.tmp.TmpRiskStromDataIndexParamter;
import com.obverex.orgClear.tmp.TmpRiskStromDataIndexTplParam;
import com.obverex.orgClear.tmp.TmpRiskStromDataOther;
import com.obverex.orgClear.tmp.TmpRiskStromDataWhiteOrBlackOrDelivery;
import com.obverex.orgClear.util.PsUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;

@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService{

	@Inject
	RiskStormDataRepository riskStormDataRepository;
	private FrameworkSession session;
	@Inject
	private CommService commService;
	
	public boolean riskStromDataBooleanConAndThreshold(TmpRiskStromDataIndexFundObject entity){
		// Returns true (invalid) at the first parameter with a blank threshold, or with both the
		// left and right values blank. An empty parameter list returns false.
		boolean b_back=false;//默认为false,能执行下一步
		List<RiskFundProductIdxDtl> tmpList =entity.getMyParameters();
		for(int i=0;i<tmpList.size();i++){
			String Lconval1 =PsUtil.formatNulltoBlank( tmpList.get(i).getLconval1());
			String Rconval1 =PsUtil.formatNulltoBlank(tmpList.get(i).getRconval1());
			String Threshold =PsUtil.formatNulltoBlank( tmpList.get(i).getThreshold()+"");
			if("".equalsIgnoreCase(Threshold)){
				b_back=true;//阀值不能为空
				return b_back;
			}
			if("".equalsIgnoreCase(Lconval1)&&"".equalsIgnoreCase(Rconval1)){
				b_back=true;//左右值不能同时为空
				return b_back;
			}
		}
		return b_back;
	}

	public TmpRiskStromDataFundProductAndIndexObject getRiskFundProductAndIndexObject() {
		String instClientID=(String) session.getAttribute("instClientID");
		List<TmpRiskFundProductObject> fundObjectList=riskStormDataRepository.getRiskAllFundProductIdAndName(instClientID);//左边添加左边列表->所有的私募id和名字
		List<TmpRiskStromDataIndexTplParam> statusList=riskStormDataRepository.getRiskDictDataBydictType("1");//取右边指标的参数动作、连接1、连接2、条件字段列表
		List<TmpRiskStromDataIndexTplParam> actionCodeList=riskStormDataRepository.getRiskDictDataBydictType("2");//动作
		List<TmpRiskStromDataIndexTplParam> lcontagList=riskStormDataRepository.getRiskDictDataBydictType("3");//连接1
		List<TmpRiskStromDataIndexTplParam> rcontagList=riskStormDataRepository.getRiskDictDataBydictType("4");//连接2
		List<TmpRiskStromDataIndexObject> indexObjectList1=riskStormDataRepository.getRiskAllIndexIdAndName();//所有的指标id和名字
		List<TmpRiskStromDataIndexObject> indexObjectList2=new ArrayList<TmpRiskStromDataIndexObject>();
		for (TmpRiskStromDataIndexObject t : indexObjectList1) {
			// The dictionary lists are the same instances shared by every index. Only the
			// condition fields are loaded per index, with one repository call for each index.
			List<TmpRiskStromDataIndexTplParam> condfieldList=riskStormDataRepository.getIndexTplParamsByid(t.getIndexId()+"");
			TmpRiskStromDataIndexObject tmpIndes=new TmpRiskStromDataIndexObject(t.getIndexId(),
					t.getIndexName(), t.getIndexType(),
					statusList, actionCodeList, lcontagList, condfieldList, rcontagList);
			indexObjectList2.add(tmpIndes);
		}
		TmpRiskStromDataFundProductAndIndexObject tmpFundAndIndexObject=new TmpRiskStromDataFundProductAndIndexObject(fundObjectList, indexObjectList2);
		return tmpFundAndIndexObject;
	}

	/*根据基金id与基金名称查询出指标参数*/
	public List<TmpRiskStromData> getFundRiskIndexList(String FundProductId) {
		List<TmpRiskStromData> tmprsdList =new ArrayList<TmpRiskStromData>();
		TmpRiskStromData tmprsd =null;
		
		String instClientID=(String) session.getAttribute("instClientID");
		String userId=(String) session.getAttribute("userId");
		
		/*1.基金id,及其指标,各指标值=>表头被实例化1,表体被实例化*/
		List<TmpRiskStromDataFundIdAndName> allFundId=riskStormDataRepository.getAllFundId(PsUtil.convertToNull(userId),PsUtil.convertToNull(instClientID),null);
		
		/*2.基金id,黑:白:交割期:限仓:锁仓:成本线:结算价波动:收益线*/
		List<TmpRiskStromDataWhiteOrBlackOrDelivery> listWhiteBlack=riskStormDataRepository.getRiskStromDataWhiteBlack(instClientID);
		List<TmpRiskStromDataWhiteOrBlackOrDelivery> listDelivery=riskStormDataRepository.getRiskStromDataDelivery(instClientID);
		/*取得限仓=>锁仓=>成本线=>结算价波动=>收益线*/
		List<TmpRiskStromDataOther> listOther=riskStormDataRepository.getRiskStromDataOther(instClientID);
		
		/*没有找到b.基金任何信息*/
		if(allFundId==null)
			return tmprsdList;
		// Each fund adds rows in a fixed order: a header row, then an enabled-status row, then for
		// each event a head row (rowTag "2") followed by its detail rows (rowTag "1").
		for (TmpRiskStromDataFundIdAndName fundId : allFundId) {
				/*a.基金id及黑名单、白名单、交割期表头*/
				tmprsd =new TmpRiskStromData(fundId.getId()+"",fundId.getFundId(),fundId.getShortProductName(),"","","","","黑名单","2","白名单","2","交割期","2","","2","","2","","2","","","","","2","");
				tmprsdList.add(tmprsd);
				
				/*b.基金id,黑:白:交割期,是否启用*/
				String strBlack="未启用";
				String strWhite="未启用";
				String strDelivery="未启用";
				for (TmpRiskStromDataWhiteOrBlackOrDelivery t : listWhiteBlack) {
					// The threshold codes "b" and "w" are matched case-sensitively, and the first
					// match for the fund is enough.
					if(t.getFundId().equals(fundId.getFundId()) && t.getThreshold().equals("b")){
						strBlack="启用";
						break;
					}
				}
				for (TmpRiskStromDataWhiteOrBlackOrDelivery t : listWhiteBlack) {
					if(t.getFundId().equals(fundId.getFundId()) && t.getThreshold().equals("w")){
						strWhite="启用";
						break;
					}
				}
				for (TmpRiskStromDataWhiteOrBlackOrDelivery t : listDelivery) {
					if(t.getFundId().equals(fundId.getFundId())){
						strDelivery="启用";
						break;
					}
				}
				tmprsd =new TmpRiskStromData("","","","","","","",strBlack,"1",strWhite,"1",strDelivery,"1","","1","","1","","1","","","","","1","");
				tmprsdList.add(tmprsd);
				
				/*c.基金id,限仓:锁仓:成本线:结算价波动:收益线,各日期时间区间,启用:停用*/
				List<TmpRiskStromDataOther> tmpList1 =new ArrayList<TmpRiskStromDataOther>();
				// Events are fetched once for all funds and filtered here by fund id.
				for(int i=0;i<listOther.size();i++){
					if(fundId.getFundId().equals(listOther.get(i).getFundId())){
						tmpList1.add(listOther.get(i));
					}
				}
				for(int i=0;i<tmpList1.size();i++){//遍历该基金的所有事项
					TmpRiskStromDataOther t= tmpList1.get(i);
					String Date ="";
					// Start S and end E give "S-E". If only one is present it is used alone, and
					// if neither is present the value is "". Times are built the same way.
					if( !PsUtil.isNullOrBlank(t.getStartDate())&&!PsUtil.isNullOrBlank(t.getEndDate())){//开始 和结束日期正常
						Date =PsUtil.formatNulltoBlank(t.getStartDate())+"-"+PsUtil.formatNulltoBlank(t.getEndDate());
					}else if(!PsUtil.isNullOrBlank(t.getStartDate())){//只有开始日期
						Date =PsUtil.formatNulltoBlank(t.getStartDate()) ;
					}else if(!PsUtil.isNullOrBlank(t.getEndDate())){//只有截止日期
						Date = PsUtil.formatNulltoBlank(t.getEndDate());
					}
					String Time ="";
					if(!PsUtil.isNullOrBlank(t.getStartTime())&&!PsUtil.isNullOrBlank(t.getEndTime())){//开始 和结束时间正常
						Time =PsUtil.formatNulltoBlank(t.getStartTime())+"-"+PsUtil.formatNulltoBlank(t.getEndTime());
					}else if(!PsUtil.isNullOrBlank(t.getStartTime())){//只有开始时间
						Time =PsUtil.formatNulltoBlank(t.getStartTime());
					}else if(!PsUtil.isNullOrBlank(t.getEndTime())){//只有截止时间
						Time = PsUtil.formatNulltoBlank(t.getEndTime());
					}
					t.setDate(Date);//处理后的日期
					t.setTime(Time);//处理后的时间
					TmpRiskStromData head =new TmpRiskStromData();
					head.setFundId(fundId.getFundId());
					head.setShortProductName(fundId.getShortProductName());
					head.setStartDate(t.getDate());
					head.setStartTime(t.getTime());
					head.setStatus(t.getStatus());
					head.setRealStartDate(t.getStartDate());
					head.setRealStartTime(t.getStartTime());
					head.setRealEndDate(t.getEndDate());
					head.setRealEndTime(t.getEndTime());
					head.setRowTag("2");
					head.setUpdateTag("1");
					// The head row is added before its index-name columns are filled. The list
					// keeps the same object, so names set in the loop below still appear in the
					// result.
					tmprsdList.add(head);//3.大事件(日期+事件)
					/* d.该基金下的日期+事件=>查询条件列表 */
					List<TmpRiskStromDataIndexParamter> tmpcond=riskStormDataRepository.getRiskStromDataIndexParamterListCond(instClientID, t.getFundId(), PsUtil.convertToNull(t.getStartDate()), PsUtil.convertToNull(t.getStartTime()), PsUtil.convertToNull(t.getEndDate()), PsUtil.convertToNull(t.getEndTime()), t.getStatus());
					//遍历条件列表中的条件
					for (TmpRiskStromDataIndexParamter icond : tmpcond) {
						TmpRiskStromData body =new TmpRiskStromData();
						body.setRowTag("1");//明细事项标识为1
						body.setUpdateTag("");
						String Ltag=icond.getLcontag1();
						// Only a bare "<" (after trimming) is replaced, and only in the displayed
						// condition text. Every other operator is passed through unchanged.
						if("<".equals(StringUtils.trim(Ltag))){
							Ltag="&lt";
						}
						
						String cond="";
						if(!PsUtil.isNullOrBlank(icond.getLconval1())&&!PsUtil.isNullOrBlank(Ltag)&&!PsUtil.isNullOrBlank(icond.getRcontag1())&&!PsUtil.isNullOrBlank(icond.getRconval1())){
							// With both sides present, the parts join as left value, left
							// operator, field, right operator, right value, with no separators.
							// For example, "10", "&lt", "x", "<=", "20" gives "10&ltx<=20". With
							// only one side present, just that side and the field are used. With
							// neither, the condition is "".
							cond=PsUtil.formatNulltoBlank(icond.getLconval1())+PsUtil.formatNulltoBlank(Ltag)+PsUtil.formatNulltoBlank(icond.getCondfield1())+PsUtil.formatNulltoBlank(icond.getRcontag1())+PsUtil.formatNulltoBlank(icond.getRconval1());
						}else if(!PsUtil.isNullOrBlank(icond.getLconval1())&&!PsUtil.isNullOrBlank(Ltag)){
							cond=PsUtil.formatNulltoBlank(icond.getLconval1())+PsUtil.formatNulltoBlank(Ltag)+PsUtil.formatNulltoBlank(icond.getCondfield1());
						}else if(!PsUtil.isNullOrBlank(icond.getRcontag1())&&!PsUtil.isNullOrBlank(icond.getRconval1())){
							cond=PsUtil.formatNulltoBlank(icond.getCondfield1())+PsUtil.formatNulltoBlank(icond.getRcontag1())+PsUtil.formatNulltoBlank(icond.getRconval1());
						}
						
						//按基金id+日期+时间+状态+条件查询该条件下的各指标阈值
						List<TmpRiskStromDataIndexParamter> tmpbody=riskStormDataRepository.getRiskStromDataIndexParamter(instClientID, t.getFundId(), PsUtil.formatNulltoBlank(t.getStartDate()), PsUtil.formatNulltoBlank(t.getStartTime()), PsUtil.formatNulltoBlank(t.getEndDate()), PsUtil.formatNulltoBlank(t.getEndTime()), PsUtil.formatNulltoBlank(t.getStatus()), PsUtil.formatNulltoBlank(icond.getLconval1()), PsUtil.formatNulltoBlank(icond.getLcontag1()), PsUtil.formatNulltoBlank(icond.getCondfield1()),PsUtil.formatNulltoBlank(icond.getRcontag1()), PsUtil.formatNulltoBlank(icond.getRconval1()));
						body.setCondition(cond);//组合后的条件
						//按模板id填入表头的指标名称和表体的阈值
						for (TmpRiskStromDataIndexParamter icondbody : tmpbody) {
							// Template ids must parse as integers, or parseInt throws
							// NumberFormatException. Ids other than 1 to 6 are skipped. The head
							// gets the name from each body, so when several conditions share an
							// event, the last name written to a column is the one kept.
							switch(Integer.parseInt(icondbody.getIndexTplId())){
								case 1:
									head.setTplId1NameOrValue(icondbody.getIndexName());
									body.setTplId1NameOrValue(icondbody.getThreshold()+"");break;
								case 2:
									head.setTplId2NameOrValue(icondbody.getIndexName());
									body.setTplId2NameOrValue(icondbody.getThreshold()+"");break;
								case 3:
									head.setTplId3NameOrValue(icondbody.getIndexName());
									body.setTplId3NameOrValue(icondbody.getThreshold()+"");break;
								case 4:
									head.setTplId4NameOrValue(icondbody.getIndexName());
									body.setTplId4NameOrValue(icondbody.getThreshold()+"");break;
								case 5:
									head.setTplId5NameOrValue(icondbody.getIndexName());
									body.setTplId5NameOrValue(icondbody.getThreshold()+"");break;
								case 6:
									head.setTplId6NameOrValue(icondbody.getIndexName());
									body.setTplId6NameOrValue(icondbody.getThreshold()+"");break;
							}
						}
						tmprsdList.add(body);
					}
				}
		}
		return tmprsdList;
	}

	/*查客户持仓表 分组 加和*/
	public List<OperClientPosition> getOperClientPositionSumByFundId(String FundId,String instClientID) {
		List<OperClientPosition> srclist =new ArrayList<OperClientPosition>();
		try{
			// Super riskers see positions for the whole institution. Other users only see
			// positions for their own session userId.
			if(commService.getIsSuperRisker()){
				srclist=riskStormDataRepository.getOperClientPositionSumByFundId(PsUtil.convertToNull(instClientID),PsUtil.convertToNull(FundId));
			}else{
				/*当前登录的用户的id*/
				String userId=(String) session.getAttribute("userId");
				srclist=riskStormDataRepository.getOperClientPositionSumByFundIdByuserId(PsUtil.convertToNull(instClientID), PsUtil.convertToNull(FundId), userId);
			}
		}catch(Exception e){}
		return srclist;
	}
	
	/*查客户信息表 accountID 去重*/
	public List<OperInvestorAccount> getOperInvestorAccountGroup() {
		String instClientID=(String) session.getAttribute("instClientID");
		List srclist=riskStormDataRepository.getOperInvestorAccountGroup(PsUtil.convertToNull(instClientID));
		// For users who are not super riskers, rows are filtered by account group using the
		// "accountID" field.
		if(!commService.getIsSuperRisker()){
			srclist=commService.CommQryDataFilterFuncByAccGroupId(srclist, "accountID");
		}
		return srclist;
	}
	/**
	 * Find-or-create: returns the first entry whose fund product id matches, ignoring case. If
	 * there is none, a new entry is appended to the caller's list. fundProductID must not be null,
	 * since equalsIgnoreCase is called on it.
	 */
	private TmpRiskStormFundNetResult getTmpRiskStormFundNetResult(
			List<TmpRiskStormFundNetResult> tmpriskResult, String fundProductID) {
		TmpRiskStormFundNetResult ruslt = null;
		for (TmpRiskStormFundNetResult idx : tmpriskResult) {
			if(fundProductID.equalsIgnoreCase(idx.getFundProductID())){
				ruslt=idx;
				break;
			}
		}
		if(ruslt==null){
			ruslt=new TmpRiskStormFundNetResult();
			ruslt.setFundProductID(fundProductID);
			tmpriskResult.add(ruslt);
		}
		return ruslt;
	}
	
}
