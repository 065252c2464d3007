package com.obverex.orgClear.service.impl;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.riskstorm.ProductRiskCombineSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSort;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort;
import com.obverex.orgClear.entity.riskstorm.ProductRiskcombineSort;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskProductTypeRel;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.ProductRiskCombineSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortRepository;
import com.obverex.orgClear.repository.ProductRiskDynamicSortRepository;
import com.obverex.orgClear.repository.ProductRiskcombineSortRepository;
import com.obverex.orgClear.repository.RiskGroupRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskGroupDictionaryService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpProductRiskSortContentData;
import com.obverex.orgClear.tmp.TmpProductRiskSortQuery;
import com.obverex.orgClear.util.PsUtil;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("riskStromDataService")
public class RiskStromDataServiceImpl  implements RiskStromDataService {

	@Inject
	OperLogService operLogService;
	
	@Inject
	RiskGroupRepository riskGroupRepository;
	
	@Inject
	ProductRiskCombineSortSubFormRepository productRiskCombineSortSubFormRepository;
	
	@Inject
	ProductRiskDynamicSortRepository productRiskDynamicSortRepository;
	
	private FrameworkSession session;

	@Inject
	ProductRiskcombineSortRepository productRiskcombineSortRepository;
	
	@Inject
	ProductRiskDetailSortRepository productRiskDetailSortRepository;
	
	@Inject
	private RiskGroupDictionaryService  riskGroupDictionaryService;
	
