/*
 * Runs the clearing audits and returns what they find as lists of string-keyed maps for display.
 * The go-live, pre-open and intraday audits each run repository queries that return failing
 * records and turn each record into a row; a query with no rows yields one placeholder row with
 * null details. The post-settlement position audit works per inst client. It first merges upper
 * capital accounts that share sub capital accounts into groups. It then compares each group's
 * positions with its sub accounts' positions, using one of three routines chosen by the flag and
 * by whether settled futures holdings were imported. The capital audit sums fees, premium and
 * daily profit on both levels and returns each difference.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.dailysettle.ImportInvestoraccount;
import com.obverex.orgClear.entity.dailysettle.ImportTrade;
import com.obverex.orgClear.entity.dailysettle.SubAccountCapital;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.enums.AmTypeEnum;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.MarketEnum;
import com.obverex.orgClear.enums.UserTypeEnum;
import com.obverex.orgClear.repository.AccountRelationRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.HisTempOutsidePositionRepository;
import com.obverex.orgClear.repository.ImportFuturesHoldRepository;
import com.obverex.orgClear.repository.ImportInvestoraccountRepository;
import com.obverex.orgClear.repository.ImportTradeRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperClientPositionRepository;
import com.obverex.orgClear.repository.OperInvestorAccountRepository;
import com.obverex.orgClear.repository.PositionAuditInfoRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.SettleStatusRepository;
import com.obverex.orgClear.repository.SubAccountCapitalRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SubPositionDetailRepository;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.service.BusAuditService;
import com.obverex.orgClear.service.OutsideAuditPositionsService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;

/**
 * The only state is the injected collaborators, so every audit call rebuilds its working lists and
 * maps from scratch.
 */
@Named("busAuditService")
public class BusAuditServiceImpl implements BusAuditService {

    @Inject
    TradeUserRepository tradeUserRepository;

    @Inject
    CapitalAccountRepository capitalAccountRepository;

    @Inject
    SubCapitalAccountRepository  subCapitalAccountRepository;

    @Inject
    AccountRelationRepository accountRelationRepository;

    @Inject
    OperClientPositionRepository operClientPositionRepository;

    @Inject
    InstClientRepository instClientRepository;

    @Inject
    SubPositionDetailRepository subPositionDetailRepository;

    @Inject
    OperInvestorAccountRepository operInvestorAccountRepository;

    @Inject
    SettleStatusRepository settleStatusRepository;

    @Inject
    ImportInvestoraccountRepository importInvestoraccountRepository;
    
    @Inject
    SubAccountCapitalRepository subAccountCapitalRepository;
    
    /**
     * Whether this repository has holdings for the settlement date decides, in
     * auditAfterDailySettle, which source the non-outside position check compares against.
     */
    @Inject
    ImportFuturesHoldRepository importFuturesHoldRepository;
    
    @Inject
    ImportTradeRepository importTradeRepository;

	@Inject
	private PositionAuditInfoRepository positionAuditInfoRepository;
	
	@Inject 
	private ProductRepository productRepository;
	
	@Inject
	private HisTempOutsidePositionRepository hisTempOutsidePositionRepository;
	
	/**
	 * Invoked only when auditAfterDailySettle receives the CN_YES flag, and before any position
	 * row is built.
	 */
	@Inject
	private OutsideAuditPositionsService outsideAuditPositionsService;

    /**
     * Appends the rows of six checks to one list in this fixed order, so a consumer sees the
     * groups in this sequence. Each check adds either one row per failing record or a single
     * placeholder row.
     */
    public List<Map<String, Object>> auditAfterToTrade() {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        //交易员/风控员上场检查
        checkUser(result);
        //工作流用户上场检查
        checkFlowUser(result);
        //交易通道上场检查
        checkSeat(result);
        //交易编码上场检查
        checkCapitalAccount(result);
        //保证金上场检查
        checkMargin(result);
        //品种上场检查
        checkProduct(result);
        return result;
    }

    //交易员/风控员上场检查
    private void checkUser(List<Map<String, Object>> result){
        // Each returned user becomes a failure row. The first row of the group gets flag=true and
        // spanNum equal to the row count; later rows get flag=false and no spanNum. For example,
        // three failing users give rows (true,3), (false), (false). So flag marks the group's
        // first row, not a pass. With no failing users, one row carries flag=true, spanNum=1 and
        // null details.
        List<TradeUser> userList = tradeUserRepository.findUserNotToTrade();
        if (!userList.isEmpty()){
            boolean flag = true;
            for (TradeUser tradeuser : userList) {
                Map<String, Object> entity = new HashMap<String,Object>();
                entity.put("name","交易员/风控员上场检查");
                String roleName;
                // A user whose type equals CN_TRADER's string gets the trader label. Any other
                // type value gets the risk-controller label. equals is called on the user type, so
                // that value must be non-null.
                if (tradeuser.getUserType().equals(UserTypeEnum.CN_TRADER.getStringValue())) {
                    roleName = "交易员";
                } else {
                    roleName = "风控员";
                }

                entity.put("flag", flag);
            	if (flag) {
            		entity.put("spanNum", userList.size());
	            	flag = false;
            	}
            	
                entity.put("details", roleName + ":" + tradeuser.getUserID() + "上场失败！");
                result.add(entity);
            }
        }else {
            Map<String, Object> entity = new HashMap<String,Object>();
            entity.put("name","交易员/风控员上场检查");
            // Null details together with flag=true and spanNum=1 is the form a passing check
            // takes; failure rows from this method always carry a details string.
            entity.put("details",null);
            entity.put("spanNum", 1);            
            entity.put("flag", true);
            result.add(entity);
        }
    }

    //工作流用户上场检查
    private void  checkFlowUser(List<Map<String, Object>> result){
        // Same row layout as checkUser, with one failure row per user returned by
        // findTradeUserRelation.
        List<TradeUser> userIPlist = tradeUserRepository.findTradeUserRelation();
        if(!userIPlist.isEmpty()){
            boolean flag = true;
            for (TradeUser tradeip : userIPlist) {
            	Map<String, Object> entity = new HashMap<String,Object>();
            	entity.put("name", "工作流用户上场检查");
                entity.put("flag", flag);
            	if (flag) {
            		entity.put("spanNum", userIPlist.size());
	            	flag = false;
            	}          	
                entity.put("details","工作流用户:"+tradeip.getUserID()+"上场失败！");
                result.add(entity);
            }
        }else {
            Map<String, Object> entity = new HashMap<String,Object>();
            entity.put("name","工作流用户上场检查");
            entity.put("details",null);
            entity.put("spanNum", 1);
            entity.put("flag", true);
            result.add(entity);
        }
    }

