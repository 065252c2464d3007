/*
 * Stores, updates, deletes and lists WeightUnit conversion-factor rows through
 * WeightUnitRepository, and logs each add, update and delete with OperLogService under the row's
 * product ID. Filtered queries pass the exchange and product IDs through PsUtil.convertToNull.
 * findByCondition also fills a string copy of each returned row's conversion coefficient.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.tradeparam.WeightUnit;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.WeightUnitRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.WeightUnitService;
import com.obverex.orgClear.util.PsUtil;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;

/**
 * 转换因子服务接口实现类
 */
@Named("weightUnitService")
public class WeightUnitServiceImpl implements WeightUnitService {
	@Inject
	WeightUnitRepository weightUnitRepository;
	@Inject
	InstrumentRepository instrumentRepository;
    @Inject
    OperInfo operInfo;
	FrameworkSession session;
	@Inject
	EntityManager manager;
	@Inject
	OperLogService operLogService;

	@Override
	public WeightUnit add(WeightUnit product) {
		// The entity returned by save, not the argument, is the one logged and returned.
		WeightUnit tmpProduct=weightUnitRepository.save(product);
        operLogService.addLog(
                LogLevelEnum.CN_INFO.getStringValue(),
                "ProductService.add",
                "品种设置",
                operLogService.getOperContent(tmpProduct),
                "品种【" + tmpProduct.getProductID() +"】" +
                        "新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
		return tmpProduct;
	}

	@Override
	public void delete(long id) {
		// The row is fetched first so the log can still name the product; the delete runs before
		// logging, so an entry is written only if the delete returns normally, and a null row then
		// throws while the message is built.
		WeightUnit product =weightUnitRepository.findOne(id);
		weightUnitRepository.delete(id);
        operLogService.addLog(
                LogLevelEnum.CN_INFO.getStringValue(),
                "ProductService.delete",
                "品种设置",
                operLogService.getOperContent(product),
                "品种【" + product.getProductID() +"】" +
                        "删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
	}

	@Override
	public WeightUnit update(WeightUnit product) {
		// The log records the argument as passed in, while the caller receives the repository's
		// saved copy.
		WeightUnit result = weightUnitRepository.save(product);
        operLogService.addLog(
                LogLevelEnum.CN_INFO.getStringValue(),
                "ProductService.update",
                "品种设置",
                operLogService.getOperContent(product),
                "品种【" + product.getProductID() +"】" +
                        "更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		return result;
	}

	@Override
	public List<WeightUnit> findByQuery(String exchID, String productID) {
		return weightUnitRepository.findByQuery(PsUtil.convertToNull(exchID), PsUtil.convertToNull(productID));
	}
    @Override
    public List<WeightUnit> findAll() {
        Iterator<WeightUnit> iterator=weightUnitRepository.findAll().iterator();
        return IteratorUtils.toArrayList(iterator,0);
    }
	@Override
	public List<WeightUnit> findByCondition(WeightUnit product) {

		// A null product returns every row; otherwise exchID and productID filter the query, and
		// findByQuery normalises both again.
		List<WeightUnit> temList = null ==product? findAll() : 
			findByQuery(PsUtil.convertToNull(product.getExchID()),PsUtil.convertToNull(product.getProductID()));
		// Each row's converCoefStr is set from converCoef.toString(), so a row with a null
		// converCoef throws here.
		for(WeightUnit weightUnit :temList){
			weightUnit.setConverCoefStr(weightUnit.getConverCoef().toString());
		}
		return temList;
	}
}
