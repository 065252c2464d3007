package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.ProductRiskCombineSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSort;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort;
import com.obverex.orgClear.entity.riskstorm.ProductRiskcombineSort;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.ProductRiskCombineSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDynamicSortRepository;
import com.obverex.orgClear.repository.ProductRiskcombineSortRepository;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpProductRiskSortContentData;
import com.obverex.orgClear.tmp.TmpProductRiskSortQuery;
import com.obverex.orgClear.util.PsUtil;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {
	

	@Inject
	ProductRiskDetailSortSubFormRepository productRiskDetailSortSubFormRepository;
	@Inject
	InstClientRepository instClientRepository;
	@Inject
	ProductRiskCombineSortSubFormRepository productRiskCombineSortSubFormRepository;
	@Inject
	ProductRiskDynamicSortRepository productRiskDynamicSortRepository;

	private FrameworkSession session;
	@Inject
	ProductRiskcombineSortRepository productRiskcombineSortRepository;//组合风暴保证金
	@Inject
	ProductRiskDetailSortRepository productRiskDetailSortRepository;//数据详单保证金

	private final Log logger = LogFactory.getLog(getClass());

	@Override
	public  List<TmpProductRiskSortQuery> getTmpProductRiskSortQuery(TmpProductRiskSortQuery entity) {
		String sessionBrokerId = (String) session.getAttribute("instClientID");
		List<TmpProductRiskSortQuery> backList = new ArrayList<>();
		try {
			//全部公司数据
			List<InstClient> brokerIdAndNameList = instClientRepository.findByQueryAll();
			String sortName = PsUtil.formatNulltoBlank(entity.getSortName());// 风格名称
			String capitalTypeID = PsUtil.formatNulltoBlank(entity.getCapitalTypeID());// 收益类型
			String sortTypeID = PsUtil.formatNulltoBlank(entity.getSortTypeID());// 风格类型
			String dataSourceID = PsUtil.formatNulltoBlank(entity.getDataSourceID());// 数据来源
			String brokerId = PsUtil.formatNulltoBlank(entity.getBrokerID());// 归属经纪商

            if (sortName.equals("")) {
                sortName = null;
            }
            if (capitalTypeID.equals("")) {
                capitalTypeID = null;
            }
            if (sortTypeID.equals("")) {
                sortTypeID = null;
            }
            if (dataSourceID.equals("")) {
                dataSourceID = null;
            }
            if (brokerId.equals("")) {
                brokerId = null;
            } else if (brokerId.equals("mainBroker")) {
                brokerId = "";
            }
			
			//查询明细数据
			//经纪商选择了特定的
			List<ProductRiskDetailSort> detaileSortNoRepeatList = new ArrayList<ProductRiskDetailSort>();
			if (brokerId != null) {
				detaileSortNoRepeatList = productRiskDetailSortRepository.getDetaileSortNoRepeatList(sortName, capitalTypeID, sortTypeID, dataSourceID, brokerId);
			} else if (brokerId == null && sessionBrokerId == null) {
				detaileSortNoRepeatList = productRiskDetailSortRepository.getDetaileSortNoRepeatList3(sortName, capitalTypeID, sortTypeID, dataSourceID);
			} else {
				detaileSortNoRepeatList = productRiskDetailSortRepository.getDetaileSortNoRepeatList2(sortName, capitalTypeID, sortTypeID, dataSourceID, sessionBrokerId);
			}
			List<ProductRiskDetailSortSubForm> productRiskDetailSortSubFormList = productRiskDetailSortSubFormRepository.getProductRiskDetailSortSubForm();
			for (ProductRiskDetailSort tmp1 : detaileSortNoRepeatList) {
				TmpProductRiskSortQuery back = new TmpProductRiskSortQuery();
				String sortName1 = PsUtil.formatNulltoBlank(tmp1.getSortName());// 风格名称
				String capitalTypeID1 = PsUtil.formatNulltoBlank(tmp1.getCapitalTypeID());// 收益类型
				String sortTypeID1 = PsUtil.formatNulltoBlank(tmp1.getSortTypeID());// 风格类型
				String dataSourceID1 = PsUtil.formatNulltoBlank(tmp1.getDataSourceID());// 数据来源
				String brokerId1 = PsUtil.formatNulltoBlank(tmp1.getBrokerID());// 归属经纪商
				String brokerName1 = "";
				if(brokerId1.equals("")){
					brokerName1 = "主经纪商";
				}else{
					for(InstClient bro:brokerIdAndNameList){
						if(brokerId1.equalsIgnoreCase(bro.getInstClientID())){
							brokerName1 = bro.getInstClientName();
						}
					}
				}
				back.setSessionBrokerID(sessionBrokerId);
				back.setSortName(sortName1);
				back.setCapitalTypeID(capitalTypeID1);
				back.setCapitalTypeName(tmp1.getCapitalTypeName());
				back.setSortTypeID(sortTypeID1);
				back.setSortTypeName(tmp1.getSortTypeName());
				back.setDataSourceID(dataSourceID1);
				back.setDataSourceName(tmp1.getDataSourceName());
				back.setBrokerID(brokerId1);
				back.setBrokerName(brokerName1);

				//内容
				List<TmpProductRiskSortContentData>  contentDataListTmp = new ArrayList<>();
				for (ProductRiskDetailSortSubForm tmp2 : productRiskDetailSortSubFormList) {
					if (PsUtil.formatNulltoBlank(tmp1.getId()+"").equals(PsUtil.formatNulltoBlank(tmp2.getDetailSortMasterID()+""))) {
						TmpProductRiskSortContentData tmpdata = new TmpProductRiskSortContentData();
						tmpdata.setInstrumenID(tmp2.getInstrumentID());

						contentDataListTmp.add(tmpdata);
					}
				}

				back.setContentDataList(contentDataListTmp);
				backList.add(back);
			}
			
			//组合数据
			List<ProductRiskcombineSort>  combineSortNoRepeatList = new ArrayList<ProductRiskcombineSort>();
			if (brokerId != null) {
				combineSortNoRepeatList = productRiskcombineSortRepository.getCombineSortNoRepeatList(sortName, capitalTypeID, sortTypeID, dataSourceID, brokerId);
			} else if (brokerId == null && sessionBrokerId == null) {
				combineSortNoRepeatList = productRiskcombineSortRepository.getCombineSortNoRepeatList3(sortName, capitalTypeID, sortTypeID, dataSourceID);
			} else {
				combineSortNoRepeatList = productRiskcombineSortRepository.getCombineSortNoRepeatList2(sortName, capitalTypeID, sortTypeID, dataSourceID, sessionBrokerId);
			}
			List<ProductRiskCombineSortSubForm> productRiskCombineSortSubFormList = productRiskCombineSortSubFormRepository.getProductRiskCombineSortSubForm();
			for(ProductRiskcombineSort tmp1 : combineSortNoRepeatList){
				TmpProductRiskSortQuery back = new TmpProductRiskSortQuery();
				String sortName1 = PsUtil.formatNulltoBlank(tmp1.getSortName());// 风格名称
				String capitalTypeID1 = PsUtil.formatNulltoBlank(tmp1.getCapitalTypeID());// 收益类型
				String sortTypeID1 = PsUtil.formatNulltoBlank(tmp1.getSortTypeID());// 风格类型
				String dataSourceID1 = PsUtil.formatNulltoBlank(tmp1.getDataSourceID());// 数据来源
				String brokerId1 = PsUtil.formatNulltoBlank(tmp1.getBrokerID());// 归属经纪商
				String brokerName1 = "";
				if(brokerId1.equals("")){
					brokerName1 = "主经纪商";
				}else{
					for(InstClient bro:brokerIdAndNameList){
						if(brokerId1.equalsIgnoreCase(bro.getInstClientID()))
							brokerName1 = bro.getInstClientName();
					}
				}
				back.setSessionBrokerID(sessionBrokerId);
				back.setSortName(sortName1);
				back.setCapitalTypeID(capitalTypeID1);
				back.setCapitalTypeName(tmp1.getCapitalTypeName());
				back.setSortTypeID(sortTypeID1);
				back.setSortTypeName(tmp1.getSortTypeName());
				back.setDataSourceID(dataSourceID1);
				back.setDataSourceName(tmp1.getDataSourceName());
				back.setBrokerID(brokerId1);
				back.setBrokerName(brokerName1);;

				//内容
				List<TmpProductRiskSortContentData>  contentDataListTmp = new ArrayList<>();
				for (ProductRiskCombineSortSubForm tmp2 : productRiskCombineSortSubFormList) {//用原始数据bean进行筛选
					if (PsUtil.formatNulltoBlank(tmp1.getId()+"").equals(PsUtil.formatNulltoBlank(tmp2.getCombineSortMasterID()+""))) {
						TmpProductRiskSortContentData tmpdata = new TmpProductRiskSortContentData();
						tmpdata.setExchangeID(tmp2.getCombineSortTag());//组合标识
						tmpdata.setInstrumenID(tmp2.getCombineSortLogic());//逻辑
						tmpdata.setInfo(tmp2.getCombineSortInFo());//范围

						contentDataListTmp.add(tmpdata);
					}
				}

				back.setContentDataList(contentDataListTmp);
				backList.add(back);
			}
			
			//动态风格数据
			List<ProductRiskDynamicSort>  ProductRiskDynamicSortList = new ArrayList<ProductRiskDynamicSort>();
			if (brokerId != null) {
				ProductRiskDynamicSortList = productRiskDynamicSortRepository.getProductRiskDynamicSortByCondition(sortName, capitalTypeID, sortTypeID, dataSourceID, brokerId);
			} else if (brokerId == null && sessionBrokerId == null) {
				ProductRiskDynamicSortList = productRiskDynamicSortRepository.getProductRiskDynamicSortByCondition3(sortName, capitalTypeID, sortTypeID, dataSourceID);
			} else {
				ProductRiskDynamicSortList = productRiskDynamicSortRepository.getProductRiskDynamicSortByCondition2(sortName, capitalTypeID, sortTypeID, dataSourceID, sessionBrokerId);
			}
			for(ProductRiskDynamicSort tmp1 : ProductRiskDynamicSortList){
				TmpProductRiskSortQuery back = new TmpProductRiskSortQuery();
				String brokerId11 = PsUtil.formatNulltoBlank(tmp1.getBrokerID());
				back.setSessionBrokerID(sessionBrokerId);
				back.setSortName(tmp1.getSortName());
				back.setCapitalTypeID(tmp1.getCapitalTypeID());
				back.setCapitalTypeName(tmp1.getCapitalTypeName());
				back.setSortTypeID(tmp1.getSortTypeID());
				back.setSortTypeName(tmp1.getSortTypeName());
				back.setDataSourceID(tmp1.getDataSourceID());
				back.setDataSourceName(tmp1.getDataSourceName());
				back.setBrokerID(brokerId11);
				String brokerName11 = "";
				if(brokerId11.equals("")){
					brokerName11 = "主经纪商";
				}else{
					for(InstClient bro:brokerIdAndNameList){
						if(brokerId11.equalsIgnoreCase(bro.getInstClientID()))
							brokerName11 = bro.getInstClientName();
					}
				}
				back.setBrokerName(brokerName11);
				
				//内容
				List<TmpProductRiskSortContentData>  contentDataListTmp = new ArrayList<>();
				TmpProductRiskSortContentData tmpdata = new TmpProductRiskSortContentData();
				tmpdata.setExchangeID("");
				tmpdata.setInstrumenID("");
				tmpdata.setInfo(tmp1.getDynamicSortSQL());
				contentDataListTmp.add(tmpdata);

				back.setContentDataList(contentDataListTmp);
				backList.add(back);
			}
			
		} catch (Exception e) {
			logger.error(e);
		}
		return backList;
	}
}