    //交易通道上场检查
    private void  checkSeat(List<Map<String, Object>> result){
        // Each capital account returned by findCapitalSeat yields a row naming its inner account
        // ID, using the same first-row flag and spanNum layout.
        List<CapitalAccount> seatList = capitalAccountRepository.findCapitalSeat();
        if(!seatList.isEmpty()){
        	boolean flag = true;
            for (CapitalAccount capital : seatList) {
            	Map<String, Object> entity = new HashMap<String,Object>();
            	entity.put("name", "交易通道上场检查");
                entity.put("flag", flag);
            	if (flag) {
            		entity.put("spanNum", seatList.size());
	            	flag = false;
            	}
                entity.put("details","资金账户:" + capital.getInnerAccountID()+ "上场失败！");
                result.add(entity);
            }
        }else{
            Map<String, Object> entity = new HashMap<String,Object>();
            entity.put("name","交易通道上场检查");
            entity.put("details",null);
            entity.put("spanNum", 1);
            entity.put("flag", true);
            result.add(entity);
        }
    }

    //交易编码上场检查
    private void  checkCapitalAccount(List<Map<String, Object>> result){
        // Same pattern over findCapitalId, naming the inner account ID whose trading-code check
        // failed.
        List<CapitalAccount> idlist = capitalAccountRepository.findCapitalId();
        if(!idlist.isEmpty()){
        	boolean flag = true;
            for (CapitalAccount capital : idlist) {
            	Map<String, Object> entity = new HashMap<String,Object>();
            	entity.put("name", "交易编码上场检查");
                entity.put("flag", flag);
            	if (flag) {
            		entity.put("spanNum", idlist.size());
	            	flag = false;
            	}
                entity.put("details","资金账户:" + capital.getInnerAccountID()+ "交易编码上场失败！");
                result.add(entity);
            }
        }else {
            Map<String, Object> entity = new HashMap<String,Object>();
            entity.put("name","交易编码上场检查");
            entity.put("details",null);
            entity.put("spanNum", 1);
            entity.put("flag", true);
            result.add(entity);
        }
    }

    //保证金上场检查
    private void checkMargin(List<Map<String, Object>> result){
        // Each Object[] is read by position as inst, investor, exchange and contract at indexes 0
        // to 3, matching the labels in the detail text. toString is called on all four, so the
        // query must fill each of them.
        List<Object[]> marginlist = tradeUserRepository.findInvestorMargin();
        if (!marginlist.isEmpty()){
        	boolean flag = true;
            for(Object[] obj : marginlist){
            	Map<String, Object> entity = new HashMap<String,Object>();
            	entity.put("name", "保证金上场检查");
                entity.put("flag", flag);
            	if (flag) {
            		entity.put("spanNum", marginlist.size());
	            	flag = false;
            	}
                entity.put("details","机构:"+obj[0].toString()+"投资者:" + obj[1].toString()
                        + "交易所:"+obj[2].toString() + "合约:"+obj[3].toString()
                        + "保证金上场失败！");
                result.add(entity);
            }
        }else {
            Map<String, Object> entity = new HashMap<String,Object>();
            entity.put("name","保证金上场检查");
            entity.put("details",null);
            entity.put("spanNum", 1);
            entity.put("flag", true);
            result.add(entity);
        }
    }

    //品种上场检查
    private void checkProduct(List<Map<String, Object>> result){
        // Rows from productBusAudit are read as exchange at index 0 and product at index 1.
        List<Object[]> productList = productRepository.productBusAudit();
        if (!productList.isEmpty()){
        	boolean flag = true;
            for(Object[] obj : productList){
            	Map<String, Object> entity = new HashMap<String,Object>();
            	entity.put("name", "品种上场检查");
                entity.put("flag", flag);
            	if (flag) {
            		entity.put("spanNum", productList.size());
	            	flag = false;
            	}
                entity.put("details","交易所:"+obj[0].toString()+"品种:" + obj[1].toString()
                        + "上场失败！");
                result.add(entity);
            }
        }else {
            Map<String, Object> entity = new HashMap<String,Object>();
            entity.put("name","品种上场检查");
            entity.put("details",null);
            entity.put("spanNum", 1);
            entity.put("flag", true);
            result.add(entity);
        }
    }

    //开盘前审核
    public List<Map<String, Object>> auditBeforeOpen() {
        // A single connectivity check. Each upper investor account returned by findIsConnect
        // becomes a failure row with the same first-row flag and spanNum layout. An empty list
        // gives the placeholder row.
        List<OperInvestorAccount> unconList = operInvestorAccountRepository.findIsConnect();
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        if(unconList.size()>0) {
        	boolean flag = true;
            for (OperInvestorAccount operInvestorAccount : unconList) {
            	Map<String, Object> entity = new HashMap<String,Object>();
            	entity.put("name", "上层账户连通性检查");
                entity.put("flag", flag);
            	if (flag) {
            		entity.put("spanNum", unconList.size());
	            	flag = false;
            	}
	            entity.put("details", "资金账号:" + operInvestorAccount.getAccountID()
	                    + "连通性检查失败！");
	            result.add(entity);
            }
        } else {
            Map<String, Object> entity = new HashMap<String,Object>();
            entity.put("name","上层账户连通性检查");
            entity.put("details",null);
            entity.put("spanNum", 1);
            entity.put("flag", true);
            result.add(entity);
        }
        return result;
    }

    //盘中审核
    public List<Map<String, Object>> auditIntraDay() {
        // Both queries run before any row is built. Quotation rows come first in the result, then
        // cost rows. Each group is laid out on its own, so each group's first row gets its own
        // flag=true and spanNum. Indexes 0 to 2 of each Object[] are inst, exchange and contract
        // code.
        List<Object[]> quotationlist = tradeUserRepository.findQuotation();
        List<Object[]> costlist = tradeUserRepository.findCost();
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        if (quotationlist.size() > 0) {
        	boolean flag = true;
            for (Object[] obj : quotationlist) {
            	Map<String, Object> entity = new HashMap<String,Object>();
            	entity.put("name", "活跃合约行情检查");
                entity.put("flag", flag);
            	if (flag) {
            		entity.put("spanNum", quotationlist.size());
	            	flag = false;
            	}
	            entity.put("details", "机构："
	                    + obj[0].toString() + "交易所："
	                    + obj[1].toString() + "合约代码："
	                    + obj[2].toString() + "行情检查失败！");
	            result.add(entity);
            }
        } else {
            Map<String, Object> entity = new HashMap<String,Object>();
            entity.put("name","活跃合约行情检查");
            entity.put("details",null);
            entity.put("spanNum", 1);
            entity.put("flag", true);
            result.add(entity);
        }
        // A fresh flag local restarts the first-row marking for the cost group.
        if (costlist.size() > 0) {
        	boolean flag = true;
            for (Object[] obj : costlist) {
            	Map<String, Object> entity = new HashMap<String,Object>();
            	entity.put("name", "持仓成本检查");
                entity.put("flag", flag);
             	if (flag) {
            		entity.put("spanNum", costlist.size());
	            	flag = false;
            	}           	
	            entity.put("details", "机构："
	                    + obj[0].toString() + "交易所："
	                    + obj[1].toString() + "合约代码："
	                    + obj[2].toString() + "持仓成本检查失败！");
	            result.add(entity);
            }
        }else {
            Map<String, Object> entity = new HashMap<String,Object>();
            entity.put("name","持仓成本检查");
            entity.put("details",null);
            entity.put("spanNum", 1);
            entity.put("flag", true);
            result.add(entity);
        }
        return result;
    }

