/*
 * Manages default fee settings per exchange, market and security type: buy and sell fees, taxes
 * and transfer fees, each with a minimum. Each setting is scoped to the broker ID read from the
 * session attribute "instClientID". The read paths load all exchanges and all dictionary entries
 * into lookup maps, then turn each fee row into a display object with exchange, market and
 * stock-type names filled in; the save path does the same for the one saved row. Delete and update
 * first check that the row exists and, when the session has a broker ID, that the row belongs to
 * it. Every write is recorded through operLogService.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.feeset.DefaultStockProductFeeSet;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.DefaultStockProductFeeSetRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.RiskStromDataDictionaryRepository;
import com.obverex.orgClear.service.DefaultStockProductFeeSetService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.tmp.TmpDefaultStocProductFeeSetPullDownObject;
import com.obverex.orgClear.tmp.TmpDefaultStockProductFeeSetPullDownDatas;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Registered under this bean name so the service can be injected by name as well as by its
 * interface.
 */
@Named("defaultStockProductFeeSetService")
public class DefaultStockProductFeeSetImpl implements DefaultStockProductFeeSetService {

	@Inject
	RiskStromDataDictionaryRepository riskStromDataDictionaryRepository;
	@Inject
	DefaultStockProductFeeSetRepository defaultStockProductFeeSetRepository;
	@Inject
	ExchangeRepository exchangeRepository;
	@Inject
	OperLogService operLogService;
	
	/**
	 * Source of the broker ID: every method except the two pull-down methods reads "instClientID"
	 * from it and treats null as blank.
	 */
	FrameworkSession session;
	