	/**
	 * Validates the groups in contentDataList1 first. It then updates when id is non-blank and
	 * inserts otherwise, also keeping the matching risk group and operation log in step.
	 */
	@Override
	public TmpProductRiskSortQuery saveCombineSortData(
			TmpProductRiskSortQuery entity) throws ServiceException {
		//校验逻辑
		if(true) //查看列表里是否重复
		{
			List<List<TmpProductRiskSortContentData>> contentDataList1 =  entity.getContentDataList1();			
			
			// Each group is compared only with the groups after it, so every pair is checked once.
			for(int i=0;i<contentDataList1.size();i++)// 逐条  组合分类校验 
			{			
				List<String>  teamArrAll = new ArrayList<String>();//对所有数据进行拼接，用于包含验证    
				List<TmpProductRiskSortContentData> tList = contentDataList1.get(i);
				String str = "";					
				for(int m=0;m<tList.size();m++)//单条 内部校验
				{				
					// This string is order-sensitive, so the exact-duplicate test only catches
					// groups listed in the same order.
					str = str + "[" +tList.get(m).getInstrumenID() + "][" +tList.get(m).getSourceSortTypeID()+tList.get(m).getSourceMasterID() + "]";								
					
					//用于包含验证 开始
					if(tList.get(m).getInstrumenID().equals(""))
					{
						// An empty instrument id is tokenised as "[且]" so it never matches an
						// entry that has an instrument id. getInstrumenID() must not be null here.
						teamArrAll.add("[且][" + tList.get(m).getSourceSortTypeID() + tList.get(m).getSourceMasterID()+"]");
					}
					else
					{
						teamArrAll.add("[" +tList.get(m).getInstrumenID() + "][" +tList.get(m).getSourceSortTypeID()+tList.get(m).getSourceMasterID() + "]");
					}
					//用于包含验证 结束
					
					
					//单条内部  不能添加相同内容的东西
					for(int n=m+1;n<tList.size();n++)
					{						
						String tmp1 = tList.get(m).getSourceSortTypeID() + tList.get(m).getSourceMasterID();
						String tmp2 = tList.get(n).getSourceSortTypeID() + tList.get(n).getSourceMasterID();
						if(tmp1.equalsIgnoreCase(tmp2))
						{
							throw new ServiceException(3, "单条组合分类内容不能重复");
						}
					}
				}
				
				for(int j=i+1;j<contentDataList1.size();j++)
				{
					List<String>  teamArrSub = new ArrayList<String>();//对所有数据进行拼接，用于包含验证
					List<TmpProductRiskSortContentData> tList2= contentDataList1.get(j) ;
					String str2 = "";
					for (TmpProductRiskSortContentData t2 : tList2) 
					{
						str2 = str2 + "[" +t2.getInstrumenID() + "][" +t2.getSourceSortTypeID()+t2.getSourceMasterID() + "]";	
						//用于包含验证
						if(t2.getInstrumenID().equals(""))
						{
							teamArrSub.add("[且][" + t2.getSourceSortTypeID() + t2.getSourceMasterID()+"]");
						}
						else
						{
							teamArrSub.add("[" +t2.getInstrumenID() + "][" +t2.getSourceSortTypeID()+t2.getSourceMasterID() + "]");
						}
											
						
					}
					//完全相同重复验证
					if(str.equalsIgnoreCase(str2))
					{
						throw new ServiceException(2, "组合分类内容重复");
					}					
					
					//包含重复验证
					if(teamArrAll.size() == teamArrSub.size()) 
					{
						if(teamArrAll.containsAll(teamArrSub))
						{
							throw new ServiceException(4, "组合分类内容重复");
						}
					}
				}
			}
		}
		
		
		
		if (!PsUtil.formatNulltoBlank(entity.getId()).equals("")) {//修改操作
			//首先判断该组合分类 是不是走 不出去 
			List<ProductRiskcombineSort>  ProductRiskcombineSortList = productRiskcombineSortRepository.getProductRiskcombineSort();
			
			List<String> tID  = new ArrayList<String>();
			
			List<List<TmpProductRiskSortContentData>> contentDataListListT = entity.getContentDataList1();
			for (List<TmpProductRiskSortContentData> t : contentDataListListT) 
			{
				List<TmpProductRiskSortContentData> contentDataListT = t;
				for (TmpProductRiskSortContentData tp : contentDataListT) 
				{
					// Source type "2" entries point at another combination sort by id. These are
					// the only edges that can form a cycle.
					if(tp.getSourceSortTypeID().equals("2"))
					{
						tID.add(tp.getSourceMasterID());
					}
				}
			}
			for (String s  : tID) 
			{
				String sortName ="";
				for (ProductRiskcombineSort so : ProductRiskcombineSortList) 
				{
					if(so.getId().toString().equalsIgnoreCase(s))
					{
						sortName = so.getSortName();
						break;
					}
				}				
				// A sort that directly includes itself is rejected before the deeper path search.
				if(s.equalsIgnoreCase(entity.getId()))
				{					
					String errM = entity.getSortName() + "->" +sortName;
					throw new ServiceException(22, "组合分类陷入死循环：" + errM);	
				}
				
				// Returns every stored reference path from s back to the sort being edited, as
				// colon-joined ids. For example, editing 5 to include 7, where 7 holds 8 and 8
				// holds 5, gives "7:8:5", reported as "Name5->Name7->Name8->Name5". The walk reads
				// the saved sub-forms, so it checks the new references against the graph as it
				// stands before this save.
				List<String>  ss =   getZiPoint(s, entity.getId()) ;
				
				for (String p : ss) 
				{					
					// Ids must not contain ':' because it is the path separator.
					String[] arr = p.split(":");		
					int si = arr.length -1;
					if(arr[si].equals(entity.getId()))
					{
						List<String> name = new ArrayList<String>();
						for(int i=0;i < arr.length ;i++)
						{
							for (ProductRiskcombineSort so : ProductRiskcombineSortList) 
							{
								if(so.getId().toString().equalsIgnoreCase(arr[i]))
								{
									name.add(so.getSortName());	
									break;
								}
							}	
						}
						
						String errMsg = entity.getSortName();
						for (String nm : name) 
						{
							errMsg =errMsg + "->" + nm;
						}
						throw new ServiceException(22, "组合分类陷入死循环：" + errMsg);						
					}
				}				
			}
			
			
			//用于其他访问者，前端必须要把后台拿的机构号传回来进行pk的识别
			String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID()) ;
			String instClientID =  PsUtil.formatNulltoBlank((String) session.getAttribute("instClientID"));
			// The id must parse as a Long, or a NumberFormatException is thrown.
			Long id = new Long(entity.getId());
			ProductRiskcombineSort productRiskcombineSort = productRiskcombineSortRepository.findOne(id);
			String ownerBrokerID = productRiskcombineSort == null ? "" : PsUtil.formatNulltoBlank(productRiskcombineSort.getBrokerID());
			// A blank session client id may edit any sort. Otherwise it must equal both the broker
			// id sent back by the client and the stored owner. A missing record gives a blank
			// owner, so the edit is rejected.
			if(!instClientID.equals("") && (!instClientID.equals(brokerID) || !instClientID.equals(ownerBrokerID))) //判断 是不是有权限修改
			{
				throw new ServiceException(2,"您无权限修改");
			}
			
			String sortName = entity.getSortName();
			String capitalTypeID = entity.getCapitalTypeID() ;
			String capitalTypeName="";
			
			String mainGroupScope = "";
			RiskProductTypeRel rel = riskGroupDictionaryService.getProductClass(capitalTypeID);
			capitalTypeName = PsUtil.formatNulltoBlank(rel.getRiskProductTypeName());
			mainGroupScope = PsUtil.formatNulltoBlank(rel.getMarket());
			
			String sortTypeID = "2";
			String sortTypeName = "组合分类";
			String dataSourceID = "4";
			String dataSourceName = "自定义";
			
			productRiskcombineSort.setSortName(sortName);
			productRiskcombineSort.setCapitalTypeID(capitalTypeID);
			productRiskcombineSort.setCapitalTypeName(capitalTypeName);
			productRiskcombineSort.setSortTypeID(sortTypeID);
			productRiskcombineSort.setSortTypeName(sortTypeName);
			productRiskcombineSort.setDataSourceID(dataSourceID);
			productRiskcombineSort.setDataSourceName(dataSourceName);
			productRiskcombineSort.setBrokerID(brokerID);
			productRiskcombineSort.setMainGroupScope(mainGroupScope);

			ProductRiskcombineSort combinSortResult = productRiskcombineSortRepository.save(productRiskcombineSort);
			
			// Old sub-forms are deleted so the rows saved below fully replace them.
			productRiskCombineSortSubFormRepository.deleteByCombineSortMasterID(id.toString());//删除原来的数据
			
			//重新添加新的字表
			List<List<TmpProductRiskSortContentData>> contentDataListList =  entity.getContentDataList1();			
			// All entries of one group share a tag, and the next group gets the next value. For
			// example, three groups get 10000, 10001 and 10002.
			int tag=10000;
			for (List<TmpProductRiskSortContentData> TmpList : contentDataListList) 
			{
				List<TmpProductRiskSortContentData> contentDataList =TmpList;
				for (TmpProductRiskSortContentData tmp : contentDataList) 
				{
					ProductRiskCombineSortSubForm subForm = new ProductRiskCombineSortSubForm();				
					
					String combineSortMasterID = entity.getId();
					String combineSortTag = tmp.getExchangeID(); //借去 交易所
					String combineSortLogic = tmp.getInstrumenID(); //借去 合约
					String combineSortInFo = tmp.getInfo();
					String sorceMasterID = tmp.getSourceMasterID();
					String sourceSortTypeID = PsUtil.formatNulltoBlank(tmp.getSourceSortTypeID());
					
					subForm.setCombineSortInFo(combineSortInFo);
					subForm.setCombineSortLogic(combineSortLogic);
					subForm.setCombineSortMasterID(combineSortMasterID);
					subForm.setCombineSortTag(combineSortTag);
					subForm.setSourceMasterID(sorceMasterID);
					subForm.setSourceSortTypeID(sourceSortTypeID);
					subForm.setTag(tag+"");
					
					productRiskCombineSortSubFormRepository.save(subForm);
				}
				tag++;
			}
			
			//对应修改分类组数据
			String groupID = "combine"+entity.getId();
			String groupName = sortName ;
						
			riskGroupRepository.SetGroupNameByGroupID(groupName, groupID);
			
			String operContentDesc="机构号【"+brokerID+"】,分类方式【组合分类】,分类名称【"+sortName+"】修改成功!";
			operLogService.addLog(entity, OperTypeEnum.CN_UPDATE.getStringValue(),"资产分类管理-组合分类",operContentDesc);	
		}
		else //新增操作
		{
			// Names must be unique, ignoring case, across detail, combination and dynamic sorts of
			// every broker. This check runs only on insert, so renames during an update are not
			// checked.
			List<ProductRiskDetailSort>  ProductRiskDetailSortList = productRiskDetailSortRepository.getProductRiskDetailSort();//明细分类
			List<ProductRiskcombineSort>  ProductRiskcombineSortList = productRiskcombineSortRepository.getProductRiskcombineSort();//组合分类
			List<ProductRiskDynamicSort>  ProductRiskDynamicSortList = productRiskDynamicSortRepository.getProductRiskDynamicSort();//动态分类
			
			String sortName = PsUtil.formatNulltoBlank(entity.getSortName());
			// On insert the owner comes from the session, not from the submitted entity.
			String brokerID = PsUtil.formatNulltoBlank((String) session.getAttribute("instClientID"));
			//判断新建的时候是否出现过这个组合分类
			for (ProductRiskDetailSort tmpd : ProductRiskDetailSortList) {
				String msg = "";
				String btmp =  PsUtil.formatNulltoBlank(tmpd.getBrokerID());
				if(btmp.equals(""))
				{
					msg = "与主机构的分类名称重复";
				}
				else
				{
					msg = "与机构" + btmp + "的分类名称重复";
				}
				
				if(tmpd.getSortName().equalsIgnoreCase(sortName))
				{
					throw new ServiceException(1, msg);
				}
			}
			
			for (ProductRiskcombineSort tmpd : ProductRiskcombineSortList) {
				String msg = "";
				String btmp =  PsUtil.formatNulltoBlank(tmpd.getBrokerID());
				if(btmp.equals(""))
				{
					msg = "与主机构的分类名称重复";
				}
				else
				{
					msg = "与机构" + btmp + "的分类名称重复";
				}
				
				if(tmpd.getSortName().equalsIgnoreCase(sortName))
				{
					throw new ServiceException(1, msg);
				}
			}
			
			for (ProductRiskDynamicSort tmpd : ProductRiskDynamicSortList) {
				String msg = "";
				String btmp =  PsUtil.formatNulltoBlank(tmpd.getBrokerID());
				if(btmp.equals(""))
				{
					msg = "与主机构的分类名称重复";
				}
				else
				{
					msg = "与机构" + btmp + "的分类名称重复";
				}
				
				if(tmpd.getSortName().equalsIgnoreCase(sortName))
				{
					throw new ServiceException(1, msg);
				}
			}
				
			
			String capitalTypeID = entity.getCapitalTypeID() ;
			String capitalTypeName="";
			String mainGroupScope = "";
			RiskProductTypeRel rel = riskGroupDictionaryService.getProductClass(capitalTypeID);
			capitalTypeName = PsUtil.formatNulltoBlank(rel.getRiskProductTypeName());
			mainGroupScope = PsUtil.formatNulltoBlank(rel.getMarket());
			
			String sortTypeID = "2";
			String sortTypeName = "组合分类";
			String dataSourceID = "4";
			String dataSourceName = "自定义";
			
			ProductRiskcombineSort saveData = new ProductRiskcombineSort();
			
			saveData.setSortName(sortName);
			saveData.setCapitalTypeID(capitalTypeID);
			saveData.setCapitalTypeName(capitalTypeName);
			saveData.setSortTypeID(sortTypeID);
			saveData.setSortTypeName(sortTypeName);
			saveData.setDataSourceID(dataSourceID);
			saveData.setDataSourceName(dataSourceName);
			saveData.setBrokerID(brokerID);
			saveData.setMainGroupScope(mainGroupScope);
			
			ProductRiskcombineSort combinSortResult = productRiskcombineSortRepository.save(saveData);
			
			//保存子表格数据
			List<List<TmpProductRiskSortContentData>> contentDataListList =  entity.getContentDataList1();			
			int tag=10000;
			for (List<TmpProductRiskSortContentData> TmpList : contentDataListList) 
			{
				List<TmpProductRiskSortContentData> contentDataList =TmpList;
				for (TmpProductRiskSortContentData tmp : contentDataList) 
				{
					ProductRiskCombineSortSubForm subForm = new ProductRiskCombineSortSubForm();				
					
					// Uses the generated id, so the master row must be saved before its sub-forms.
					String combineSortMasterID = combinSortResult.getId()+"";
					String combineSortTag = tmp.getExchangeID(); //借去 交易所
					String combineSortLogic = tmp.getInstrumenID(); //借去 合约
					String combineSortInFo = tmp.getInfo();
					String sorceMasterID = tmp.getSourceMasterID();
					String sourceSortTypeID = PsUtil.formatNulltoBlank(tmp.getSourceSortTypeID());
					
					subForm.setCombineSortInFo(combineSortInFo);
					subForm.setCombineSortLogic(combineSortLogic);
					subForm.setCombineSortMasterID(combineSortMasterID);
					subForm.setCombineSortTag(combineSortTag);
					subForm.setSourceMasterID(sorceMasterID);
					subForm.setSourceSortTypeID(sourceSortTypeID);
					subForm.setTag(tag+"");
					
					productRiskCombineSortSubFormRepository.save(subForm);
				}
				tag++;
			}

			//产品风险分类表初始化数据
			
			RiskGroup riskGroup = new RiskGroup();
			String groupID = "combine"+combinSortResult.getId();
			riskGroup.setGroupID(groupID);
			riskGroup.setGroupName(sortName);
			riskGroup.setGroupScope(capitalTypeID);
			riskGroup.setGroupType("1");
			riskGroup.setCodeID("");
			riskGroup.setGroupKind("1");
			riskGroup.setMainGroupScope(mainGroupScope);
			riskGroup.setBrokerID(brokerID);
			
			riskGroupRepository.save(riskGroup);
			
			String operContentDesc="机构号【"+brokerID+"】,分类方式【组合分类】,分类名称【"+sortName+"】新增成功!";
			operLogService.addLog(entity, OperTypeEnum.CN_INSERT.getStringValue(),"资产分类管理-组合分类",operContentDesc);	
		}