    /**
     * Trims the code and maps it to a buy or sell label. Null, empty or any other code returns the
     * empty string.
     */
    private String changeDirection(String direction) {
        String resultString = "";
        if (StringUtils.isNotEmpty(direction)) {
            if (direction.trim().equals(DirectionEnum.CN_BUY.getStringValue())) {
                resultString = "买";
            } else if (direction.trim().equals(DirectionEnum.CN_SELL.getStringValue())) {
                resultString = "卖";
            }
        }
        return resultString;
    }

    /**
     * 与多子关联的资金账户的持仓校验
     * @param temSubCapList 子资金账户列表
     * @param temCapList 上层资金账户列表
     * @return
     */
    private List<Map<String, Object>> chekNOBlendPostion(List<SubCapitalAccount> temSubCapList, List<CapitalAccount> temCapList,
                                                         InstClient instClient) {
    	// sql collects the sub account IDs; the same list is reported as subCap on every row
    	// produced below.
    	List<Map<String, Object>> result =  new ArrayList<Map<String, Object>>();
    	List<String> sql = new ArrayList<String>();
    	for(SubCapitalAccount subCap :temSubCapList) {
    		sql.add(subCap.getSubAccountID());
    	}
    	Map<String, Object> temSubPosmap = new HashMap<String,Object>();
    	List<String> instrumenidSubList = new ArrayList<String>();
    	//获取当天该组织内对应子资金账户的持仓 
    	if(sql.size()>0) {
	    	// The query is scoped by the first sub account's inst client ID, so the list must hold
	    	// accounts of one inst client, as auditAfterDailySettle builds it. Each row is read as
	    	// position at index 0, with exchange and contract at 1 and 2, keyed as
	    	// "exchange-contract".
	    	List<Object[]> temSubCapPostion = subPositionDetailRepository.findBySqlAndInstClientIDAndDirection(sql, temSubCapList.get(0).getInstClientID());
	    	for (Object[] objects :temSubCapPostion) {
	    			temSubPosmap.put(objects[1].toString()+"-"+objects[2].toString(), objects[0].toString());
	    			instrumenidSubList.add(objects[1].toString()+"-"+objects[2].toString());
	    	}
    	}
    	//获取子资金账户下关联的上层资金账户
    	//获取当天该组织内对应上层资金账户的持仓
    	List<String> sqlCap = new ArrayList<String>();
    	for(CapitalAccount subCap :temCapList) {
    		sqlCap.add(subCap.getInnerAccountID());
    	}
    	List<String> instrumenidCapList = new ArrayList<String>();
		Map<String, Object> temCapPosmap = new HashMap<String,Object>();
    	if(sqlCap.size()>0) {
    		// Upper positions come from the operator client positions, with the same index layout
    		// and key, scoped by the first upper account's inst client ID.
    		List<Object[]> temCapPostion = operClientPositionRepository.findClientPosByDirection(sqlCap, temCapList.get(0).getInstClientID());
    		for(Object[] objects: temCapPostion) {
    			temCapPosmap.put(objects[1].toString()+"-"+objects[2].toString(), objects[0].toString());
    			instrumenidCapList.add(objects[1].toString()+"-"+objects[2].toString());
    		}
    	}
    	//按合约进行持仓比较
    	for (String string : instrumenidSubList) {
    		//当上下合约都存在的时候进行持仓匹配
			if(temCapPosmap.containsKey(string)) {
				// For keys present on both sides, the values are compared as BigDecimal, so scale
				// does not matter: "5" and "5.00" compare equal and give pass=1, while any
				// non-zero difference gives pass=0.
				BigDecimal temSubCapPostion= new BigDecimal(temSubPosmap.get(string).toString());
				BigDecimal temCapPostion= new BigDecimal(temCapPosmap.get(string).toString());
				if(temSubCapPostion.subtract(temCapPostion).compareTo(BigDecimal.ZERO) ==0) {
					//二者相减等于0 则匹配通过 返回结果
					Map<String, Object> entity =  new HashMap<String, Object>();
					entity.put("exch", instClient.getInstClientAbbrName());
					entity.put("subCap", sql);
					entity.put("cap", sqlCap);
					entity.put("instrumentid", string);
					entity.put("details", "持仓匹配！");
					entity.put("pass", 1);
					result.add(entity);
				} else {
					//二者相减不等于0 则匹配不通过 返回结果
					Map<String, Object> entity =  new HashMap<String, Object>();
					entity.put("exch", instClient.getInstClientAbbrName());
					entity.put("subCap", sql);
					entity.put("cap", sqlCap);
					entity.put("instrumentid", string);
					entity.put("details", "持仓不匹配！");
					entity.put("pass", 0);
					result.add(entity);
				}
			} else { //上层账户持仓不存在时，则匹配不通过，返回结果
				// A contract held on the sub side but absent on the upper side gives pass=0
				// whatever the sub quantity is, even zero.
				Map<String, Object> entity =  new HashMap<String, Object>();
				entity.put("exch", instClient.getInstClientAbbrName());
				entity.put("subCap", sql);
				entity.put("cap", sqlCap);
				entity.put("instrumentid", string);
				entity.put("details", "持仓不匹配！");
				entity.put("pass", 0);
				result.add(entity);
			}
		}
    	// This second pass covers keys only the upper accounts hold; shared keys were already
    	// reported above. For example, sub {X:5} and upper {X:5, Y:2} give X pass=1 from the first
    	// loop, then Y pass=0 here.
    	for (String string : instrumenidCapList) {
			if(!temSubPosmap.containsKey(string)) {
				//当上层账户中持仓所在的合约在子资金账户中不存在的时候即匹配不通过，返回结果
				Map<String, Object> entity =  new HashMap<String, Object>();
				entity.put("exch", instClient.getInstClientAbbrName());
				entity.put("subCap", sql);
				entity.put("cap", sqlCap);
				entity.put("instrumentid", string);
				entity.put("details", "持仓不匹配！");
				entity.put("pass", 0);
				result.add(entity);
			}
		}
        return result;
    }

