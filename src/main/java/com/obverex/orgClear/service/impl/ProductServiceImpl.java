/*
 * Manages product records through the repository, wrapping each add, update and delete with
 * operator info from operInfo and an operation-log entry from operLogService. An update also
 * copies the product's volume multiple, tick, position type, delivery mode and delivery reminder
 * date into every instrument found for the same product ID and exchange ID, saving and logging
 * each one. The add, update and list methods fill tickStr, a string form of the BigDecimal tick,
 * for the front end. findUndoItems builds a native SQL query with one placeholder per supplied
 * product to list products on those exchanges that have no compliance row for an account.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.ExchEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.ProductService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * 品种服务接口实现类
 */
@Named("productService")
public class ProductServiceImpl implements ProductService
{
    @Inject
    ProductRepository productRepository;
    @Inject
    InstrumentRepository instrumentRepository;
    @Inject
    OperInfo operInfo;
    /**
     * Only passed to operInfo.setInfo before each save or delete; no other method here reads it.
     */
    FrameworkSession session;
    @Inject
    EntityManager manager;
    // 注入日志接口
    @Inject
    OperLogService operLogService;

    public Product add(Product product)
    {
        // 设置创建人信息
        product = operInfo.setInfo(session, product);
        // The saved instance is what gets logged and returned, so it carries whatever the
        // repository set during the save.
        Product tmpProduct = productRepository.save(product);
        //  记录操作日志
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ProductService.add", 
            "品种设置", operLogService.getOperContent(tmpProduct), "品种【"+tmpProduct.getProductID()+"】新增成功！", 
            OperTypeEnum.CN_INSERT.getStringValue());
        
