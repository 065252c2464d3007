package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.marginset.MarginTemplateProduct;
import com.obverex.orgClear.tmp.TmpMarginTemplateProduct;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

/**
 * copyMarginTemplateProduct returns an int. uploadExcel is scoped to a template ID and a template
 * name and can throw IOException or ServiceException.
 */
@Gateway
public interface MarginTemplateProductService {

    /**
     * The argument is declared non-null, and the stored entity is returned.
     */
    MarginTemplateProduct add(@NotNull MarginTemplateProduct marginTemplateProduct);

    /**
     * The argument is declared non-null, and the updated entity is returned.
     */
    MarginTemplateProduct update(@NotNull MarginTemplateProduct marginTemplateProduct);

    /**
     * Deletes by the whole entity, not by an id.
     */
    void delete(@NotNull MarginTemplateProduct marginTemplateProduct);

    /**
     * 批量删除模板产品
     * @param marginTemplateProductList
     */
    void deleteList(List<MarginTemplateProduct> marginTemplateProductList);

    /**
     * 查询所有的产品
     * @return
     */
    List<TmpMarginTemplateProduct> getFindAll();

    /**
     * 根据条件查询所有的产品
     * @return
     */
    List<TmpMarginTemplateProduct> findByQuery(MarginTemplateProduct marginTemplateProduct );

    /**
     * 根据模板ID查询所有的产品
     * @return
     */
    List<TmpMarginTemplateProduct> findSubAccTemByTemplateID(MarginTemplateProduct marginTemplateProduct);

    /**
     * 根据模板ID删除模板产品参数
     */
    void deleteTemplateProductByTemplateID(@NotNull String templateID);

    /**
     * Takes a list like deleteList, so both methods are batch deletes.
     */
    void delByTemplateProductID(List<MarginTemplateProduct> marginTemplateProductList);

    /**
     * 复制模板产品数据
     * @param srcTemplateID 复制模板id
     * @param desTemplateID 新模板id
     * @return
     */
    int copyMarginTemplateProduct(String srcTemplateID, String desTemplateID);

    /**
     * 条件查询导出查询Excel
     * @param marginTemplateProduct
     * @return
     */
    List<MarginTemplateProduct> exportByCondition(MarginTemplateProduct marginTemplateProduct);

    /**
     * 文件导入导入Excel（xlsx、xls、csv）
     */
    Map<String,String> uploadExcel(String marginTemplateID, String templateName, InputStream is) throws ServiceException, IOException;
}