    /**
     * The flag selects the path. CN_YES runs the outside audit first and restricts accounts to the
     * CN_OUTPLA market. CN_NO runs the live or imported comparison. Any value other than CN_NO
     * goes to chekOutSidePostion. The result's first element is a marker map, followed by position
     * rows for every inst client of type CN_MOM.
     */
    @Override
    public List<Map<String, Object>> auditAfterDailySettle(String flag) {
    	//如果标识为对外
    	if (IsNotEnum.CN_YES.getStringValue().equals(flag)) {
    		//对持仓持仓记录进行审核
    		outsideAuditPositionsService.toAudit();
    	}
    	
    	List<Map<String, Object>> result =  new ArrayList<Map<String, Object>>();
    	//获取组织列表
		List<InstClient> temClient = instClientRepository.findByQuery(null,null,AmTypeEnum.CN_MOM.getStringValue());
		//是否已导入清算后的期货持仓，默认为否
		Boolean isImport = false;
		// This one settlement date drives both the import check here and the imported-holdings
		// comparison later.
		String settleDate = settleStatusRepository.findBigestDate();
	    	List<Object> capHoldList = importFuturesHoldRepository.findByQuery(settleDate);
	    	// Any imported holding for the date switches every inst client's CN_NO comparison to
	    	// the imported data. The leading marker map records which source was used: key
	    	// settleToSettle with "2" when holdings were imported, otherwise TradeToSettle with
	    	// "1".
	    	if (capHoldList.size() > 0) {
	    		isImport = true;
	    		Map<String, Object> tmp = new HashMap<String, Object>();
	    		tmp.put("settleToSettle", "2");
	    		result.add(tmp);
	    	} else {
	    		Map<String, Object> tmp = new HashMap<String, Object>();
	    		tmp.put("TradeToSettle", "1");
	    		result.add(tmp);
	    	}
	    	
		//遍历每个组织
		for (InstClient instClient : temClient) {
		// This inst client ID scopes every account and sub account lookup for this inst client
		// below.
		String instClientID = instClient.getInstClientID();
	  	//与组织关联对应的资金账户列表
			List<CapitalAccount> capitalAccountlist = null;
			// The outside path takes active accounts in the CN_OUTPLA market only. Every other
			// flag value takes all active accounts of the inst client.
			if (IsNotEnum.CN_YES.getStringValue().equals(flag)) {
				capitalAccountlist = capitalAccountRepository
						.findActiveCapitalAccountAndMarket(instClientID,
								MarketEnum.CN_OUTPLA.getStringValue());
			} else {
        		capitalAccountlist = capitalAccountRepository.findActiveCapitalAccount(instClientID);
			}
		//上层账户与子资金账户的对应关系
			Map<String, List<String>> capAndSubRelation = new HashMap<String, List<String>>();
			//上层账户与其所在分组内的上层账户列表
			Map<String, List<String>> temCountCap = new HashMap<String, List<String>>();
			// Builds two maps keyed by inner account ID. The first holds the account's sub account
			// IDs, taken from index 1 of each row of findSubByInnerAccountId. The second holds a
			// one-element group list containing the account itself. Every account therefore starts
			// as its own group.
			for (CapitalAccount capitalAccount : capitalAccountlist) {
				List<String> strList = new ArrayList<String>();
				List<Object[]> oneToOneTem = subCapitalAccountRepository.findSubByInnerAccountId(capitalAccount.getInnerAccountID(),capitalAccount.getInstClientID());
				for (Object[] objects : oneToOneTem) {
				strList.add(objects[1].toString());
				}
				capAndSubRelation.put(capitalAccount.getInnerAccountID(),strList);
				List<String> capList = new ArrayList<String>();
				capList.add(capitalAccount.getInnerAccountID());
				temCountCap.put(capitalAccount.getInnerAccountID(), capList);
			}
			//一对一账户数量的迭代次数
			for(int flage = capitalAccountlist.size();flage != 0;flage--){
				for (int i = 0; i < capitalAccountlist.size(); i++) {
					List<String> oneSubCap = capAndSubRelation.get(capitalAccountlist.get(i).getInnerAccountID());
			            	// Accounts already merged into an earlier one were removed from the
			            	// map and return null here. Accounts with no sub accounts have an
			            	// empty list. Both are skipped, so an account without sub accounts
			            	// stays a one-account group.
			            	if (oneSubCap != null && oneSubCap.size() > 0) {
								//与某个一对一账户有关的其他账户循环对比
								for (int j = i+1; j < capitalAccountlist.size(); j++) {
									List<String> twoSubCap = capAndSubRelation.get(capitalAccountlist.get(j).getInnerAccountID());
				                  boolean falg = false;
			                      if (twoSubCap != null && twoSubCap.size() > 0) {
			                    	  //若有存在与oneSubCap包含的则移除；并将标志改为true；
			                    	  List<String> temRomveSub = new ArrayList<String>();
			                        for (String subStr : twoSubCap) {
			                        // Shared sub IDs are collected first and removed afterward, so
			                        // twoSubCap is not changed while it is being iterated. After
			                        // the removal, only IDs that oneSubCap lacks remain to be
			                        // added.
			                        if (oneSubCap.contains(subStr)) {
			                        	temRomveSub.add(subStr);
			                        	falg = true;
				                  }
			                }
			                      for (String sub : temRomveSub) {
									twoSubCap.remove(sub);
								}
			                }
			                      // On an overlap, the later account j is folded into the earlier
			                      // account i. Its remaining sub IDs join i's list, and its group
			                      // members are appended after i's group. Both map entries for j
			                      // are removed, so j is skipped later, whether it comes up as i
			                      // or as j.
			                      if (falg) {
									oneSubCap.addAll(twoSubCap);
									//在map中移除第二个上层资金账户的与子资金账户的对应关系
									capAndSubRelation.remove(capitalAccountlist.get(j).getInnerAccountID());
									//移除后将子资金账户和替换后的上层资金账户作为一组对应关系
									capAndSubRelation.put(capitalAccountlist.get(i).getInnerAccountID(), oneSubCap);
									//将两个上层账户所在分组合并到第一个上层账户下
									List<String> capList = new ArrayList<String>();
									capList.addAll(temCountCap.get(capitalAccountlist.get(i).getInnerAccountID()));
									capList.addAll(temCountCap.get(capitalAccountlist.get(j).getInnerAccountID()));
									temCountCap.remove(capitalAccountlist.get(j).getInnerAccountID());
									temCountCap.put(capitalAccountlist.get(i).getInnerAccountID(), capList);
								}
			                }                		
						}
			        }
			}
			//按合并后的账户分组进行持仓检查
			for(int i = 0 ;i < capitalAccountlist.size();i++){
					// Only accounts still heading a group have a group list. Merged members return
					// null and are skipped, so each group is checked once, under its first account
					// in list order.
					List<String> capList = temCountCap.get(capitalAccountlist.get(i).getInnerAccountID());
					if(null != capList && capList.size()>=1){
						List<String> subCapList = capAndSubRelation.get(capitalAccountlist.get(i).getInnerAccountID());
						List<SubCapitalAccount> temSubCap = new ArrayList<SubCapitalAccount>();
						for(String subString : subCapList){
							// Each sub ID is resolved back to an entity, with the inst client ID
							// passed as the first lookup argument.
							SubCapitalAccount temSub = subCapitalAccountRepository.findByBrokerIDAndSubAccountID(instClientID, subString);
							temSubCap.add(temSub);
						}
						List<CapitalAccount> temCapList = new ArrayList<CapitalAccount>();
						for (String capString : capList) {
							CapitalAccount temCap = capitalAccountRepository.findByInnerAccountID(capString,instClientID);
							temCapList.add(temCap);
						}
						// CN_NO chooses between the live comparison and the imported-holdings one.
						// Every other flag value compares against outside positions.
						if (IsNotEnum.CN_NO.getStringValue().equals(flag)) {
							//持仓检查
							if (!isImport) {
								// Without imported holdings, the group's sub position details are
								// compared with operator client positions, and every key yields a
								// pass or fail row.
								result.addAll(chekNOBlendPostion(temSubCap, temCapList, instClient));
							} else {
								//如果清算之后导入了期货的持仓信息则用清算的数据与子维度的持仓数据进行对比
								result.addAll(chekNOBlendPostionByImport(temSubCap, temCapList, instClient, settleDate));
							}
						}else {
							result.addAll(chekOutSidePostion(temSubCap, temCapList, instClient));
						}
						
					}
			}
		}
			return result;
    }

