/*
 * Spring Data repository that reads Product rows, mostly filtered by exchange, product code,
 * status or name. Two queries join Exchange on the exchange id, and one native query works on the
 * underlying tables. Many queries use "(field = :param or :param is null)", so a null argument
 * switches that filter off instead of matching null columns.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.tradeparam.Product;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("productRepository")
@EntityClass(entityClass = Product.class)
public interface ProductRepository extends CrudRepository<Product, Long> {

    /**
     * Derived query on both keys; it returns null when no row matches, and Spring Data throws an
     * incorrect-result-size exception if more than one row does.
     */
    Product findByExchIDAndProductID(String exchID, String productID);

    /**
     * Each null argument drops its filter: findByQuery("X", null, null) returns every product of
     * exchange X whatever its code or status, and three nulls return the whole table.
     */
    @Query("select p from Product p where (p.exchID = :exchID or :exchID is null) and "
            + "(p.productID = :productID or :productID is null ) and "
            + "(p.productStatus = :productStatus or :productStatus is null)")
    Iterable<Product> findByQuery(@Param("exchID") String exchID,
                                  @Param("productID") String productID,
                                  @Param("productStatus") String productStatus);

    @Query(value = "from Product p where p.exchID = :exchID")
    List<Product> getProductByexchID(@Param("exchID") String exchID);

    // 查询品种
    @Query(value = "from Product p where (p.exchID = :exchID or :exchID is null) and (p.productID = :productID or :productID is null)")
    List<Product> getProductByProductID(@Param("exchID") String exchID,@Param("productID") String productID);

    @Query(value = "select p from Product p where  p.exchID = :exchID")
    List<Product> findByExchID(@Param("exchID") String exchID);

    /**
     * Unlike findByExchID, a null exchID here returns every product.
     */
    @Query(value = "select p from Product p where  p.exchID = :exchID or :exchID is null")
    List<Product> findProductIDByExchID(@Param("exchID") String exchID);

    @Query(value = "select p from Product p where  p.productID = :productID and p.productStatus = '1'")
    List<Product> findByActiveProductID(@Param("productID") String productID);

    /**
     * Keeps only rows whose productStatus is the literal '1' within one exchange; a null exchID
     * matches nothing, because equality with null is never true.
     */
    @Query(value = "select p from Product p where p.productStatus = '1' and p.exchID =:exchID ")
    List<Product> getProductByCont(@Param("exchID") String exchID);

    @Query(value = "select p from Product p")
    List<Product> getAllDataByProductType();

    @Query(value = "select p from Product p where (p.productName =:productName or :productName is null) ")
    List<Product> findByProductName(@Param("productName") String productName);
    
    @Query(value = "select p from Product p where p.productStatus = '1' ")
    List<Product> findByProductType();
    
    // 根据交易所类型查询品种.
    @Query(value = "select a from Product a,Exchange b where a.exchID = b.exchID and a.productStatus = '1' and b.market = :market")
    List<Product> findProductByMarket(@Param("market")String market);

    /**
     * Keeps status '1' products whose joined exchange has market '0'; a null exchID keeps all such
     * exchanges.
     */
    @Query(value = "select a from Product a,Exchange b where a.exchID = b.exchID and a.productStatus = '1' and b.market = '0' and (b.exchID = :exchID or :exchID is null)")
    List<Product> find4PlPrice(@Param("exchID")String exchID);

    /**
     * Native SQL on column names rather than entity fields: each Object[] holds exch_id then
     * product_id for a product with no t_sync_product row of the same exchange and product.
     */
    @Query(value = "SELECT p.exch_id,p.product_id FROM t_product p WHERE NOT EXISTS (SELECT 1 FROM t_sync_product s WHERE s.exchangeid = p.exch_id AND s.productid = p.product_id)", nativeQuery = true)
    List<Object[]> productBusAudit();
}