        //  返回对象中加入tick字段的字符串形式，方便前台输入框中输入
        tmpProduct.setTickStr(tmpProduct.getTick().setScale(8).toPlainString());
        // The returned tickStr uses scale 8, so a tick of 0.5 becomes "0.50000000"; setScale
        // without a rounding mode throws ArithmeticException when the tick has more than 8 decimal
        // places.
        return tmpProduct;
    }

    public void delete(long id)
    {
        // The entity is loaded before the delete so its content and product ID are still available
        // for the log entry afterwards.
        Product product = productRepository.findOne(id);
        // 设置创建人信息
        product = operInfo.setInfo(session, product);
        productRepository.delete(id);
        //  记录操作日志
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ProductService.delete", 
            "品种设置", operLogService.getOperContent(product), "品种【"+product.getProductID()+"】删除成功！", 
            OperTypeEnum.CN_DELETE.getStringValue());
    }

    public Product update(Product product)
    {
        // 设置创建人信息
        product = operInfo.setInfo(session, product);
        // save doubles as update here, because the incoming product carries its existing identity.
        Product result = productRepository.save(product);
        //  记录操作日志
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ProductService.update", 
            "品种设置", operLogService.getOperContent(product), "品种【"+product.getProductID()+"】更新成功！", 
            OperTypeEnum.CN_UPDATE.getStringValue());
        // 当修改交易参数时，同步修改合约相关属性
        List<Instrument> instrument = instrumentRepository.findByCondition(product.getProductID(), product.getExchID());
        
        // Every instrument matched by product ID and exchange ID gets the product's trading
        // parameters, so instruments stay consistent with their product.
        Iterator<Instrument> it = instrument.iterator();
        while (it.hasNext())
        {
            Instrument tmp = it.next();
            tmp.setVolumeMultiple(product.getVolumeMultiple());
            tmp.setTick(product.getTick());
            tmp.setPositionType(product.getPositionType());
            tmp.setDelivMode(product.getDelivMode());
            tmp.setDelivRemindDate(product.getDelivRemindDate());
            // 设置创建人信息
            tmp = operInfo.setInfo(session, tmp);
            // Each instrument is saved and logged on its own, so one product update can write many
            // log entries.
            instrumentRepository.save(tmp);
            //  记录操作日志
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ProductService.update", 
                "品种设置", operLogService.getOperContent(tmp), "合约【"+tmp.getInstrumentID()+"】更新成功！", 
                OperTypeEnum.CN_UPDATE.getStringValue());
        }
      //  返回对象中加入tick字段的字符串形式
        result.setTickStr(result.getTick().setScale(8).toPlainString());
        // Like add, tickStr is scaled to 8 places here, while findByQuery and findAll use the
        // unscaled plain string.
        return result;
    }

    public Product findById(long id)
    {
        return productRepository.findOne(id);
    }

    public Product findByPK(String exchID, String productID)
    {
        return productRepository.findByExchIDAndProductID(exchID, productID);
    }

    public List<Product> findByQuery(String exchID, String productID, String productStatus)
    {
        Iterable<Product> iter =
            productRepository.findByQuery(PsUtil.convertToNull(exchID), PsUtil.convertToNull(productID),
                PsUtil.convertToNull(productStatus));
        Iterator<Product> iterator = iter.iterator();
        // The iterable is copied into a list so each entity can get tickStr set before it is
        // returned.
        List<Product> result = IteratorUtils.toArrayList(iterator, 0);
        for (Product entity : result)
        {
            // No rescaling here: a tick of 0.5 gives "0.5", not "0.50000000".
            entity.setTickStr(entity.getTick().toPlainString());
        }
        return result;
    }

    @Override
    public List<Product> findAll()
    {
        Iterator<Product> iterator = productRepository.findAll().iterator();
        List<Product> result = IteratorUtils.toArrayList(iterator, 0);
        for (Product entity : result)
        {
            entity.setTickStr(entity.getTick().toPlainString());
        }
        return result;
    }

    public List<Instrument> getProductByCont()
    {
        
        // Instruments are looked up only for the exchange value of ExchEnum.CN_SGE.
        List<Instrument> result =
            instrumentRepository.getInstrumentByCont(ExchEnum.CN_SGE.getStringValue());

        return result;
    }

    /**
     * 根据条件查询
     * 
     * @param product
     *            查询条件
     * @return list 集合
     */
    public List<Product> findByCondition(Product product)
    {
        // A null filter object returns every product; otherwise its exchange ID, product ID and
        // status become the query conditions.
        return (null == product) ? this.findAll() : this.findByQuery(PsUtil.convertToNull(product.getExchID()),PsUtil.convertToNull(product.getProductID()),PsUtil.convertToNull(product.getProductStatus()));
    }

    /**
     * 查询所有品种，过滤掉状态为"0"的品种
     */
    public List<Product> findAllValidProduct()
    {
        List<Product> products = findAll();
        
        Iterator<Product> it = products.iterator();
        while (it.hasNext())
        {
            Product temp = it.next();
            // Product status must be non-null or equals throws; only status "0" is removed.
            if (temp.getProductStatus().equals("0"))
            {
                // Removal goes through the iterator so the list can shrink while it is traversed.
                it.remove();
            }
        }
        return products;
    }
    /**
     * @desc：根据交易所查询品种信息
     */
    public List<Product> findByExchID(String exchID)
    {
        return productRepository.findByExchID(exchID);
    }
    /**
     * @desc: 根据品种list查询未设置的品种信息
     */
    public List<Product> findUndoItems(List<Product> productList,String accountID)
    {
        List<Product> result = new ArrayList<Product>();
        // A null or empty list skips the query and returns an empty list.
        if(productList!=null && productList.size()>0){
            // Numbering starts at ?2 because ?1 is reserved for the account ID; three products
            // give "?2,?3,?4".
            String tmpsql = "?2"; //拼接交易所查询条件的参数占位符
            if(productList.size()>1){
                for(int i = 1;i<productList.size();i++){
                 	tmpsql = tmpsql + ",?"+(i+2);
                 }
            }
            String sql = "SELECT e.exch_id,p.product_id,p.product_name FROM t_product p , t_exchange e"
                     + " WHERE p.exch_id=e.exch_id AND p.product_id NOT IN ("
                      + "SELECT c.product_id FROM t_account_trade_compliance c "
                     + "WHERE c.account_id=?1" +") "
                     + "AND p.exch_id IN ("+tmpsql+")"
                     ;
            // The native query returns raw rows rather than entities, so the result rows are
            // mapped by hand below.
            Query query = manager.createNativeQuery(sql);
            query.setParameter(1, accountID);
            for(int i = 0;i<productList.size();i++){
                // Index i+2 lines up with the placeholders built above; repeated exchange IDs only
                // repeat values inside the IN list.
                query.setParameter(i+2, productList.get(i).getExchID());
            }

            // Each row is an Object[] in select order: exchange ID, product ID, product name.
            List<Object[]> queryResult = query.getResultList();
            
            if(queryResult!=null && queryResult.size()>0){
                for(int i = 0;i<queryResult.size();i++){
                Product product = new Product();
                // toString is called on every column, so a null column value would throw here.
                product.setExchID(queryResult.get(i)[0].toString());
                product.setProductID(queryResult.get(i)[1].toString());
                product.setProductName(queryResult.get(i)[2].toString());
                result.add(product);
                }
            }
            
        }
        
        return result;
    }
    /**
     * @desc：根据品种名称查询品种信息
     */
    @Override
    public List<Product> findByProductName(String productName)
    {
        return productRepository.findByProductName(productName);
    }
    
}
