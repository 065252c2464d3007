/*
 * Builds a position-distribution view for the client ID held in the session attribute
 * "instClientID". getAllData fetches detail rows from the repository and groups them by fund
 * group, exchange, instrument and product. Within each group it totals buy and sell positions per
 * account into detail entries, and adds those into group-level buy, sell and net totals.
 * getDataByQuery runs getAllData and then filters its result by fund group and by instrument or
 * product. getProductGroupByBrokerID passes the same session client ID straight to the repository.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.FOFFundProductGroup;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.repository.FofriskPositionDistributionRepository;
import com.obverex.orgClear.service.FofriskPositionDistributionService;
import com.obverex.orgClear.tmp.TmpFofriskPositionDistributio;
import com.obverex.orgClear.tmp.TmpFofriskPositionDistributioDetail;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("fofriskPositionDistributionService")
public class FofriskPositionDistributionImpl implements FofriskPositionDistributionService {
	
	@Inject
	FofriskPositionDistributionRepository fofriskPositionDistributionRepository;
	/**
	 * The only source of the client ID that scopes the repository queries in this class; it is
	 * read through getAttribute("instClientID").
	 */
	private FrameworkSession session;
	private final Log logger = LogFactory.getLog(getClass());


	/**
	 * 根据条件查询基金产品分组
	 */
	@Override
	public List<FOFFundProductGroup> getProductGroupByBrokerID(String brokerID){
		List<FOFFundProductGroup> backList = new ArrayList<FOFFundProductGroup>();
		String instClientID = (String) session.getAttribute("instClientID");
		backList =fofriskPositionDistributionRepository.getProductGroupByBrokerID(instClientID);
		return backList;
	}
	@Override
	public List<TmpFofriskPositionDistributio> getAllData(final String brokerID){
		String instClientID = (String) session.getAttribute("instClientID");
		//key fund_group_id,fund_group_name,exchid,InstrumentID,productID
		List<TmpFofriskPositionDistributio> backList = new ArrayList<TmpFofriskPositionDistributio>();
		try {
			// This single list feeds every later pass: it is scanned once to collect group keys,
			// then again for each group key and for each account under it.
			List<TmpFofriskPositionDistributioDetail> accountListOut = fofriskPositionDistributionRepository.getGroupOUtProduct(instClientID);
			Set<String> groupAndExchangeAndInstrument = new HashSet<String>();
			if ((accountListOut != null) && (accountListOut.size() > 0)) {
				for (TmpFofriskPositionDistributioDetail tmp : accountListOut) {
					// The group key joins five fields with ':' after each goes through
					// PsUtil.formatNulltoBlank; the HashSet keeps one entry per distinct key, so
					// rows that share a group, exchange, instrument and product become a single
					// result entry.
					String str = PsUtil.formatNulltoBlank(tmp.getFundGroupID()) + ":"
							+ PsUtil.formatNulltoBlank(tmp.getFundGroupName()) + ":"
							+ PsUtil.formatNulltoBlank(tmp.getExchID()) + ":"
							+ PsUtil.formatNulltoBlank(tmp.getInstrumentID()) + ":"
							+ PsUtil.formatNulltoBlank(tmp.getProductID());
					groupAndExchangeAndInstrument.add(str);
					
				}
			}
			// An empty key set skips the loop and leaves backList empty, so an empty repository
			// result gives an empty list rather than null.
			if ((groupAndExchangeAndInstrument.size() > 0) && (groupAndExchangeAndInstrument != null)) {
				// 遍历外
				for (String tmp : groupAndExchangeAndInstrument) {					
					TmpFofriskPositionDistributio backEntity = new TmpFofriskPositionDistributio();

					// keep trailing blank fields so every key part is present
					String[] strs = tmp.split(":", -1);
					String fundGroupID_group = strs[0];
					String fundGroupName_group = strs[1];
					String exchID_group = strs[2];
					String instrumentID_group = strs[3];
					String productID_group =  strs[4];

					double groupPositionBuy_group = 0D;
					double groupPositionSale_group = 0D;
					double groupPositionNet_group = 0D;
					List<TmpFofriskPositionDistributioDetail> PositionDistributioDetail = new ArrayList<TmpFofriskPositionDistributioDetail>();
					// Distinct account keys (client ID, fund product, short name, account ID,
					// account name) that appear under the current group key; each one becomes one
					// detail entry.
					Set<String> outBrokerAndProduct = new HashSet<String>();
					
					for(TmpFofriskPositionDistributioDetail out : accountListOut){
						String str = PsUtil.formatNulltoBlank(out.getFundGroupID()) + ":"
								+ PsUtil.formatNulltoBlank(out.getFundGroupName()) + ":"
								+ PsUtil.formatNulltoBlank(out.getExchID()) + ":"
								+ PsUtil.formatNulltoBlank(out.getInstrumentID()) + ":"
								+ PsUtil.formatNulltoBlank(out.getProductID());
						
						// Rows are matched by rebuilding the same five-field key and comparing it
						// to the group key, ignoring case.
						if (tmp.equalsIgnoreCase(str)) {
							outBrokerAndProduct.add(PsUtil.formatNulltoBlank(out.getFofInstClientID()) + ":"
									+  PsUtil.formatNulltoBlank(out.getFundProductID()) + ":"
									+  PsUtil.formatNulltoBlank(out.getShortProductName()) + ":"
									+  PsUtil.formatNulltoBlank(out.getAccountID()) + ":"
									+  PsUtil.formatNulltoBlank(out.getAccountName()));
						}
					}
					//遍历内
					if ((outBrokerAndProduct.size() > 0 ) && (outBrokerAndProduct != null)) {
						for (String obp : outBrokerAndProduct) {					
							
							// The account key always has five fields, so obp_strs[0..4] line up
							// with the order used when the key was built; for example, "C1:P1:Fund
							// A::" splits into C1, P1, Fund A, and two empty strings.
							String []obp_strs = obp.split(":", -1);
							 String brokerID_out = obp_strs[0];
							 String fundGroupID_out = strs[0];
							 String fundGroupName_out = strs[1];
							 // Every detail entry gets the fixed group type "1"; no row value is
							 // read for it.
							 String fundGroupType_out = "1";
							 String fundProductID_out = obp_strs[1];
							 String shortProductName_out = obp_strs[2];
							 String accountID_out = obp_strs[3];
							 String accountName_out = obp_strs[4];
							 
							 String exchID_out = strs[2];
							 String instrumentID_out = strs[3];
							 
							 double position_buy_out = 0D;
							 double position_sale_out = 0D;
							 double position_net_out = 0D;			
														 
							 for(TmpFofriskPositionDistributioDetail out : accountListOut){
								 String str = PsUtil.formatNulltoBlank(out.getFundGroupID()) + ":"
											+ PsUtil.formatNulltoBlank(out.getFundGroupName()) + ":"
											+ PsUtil.formatNulltoBlank(out.getExchID()) + ":"
											+ PsUtil.formatNulltoBlank(out.getInstrumentID()) + ":"
											+ PsUtil.formatNulltoBlank(out.getProductID()) + ":"
											
											+ PsUtil.formatNulltoBlank(out.getFofInstClientID()) + ":"
											+  PsUtil.formatNulltoBlank(out.getFundProductID()) + ":"
											+  PsUtil.formatNulltoBlank(out.getShortProductName()) + ":"
											+  PsUtil.formatNulltoBlank(out.getAccountID()) + ":"
											+  PsUtil.formatNulltoBlank(out.getAccountName());
								 // str1 joins the group key and account key in the same ten-field
								 // order used for str, so a row counts only for this exact group
								 // and account.
								 String str1 = tmp +":"+ obp;
							        
								 //判断用户多空
								 if(str1.equalsIgnoreCase(str) && out.getDirection().equalsIgnoreCase(DirectionEnum.CN_BUY.getStringValue())){			
									 position_buy_out  +=  out.getPosition().intValue();
								 }
								 if(str1.equalsIgnoreCase(str) && out.getDirection().equalsIgnoreCase(DirectionEnum.CN_SELL.getStringValue())){			
									 position_sale_out +=  out.getPosition().intValue();
								 }
							 }
								
								// Worked example: buy rows of 10 and 5 and one sell row of 3 give
								// buy 15, sale 3 and net 12 for this account.
								position_net_out = position_buy_out -position_sale_out;
								
								// Group totals are sums of the per-account figures, so the group
								// net always equals group buy minus group sale.
								groupPositionBuy_group += position_buy_out;
								groupPositionSale_group +=  position_sale_out;
								groupPositionNet_group +=  position_net_out;

								TmpFofriskPositionDistributioDetail entity =  new TmpFofriskPositionDistributioDetail();
								entity.setFofInstClientID(brokerID_out);
								entity.setFundGroupID(fundGroupID_out);
								entity.setFundGroupName(fundGroupName_out);
								entity.setFundGroupType(fundGroupType_out);
								entity.setFundProductID(fundProductID_out);
								entity.setShortProductName(shortProductName_out);
								
								entity.setAccountID(accountID_out);
								entity.setAccountName(accountName_out);

								entity.setExchID(exchID_out);
								entity.setInstrumentID(instrumentID_out);
								entity.setPosition_buy(position_buy_out);

								entity.setPosition_sale(position_sale_out);
								entity.setPosition_net(position_net_out);
								
								PositionDistributioDetail.add(entity);
								
							}
						}
				
					// 投资经理分组
					backEntity.setFundGroupID(fundGroupID_group);
					// 1.投资经理名字
					backEntity.setFundGroupName(fundGroupName_group);
					// 4.交易品种
					backEntity.setExchID(exchID_group);
					backEntity.setInstrumentID(instrumentID_group);
					backEntity.setProductID(productID_group);

					// 5.组合当前买方总持仓
					backEntity.setGroupPositionBuy(groupPositionBuy_group);
					backEntity.setGroupPositionSale(groupPositionSale_group);
					// 6.多空市场持仓差异
					backEntity.setGroupPositionNet(groupPositionNet_group);
					backEntity.setPositionDistributioDetail(PositionDistributioDetail);	
					backList.add(backEntity);
				}
			}
			
		} catch (Exception e) {
			this.logger.error(e);
			// Any exception in the grouping is logged and reported as null; getDataByQuery turns
			// that null into a ServiceException.
			return null;
		}

		
		return backList;
		
	}
	

	/**
	 * 根据条件查询
	 * 
	 * @throws ServiceException 
	 */
	@Override
	public List<TmpFofriskPositionDistributio> getDataByQuery(String brokerID,String fundGroupID,String instrumentID_productID,String updateTime)
			throws ServiceException {
		// Null criteria become blanks here, so that the equals("") checks below can choose the
		// filter branch.
		fundGroupID = PsUtil.formatNulltoBlank(fundGroupID);
		instrumentID_productID = PsUtil.formatNulltoBlank(instrumentID_productID);
		
		
		
		List<TmpFofriskPositionDistributio> bakcList = new ArrayList<TmpFofriskPositionDistributio>();
		// Every call rebuilds the full dataset before filtering.
		List<TmpFofriskPositionDistributio> allData = getAllData("");
		if (allData == null) {
			
			throw new ServiceException(1,"数据异常");
		} else {
			//(研究员查询 基金经理查询  品种查询)
			if (fundGroupID.equals("") && instrumentID_productID.equals("")) {
				return allData;
			}else if(!fundGroupID.equals("") && instrumentID_productID.equals("")){
				//研究员查询
				for (TmpFofriskPositionDistributio tmp : allData) {
					if (tmp.getFundGroupID().equalsIgnoreCase(fundGroupID)) {
						bakcList.add(tmp);
					}
				}
			}else if(fundGroupID.equals("") && !instrumentID_productID.equals("")){
				//品种查询	
				for (TmpFofriskPositionDistributio tmp : allData) {
					// A single criterion is checked against both instrument and product, ignoring
					// case; for example, "CU" keeps entries whose instrument or product is "cu".
					if (tmp.getInstrumentID().equalsIgnoreCase(instrumentID_productID) || tmp.getProductID().equalsIgnoreCase(instrumentID_productID)) {
						bakcList.add(tmp);
					}
				}
			}else if(!fundGroupID.equals("") && !instrumentID_productID.equals("")){
				//研究员及品种查询	
				for (TmpFofriskPositionDistributio tmp : allData) {
					// Both criteria must hold: the instrument or product must match, and so must
					// the fund group ID.
					if (tmp.getInstrumentID().equalsIgnoreCase(instrumentID_productID) || tmp.getProductID().equalsIgnoreCase(instrumentID_productID) ) {
						if(tmp.getFundGroupID().equalsIgnoreCase(fundGroupID)){
							bakcList.add(tmp);
						}
					}
				}
			}
			
		}

		return bakcList;
	}

}
