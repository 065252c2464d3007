package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSort;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort;
import com.obverex.orgClear.entity.riskstorm.ProductRiskcombineSort;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskProductTypeRel;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.ProductRiskDetailSortRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDynamicSortRepository;
import com.obverex.orgClear.repository.ProductRiskcombineSortRepository;
import com.obverex.orgClear.repository.RiskGroupRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskGroupDictionaryService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpProductRiskSortContentData;
import com.obverex.orgClear.tmp.TmpProductRiskSortQuery;
import com.obverex.orgClear.util.PsUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {
	@Inject
	OperLogService operLogService;
	@Inject
	RiskGroupRepository riskGroupRepository;
	@Inject
	ProductRiskDetailSortSubFormRepository productRiskDetailSortSubFormRepository;
	@Inject
	RiskStormDataRepository riskStormDataRepository;
	@Inject
	ProductRiskDynamicSortRepository productRiskDynamicSortRepository;
	private FrameworkSession session;
	@Inject
	ProductRiskcombineSortRepository productRiskcombineSortRepository;
	@Inject
	ProductRiskDetailSortRepository productRiskDetailSortRepository;
	@Inject
	private RiskGroupDictionaryService riskGroupDictionaryService;
	@Override
	public List<TmpProductRiskSortContentData> findOperInstrumentByinstrumenID(ProductRiskDetailSort entity) {
		List<TmpProductRiskSortContentData> back = new ArrayList<>();
		String instrumenID = PsUtil.formatNulltoBlank(entity.getInstrumentID());
		String productType =PsUtil.formatNulltoBlank( entity.getCapitalTypeID());
		RiskProductTypeRel pp = riskGroupDictionaryService.getProductClass(productType);
		String productClass=PsUtil.formatNulltoBlank(pp.getProductClass());
		String productID=PsUtil.formatNulltoBlank(pp.getProductID());
		String market=PsUtil.formatNulltoBlank(pp.getMarket());
		List<Object[]> objList = riskStormDataRepository.getTmpProductRiskSortContentDataByinstrumenIDCommon(instrumenID);
		if(objList!=null){
			for(int i=0;i<objList.size();i++){
				if(productID.equals("")){
					if(PsUtil.formatNulltoBlank((String) objList.get(i)[3]).equals(productClass)&&PsUtil.formatNulltoBlank((String)objList.get(i)[5]).equals(market)){
						TmpProductRiskSortContentData tmp=new TmpProductRiskSortContentData();
						tmp.setExchangeID(PsUtil.formatNulltoBlank((String) objList.get(i)[0]));
						tmp.setInstrumenID(PsUtil.formatNulltoBlank((String) objList.get(i)[1]));
						tmp.setInfo(PsUtil.formatNulltoBlank((String) objList.get(i)[2]));
						back.add(tmp);
					}
				}else{
					String[] productIDs=productID.split(",");
					String  tmp_productClass= PsUtil.formatNulltoBlank((String) objList.get(i)[3]);
					String  tmp_productId= PsUtil.formatNulltoBlank((String) objList.get(i)[4]);
					String  tmp_market= PsUtil.formatNulltoBlank((String) objList.get(i)[5]);
					if(tmp_productClass.equals(productClass)&&tmp_market.equals(market)&&Arrays.asList(productIDs).contains(tmp_productId)){
						TmpProductRiskSortContentData tmp=new TmpProductRiskSortContentData();
						tmp.setExchangeID(PsUtil.formatNulltoBlank((String) objList.get(i)[0]));
						tmp.setInstrumenID(PsUtil.formatNulltoBlank((String) objList.get(i)[1]));
						tmp.setInfo(PsUtil.formatNulltoBlank((String) objList.get(i)[2]));
						back.add(tmp);
					}
				}
				
			}
		}
		return back;
	}

	public TmpProductRiskSortQuery saveDetailSortData(TmpProductRiskSortQuery entity) throws ServiceException {
		List<ProductRiskDetailSort> sList = productRiskDetailSortRepository.getProductRiskDetailSort();
		if(!PsUtil.formatNulltoBlank(entity.getId()).equals("")){//判断是保存还是修改操作
			//修改操作
			//判断数据来源
			ProductRiskDetailSort existing=null;
			for (ProductRiskDetailSort t : sList) {
				if(t.getId().toString().equals(PsUtil.formatNulltoBlank(entity.getId()))){
					existing=t;
					if(t.getDataSourceID().equals("2")){
						throw new ServiceException(21, "来自万德的数据不能修改");
					}else if(t.getDataSourceID().equals("3")){
						throw new ServiceException(31, "来自申万的数据不能修改");
					}else if(t.getDataSourceID().equals("1")){
						throw new ServiceException(11, "来自系统的数据不能修改");
					}
				}
			}
			
			String brokerID=PsUtil.formatNulltoBlank(entity.getBrokerID());
			String instClientID=PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
			//判断是否有权限修改
			if(!instClientID.equals("")&&(!instClientID.equals(brokerID)
					||(existing!=null&&!instClientID.equals(PsUtil.formatNulltoBlank(existing.getBrokerID()))))){
				throw new ServiceException(2, "您无权限修改");
			}
			
			//修改主表数据
			String sortName=entity.getSortName();
			String capitalTypeID=entity.getCapitalTypeID();
			String capitalTypeName="";
			String mainGroupScope="";//从风险组字典表中取，查询系列的
			RiskProductTypeRel rel=riskGroupDictionaryService.getProductClass(capitalTypeID);
			capitalTypeName=PsUtil.formatNulltoBlank(rel.getRiskProductTypeName());
			mainGroupScope=PsUtil.formatNulltoBlank(rel.getMarket());
			Long id=new Long(entity.getId());
			String sortTypeID="1";	
			String sortTypeName="明细分类";
			String dataSourceID="4";
			String dataSourceName="自定义";
			ProductRiskDetailSort saveData=new ProductRiskDetailSort();
			saveData.setSortName(sortName);
			saveData.setCapitalTypeID(capitalTypeID);
			saveData.setCapitalTypeName(capitalTypeName);
			saveData.setSortTypeID(sortTypeID);
			saveData.setSortTypeName(sortTypeName);
			saveData.setDataSourceID(dataSourceID);
			saveData.setDataSourceName(dataSourceName);
			saveData.setBrokerID(brokerID);
			saveData.setId(id);
			saveData.setMainGroupScope(mainGroupScope);
			ProductRiskDetailSort psrt=productRiskDetailSortRepository.save(saveData);
			
			//删除子表原有数据
			productRiskDetailSortSubFormRepository.deleteByCombineSortMasterID(id.toString());
			
			//保存子表数据
			List<TmpProductRiskSortContentData> contentDataList = entity.getContentDataList();//得到前台传过来的全部明细
			for (TmpProductRiskSortContentData tmp : contentDataList) {
				ProductRiskDetailSortSubForm rsubform = new ProductRiskDetailSortSubForm();
				String instrumentID=tmp.getInstrumenID();
				rsubform.setInstrumentID(instrumentID);
				rsubform.setDetailSortMasterID(id+"");
				rsubform.setExchangeID(tmp.getExchangeID());
				productRiskDetailSortSubFormRepository.save(rsubform);
			}
			
			//修改在riskGroup表中的分组名称
			String groupID="detail"+entity.getId();
			String groupName=sortName;
			riskGroupRepository.SetGroupNameByGroupID(groupName, groupID);
			String operContentDesc = "机构号【" + brokerID + "】,分类方式【明细分类】,分类名称【" + sortName + "】修改成功!";
			operLogService.addLog(entity, OperTypeEnum.CN_UPDATE.getStringValue(), "资产分类管理-明细分类", operContentDesc);
		}else{
			//保存分类数据
			
			//先判断分类名称有没有和已有的重复
			List<ProductRiskDetailSort> ProductRiskDetailSortList = productRiskDetailSortRepository.getProductRiskDetailSort();
			List<ProductRiskcombineSort> ProductRiskcombineSortList = productRiskcombineSortRepository.getProductRiskcombineSort();
			List<ProductRiskDynamicSort> ProductRiskDynamicSortList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
			
			String sortName=PsUtil.formatNulltoBlank(entity.getSortName());
			String brokerID=PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
			for(ProductRiskDetailSort tmpd:ProductRiskDetailSortList){
				String msg="";
				String btmp=PsUtil.formatNulltoBlank(tmpd.getBrokerID());
				if(btmp.equals("")){
					msg="与主机构的分类名称重复";
				}else{
					msg="与机构"+btmp+"的分类名称重复";
				}
				if(tmpd.getSortName().equalsIgnoreCase(sortName)){
					throw new ServiceException(1,msg);
				}
			}
			for(ProductRiskcombineSort tmpd:ProductRiskcombineSortList){
				String msg="";
				String btmp=PsUtil.formatNulltoBlank(tmpd.getBrokerID());
				if(btmp.equals("")){
					msg="与主机构的分类名称重复";
				}else{
					msg="与机构"+btmp+"的分类名称重复";
				}
				if(tmpd.getSortName().equalsIgnoreCase(sortName)){
					throw new ServiceException(1,msg);
				}
			}
			for(ProductRiskDynamicSort tmpd:ProductRiskDynamicSortList){
				String msg="";
				String btmp=PsUtil.formatNulltoBlank(tmpd.getBrokerID());
				if(btmp.equals("")){
					msg="与主机构的分类名称重复";
				}else{
					msg="与机构"+btmp+"的分类名称重复";
				}
				if(tmpd.getSortName().equalsIgnoreCase(sortName)){
					throw new ServiceException(1,msg);
				}
			}
			
			//主表数据
			String capitalTypeID=entity.getCapitalTypeID();
			String capitalTypeName="";
			String mainGroupScope="";//从风险组字典表中取，查询系列的
			RiskProductTypeRel rel=riskGroupDictionaryService.getProductClass(capitalTypeID);
			capitalTypeName=PsUtil.formatNulltoBlank(rel.getRiskProductTypeName());
			mainGroupScope=PsUtil.formatNulltoBlank(rel.getMarket());
			String sortTypeID="1";	
			String sortTypeName="明细分类";
			String dataSourceID="4";
			String dataSourceName="自定义";
			ProductRiskDetailSort saveData=new ProductRiskDetailSort();
			saveData.setSortName(sortName);
			saveData.setCapitalTypeID(capitalTypeID);
			saveData.setCapitalTypeName(capitalTypeName);
			saveData.setSortTypeID(sortTypeID);
			saveData.setSortTypeName(sortTypeName);
			saveData.setDataSourceID(dataSourceID);
			saveData.setDataSourceName(dataSourceName);
			saveData.setBrokerID(brokerID);
			saveData.setMainGroupScope(mainGroupScope);
			ProductRiskDetailSort psrt=productRiskDetailSortRepository.save(saveData);
			
			//子表数据
			List<TmpProductRiskSortContentData> contentDataList = entity.getContentDataList();//得到前台传过来的全部明细
			for (TmpProductRiskSortContentData tmp : contentDataList) {
				ProductRiskDetailSortSubForm rsubform = new ProductRiskDetailSortSubForm();
				String instrumentID=tmp.getInstrumenID();
				rsubform.setInstrumentID(instrumentID);
				rsubform.setDetailSortMasterID(psrt.getId()+"");
				rsubform.setExchangeID(tmp.getExchangeID());
				productRiskDetailSortSubFormRepository.save(rsubform);
			}
			
			//在风险组表中新建组名
			RiskGroup riskGroup=new RiskGroup();
			String groupID="detail"+psrt.getId();
			riskGroup.setGroupID(groupID);
			riskGroup.setGroupName(sortName);
			riskGroup.setGroupScope(capitalTypeID);			
			riskGroup.setGroupType("1");
			riskGroup.setCodeID("");
			riskGroup.setGroupKind("1");
			riskGroup.setMainGroupScope(mainGroupScope);
			riskGroup.setBrokerID(brokerID);
			riskGroupRepository.save(riskGroup);
			
			String operContentDesc = "机构号【" + brokerID + "】,分类方式【明细分类】,分类名称【" + sortName + "】新增成功!";
			operLogService.addLog(entity, OperTypeEnum.CN_INSERT.getStringValue(), "资产分类管理-明细分类", operContentDesc);
		}
		return entity;
	}
	

	}