	private final Log logger = LogFactory.getLog(getClass());
	/**
	 * Returns all fee rows for the session broker, mapped to display objects with resolved names.
	 * An empty or null repository result gives an empty list. Any exception is logged and rethrown
	 * as a RuntimeException. Unlike the filtered search, a missing broker ID is passed to the
	 * repository as "" rather than null.
	 */
	@Override
	public List<TmpDefaultStocProductFeeSetPullDownObject> findAllDefaultStockProductFeeSet() {
		List<TmpDefaultStocProductFeeSetPullDownObject> backList = new ArrayList<TmpDefaultStocProductFeeSetPullDownObject>();
		try {
			String brokerID = PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
			//获取交易所信息
			List<Exchange> exchangeList = exchangeRepository.findAllExchange();
			// Keyed by exchange ID with null turned into blank; if two exchanges share an ID, the
			// later one in the list wins.
			HashMap<String,Exchange> exchMap = new HashMap<String,Exchange>();
			if(exchangeList!=null)
			{
				for(Exchange exch:exchangeList)
				{
					String key = PsUtil.formatNulltoBlank(exch.getExchID());
					exchMap.put(key,exch);
				}
			}
			//获取数据字典数据
			List<RiskStromDataDictionary> riskStromDataDictionaryList = 
					riskStromDataDictionaryRepository.getAllRiskStromDataDictionaryList();
			HashMap<String,RiskStromDataDictionary> dictMap = new HashMap<String,RiskStromDataDictionary>();
			if(riskStromDataDictionaryList!=null)
			{
				for(RiskStromDataDictionary dict:riskStromDataDictionaryList)
				{
					// Composite key "group&dict". For example, group "10011" with dict "A" gives
					// "10011&A", which matches the lookup keys built below.
					String key = PsUtil.formatNulltoBlank(dict.getGroupId())+"&"+
							PsUtil.formatNulltoBlank(dict.getDictId());
					dictMap.put(key,dict);
				}
			}
			//获取结果信息
			List<DefaultStockProductFeeSet> fsList = 
					defaultStockProductFeeSetRepository.findAllDefaultStockProductFeeSet(brokerID);
			if(fsList!=null&&fsList.size()>0)
			{
				for(DefaultStockProductFeeSet tmp:fsList)
				{
					// Copies the ID, the three classification IDs, the broker and all nine
					// amounts; the three name fields are set after lookup.
					TmpDefaultStocProductFeeSetPullDownObject tmpObject 
					= new TmpDefaultStocProductFeeSetPullDownObject();
		            tmpObject.setExchID(tmp.getExchID());
		            tmpObject.setMarketID(tmp.getMarketID());
		            tmpObject.setStockTypeID(tmp.getStockTypeID());
		            tmpObject.setBrokerID(tmp.getBrokerID());
		            tmpObject.setbFee(tmp.getbFee());
		            tmpObject.setsFee(tmp.getsFee());
		            tmpObject.setMinFee(tmp.getMinFee());
		            tmpObject.setbTax(tmp.getbTax());
		            tmpObject.setsTax(tmp.getsTax());
		            tmpObject.setMinTax(tmp.getMinTax());
		            tmpObject.setsTransferFee(tmp.getsTransferFee());
		            tmpObject.setbTransferFee(tmp.getbTransferFee());
		            tmpObject.setMinTransferFee(tmp.getMinTransferFee());
		            tmpObject.setId(tmp.getId());
		            //设置名称
		            String exchName= "";
		    		String key1 = PsUtil.formatNulltoBlank(tmp.getExchID());
					// When no exchange matches, the name stays "" rather than null.
					if(exchMap.get(key1)!=null)
					{
						exchName = exchMap.get(key1).getExchName();
					}
		            String marketName= "";
		    		// Market names come from dictionary group 10011. The same group feeds the
		    		// market options in getModalPullDownDatas.
		    		String key2 = "10011&"+PsUtil.formatNulltoBlank(tmp.getMarketID());
					if(dictMap.get(key2)!=null)
					{
						marketName = dictMap.get(key2).getDictName();
					}
		            String stockTypeName= "";
		    		// Stock-type names come from dictionary group 10012, matching the stock-type
		    		// options list.
		    		String key3 = "10012&"+PsUtil.formatNulltoBlank(tmp.getStockTypeID());
					if(dictMap.get(key3)!=null)
					{
						stockTypeName = dictMap.get(key3).getDictName();
					}
					tmpObject.setExchName(exchName);
		            tmpObject.setMarketName(marketName);
		            tmpObject.setStockTypeName(stockTypeName);
		            
					backList.add(tmpObject);
				}
			}
			
		} catch (Exception e) {
			logger.error(e);
			throw new RuntimeException(e);
		}
		return backList;
	}
	/**
	 * Same data as the modal pull-downs; it simply delegates.
	 */
	@Override
	public TmpDefaultStockProductFeeSetPullDownDatas getPullDownDatas() {
		return getModalPullDownDatas();
	}
	/**
	 * Builds three option lists (exchanges, markets, stock types) from the same two sources the
	 * search methods use. Exceptions are only logged, not rethrown. The three lists are attached
	 * only after both loops finish, so a failure returns the container without the lists set here.
	 */
	@Override
	public TmpDefaultStockProductFeeSetPullDownDatas getModalPullDownDatas() {
		TmpDefaultStockProductFeeSetPullDownDatas backList = 
							new TmpDefaultStockProductFeeSetPullDownDatas();
		try {
			//获取交易所信息
			List<Exchange> exchangeList = exchangeRepository.findAllExchange();
			//获取数据字典数据
			List<RiskStromDataDictionary> riskStromDataDictionaryList = 
					riskStromDataDictionaryRepository.getAllRiskStromDataDictionaryList();
			List<TmpDefaultStocProductFeeSetPullDownObject> exchList = 
					new ArrayList<TmpDefaultStocProductFeeSetPullDownObject>();
			List<TmpDefaultStocProductFeeSetPullDownObject> marketList= 
					new ArrayList<TmpDefaultStocProductFeeSetPullDownObject>();
			List<TmpDefaultStocProductFeeSetPullDownObject> stockTypeIDList= 
					new ArrayList<TmpDefaultStocProductFeeSetPullDownObject>();

			if(riskStromDataDictionaryList!=null)
			{
				for(RiskStromDataDictionary tmp:riskStromDataDictionaryList)
				{
					// A dictionary entry whose group ID is null throws here. The catch swallows
					// it, so no list is attached.
					if(tmp.getGroupId().equals("10011"))
					{
						TmpDefaultStocProductFeeSetPullDownObject marketObj 
						= new TmpDefaultStocProductFeeSetPullDownObject();
						marketObj.setMarketID(tmp.getDictId());
						marketObj.setMarketName(tmp.getDictName());
						marketList.add(marketObj);
					}
					// Not an else: each entry is tested against both groups, though one entry can
					// match only one of them.
					if(tmp.getGroupId().equals("10012"))
					{
						TmpDefaultStocProductFeeSetPullDownObject stockTypeIDObj 
						= new TmpDefaultStocProductFeeSetPullDownObject();
						stockTypeIDObj.setStockTypeID(tmp.getDictId());
						stockTypeIDObj.setStockTypeName(tmp.getDictName());
						stockTypeIDList.add(stockTypeIDObj);
					}
				}
			}

			if(exchangeList!=null)
			{
				for(Exchange exch:exchangeList)
				{
					// Only exchanges whose domestic flag equals the CN_YES string value and whose
					// market equals "1" become options. A null flag or market throws, which is
					// handled like the dictionary case above.
					if(exch.getIsDomestic().equals(IsNotEnum.CN_YES.getStringValue()) && exch.getMarket().equals("1"))
					{
						TmpDefaultStocProductFeeSetPullDownObject exchObj 
						= new TmpDefaultStocProductFeeSetPullDownObject();
						exchObj.setExchID(exch.getExchID());
						exchObj.setExchName(exch.getExchName());
						exchList.add(exchObj);
					}
				}
			}
			backList.setExchList(exchList);
			backList.setMarketList(marketList);
			backList.setStockTypeList(stockTypeIDList);
		} catch (Exception e) {
			logger.error(e);
		}
		return backList;
	}
	/**
	 * Filtered search by exchange, market and stock type within the session broker. The results
	 * are mapped exactly as in findAllDefaultStockProductFeeSet. A null entity throws, and the
	 * error is rethrown as a RuntimeException.
	 */
	@Override
	public List<TmpDefaultStocProductFeeSetPullDownObject> findDefaultStockProductFeeSetEntity(
			TmpDefaultStocProductFeeSetPullDownObject entity) {
		List<TmpDefaultStocProductFeeSetPullDownObject> backList = 
				new ArrayList<TmpDefaultStocProductFeeSetPullDownObject>();
		try {
			String brokerID = PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
			// Blank criteria, including the broker, are turned into null, so the repository never
			// gets "" for an unset filter. For example, exchID "" with marketID "M" is passed as
			// (null, "M").
			if(brokerID.equalsIgnoreCase(""))
			{
				brokerID = null;
			}
			String exchID = PsUtil.formatNulltoBlank(entity.getExchID());
			if(exchID.equalsIgnoreCase(""))
			{
				exchID = null;
			}
			String marketID = PsUtil.formatNulltoBlank(entity.getMarketID());
			if(marketID.equalsIgnoreCase(""))
			{
				marketID = null;
			}
			String stockTypeID = PsUtil.formatNulltoBlank(entity.getStockTypeID());
			if(stockTypeID.equalsIgnoreCase(""))
			{
				stockTypeID = null;
			}
			//获取交易所信息
			List<Exchange> exchangeList = exchangeRepository.findAllExchange();
			HashMap<String,Exchange> exchMap = new HashMap<String,Exchange>();
			if(exchangeList!=null)
			{
				for(Exchange exch:exchangeList)
				{
					String key = PsUtil.formatNulltoBlank(exch.getExchID());
					exchMap.put(key,exch);
				}
			}
			//获取数据字典数据
			List<RiskStromDataDictionary> riskStromDataDictionaryList = 
					riskStromDataDictionaryRepository.getAllRiskStromDataDictionaryList();
			HashMap<String,RiskStromDataDictionary> dictMap = new HashMap<String,RiskStromDataDictionary>();
			if(riskStromDataDictionaryList!=null)
			{
				for(RiskStromDataDictionary dict:riskStromDataDictionaryList)
				{
					String key = PsUtil.formatNulltoBlank(dict.getGroupId())+"&"+
							PsUtil.formatNulltoBlank(dict.getDictId());
					dictMap.put(key,dict);
				}
			}
			
			//获取结果信息
			List<DefaultStockProductFeeSet> fsList = 
					defaultStockProductFeeSetRepository.findDefaultStockProductFeeSetEntity(
							brokerID, exchID, marketID, stockTypeID);
			// The mapping below mirrors findAllDefaultStockProductFeeSet; keep both in step when
			// fields are added.
			if(fsList!=null&&fsList.size()>0)
			{
				for(DefaultStockProductFeeSet tmp:fsList)
				{
					TmpDefaultStocProductFeeSetPullDownObject tmpObject 
					= new TmpDefaultStocProductFeeSetPullDownObject();
		            tmpObject.setExchID(tmp.getExchID());
		            tmpObject.setMarketID(tmp.getMarketID());
		            tmpObject.setStockTypeID(tmp.getStockTypeID());
		            tmpObject.setBrokerID(tmp.getBrokerID());
		            tmpObject.setbFee(tmp.getbFee());
		            tmpObject.setsFee(tmp.getsFee());
		            tmpObject.setMinFee(tmp.getMinFee());
		            tmpObject.setbTax(tmp.getbTax());
		            tmpObject.setsTax(tmp.getsTax());
		            tmpObject.setMinTax(tmp.getMinTax());
		            tmpObject.setsTransferFee(tmp.getsTransferFee());
		            tmpObject.setbTransferFee(tmp.getbTransferFee());
		            tmpObject.setMinTransferFee(tmp.getMinTransferFee());
		            tmpObject.setId(tmp.getId());
		            //设置名称
		            String exchName= "";
		    		String key1 = PsUtil.formatNulltoBlank(tmp.getExchID());
					if(exchMap.get(key1)!=null)
					{
						exchName = exchMap.get(key1).getExchName();
					}
		            String marketName= "";
		    		String key2 = "10011&"+PsUtil.formatNulltoBlank(tmp.getMarketID());
					if(dictMap.get(key2)!=null)
					{
						marketName = dictMap.get(key2).getDictName();
					}
		            String stockTypeName= "";
		    		String key3 = "10012&"+PsUtil.formatNulltoBlank(tmp.getStockTypeID());
					if(dictMap.get(key3)!=null)
					{
						stockTypeName = dictMap.get(key3).getDictName();
					}
					tmpObject.setExchName(exchName);
		            tmpObject.setMarketName(marketName);
		            tmpObject.setStockTypeName(stockTypeName);
		            
					backList.add(tmpObject);
				}
			}
			
		} catch (Exception e) {
			logger.error(e);
			throw new RuntimeException(e);
		}
		return backList;
	}
	/**
	 * Deletes one row after an ownership check and records a delete log. A failed check throws
	 * ServiceException with code 1. Nothing here catches exceptions, so a null id or a repository
	 * failure propagates unchanged.
	 */
	@Override
	public void deleteDefaultStockProductFeeSetEntity(Long id) throws ServiceException {
		if(id.toString().equalsIgnoreCase(""))
		{
			throw new ServiceException(1,"传入数据错误");
		}
		DefaultStockProductFeeSet tmp = defaultStockProductFeeSetRepository.findOne(id);
		String brokerID = PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
		// The row must exist. If the session broker is non-blank, the row's broker must equal it;
		// a blank session broker allows any row. For example, session "B1" and row broker "B2" are
		// rejected.
		if(tmp == null || (!brokerID.equals("") && !PsUtil.formatNulltoBlank(tmp.getBrokerID()).equals(brokerID)))
		{
			throw new ServiceException(1,"传入数据错误");
		}
		defaultStockProductFeeSetRepository.delete(tmp);
		// Logged only after the delete returns, using the content of the deleted entity. If the
		// delete throws, no log is written.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DefaultStockProductFeeSetService.deleteDefaultStockProductFeeSetEntity", "默认证券品种费率设置", operLogService.getOperContent(tmp),"交易所【" + tmp.getExchID() + "】证券类别【" + tmp.getStockTypeID() + "】默认证券品种费率删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
	}
	/**
	 * Inserts a row for the session broker, logs it as an insert, and returns the saved row as a
	 * display object with names resolved. Any failure is logged and rethrown as a
	 * RuntimeException.
	 */
	@Override
	public TmpDefaultStocProductFeeSetPullDownObject saveDefaultStockProductFeeSetEntity(
			DefaultStockProductFeeSet entity) {
		TmpDefaultStocProductFeeSetPullDownObject tmpObject 
		= new TmpDefaultStocProductFeeSetPullDownObject();
		try {
			String brokerID = PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
			// Overwrites any broker ID sent by the caller. With no session broker, the row is
			// stored with "".
			entity.setBrokerID(brokerID);
			DefaultStockProductFeeSet sf=defaultStockProductFeeSetRepository.save(entity);			
			// The log is built from the caller's entity, while the returned object below comes
			// from the saved result sf, which carries its stored ID.
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DefaultStockProductFeeSetService.saveDefaultStockProductFeeSetEntity", "默认证券品种费率设置", operLogService.getOperContent(entity),"交易所【" + entity.getExchID() + "】证券类别【" + entity.getStockTypeID() + "】默认证券品种费率新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
            //获取交易所信息
			List<Exchange> exchangeList = exchangeRepository.findAllExchange();
			HashMap<String,Exchange> exchMap = new HashMap<String,Exchange>();
			if(exchangeList!=null)
			{
				for(Exchange exch:exchangeList)
				{
					String key = PsUtil.formatNulltoBlank(exch.getExchID());
					exchMap.put(key,exch);
				}
			}
			//获取数据字典数据
			List<RiskStromDataDictionary> riskStromDataDictionaryList = 
					riskStromDataDictionaryRepository.getAllRiskStromDataDictionaryList();
			HashMap<String,RiskStromDataDictionary> dictMap = new HashMap<String,RiskStromDataDictionary>();
			if(riskStromDataDictionaryList!=null)
			{
				for(RiskStromDataDictionary dict:riskStromDataDictionaryList)
				{
					String key = PsUtil.formatNulltoBlank(dict.getGroupId())+"&"+
							PsUtil.formatNulltoBlank(dict.getDictId());
					dictMap.put(key,dict);
				}
			}
			// Built from sf rather than entity, so values set during the save, such as the ID,
			// reach the caller.
			tmpObject.setExchID(sf.getExchID());
			tmpObject.setMarketID(sf.getMarketID());
			tmpObject.setStockTypeID(sf.getStockTypeID());
			tmpObject.setBrokerID(sf.getBrokerID());
			tmpObject.setbFee(sf.getbFee());
			tmpObject.setsFee(sf.getsFee());
			tmpObject.setMinFee(sf.getMinFee());
			tmpObject.setbTax(sf.getbTax());
			tmpObject.setsTax(sf.getsTax());
			tmpObject.setMinTax(sf.getMinTax());
			tmpObject.setsTransferFee(sf.getsTransferFee());
			tmpObject.setbTransferFee(sf.getbTransferFee());
			tmpObject.setMinTransferFee(sf.getMinTransferFee());
			tmpObject.setId(sf.getId());
            //设置名称
            String exchName= "";
    		String key1 = PsUtil.formatNulltoBlank(sf.getExchID());
			if(exchMap.get(key1)!=null)
			{
				exchName = exchMap.get(key1).getExchName();
			}
            String marketName= "";
    		String key2 = "10011&"+PsUtil.formatNulltoBlank(sf.getMarketID());
			if(dictMap.get(key2)!=null)
			{
				marketName = dictMap.get(key2).getDictName();
			}
            String stockTypeName= "";
    		String key3 = "10012&"+PsUtil.formatNulltoBlank(sf.getStockTypeID());
			if(dictMap.get(key3)!=null)
			{
				stockTypeName = dictMap.get(key3).getDictName();
			}
			tmpObject.setExchName(exchName);
            tmpObject.setMarketName(marketName);
            tmpObject.setStockTypeName(stockTypeName);
		} catch (Exception e) {
			logger.error(e);
			throw new RuntimeException(e);
		}
		return tmpObject;
	}
	/**
	 * Updates only the nine fee, tax and transfer amounts on the stored row. Exchange, market,
	 * stock type and broker keep their stored values, whatever the caller sends.
	 */
	@Override
	public DefaultStockProductFeeSet updateDefaultStockProductFeeSetEntity(
			DefaultStockProductFeeSet entity) {
		DefaultStockProductFeeSet back = new DefaultStockProductFeeSet();
		try {
			
			String brokerID = PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
			DefaultStockProductFeeSet tmp = defaultStockProductFeeSetRepository.findOne(entity.getId());
			// Same ownership rule as delete. The ServiceException thrown here is caught below,
			// logged as a failed update, and rethrown wrapped in a RuntimeException.
			if(tmp == null || (!brokerID.equals("") && !PsUtil.formatNulltoBlank(tmp.getBrokerID()).equals(brokerID)))
			{
				throw new ServiceException(1,"传入数据错误");
			}
			// The stored entity is changed and then saved, so only the fields copied here can
			// differ from what was loaded.
			tmp.setbFee(entity.getbFee());
			tmp.setsFee(entity.getsFee());
			tmp.setMinFee(entity.getMinFee());
			tmp.setbTax(entity.getbTax());
			tmp.setsTax(entity.getsTax());
			tmp.setMinTax(entity.getMinTax());
			tmp.setsTransferFee(entity.getsTransferFee());
			tmp.setbTransferFee(entity.getbTransferFee());
			tmp.setMinTransferFee(entity.getMinTransferFee());
			tmp.setId(tmp.getId());
			back=defaultStockProductFeeSetRepository.save(tmp);
			// The success log names the caller's exchange and stock type, which can differ from
			// the stored row's because those fields are not copied.
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DefaultStockProductFeeSetService.updateDefaultStockProductFeeSetEntity", "默认证券品种费率设置", operLogService.getOperContent(entity),"交易所【" + entity.getExchID() + "】证券类别【" + entity.getStockTypeID() + "】默认证券品种费率修改成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		} catch (Exception e) {
			// Reached for any failure, including a missing row or a broker mismatch, so every
			// rejected update leaves a failure log before the exception is rethrown.
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DefaultStockProductFeeSetService.updateDefaultStockProductFeeSetEntity", "默认证券品种费率设置", operLogService.getOperContent(entity),"交易所【" + entity.getExchID() + "】证券类别【" + entity.getStockTypeID() + "】默认证券品种费率修改失败！", OperTypeEnum.CN_UPDATE.getStringValue());
			logger.error(e);
			throw new RuntimeException(e);
		}
		// Holds the saved row. The empty object it starts as is never returned, because every
		// failure path throws.
		return back;
	}

}