	/**
	 * 清算后按资金账户与合约的维度对比持仓
	 * @param temSubCapList 多子资金账户列表
	 * @param temCapList 上层账户列表
	 * @param instClient 组织机构对象
	 * @param settleDate 清算日期
	 * @return 审核结果列表
	 */
    private List<Map<String, Object>> chekNOBlendPostionByImport(List<SubCapitalAccount> temSubCapList,
			List<CapitalAccount> temCapList, InstClient instClient, String settleDate) {
    	
    	// Reports only differences, per exchange-contract key. A key whose net positions differ
    	// gives an upper row and a sub row. A key the sub side lacks gives an upper row alone.
    	// Each key only the sub side has gives a sub row. Matching keys produce nothing.
    	List<Map<String, Object>> result =  new ArrayList<Map<String, Object>>();
    	
    	//上层账户列表
    	List<String> sqlCap = new ArrayList<String>();
    	//上层账户列表的字符串
    	String capStr = "";
    	// sqlCap feeds the query. capStr holds the same IDs joined by commas for display; for
    	// example, A and B give "A,B,", which is trimmed below.
    	for(CapitalAccount subCap :temCapList) {
    		sqlCap.add(subCap.getInnerAccountID());
    		capStr  = capStr.concat(subCap.getInnerAccountID()) + ",";
    	}
    	//结果字符串
    	if (!capStr.isEmpty()) {
    		// Drops only the trailing comma, so "A,B," becomes "A,B". An empty account list leaves
    		// "" and skips the trimming.
    		capStr = capStr.substring(0, capStr.length() - 1);
    	}
    	List<String> capPosKey = new ArrayList<String>();
		Map<String, Object[]> capPosMap = new HashMap<String,Object[]>();
		//按上层账户和合约获取持仓
    	if(!sqlCap.isEmpty()) {
    		// Each row is read as settle date, exchange, contract, hedge flag, buy, sell and net
    		// position at indexes 0 to 6, keyed as exchange-contract.
    		List<Object[]> temCapPostion = importFuturesHoldRepository.findCapPositionByGroup(sqlCap,settleDate);
    		for(Object[] objects: temCapPostion) {
    			capPosMap.put(objects[1].toString()+"-"+objects[2].toString(), objects);
    			capPosKey.add(objects[1].toString()+"-"+objects[2].toString());
    		}
    	}
    	//子资金账户列表
    	List<String> sqlSub  = new ArrayList<String>();
    	//子资金账户列表的字符串
    	String subStr = "";
    	for (SubCapitalAccount subCap : temSubCapList) {
    		sqlSub.add(subCap.getSubAccountID());
    		subStr = subStr.concat(subCap.getSubAccountID()) + ",";
		}
    	//结果字符串
    	if (!subStr.isEmpty()) {
    		subStr = subStr.substring(0, subStr.length() - 1);
    	}
    	List<String> subPosKey = new ArrayList<String>();
		Map<String, Object[]> subPosMap = new HashMap<String,Object[]>();
		//按子资金账户和合约获取持仓
		if(sqlSub.size()>0) {
    		// Sub positions for the same date are scoped by the inst client's ID and use the same
    		// column layout and key.
    		List<Object[]> temSubPostion = subPositionDetailRepository.findSubPositionByGroup(sqlSub, instClient.getInstClientID(),settleDate);
    		for(Object[] objects: temSubPostion) {
    			subPosMap.put(objects[1].toString()+"-"+objects[2].toString(), objects);
    			subPosKey.add(objects[1].toString()+"-"+objects[2].toString());
    		}
    	}
		//上、下层账户的持仓
		BigDecimal capPosition = new BigDecimal(0);
		BigDecimal subPosition = new BigDecimal(0);
		for (String key : capPosKey) {
			if(subPosMap.containsKey(key)) {
	    		// Only the net position at index 6 decides a mismatch; the buy and sell columns
	    		// are just reported. For example, upper 10 against sub 8 gives an upper row and a
	    		// sub row, while 10 against 10.0 gives none, because compareTo ignores scale.
	    		capPosition = new BigDecimal(capPosMap.get(key)[6].toString());
				subPosition = new BigDecimal(subPosMap.get(key)[6].toString());
				//二者持仓不同时返回结果		
				if(capPosition.subtract(subPosition).compareTo(BigDecimal.ZERO) != 0) {
					//上层持仓
					Map<String, Object> cap = new HashMap<String, Object>();
					cap.put("settleDate", capPosMap.get(key)[0].toString());
					cap.put("instClientID", instClient.getInstClientAbbrName());
					cap.put("innerAccountID", capStr);
					cap.put("exchID", capPosMap.get(key)[1].toString());
					cap.put("instrumentID", capPosMap.get(key)[2].toString());
					//投机套保
					cap.put("hedgeFlag", capPosMap.get(key)[3].toString());
					cap.put("buyPosition", new BigDecimal(capPosMap.get(key)[4].toString()));
					cap.put("sellPosition", new BigDecimal(capPosMap.get(key)[5].toString()));
					cap.put("position", new BigDecimal(capPosMap.get(key)[6].toString()));
					result.add(cap);
					//子资金账户的持仓信息
					Map<String, Object> sub =  new HashMap<String, Object>();
					sub.put("settleDate", subPosMap.get(key)[0].toString());
					sub.put("instClientID", instClient.getInstClientAbbrName());
					sub.put("innerAccountID", capStr);
					sub.put("subAccountID", subStr);
					sub.put("exchID", subPosMap.get(key)[1].toString());
					sub.put("instrumentID", subPosMap.get(key)[2].toString());
					//投机套保
					sub.put("hedgeFlag", subPosMap.get(key)[3].toString());
					sub.put("buyPosition", new BigDecimal(subPosMap.get(key)[4].toString()));
					sub.put("sellPosition", new BigDecimal(subPosMap.get(key)[5].toString()));
					sub.put("position", new BigDecimal(subPosMap.get(key)[6].toString()));
					result.add(sub);
				}
				//从子维度的持仓数据里移除已比较的数据，剩余的数据就是下层有而上层没有的数据
				subPosMap.remove(key);
			} else {
				//上层持仓
				Map<String, Object> cap = new HashMap<String, Object>();
				// An upper-only row has no subAccountID entry, unlike the sub rows.
				cap.put("settleDate", capPosMap.get(key)[0].toString());
				cap.put("instClientID", instClient.getInstClientAbbrName());
				cap.put("innerAccountID", capStr);
				cap.put("exchID", capPosMap.get(key)[1].toString());
				cap.put("instrumentID", capPosMap.get(key)[2].toString());
				//投机套保
				cap.put("hedgeFlag", capPosMap.get(key)[3].toString());
				cap.put("buyPosition", new BigDecimal(capPosMap.get(key)[4].toString()));
				cap.put("sellPosition", new BigDecimal(capPosMap.get(key)[5].toString()));
				cap.put("position", new BigDecimal(capPosMap.get(key)[6].toString()));
				result.add(cap);
			}
		}
		//剩余持仓信息
		for (Map.Entry<String, Object[]> entry : subPosMap.entrySet()) {
			//子资金账户的持仓信息
			Map<String, Object> sub =  new HashMap<String, Object>();
			// After the loop, subPosMap holds only keys the upper side never had. HashMap
			// iteration gives these rows no defined order.
			sub.put("settleDate", entry.getValue()[0].toString());
			sub.put("instClientID", instClient.getInstClientAbbrName());
			sub.put("innerAccountID", capStr);
			sub.put("subAccountID", subStr);
			sub.put("exchID", entry.getValue()[1].toString());
			sub.put("instrumentID", entry.getValue()[2].toString());
			//投机套保
			sub.put("hedgeFlag", entry.getValue()[3].toString());
			sub.put("buyPosition", new BigDecimal(entry.getValue()[4].toString()));
			sub.put("sellPosition", new BigDecimal(entry.getValue()[5].toString()));
			sub.put("position", new BigDecimal(entry.getValue()[6].toString()));
			result.add(sub);
		}
		return result;
	}

