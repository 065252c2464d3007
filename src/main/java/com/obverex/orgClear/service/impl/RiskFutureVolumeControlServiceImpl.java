/*
 * Maintains volume control rules kept per broker and fund, and builds a pick list of domestic
 * exchange products. Each method that reads or writes rules passes its IDs through
 * PsUtil.formatNulltoBlank and rejects an empty broker ID. saveData, deleteData and updateData
 * then look up rows matching broker, fund, exchange, product and product class through
 * RiskFutureVolumeControlRepository. After a change they write an audit entry through
 * riskOperLogService. saveData and updateData return the broker-and-fund list that findData also
 * returns.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.riskstorm.RiskFutureVolumeControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.RiskFutureVolumeControlRepository;
import com.obverex.orgClear.repository.RiskInvestorFutureVolumeControlRepository;
import com.obverex.orgClear.repository.RiskWholeFutureVolumeControlRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskFutureVolumeControlService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;

@Named("riskFutureVolumeControlService")
public class RiskFutureVolumeControlServiceImpl implements RiskFutureVolumeControlService {

	@Inject
	RiskFutureVolumeControlRepository riskFutureVolumeControlRepository;
	@Inject
	ExchangeRepository exchangeRepository;
	@Inject
	OperInstrumentRepository operInstrumentRepository;
	@Inject
	CapitalAccountRepository capitalAccountRepository;
	@Inject
	ProductRepository productRepository;
	@Inject
	OperLogService operLogService;
	@Inject
	RiskOperLogService riskOperLogService;
	
	@Inject
	RiskWholeFutureVolumeControlRepository riskWholeFutureVolumeControlRepository;
	@Inject
	SubCapitalAccountRepository  subCapitalAccountRepository;
	@Inject
	private RiskInvestorFutureVolumeControlRepository riskInvestorFutureVolumeControlRepository;

	@Override
	public void dataAddToTSyncInvestorRiskRule() {
	}
	@Override
	public List<RiskGroup> getProductList(String brokerID, String fundID) {

		List<RiskGroup> bakcList = new ArrayList<>();

		//放入交易所数据
        String isDomestic=IsNotEnum.CN_YES.getStringValue();
		// Exchanges are fetched by the domestic flag, and the map is keyed by exchange ID; it
		// serves only as a membership test for the product loop below.
		List<Exchange> exchangeList = exchangeRepository.findAllExchangeByDomestic(isDomestic);
		HashMap<String, Exchange> exchMap = new HashMap<>();
		if(exchangeList != null){
			for(Exchange e : exchangeList){
				String key = PsUtil.formatNulltoBlank(e.getExchID());
				exchMap.put(key,e);
			}
		}

		//放入品种数据
		String productType = "0";
        // Products are fetched by the market value "0" and then filtered against the exchange map.
        List<Product> productList = productRepository.findProductByMarket(productType);
		if(productList != null){
			for(Product p : productList){
				// Products whose exchange is not among the domestic exchanges are skipped, so only
				// products of those exchanges reach the result.
				if(exchMap.get(PsUtil.formatNulltoBlank(p.getExchID())) == null) continue;
				// IDs and names prefix the exchange with an underscore; for example, exchange "X"
				// with product "ab" yields group ID "X_ab".
				String id = p.getExchID() + "_" + p.getProductID();
				String name = p.getExchID() + "_" + p.getProductName();
				RiskGroup obj = new RiskGroup();
				obj.setGroupID(id);
				obj.setGroupName(name);
				bakcList.add(obj);
			}
		}

		return bakcList;
	}

	@Override
	public List<RiskFutureVolumeControlEntity> findData(String brokerID, String fundID) throws ServiceException {
		// A broker ID is mandatory, but a blank fund ID is passed on to the query as an empty
		// string.
		brokerID = PsUtil.formatNulltoBlank(brokerID);
		if (brokerID.equals("")) {
			throw new ServiceException(1, "获取机构号错误");
		}
		fundID =  PsUtil.formatNulltoBlank(fundID);
		return riskFutureVolumeControlRepository.findAllByBrokerIDAndProductID(brokerID,fundID);
	}

	@Override
	public List<RiskFutureVolumeControlEntity> saveData(RiskFutureVolumeControlEntity entity) throws ServiceException {
		String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID());
		if (brokerID.equals("")) {
			throw new ServiceException(1, "获取机构号错误");
		}
		String fundID =  PsUtil.formatNulltoBlank(entity.getFundID());
		String exhangeID = PsUtil.formatNulltoBlank(entity.getExchangeID());
		String productID = PsUtil.formatNulltoBlank(entity.getProductID());
		String productClass = PsUtil.formatNulltoBlank(entity.getProductClass());

		// 查看是否已经存在，品种只能添加一条规则
		List<RiskFutureVolumeControlEntity> hasEntity = riskFutureVolumeControlRepository.findAllByBrokerIDAndProductIDAndExhangeIDAndProductID(
				brokerID,fundID,exhangeID,productID,productClass);
		// Any existing match rejects the insert before anything is written.
		if (hasEntity != null && hasEntity.size() > 0) {
			throw new ServiceException(1, "不能添加重复数据");
		}

		// 保存新记录
		RiskFutureVolumeControlEntity insBackEntity = riskFutureVolumeControlRepository.save(entity);
		// 记录审计日志
		riskOperLogService.addCompareLog(insBackEntity.getBrokerID(), insBackEntity.getFundID(), insBackEntity, OperTypeEnum.CN_INSERT.getStringValue());

		// 返回更新后的数据
		return riskFutureVolumeControlRepository.findAllByBrokerIDAndProductID(brokerID,fundID);
	}

	@Override
	public void deleteData(String listbrokerID, RiskFutureVolumeControlEntity entity) throws ServiceException {
		listbrokerID = PsUtil.formatNulltoBlank(listbrokerID);
		String brokerID =  PsUtil.formatNulltoBlank(entity.getBrokerID());
		// The caller's broker must match the entity's broker, ignoring case, and must not be
		// empty. For example, "b01" against "B01" passes, while "" against "" fails.
		if (!listbrokerID.equalsIgnoreCase(brokerID) || listbrokerID.equals("")) {
			throw new ServiceException(1, "获取机构号错误");
		}

		String fundID =  PsUtil.formatNulltoBlank(entity.getFundID());
		String exchangeID =  PsUtil.formatNulltoBlank(entity.getExchangeID());
		String productID =  PsUtil.formatNulltoBlank(entity.getProductID());
		String productClass =  PsUtil.formatNulltoBlank(entity.getProductClass());

		List<RiskFutureVolumeControlEntity> hasEntity = riskFutureVolumeControlRepository.findAllByBrokerIDAndProductIDAndExhangeIDAndProductID(brokerID,
				fundID,exchangeID,productID,productClass);
		// Deleting a rule that does not exist raises a delete failure instead of passing silently.
		if (hasEntity == null || hasEntity.isEmpty()) {
			throw new ServiceException(1, "删除失败");
		}
		// The matched rows were read before deleting, so the audit entry below can still record
		// the removed row's contents.
		riskFutureVolumeControlRepository.deleteDataByBrokerIDAndFundIDAndExchangeIDAndProductID(brokerID, fundID, exchangeID,productID,productClass);
		// 记录审计日志
		riskOperLogService.addCompareLog(brokerID, fundID, hasEntity.get(0), OperTypeEnum.CN_DELETE.getStringValue());
	}

	@Override
	public List<RiskFutureVolumeControlEntity> updateData(String listBrokerID, RiskFutureVolumeControlEntity entity) throws ServiceException {

		String instClientID = PsUtil.formatNulltoBlank(listBrokerID);
		String brokerID =  PsUtil.formatNulltoBlank(entity.getBrokerID());
		if (!instClientID.equalsIgnoreCase(brokerID) || instClientID.equals("")) {
			throw new ServiceException(1, "获取机构号错误");
		}

		String fundID =  PsUtil.formatNulltoBlank(entity.getFundID());
		String exhangeID =  PsUtil.formatNulltoBlank(entity.getExchangeID());
		String productID =  PsUtil.formatNulltoBlank(entity.getProductID());
		String productClass =  PsUtil.formatNulltoBlank(entity.getProductClass());

		List<RiskFutureVolumeControlEntity> entityList = riskFutureVolumeControlRepository.findAllByBrokerIDAndProductIDAndExhangeIDAndProductID(brokerID,
				fundID,exhangeID,productID,productClass);

		// Exactly one matching row is required; zero rows, or two or more, raise a data error and
		// nothing is saved.
		if (entityList == null || entityList.size() != 1) {
			throw new ServiceException(1, "数据库数据异常");
		}
		RiskFutureVolumeControlEntity saveObj = entityList.get(0);
		RiskFutureVolumeControlEntity obj_old = new RiskFutureVolumeControlEntity();
		// A copy is taken before the fields are changed, because saveObj is edited in place and
		// would otherwise lose the old values the audit log compares against.
		BeanUtils.copyProperties(saveObj, obj_old);

		// Only these three limit fields come from the request; key fields and any other fields on
		// the stored row stay as they were.
		saveObj.setMaxKillOrderVolumeInstrument(entity.getMaxKillOrderVolumeInstrument());
		saveObj.setMaxOpenVolumeProduct(entity.getMaxOpenVolumeProduct());
		saveObj.setMaxPositionVolumeInstrument(entity.getMaxPositionVolumeInstrument());

		RiskFutureVolumeControlEntity updBackEntity = riskFutureVolumeControlRepository.save(saveObj);
		// 记录审计日志
		riskOperLogService.addCompareLog(brokerID, fundID, entity, obj_old);			// entity 是新的数据
		// The refreshed list for the broker and fund is returned, as saveData also does.
		List<RiskFutureVolumeControlEntity> backList = riskFutureVolumeControlRepository.findAllByBrokerIDAndProductID(brokerID, fundID);

		return backList;
	}

}
