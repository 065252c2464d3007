/*
 * Manages last-price P&L parameter records, each keyed by broker, exchange, product and
 * instrument, and supplies the pick lists used to build them. The exchange, product and instrument
 * lookups keep only entries that have a matching Greeks parameter row, matched by exchange ID or
 * by an "exchID#productID" key. findByQuery loads records and fills in display labels from client,
 * exchange and product lookups. add, update and delete each change one record, write an operation
 * log, and then rerun findByQuery with the caller's query so the caller gets the refreshed list.
 * The product or instrument value "default" stands for all products or instruments.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskGreeksParam;
import com.obverex.orgClear.entity.riskstorm.RiskPLLastPriceParam;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.RiskPLLastPriceParamRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.service.RiskPLLastPriceParamService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("riskPLLastPriceParamService")
public class RiskPLLastPriceParamServiceImpl implements RiskPLLastPriceParamService {

	@Inject
	private InstClientRepository instClientRepository;
	@Inject
	private ProductRepository productRepository;
	@Inject
	private RiskPLLastPriceParamRepository riskPLLastPriceParamRepository;
	@Inject
	private ExchangeRepository exchangeRepository;
	@Inject
	private RiskOperLogService riskOperLogService;

	@Inject
	private CommService commService;
	
	/**
	 * Session used to read the "instClientID" attribute whenever the current user is not a super
	 * risker, and as the broker fallback in findByQuery.
	 */
	private FrameworkSession session;
	
	/**
	 * Super riskers get every institution client; other users get only the clients found by broker
	 * ID equal to their session's instClientID, with a missing attribute turned into a blank
	 * string.
	 */
	@Override
	public List<InstClient> findInstClients() {
		List<InstClient> back = new ArrayList<InstClient>();
		if(commService.getIsSuperRisker()){
			back = instClientRepository.findByQueryAll();
		}else{
			String instClientID = PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
			back = instClientRepository.findByBrokerID(instClientID);
		}
		return back;
	}

	@Override
	public List<Exchange> findAll() {
		// Greeks rows define which exchanges may be offered; only presence matters, so several
		// rows for one exchange collapsing to one map entry is harmless.
		List<RiskGreeksParam> greeksProduct = riskPLLastPriceParamRepository.getRiskGreeksParam();
		Map<String,RiskGreeksParam> greeksProductMap = new Hashtable<String, RiskGreeksParam>();
		if(greeksProduct != null){
			for (RiskGreeksParam obj : greeksProduct) {
				greeksProductMap.put(PsUtil.formatNulltoBlank(obj.getExchID()), obj);
			}
		}
		List<Exchange> back = new ArrayList<Exchange>();
		List<Exchange> exchs = exchangeRepository.find4riskPLPrice();
		if(exchs!=null){
			for(Exchange obj:exchs){
				if(greeksProductMap.get(obj.getExchID())!=null){
					back.add(obj);
				}
			}
		}
		return back;
	}

	@Override
	public List<Product> findProductIDByExchID(String exchID) {
		// Keys join exchange and product with "#", so a Greeks row for exchange "X1" and product
		// "cu" gives "X1#cu", and only products of the same exchange and ID are kept below.
		List<RiskGreeksParam> greeksProduct = riskPLLastPriceParamRepository.getRiskGreeksParam();
		Map<String,RiskGreeksParam> greeksProductMap = new Hashtable<String, RiskGreeksParam>();
		if(greeksProduct != null){
			for (RiskGreeksParam obj : greeksProduct) {
				greeksProductMap.put(PsUtil.formatNulltoBlank(obj.getExchID())+"#"
											+PsUtil.formatNulltoBlank(obj.getProductID()), obj);
			}
		}
		List<Product> products = productRepository.find4PlPrice(PsUtil.convertToNull(exchID));
		List<Product> back = new ArrayList<Product>();
		if(products!=null){
			for(Product obj:products){
				String key = PsUtil.formatNulltoBlank(obj.getExchID())+"#"
						+PsUtil.formatNulltoBlank(obj.getProductID());
				if(greeksProductMap.get(key)!=null){
					back.add(obj);
				}
			}
		}
		return back;
	}

	@Override
	public List<Map<String, String>> queryChangeInst(RiskPLLastPriceParam entity) {
		List<RiskGreeksParam> greeksProduct = riskPLLastPriceParamRepository.getRiskGreeksParam();
		Map<String,RiskGreeksParam> greeksProductMap = new Hashtable<String, RiskGreeksParam>();
		if(greeksProduct != null){
			for (RiskGreeksParam obj : greeksProduct) {
				greeksProductMap.put(PsUtil.formatNulltoBlank(obj.getExchID())+"#"
											+PsUtil.formatNulltoBlank(obj.getProductID()), obj);
			}
		}
		List<Map<String,String>> back = new ArrayList<Map<String,String>>();
		String tmpExchId = PsUtil.convertToNull(entity.getExchangeID());
		String tmpProductId = PsUtil.convertToNull(entity.getProductID());
		// Each row is an Object array read as exchange ID at index 0, product ID at index 1 and
		// instrument ID at index 2.
		List<Object[]> instruments = riskPLLastPriceParamRepository.findInstrumets(tmpExchId, tmpProductId);
		if(instruments != null) {
			for (int i = 0; i < instruments.size(); i++) {
				String exchID = PsUtil.formatNulltoBlank((String)instruments.get(i)[0]);
				String productID = PsUtil.formatNulltoBlank((String)instruments.get(i)[1]);
				String key = exchID+"#"+productID;
				if(greeksProductMap.get(key)!=null){
					// Both "id" and "text" hold the instrument ID, so the value and the shown
					// label are the same.
					Map<String,String> tmp = new Hashtable<String,String>();
					String instrumentID = PsUtil.formatNulltoBlank((String)instruments.get(i)[2]);
					tmp.put("id", instrumentID);
					tmp.put("text", instrumentID);
					back.add(tmp);
				}
			}
		}
		return back;
	}

	@Override
	public List<RiskPLLastPriceParam> findByQuery(RiskPLLastPriceParam entity) {
		String brokerId = PsUtil.convertToNull(entity.getBrokerID());
		String exchId = PsUtil.convertToNull(entity.getExchangeID());
		String productId = PsUtil.convertToNull(entity.getProductID());
		String instrumentId = PsUtil.convertToNull(entity.getInstrumentId());
		String priceModal = PsUtil.convertToNull(entity.getPriceModel());
		String priceModal2 = PsUtil.convertToNull(entity.getPriceModel2());
		// Labels are built as "ID_name", so client "B01" with short name "Alpha" maps to
		// "B01_Alpha"; exchanges follow the same pattern.
		Map<String, String> instMap = new Hashtable<String,String>();
		List<InstClient> insts = instClientRepository.findByQueryAll();
		if(insts!= null){
			for(InstClient obj:insts){
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID());
				String value = key+"_"+PsUtil.formatNulltoBlank(obj.getInstClientAbbrName());
				instMap.put(key, value);
			}
		}
		List<Exchange> exchs = (List<Exchange>) exchangeRepository.findAll();
		Map<String, String> exchMap = new Hashtable<String,String>();
		if(exchs!=null){
			for (Exchange obj:exchs){
				String key = PsUtil.formatNulltoBlank(obj.getExchID());
				String value = key+"_"+PsUtil.formatNulltoBlank(obj.getExchName());
				exchMap.put(key, value);
			}
		}
		List<Product> products = productRepository.findProductIDByExchID(null);
		// Products are keyed by "exchID#productID" because a product ID alone may repeat across
		// exchanges; the value is "productID_productName".
		Map<String, String> productMap = new Hashtable<String,String>();
		if(products!=null){
			for (Product obj:products){
				String key = PsUtil.formatNulltoBlank(obj.getExchID())+"#"
						+ PsUtil.formatNulltoBlank(obj.getProductID());
				String value = PsUtil.formatNulltoBlank(obj.getProductID())+"_"
						+ PsUtil.formatNulltoBlank(obj.getProductName());
				productMap.put(key, value);
			}
		}
		// With no broker filter given, the query is narrowed to the session's own institution ID.
		if(brokerId==null){
			brokerId = PsUtil.convertToNull((String)session.getAttribute("instClientID"));
		}
		List<RiskPLLastPriceParam> params = riskPLLastPriceParamRepository.findByQuery3(brokerId, exchId, 
							productId, instrumentId,priceModal,priceModal2);
		if(params != null){
			for (RiskPLLastPriceParam obj : params){
				// A record whose ID is missing from a lookup gets an empty label rather than null.
				String brokerName = (instMap.get(PsUtil.formatNulltoBlank(obj.getBrokerID()))==null)?
						"":instMap.get(PsUtil.formatNulltoBlank(obj.getBrokerID()));
				obj.setBrokerName(brokerName);
				
				String exchName = (exchMap.get(PsUtil.formatNulltoBlank(obj.getExchangeID()))==null)?
						"":exchMap.get(PsUtil.formatNulltoBlank(obj.getExchangeID()));
				obj.setExchangeName(exchName);
				
				String productName = (productMap.get(PsUtil.formatNulltoBlank(obj.getExchangeID())+"#"
						+ PsUtil.formatNulltoBlank(obj.getProductID()))==null)?
								"":productMap.get(PsUtil.formatNulltoBlank(obj.getExchangeID())+"#"
								+ PsUtil.formatNulltoBlank(obj.getProductID()));
				// The "default" product is shown with the label "全部" ("all") while its product ID
				// stays "default".
				if(PsUtil.formatNulltoBlank(obj.getProductID()).equals("default")){
					productName="全部";
				}
				// Unlike the product, the instrument ID itself is overwritten on the returned
				// record, so callers see "全部" instead of "default" in that field.
				if(PsUtil.formatNulltoBlank(obj.getInstrumentId()).equals("default")){
					obj.setInstrumentId("全部");
				}
				obj.setProductName(productName);
			}
		}
		return params;
	}

	@Override
	public List<RiskPLLastPriceParam> add(RiskPLLastPriceParam entity, RiskPLLastPriceParam query)
			throws ServiceException {
		// Blank product or instrument IDs become "default", so the duplicate check and the saved
		// record both use the same normalized key.
		String brokerId = PsUtil.formatNulltoBlank(entity.getBrokerID());
		String exchId = PsUtil.formatNulltoBlank(entity.getExchangeID());
		String productId = PsUtil.formatNulltoBlank(entity.getProductID()).equals("")?"default":PsUtil.formatNulltoBlank(entity.getProductID());
		String instrumentId = PsUtil.formatNulltoBlank(entity.getInstrumentId()).equals("")?"default":PsUtil.formatNulltoBlank(entity.getInstrumentId());
		List<RiskPLLastPriceParam> params = riskPLLastPriceParamRepository.findByQuery3(brokerId, exchId, 
				  productId, instrumentId,null,null);
		// Any existing record with the same broker, exchange, product and instrument stops the
		// insert with error code 1 and the message "数据重复" ("duplicate data").
		if(params!= null && params.size() > 0){
			throw new ServiceException(1, "数据重复");
		}
		// The normalized IDs are written back so the stored record holds "default" rather than a
		// blank.
		entity.setProductID(productId);
		entity.setInstrumentId(instrumentId);
		riskPLLastPriceParamRepository.save(entity);
//		记录操作日志
		riskOperLogService.addCompareLog(brokerId, "-", entity, OperTypeEnum.CN_INSERT.getStringValue());
		return findByQuery(query);
	}

	@Override
	public List<RiskPLLastPriceParam> update(RiskPLLastPriceParam entity, RiskPLLastPriceParam query)
			throws ServiceException {
		// Only the two price models are copied from the incoming entity; broker, exchange, product
		// and instrument of the stored record stay unchanged. If the ID is not found, nothing is
		// saved and the refreshed list is still returned.
		RiskPLLastPriceParam params = riskPLLastPriceParamRepository.findOne(entity.getId());
		if(params!=null){
//			记录操作日志
			riskOperLogService.addCompareLog(PsUtil.formatNulltoBlank(entity.getBrokerID()), "-", entity, params);
			params.setPriceModel(entity.getPriceModel());
			params.setPriceModel2(entity.getPriceModel2());
			riskPLLastPriceParamRepository.save(params);
		}
		return findByQuery(query);
	}

	@Override
	public List<RiskPLLastPriceParam> delete(RiskPLLastPriceParam entity, RiskPLLastPriceParam query)
			throws ServiceException {
		Long id = entity.getId();
		// The record is loaded before deletion so the log can use its stored broker ID and
		// contents; an unknown ID deletes nothing and logs nothing.
		RiskPLLastPriceParam riskPLLastPriceParam = riskPLLastPriceParamRepository.findOne(id);
		if(riskPLLastPriceParam != null){
			riskPLLastPriceParamRepository.delete(id);
//			记录操作日志
			riskOperLogService.addCompareLog(PsUtil.formatNulltoBlank(riskPLLastPriceParam.getBrokerID()), "-"
					, riskPLLastPriceParam, OperTypeEnum.CN_DELETE.getStringValue());
		}
		return findByQuery(query);
	}

}