	/**
     *  资金审核
     */
	@Override
	public Map<String, BigDecimal[]> capitalAuditAfterDailySettle() {
		// Returns three arrays keyed tradeFee, premium and dailyProfit, each holding [upper total,
		// sub total, sub minus upper]. Upper totals come from imported investor accounts and
		// imported trades for the settlement date. Sub totals come from sub account capital
		// records for that date.
		Map<String, BigDecimal[]> resultMap = new HashMap<String, BigDecimal[]>();
		//上层账户与子资金账户的待检验数据
		BigDecimal capPremium = new BigDecimal(0);
		BigDecimal subPremium = new BigDecimal(0);
		BigDecimal capDailyProfit = new BigDecimal(0);
		BigDecimal subDailyProfit = new BigDecimal(0);
		BigDecimal capTradeFee = new BigDecimal(0);
		BigDecimal subTradeFee = new BigDecimal(0);
		String settleDate = settleStatusRepository.findBigestDate();
		List<ImportInvestoraccount> capAccountList = importInvestoraccountRepository.findAccountQuery(settleDate);
		//资金账户资金汇总
		for (ImportInvestoraccount importInvestoraccount : capAccountList) {
			// Upper premium and daily close profit are summed as stored. An empty list leaves both
			// at zero.
			capPremium = capPremium.add(importInvestoraccount.getPremium());
			capDailyProfit = capDailyProfit.add(importInvestoraccount.getDailyCloseProfit());
		}
		//交易手续费
		List<ImportTrade> capTradeList = importTradeRepository.findTradeQuery(settleDate);
		for (ImportTrade importTrade : capTradeList) {
			capTradeFee = capTradeFee.add(importTrade.getTradeFee());
		}
		//子资金账户资金汇总
		List<SubAccountCapital> subAccountList = subAccountCapitalRepository.findCurrSubAccountCapital(settleDate);
		for (SubAccountCapital subAccountCapital : subAccountList) {
			// The sub fee adds trading fee and exercise fee, and the sub premium is premium in
			// minus premium out. For example, sub fees 3 + 1 against an upper fee of 5 give
			// tradeFee [5, 4, -1].
			subTradeFee = subTradeFee.add(subAccountCapital.getTradeFee().add(subAccountCapital.getExerciseFee()));
			subPremium = subPremium.add(subAccountCapital.getPremiumIn().subtract(subAccountCapital.getPremiumOut()));
			subDailyProfit =  subDailyProfit.add(subAccountCapital.getProfitloss());
		}
		// The third element is sub minus upper, so a positive value means the sub side is higher,
		// and zero means the totals agree.
		BigDecimal[] tradeFee = {capTradeFee, subTradeFee, subTradeFee.subtract(capTradeFee)};
		BigDecimal[] premium = {capPremium, subPremium, subPremium.subtract(capPremium)};
		BigDecimal[] dailyProfit = {capDailyProfit, subDailyProfit, subDailyProfit.subtract(capDailyProfit)};
		resultMap.put("tradeFee", tradeFee);
		resultMap.put("premium", premium);
		resultMap.put("dailyProfit", dailyProfit);
		
		return resultMap;
	}

