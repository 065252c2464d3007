/*
 * Service behind the screens for per-account large-order limits. It lists the clients, capital
 * accounts, exchanges and products a form can pick from, and it queries, adds, updates and deletes
 * InvestorLargeOrder records. Lookup keys pass through PsUtil.convertToNull before they reach the
 * repositories, while stored fields pass through formatNulltoBlank. When a caller gives no client,
 * the client scope falls back to the "instClientID" session attribute. Each completed write
 * records a compare log through riskOperLogService and an operation log through operLogService,
 * and add and update return 0 when done and 1 when rejected.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.InvestorLargeOrder;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.InvestorLargeOrderRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.InvestorLargeOrderService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

@Named("investorLargeOrderService")
public class InvestorLargeOrderServiceImpl implements InvestorLargeOrderService{

	@Inject
	private ProductRepository productRepository;

	@Inject
	private InvestorLargeOrderRepository investorLargeOrderRepository;

	@Inject
	ExchangeRepository exchangeRepository;

	@Inject
	private CapitalAccountRepository capitalAccountRepository;

	@Inject
	RiskOperLogService riskOperLogService;

	@Inject
	private CommService commService;

	@Inject
	OperLogService operLogService;

	/**
	 * Holds the "instClientID" and "userId" attributes that scope the queries below.
	 */
	private FrameworkSession session;

	@Override
	public List<InstClient> findInstClients() {
		// The session's client ID limits the list, and the value passes through convertToNull both
		// here and again in the call.
		String instClientID=PsUtil.convertToNull((String)(session.getAttribute("instClientID")));
		return investorLargeOrderRepository.findInstClients(PsUtil.convertToNull(instClientID));
	}

	@Override
	public List<CapitalAccount> findInnerAccount(String instClientID) {
		// Super riskers see every inner account of the client, while other users only get the
		// accounts the second query ties to their session "userId".
		if (commService.getIsSuperRisker()) {
			return capitalAccountRepository.findInnerAccountIDByInClientc(
					PsUtil.convertToNull(instClientID));
		}else{
			String userId=(String) session.getAttribute("userId");
			return capitalAccountRepository.findInnerAccountIDByInClientf(
					PsUtil.convertToNull(instClientID),PsUtil.convertToNull(userId));
		}		
	}

	@Override
	public List<Exchange> findAll() {
		// The repository returns an iterable, so it is drained into an ArrayList to meet the List
		// return type.
		Iterator<Exchange> iterator=exchangeRepository.findAll().iterator();
		return IteratorUtils.toArrayList(iterator, 0);
	}

	@Override
	public List<Product> findProductIDByExchID(String exchID) {
		return productRepository.findProductIDByExchID(PsUtil.convertToNull(exchID));
	}

	@Override
	public List<InstClient> findActiveCapByInstClientID() {
		// Runs the same query with the same session scope as findInstClients.
		String instClientID=PsUtil.convertToNull((String)(session.getAttribute("instClientID")));		
		return investorLargeOrderRepository
				.findInstClients(PsUtil.convertToNull(instClientID));
	}

	@Override
	public List<InvestorLargeOrder> findByQuery(
			InvestorLargeOrder investorLargeOrder) {	
		String instClientID;
		// A client ID on the filter takes priority, and only a null one falls back to the
		// session's client; a non-null blank ID goes to convertToNull instead.
		if (investorLargeOrder.getInstClientID()==null) {
			instClientID=PsUtil.convertToNull((String)(session.getAttribute("instClientID")));
		}else{
			instClientID= PsUtil.convertToNull(investorLargeOrder.getInstClientID());
		}
		// The account, exchange and product filters pass through convertToNull exactly as given.
		return investorLargeOrderRepository
				.findByQuery(instClientID,
						PsUtil.convertToNull(investorLargeOrder.getInnerAccountID()),
						PsUtil.convertToNull(investorLargeOrder.getExchID()),
						PsUtil.convertToNull(investorLargeOrder.getProductID()));
	}

	@Override
	public int update(InvestorLargeOrder investorLargeOrder) {
		// The record is loaded first so that an unknown id can be rejected below, and so that the
		// stored values are still available for the compare log.
		InvestorLargeOrder tmp = investorLargeOrderRepository.findOne(investorLargeOrder.getId());
		String insClientID = PsUtil.formatNulltoBlank(investorLargeOrder.getInstClientID());
		String innerAccount = PsUtil.formatNulltoBlank(investorLargeOrder.getInnerAccountID());
		String exchID = PsUtil.formatNulltoBlank(investorLargeOrder.getExchID());
		String productID = PsUtil.formatNulltoBlank(investorLargeOrder.getProductID());
		String type = PsUtil.formatNulltoBlank(investorLargeOrder.getType());
		String orderLimit1 = PsUtil.formatNulltoBlank(investorLargeOrder.getOrderLimit1());
		String orderLimit2 = PsUtil.formatNulltoBlank(investorLargeOrder.getOrderLimit2());
		List<InvestorLargeOrder> investorLargeOrders=investorLargeOrderRepository
		.findByQuery(PsUtil.convertToNull(investorLargeOrder.getInstClientID()),
				PsUtil.convertToNull(investorLargeOrder.getInnerAccountID()),
				PsUtil.convertToNull(investorLargeOrder.getExchID()),
				PsUtil.convertToNull(investorLargeOrder.getProductID()));
		// The record must exist and no other record may hold the very same keys (findByQuery takes
		// a blank key as any value, so its other rows are compared key by key)
		boolean keyTaken = false;
		// Example: when editing id 5, the query returns ids 5 and 8. Id 5 is passed over by the id
		// check, and id 8 sets keyTaken only if all four keys equal the new ones. Objects.equals
		// also copes with null ids.
		for (InvestorLargeOrder other : investorLargeOrders) {
			if (!Objects.equals(other.getId(), investorLargeOrder.getId())
					&& insClientID.equals(PsUtil.formatNulltoBlank(other.getInstClientID()))
					&& innerAccount.equals(PsUtil.formatNulltoBlank(other.getInnerAccountID()))
					&& exchID.equals(PsUtil.formatNulltoBlank(other.getExchID()))
					&& productID.equals(PsUtil.formatNulltoBlank(other.getProductID()))) {
				keyTaken = true;
			}
		}
		// Returns 1 without writing or logging anything when the id is unknown or another record
		// holds the same keys.
		if (tmp == null||keyTaken) {
			return 1;
		} else {
			// This runs before the setters below, while tmp still holds the stored values, so the
			// log can compare old against new.
			riskOperLogService.addCompareLog(insClientID, innerAccount,
					investorLargeOrder, tmp);
			tmp.setInstClientID(insClientID);
			tmp.setInnerAccountID(innerAccount);
			tmp.setExchID(exchID);
			tmp.setProductID(productID);
			tmp.setType(type);
			tmp.setOrderLimit1(orderLimit1);
			tmp.setOrderLimit2(orderLimit2);
			investorLargeOrderRepository.save(investorLargeOrder);
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
					"InvestorLargeOrderService.add", "资金账户大额报撤单",
					operLogService.getOperContent(investorLargeOrder),
					investorLargeOrder.getAccountName()
							+ "机构下"
							+ investorLargeOrder.getExchID()
							+ "交易所"
							+ investorLargeOrder.getInnerAccountID()
							+ "资金账号修改成功！",
					OperTypeEnum.CN_INSERT.getStringValue());
			return 0;
		}	
	}

	@Override
	public void delete(Long id) {
		// The id must name an existing record, because tmp is dereferenced with no null check. The
		// record is read before the delete so that its values remain available for both logs
		// below.
		InvestorLargeOrder tmp = investorLargeOrderRepository.findOne(id);
		String insClientID = PsUtil.formatNulltoBlank(tmp.getInstClientID());
		String innerAccount = PsUtil.formatNulltoBlank(tmp.getInnerAccountID());
		investorLargeOrderRepository.delete(id);
		riskOperLogService.addCompareLog(insClientID, innerAccount,
				tmp, OperTypeEnum.CN_DELETE.getStringValue());
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(),
				"CapitalAccountService.delete",
				"设置账号信息",
				operLogService.getOperContent(tmp),
				tmp.getAccountName() + "机构下" + tmp.getExchID()
						+ "交易所" + tmp.getInnerAccountID() + "资金账号删除成功！",
				OperTypeEnum.CN_DELETE.getStringValue());

	}

	@Override
	public int add(InvestorLargeOrder investorLargeOrder) {
		String insClientID = PsUtil.formatNulltoBlank(investorLargeOrder.getInstClientID());
		String innerAccount = PsUtil.formatNulltoBlank(investorLargeOrder.getInnerAccountID());
		List<InvestorLargeOrder> investorLargeOrderList =  investorLargeOrderRepository.findByQuery(
				PsUtil.convertToNull(investorLargeOrder.getInstClientID()),
				PsUtil.convertToNull(investorLargeOrder.getInnerAccountID()),
				PsUtil.convertToNull(investorLargeOrder.getExchID()),
				PsUtil.convertToNull(investorLargeOrder.getProductID()));
		// Any row the query returns rejects the add with 1, with no key-by-key comparison like the
		// one in update, and nothing is saved or logged.
		if(investorLargeOrderList.size()>0){
			return 1;
		}
		// The compare log and the operation log follow the save, and they run only on this path.
		investorLargeOrderRepository.save(investorLargeOrder);
		riskOperLogService.addCompareLog(insClientID, innerAccount,
				investorLargeOrder, OperTypeEnum.CN_INSERT.getStringValue());
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(),
				"InvestorLargeOrderService.add",
				"资金账户大额报撤单",
				operLogService.getOperContent(investorLargeOrder),
				investorLargeOrder.getAccountName() + "机构下"
						+ investorLargeOrder.getExchID() + "交易所"
						+ investorLargeOrder.getInnerAccountID() + "资金账号新增成功！",
				OperTypeEnum.CN_INSERT.getStringValue());
		// A return of 0 tells the caller the record was saved.
		return 0;
	}

}
