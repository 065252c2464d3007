/*
 * Manages per-broker, per-investor order price-deviation limits for futures products, and pushes
 * them to a sync table. Lookups follow one rule throughout: a super risker (per CommService) sees
 * everything, and other users are scoped by the "instClientID" and "userId" session attributes.
 * The save, update and delete methods each follow the same order: validate, persist, write an
 * operation log entry, then return a fresh list from findByBrokerIDAndInvestorID using the
 * caller's filter. dataToSync works separately: it reads every control row, indexes accounts and
 * exchanges by key, and inserts one sync record for each row that passes the zero and market
 * filters.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskFutureOrderPriceControl;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.RiskFutureOrderPriceControlRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskFutureOrderPriceControlService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;

@Named("riskFutureOrderPriceControlService")
public class RiskFutureOrderPriceControlServiceImpl implements RiskFutureOrderPriceControlService{
	
    @Inject
    private InstClientRepository instClientRepository;
    
    @Inject
    private CapitalAccountRepository capitalAccountRepository;
    
    @Inject
    private ProductRepository productRepository;
    
    @Inject
    private RiskFutureOrderPriceControlRepository riskFutureOrderPriceControlRepository;
    
    @Inject
    private ExchangeRepository exchangeRepository;
    
    @Inject
    private RiskOperLogService riskOperLogService;
    
    @Inject
    private CommService commService;
    
    /**
     * Read for its "instClientID" and "userId" attributes in the non-super-risker branches below.
     */
    private FrameworkSession session;
    
    /**
     * Super risker gets every institution client; otherwise only the one matching the session's
     * "instClientID".
     */
    public List<InstClient> getCurrentInstClient(){
    	List<InstClient> back = new ArrayList<InstClient>();
    	if(commService.getIsSuperRisker()){
    		back = instClientRepository.findByQueryAll();
		}else{
			String instClientID = PsUtil.formatNulltoBlank((String) session.getAttribute("instClientID"));
			back = instClientRepository.findByBrokerID(instClientID);
		}
    	
    	return back;
    }
    
    /**
     * Super risker gets active capital accounts for the given broker, after the ID passes through
     * PsUtil.convertToNull; others get accounts tied to both the session's institution ID and its
     * user ID, and the brokerID argument is ignored.
     */
    public List<CapitalAccount> getInvestor(String brokerID){
    	List<CapitalAccount> back = new ArrayList<CapitalAccount>();
    	if(commService.getIsSuperRisker()){
    		String instClientId = PsUtil.convertToNull(brokerID);
    		
    		back = capitalAccountRepository.findActiveCapitalAccount(instClientId);
		}else{
			String instClientId = (String) session.getAttribute("instClientID");
			String userId = (String) session.getAttribute("userId");
    		back = capitalAccountRepository.findAccByBrokerIDAndUserID(instClientId,userId);
		}
    	return back;
    }
    
    /**
     * The flag argument is unused. Element 0 is always a placeholder whose exchange and product
     * IDs are both "default", matching the sentinel that dataToSync checks. The products fetched
     * from the repository get their names rewritten in place, so exchange "X" with product name
     * "cu" becomes "X_cu".
     */
    public List<Product> getProduct(String flag){
    	List<Product> back = new ArrayList<Product>();
    	Product e = new Product();
    	e.setExchID("default");
    	e.setProductID("default");
    	e.setProductName("全部");
    	back.add(e);
    	List<Product> products = productRepository.findProductByMarket("0");
    	for(Product p : products){
    		p.setProductName(p.getExchID() + "_" + p.getProductName());
    	}
    	back.addAll(products);
    	return back;
    }
    
    /**
     * Rows returned by the ProductIsDefault query are placed ahead of the rows from the general
     * query, so default-product limits show first in the list.
     */
    public List<RiskFutureOrderPriceControl> findByBrokerIDAndInvestorID(String brokerID,String investorID){
    	List<RiskFutureOrderPriceControl> back = new ArrayList<RiskFutureOrderPriceControl>();
    	if(commService.getIsSuperRisker()){
    		brokerID = PsUtil.convertToNull(brokerID);
    		investorID = PsUtil.convertToNull(investorID);
    		List<RiskFutureOrderPriceControl> tmp1 = riskFutureOrderPriceControlRepository.findByBrokerIDAndInvestorID(brokerID, investorID);
    		List<RiskFutureOrderPriceControl> tmp2 = riskFutureOrderPriceControlRepository.findByBrokerIDAndInvestorIDAndProductIsDefault(brokerID, investorID);
    		back.addAll(tmp2);
    		back.addAll(tmp1);
		}else{
			// Here only the investor ID goes through convertToNull, while the broker ID is
			// blanked; the session user ID narrows both queries.
			brokerID = PsUtil.formatNulltoBlank(brokerID);
			investorID = PsUtil.convertToNull(investorID);
			String userID = PsUtil.formatNulltoBlank((String) session.getAttribute("userId"));
			List<RiskFutureOrderPriceControl> tmp1 = riskFutureOrderPriceControlRepository.findByBrokerIDAndInvestorIDAndUserID(brokerID, investorID,userID);
			List<RiskFutureOrderPriceControl> tmp2 = riskFutureOrderPriceControlRepository.findByBrokerIDAndInvestorIDAndUserIDAndProductIsDefault(brokerID, investorID,userID);
			back.addAll(tmp2);
    		back.addAll(tmp1);
		}
    	
    	return back;
    }
    
    /**
     * The brokerID and investorID arguments only drive the list returned at the end. The record's
     * new values all come from the entity.
     */
    public List<RiskFutureOrderPriceControl> update(RiskFutureOrderPriceControl entity, String brokerID,
                                         String investorID) throws ServiceException{
    	
    	Long id = entity.getId();
    	if(id == null){
    		throw new ServiceException(1,"修改失败");
    	}
    	
    	RiskFutureOrderPriceControl find = riskFutureOrderPriceControlRepository.findByID(id);
    	
    	if(find == null){
    		throw new ServiceException(1,"修改失败");
    	}
    	
    	// A copy is taken before the loaded row is mutated, because addCompareLog needs the before
    	// and after states.
    	RiskFutureOrderPriceControl obj_old = new RiskFutureOrderPriceControl();
    	BeanUtils.copyProperties(find, obj_old);
    	
    	// The entity's productID is expected as "exchID#productID", so "SHFE#cu" splits into
    	// exchange "SHFE" and product "cu". Without a '#', index 1 throws
    	// ArrayIndexOutOfBoundsException.
    	List<RiskFutureOrderPriceControl> tmps = riskFutureOrderPriceControlRepository.findByBrokerIDAndInvestorIDAndExchIDAndProductID(
    			PsUtil.formatNulltoBlank(entity.getBrokerID()), PsUtil.formatNulltoBlank(entity.getInvestorID()),
    			PsUtil.formatNulltoBlank(entity.getProductID()).split("#")[0], PsUtil.formatNulltoBlank(entity.getProductID()).split("#")[1]);
    	if(tmps != null){
    		for(RiskFutureOrderPriceControl t : tmps){
    			// A match is allowed only when it is this same record, so editing a row onto
    			// another row's key is rejected.
    			if(!id.equals(t.getId())){
    				throw new ServiceException(1, "保存失败，不能添加重复数据");
    			}
    		}
    	}
    	
    	find.setBrokerID(PsUtil.formatNulltoBlank(entity.getBrokerID()));
    	find.setInvestorID(PsUtil.formatNulltoBlank(entity.getInvestorID()));
    	find.setProductID(PsUtil.formatNulltoBlank(entity.getProductID()).split("#")[1]);
    	find.setExchID(PsUtil.formatNulltoBlank(entity.getProductID()).split("#")[0]);
    	// Rounded HALF_UP to two places, so 1.005 becomes 1.01. A null degree stays null here,
    	// whereas save stores zero.
    	find.setPriceDegree(entity.getPriceDegree() == null ? null : entity.getPriceDegree().setScale(2, BigDecimal.ROUND_HALF_UP));
    	
    	RiskFutureOrderPriceControl saveBakc = riskFutureOrderPriceControlRepository.save(find);
    	
    	riskOperLogService.addCompareLog(PsUtil.formatNulltoBlank(entity.getBrokerID()), PsUtil.formatNulltoBlank(entity.getInvestorID()), saveBakc, obj_old);
    	
        return findByBrokerIDAndInvestorID(brokerID,investorID);
    }
    
    public List<RiskFutureOrderPriceControl> delete(RiskFutureOrderPriceControl entity, String brokerID,String investorID) throws ServiceException{
    	
    	Long id = entity.getId();
    	if(id == null){
    		throw new ServiceException(1,"删除失败");
    	}
    	
    	RiskFutureOrderPriceControl tmp = riskFutureOrderPriceControlRepository.findByID(id);
    	
    	if(tmp == null){
    		throw new ServiceException(1,"删除失败");
    	} 
    	
    	// The loaded row tmp, not the entity, supplies the IDs written to the log below.
    	riskFutureOrderPriceControlRepository.delete(entity);
    	
        riskOperLogService.addCompareLog(PsUtil.formatNulltoBlank(tmp.getBrokerID()), PsUtil.formatNulltoBlank(tmp.getInvestorID()), tmp, OperTypeEnum.CN_DELETE.getStringValue());
        
        return findByBrokerIDAndInvestorID(brokerID,investorID);
    }
    
    /**
     * The stored record uses the entity's IDs. brokerIDT and investorIDT only filter the list that
     * is returned.
     */
    public List<RiskFutureOrderPriceControl> save(RiskFutureOrderPriceControl entity, String brokerIDT,
                                       String investorIDT) throws ServiceException{
    	String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID());
    	String investorID = PsUtil.formatNulltoBlank(entity.getInvestorID());
    	// A missing price degree is saved as zero, and dataToSync then skips such rows.
    	BigDecimal priveDegree = BigDecimal.ZERO;
    	
    	if(entity.getPriceDegree() != null)
    		priveDegree = entity.getPriceDegree().setScale(2, BigDecimal.ROUND_HALF_UP);
    	
    	String exchID = PsUtil.formatNulltoBlank(entity.getProductID()).split("#")[0];
    	String productID = PsUtil.formatNulltoBlank(entity.getProductID()).split("#")[1];
    	
    	List<RiskFutureOrderPriceControl> tmps = riskFutureOrderPriceControlRepository.findByBrokerIDAndInvestorIDAndExchIDAndProductID(brokerID, investorID, exchID, productID);
    	// Any existing row with the same broker, investor, exchange and product blocks the insert.
    	if(tmps != null && tmps.size()>0){
    		throw new ServiceException(1, "保存失败，不能添加重复数据");
    	}
    		

    	RiskFutureOrderPriceControl saveObj = new RiskFutureOrderPriceControl();
    	saveObj.setBrokerID(brokerID);
    	saveObj.setInvestorID(investorID);
    	saveObj.setExchID(exchID);
    	saveObj.setProductID(productID);
    	saveObj.setPriceDegree(priveDegree);
    	
    	RiskFutureOrderPriceControl saveBakc = riskFutureOrderPriceControlRepository.save(saveObj);
    	
    	riskOperLogService.addCompareLog(PsUtil.formatNulltoBlank(saveBakc.getBrokerID()), PsUtil.formatNulltoBlank(saveBakc.getInvestorID()), saveBakc,
                OperTypeEnum.CN_INSERT.getStringValue());
    	
        return findByBrokerIDAndInvestorID(brokerIDT,investorIDT);
    }

	/**
	 * Each surviving control row yields one insertIntoSync call. The price degree is converted
	 * from percent to a fraction, and the product ID serves as the risk dimension ID.
	 */
	@Override
	public void dataToSync() {
		List<RiskFutureOrderPriceControl> allDatas = riskFutureOrderPriceControlRepository.findAll();
		
		HashMap<String, CapitalAccount> capitalMap = new HashMap<String, CapitalAccount>();
		CapitalAccount c = null;
		List<CapitalAccount> capitalList = capitalAccountRepository.findCapitalAccount();
		for (int i = 0; i < capitalList.size(); i++) {
			c = capitalList.get(i);
			// Only accounts whose isActive equals IsNotEnum.CN_YES are indexed, so rows for
			// inactive investors find no market below.
			if (!PsUtil.formatNulltoBlank(c.getIsActive()).equals(IsNotEnum.CN_YES.getStringValue())) {
				continue;
			}
			// The key is "instClientID#innerAccountID", matched later against a row's
			// "brokerID#investorID".
			String key2 = PsUtil.formatNulltoBlank(c.getInstClientID()) + "#"
					+ PsUtil.formatNulltoBlank(c.getInnerAccountID());
			capitalMap.put(key2, c);
		}
		
		Exchange e = null;
		String key;
		List<Exchange> exchangeList = exchangeRepository.findAllExchange();
		HashMap<String, Exchange> exchMap = new HashMap<String, Exchange>();
		if (exchangeList != null) {
			for (int i = 0; i < exchangeList.size(); i++) {
				e = exchangeList.get(i);
				key = PsUtil.formatNulltoBlank(e.getExchID());
				exchMap.put(key, e);
			}
		}
		
		String brokerID;
		String investorID;
		String exchID;
		for(RiskFutureOrderPriceControl obj : allDatas){
			brokerID = PsUtil.formatNulltoBlank(obj.getBrokerID());
			investorID = PsUtil.formatNulltoBlank(obj.getInvestorID());
			exchID = PsUtil.formatNulltoBlank(obj.getExchID());
			
			// These fixed code, name, dimension-type and reset values are the same for every row
			// of this control type.
			String riskConde = "13";
            String riskName = "价格偏离度";
			String riskDimType = "1"; 
			String riskDimID = PsUtil.formatNulltoBlank(obj.getProductID());
			String resetTimeGap = "0";
			
			double riskCtrlValDouble=0.0;
			if(obj.getPriceDegree() != null){
				// Rounded to two places and then divided by 100, so a degree of 5.678 becomes 5.68
				// and is sent as 0.0568.
				riskCtrlValDouble = obj.getPriceDegree().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()/100;
			}
			
			// Rows with a null or zero degree produce no sync record.
			if (riskCtrlValDouble == 0) {
				continue;
			}
			
			// The market check applies only when both exchange and product are specific. A row
			// where either is "default" (compared case-insensitively) is always synced.
			if(!exchID.equalsIgnoreCase("default") && !riskDimID.equalsIgnoreCase("default")){
				
				//过滤交易所市场间的调度
				String market_exch = "";
		    	if(exchMap.get(exchID) != null){
		    		market_exch = PsUtil.formatNulltoBlank(exchMap.get(exchID).getMarket());
		    	}

				String market_inves = "";
		    	if(capitalMap.get(brokerID + "#" + investorID) != null){
		    		market_inves = PsUtil.formatNulltoBlank(capitalMap.get(brokerID + "#" + investorID).getMarket());
		    	}
		    	
		    	// An unknown exchange or account yields "", so a row where both lookups miss still
		    	// passes, because "" equals "".
		    	if(!market_exch.equalsIgnoreCase(market_inves))
		    		continue;
			}

			riskFutureOrderPriceControlRepository.insertIntoSync(brokerID, investorID, riskConde, riskName, riskDimType, riskDimID, riskCtrlValDouble, resetTimeGap);
		}
		
	}

}