		// Returns the input object as received; the generated id is not written back to it.
		return entity;
	}
	
	/*
	 * 获取所有子节点id的所有路径（全部）
	 */
	public List<String> getZiPoint(String id, String father)
	{
		List<String> ziList = new ArrayList<String>();
		List<ProductRiskCombineSortSubForm> combineSubFormList = productRiskCombineSortSubFormRepository.getProductRiskCombineSortSubForm();
		
		for (ProductRiskCombineSortSubForm t : combineSubFormList) 
		{
			if(t.getSourceSortTypeID().equalsIgnoreCase("2"))// 表示这个数据存的是组合数据
			{
				if(t.getCombineSortMasterID().equalsIgnoreCase(id))
				{
					//路径记录
					if(t.getSourceMasterID().equalsIgnoreCase(father))
					{
						// Returns at the first direct hit, so later sub-forms at this level are
						// not explored. Paths already collected from earlier siblings are kept.
						ziList.add(id + ":" +t.getSourceMasterID());//找到了  直接从这里结束
						return ziList;
					}
					else
					{
						//孩子路径查询
						List<String> tmpList =  getZiPoint(t.getSourceMasterID(), father);
						if(tmpList.size()>0)
						{
							for (String t2 : tmpList) 
							{
								ziList.add(id + ":" +t2);
							}
						}
					}
				}
			}
		}
		
		return ziList;
	}
	
	/**
	 * Routes on sort type: "1" is a detail sort and "3" is a dynamic sort. Any other value,
	 * including blank, is an error.
	 */
	@Override
	public List<TmpProductRiskSortContentData> toachDetailButton(
			TmpProductRiskSortQuery entity) throws ServiceException {
		
		List<TmpProductRiskSortContentData> backList = new ArrayList<TmpProductRiskSortContentData>();
		if(PsUtil.formatNulltoBlank(entity.getSortTypeID()).equals("1"))//1表示是明细分类
		{
			backList=getDetailSortContractData(entity);
		}
		else if(PsUtil.formatNulltoBlank(entity.getSortTypeID()).equals("3"))//3表示是动态分类
		{
			backList=DynamicSortExecuteSQL(entity);
		}
		else
		{
			throw new ServiceException(1, "传入后端数据错误");
		}
		
		return backList;		
	}
}