	/**
	 * 与对外持仓相关的关联资金账户的持仓校验
	 * @param temSubCapList 多子资金账户
	 * @param temCapList 上层资金账户
	 * @param instClient 所属组织
	 * @return
	 */
	private List<Map<String, Object>> chekOutSidePostion(List<SubCapitalAccount> temSubCapList, List<CapitalAccount> temCapList,
            									InstClient instClient) {
		// Unlike chekNOBlendPostion, this routine keys positions by index 1 alone and sums the
		// rows for each key across accounts. It also keeps each account's own quantity for
		// display, then hands both sides to compareAccAndSubAccPosition.
		List<Map<String, Object>> result =  new ArrayList<Map<String, Object>>();
    	List<String> subCapList = new ArrayList<String>();
    	//获得子资金账户列表
    	for(SubCapitalAccount subCap :temSubCapList) {
    		subCapList.add(subCap.getSubAccountID());
    	}
		Map<String, Object>  temSubPosmap = new HashMap<String,Object>();
		List<String> instrumenidSubList = new ArrayList<String>();
		Map<String, Map<String, Object>> subCapRemark = new HashMap<String, Map<String,Object>>();
    	//获取当天该组织内对应子资金账户的持仓
		if (subCapList.size() > 0) {
    		// Each row gives the quantity at index 0, the key at index 1 and the sub account ID at
    		// index 2. subCapRemark maps each key to a map from account ID to quantity string;
    		// temSubPosmap keeps each key's running total.
    		List<Object[]> temSubCapPostion = positionAuditInfoRepository.findSubAccOutSideInfo(subCapList, temSubCapList.get(0).getInstClientID());
        	for (Object[] objects :temSubCapPostion) {
        		String key = objects[1].toString();
        		BigDecimal position = BigDecimal.ZERO;
        		Map<String,Object> positinInfo = null;
        		// A repeated key adds to the stored total and rounds half up to a whole number,
        		// while the first row is stored unrounded. For example, rows 3.0 then 2.4 store
        		// 3.0, then 5.4 rounded to 5. A second row for the same key and account replaces
        		// the first in subCapRemark.
        		if (temSubPosmap.containsKey(key)) {
        			positinInfo = subCapRemark.get(key);
        			positinInfo.put(objects[2].toString(), objects[0].toString());
        			subCapRemark.put(key, positinInfo);
        			position = new BigDecimal(temSubPosmap.get(key).toString());
        			position = position.add(new BigDecimal(objects[0].toString())).setScale(0, BigDecimal.ROUND_HALF_UP);
        		} else {
        			positinInfo = new HashMap<String, Object>();
        			positinInfo.put(objects[2].toString(), objects[0].toString());
        			subCapRemark.put(key, positinInfo);
        			position = new BigDecimal(objects[0].toString());
        			// Only a key's first row adds it to instrumenidSubList, so each key is listed
        			// once, in first-seen order.
        			instrumenidSubList.add(objects[1].toString());
        		}
    			// The total is stored as a double and later turned back into a BigDecimal through
    			// toString, so 5 becomes "5.0". compareTo ignores that scale.
    			temSubPosmap.put(key, position.doubleValue());
        	}
    	}
    	List<String> accountList = new ArrayList<String>();
    	//获取子资金账户下关联的上层资金账户
    	for (CapitalAccount subCap : temCapList) {
    		accountList.add(subCap.getInnerAccountID());
		}
    	//获取当天该组织内对应上层资金账户的持仓
    	List<String> instrumenidCapList = new ArrayList<String>();
		Map<String, Object>  temCapPosmap = new HashMap<String,Object>();
    	String CapListStr = "";
    	Map<String, Map<String, Object>> accRemark = new HashMap<String, Map<String, Object>>();
    	if (accountList.size() > 0) {
    		// Upper outside positions are read with the same index layout and accumulated the same
    		// way into temCapPosmap and accRemark.
    		List<Object[]> temCapPostion = hisTempOutsidePositionRepository.getOutSideAccPostion(accountList, temCapList.get(0).getInstClientID());
    		for(Object[] objects: temCapPostion) {
    			Map<String, Object> positinInfo = null;
    			String key = objects[1].toString();
    			BigDecimal position = BigDecimal.ZERO;
    			if (temCapPosmap.containsKey(key)) {
    				positinInfo = accRemark.get(key);
    				positinInfo.put(objects[2].toString(), objects[0].toString());
        			accRemark.put(key, positinInfo);
        			position = new BigDecimal(temCapPosmap.get(key).toString());
        			position = position.add(new BigDecimal(objects[0].toString())).setScale(0, BigDecimal.ROUND_HALF_UP);
    			} else {
    				positinInfo = new HashMap<String, Object>();
    				positinInfo.put(objects[2].toString(), objects[0].toString());
    				accRemark.put(key, positinInfo );
    				position = new BigDecimal(objects[0].toString());
        			instrumenidCapList.add(objects[1].toString());
    			}
    			temCapPosmap.put(key, position.doubleValue());
    		}
    	}
    	
    	Map<String,List<String>> subResultMap = new HashMap<String, List<String>>();
    	Map<String,List<String>> accResultMap = new HashMap<String, List<String>>();
    	// Builds display lists of "account【quantity】" strings for each key. Every sub account
    	// appears in list order with its quantity, or 0 when absent. When the upper side lacks the
    	// key, every upper account is listed with 0.
    	for (Map.Entry<String, Object> entity : temSubPosmap.entrySet()) {
    		String key = entity.getKey();
			if (!temCapPosmap.containsKey(key)) {
				List<String> accPositionList = new ArrayList<String>();
				for (String subAcc : accountList) {
					accPositionList.add(subAcc + "【0】");
				}
				accResultMap.put(key, accPositionList);
			}
			
    		Map<String, Object> positionMap = subCapRemark.get(key);
			List<String> accPositionList = new ArrayList<String>();
			for (String subAcc : subCapList) {
				// positionMap is non-null here, because subCapRemark got an entry for every key
				// added to temSubPosmap.
				if (positionMap.containsKey(subAcc)) {
					accPositionList.add(subAcc + "【"
							+  new BigDecimal(positionMap.get(subAcc).toString()).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "】");
				} else {
					accPositionList.add(subAcc + "【0】");
				}
			}
			subResultMap.put(key, accPositionList);
		}
    	// Mirror pass over upper keys. A key missing on the sub side gets a zero entry for every
    	// sub account. Every upper key gets its real upper list, with each upper account shown
    	// with its quantity or 0.
    	for (Map.Entry<String, Object> entity : temCapPosmap.entrySet()) {
    		String key = entity.getKey();
			if (!temSubPosmap.containsKey(key)) {
				List<String> accPositionList = new ArrayList<String>();
				for (String subAcc : subCapList) {
					accPositionList.add(subAcc + "【0】");
				}
				subResultMap.put(key, accPositionList);
			}
			Map<String, Object> positionMap = accRemark.get(key);
			List<String> accPositionList = new ArrayList<String>();
			for (String subAcc : accountList) {
				if (positionMap.containsKey(subAcc)) {
					accPositionList.add(subAcc + "【"
							+  new BigDecimal(positionMap.get(subAcc).toString()).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "】");
				} else {
					accPositionList.add(subAcc + "【0】");
				}
			}
			accResultMap.put(key, accPositionList);
		}
    	
    	//按合约进行持仓比较
    	List<Map<String, Object>> compareAccAndSubAccPosition = compareAccAndSubAccPosition(subCapList, accountList, instClient, instrumenidSubList, temSubPosmap,
    			instrumenidCapList, temCapPosmap, subResultMap, accResultMap);
		// The returned rows carry the display lists rather than the raw ID lists used by
		// chekNOBlendPostion.
		return compareAccAndSubAccPosition;	
	}
	/**
	 * 持仓检查
	 * @param subCapList 子资金账户列表字符串
	 * @param accountList 上层账户列表字符串
	 * @param instClient 所属组织对象
	 * @param instrumenidSubList 子资金账户下合约列表
	 * @param temSubPosmap 子资金账户下合约与持仓数据的map
	 * @param instrumenidCapList 上层资金账户下合约列表
	 * @param temCapPosmap 上层资金账户下合约与持仓数据的map
	 * @return 持仓校验结果
	 */
	private List<Map<String, Object>> compareAccAndSubAccPosition(List<String> subCapList, List<String> accountList, InstClient instClient, List<String> instrumenidSubList,
																Map<String, Object> temSubPosmap, List<String> instrumenidCapList, Map<String, Object> temCapPosmap,
																Map<String,List<String>> subResultMap, Map<String,List<String>> accResultMap) {
		// Reports every key once, matched or not, with pass 1 or 0. A key on both sides passes
		// when the totals are equal. A key on one side only passes when that side's total is zero;
		// for example, a sub total of 0 with no upper row passes, while a sub total of 3 fails.
		List<Map<String, Object>> result =  new ArrayList<Map<String, Object>>();
		for (String string : instrumenidSubList) {
			List<String> subRemarkList = subResultMap.get(string);
			List<String> accRemarkList = accResultMap.get(string);
			
			//当上下合约都存在的时候进行持仓匹配
			if (temCapPosmap.containsKey(string)) {
				// Both totals went through double, so values such as 5.0 and 5 compare as equal
				// here.
				BigDecimal temSubCapPostion= new BigDecimal(temSubPosmap.get(string).toString());
				BigDecimal temCapPostion= new BigDecimal(temCapPosmap.get(string).toString());
				if(temSubCapPostion.subtract(temCapPostion).compareTo(BigDecimal.ZERO) ==0) {
					//二者相减等于0 则匹配通过 返回结果
					Map<String, Object> entity =  new HashMap<String, Object>();
					entity.put("exch", instClient.getInstClientAbbrName());
					// With no sub accounts, subCap is a single space instead of a list; cap is
					// always the upper display list.
					if (subCapList != null && subCapList.size() > 0) {
						entity.put("subCap", subRemarkList);
					} else {
						entity.put("subCap", " ");
					}
					entity.put("cap", accRemarkList);
					entity.put("instrumentid", string);
					entity.put("details", "持仓匹配！");
					entity.put("pass", 1);
					result.add(entity);
				} else {
					//二者相减不等于0 则匹配不通过 返回结果
					Map<String, Object> entity =  new HashMap<String, Object>();
					entity.put("exch", instClient.getInstClientAbbrName());
					if (subCapList != null && subCapList.size() > 0) {
						entity.put("subCap", subRemarkList);
					} else {
						entity.put("subCap", " ");
					}
					entity.put("cap", accRemarkList);
					entity.put("instrumentid", string);
					entity.put("details", "持仓不匹配！");
					entity.put("pass", 0);
					result.add(entity);
				}
			} else { //上层账户持仓不存在时，按子层持仓是否为0判断
				//子层持仓
				BigDecimal temSubPostion= new BigDecimal(temSubPosmap.get(string).toString());
				//当子层持仓为0的时候返回持仓相等
				if (temSubPostion.compareTo(BigDecimal.ZERO) == 0) {
					Map<String, Object> entity =  new HashMap<String, Object>();
					entity.put("exch", instClient.getInstClientAbbrName());
					if (subCapList != null && subCapList.size() > 0) {
						entity.put("subCap", subRemarkList);
					} else {
						entity.put("subCap", " ");
					}
					entity.put("cap", accRemarkList);
					entity.put("instrumentid", string);
					entity.put("details", "持仓匹配！");
					entity.put("pass", 1);
					result.add(entity);
				} else {
					Map<String, Object> entity =  new HashMap<String, Object>();
					entity.put("exch", instClient.getInstClientAbbrName());
					if (subCapList != null && subCapList.size() > 0) {
						entity.put("subCap", subRemarkList);
					} else {
						entity.put("subCap", " ");
					}
					entity.put("cap", accRemarkList);
					entity.put("instrumentid", string);
					entity.put("details", "持仓不匹配！");
					entity.put("pass", 0);
					result.add(entity);
				}
			}
		}
		// Only upper keys missing on the sub side are handled here, because shared keys were
		// reported in the first loop.
		for (String string : instrumenidCapList) {
			List<String> subRemarkList = subResultMap.get(string);
			List<String> accRemarkList = accResultMap.get(string);
			
			//子层持仓不存在时
			if (!temSubPosmap.containsKey(string)) {
				BigDecimal temCapPostion= new BigDecimal(temCapPosmap.get(string).toString());
				//当上层持仓为0的时候返回持仓相等
				if (temCapPostion.compareTo(BigDecimal.ZERO) == 0) {
					Map<String, Object> entity =  new HashMap<String, Object>();
					entity.put("exch", instClient.getInstClientAbbrName());
					if (subCapList != null && subCapList.size() > 0) {
						entity.put("subCap", subRemarkList);
					} else {
						entity.put("subCap", " ");
					}
					entity.put("cap", accRemarkList);
					entity.put("instrumentid", string);
					entity.put("details", "持仓匹配！");
					entity.put("pass", 1);
					result.add(entity);
				} else {
					Map<String, Object> entity =  new HashMap<String, Object>();
					entity.put("exch", instClient.getInstClientAbbrName());
					if (subCapList != null && subCapList.size() > 0) {
						entity.put("subCap", subRemarkList);
					} else {
						entity.put("subCap", " ");
					}
					entity.put("cap", accRemarkList);
					entity.put("instrumentid", string);
					entity.put("details", "持仓不匹配！");
					entity.put("pass", 0);
					result.add(entity);
				}
			}
		}
		
		// Rows for keys on the sub side come first, in instrumenidSubList order, followed by rows
		// for upper-only keys.
		return result;
	}
	
	
    /**
     * Delegates with no extra logic; the AllowAnonymous marking is the only difference from
     * calling auditAfterToTrade.
     */
    @AllowAnonymous
    public List<Map<String, Object>> anonymousAuditAfterToTrade() {
        return auditAfterToTrade();
    }

    @AllowAnonymous
    public List<Map<String, Object>> anonymousAuditAfterDailySettle() {
        // Fixes the flag to CN_NO, so no outside audit runs and the position check uses the live
        // or imported comparison.
        return auditAfterDailySettle(IsNotEnum.CN_NO.getStringValue());
    }
}
