package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.feeset.FeeTemplateProduct;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

/**
 * 费用模板品种子表接口
 *
 */
@Gateway
public interface FeeTemplateProductService {
	/**
	 * 检查productId、ruleId是否匹配
	 * @param feeTemplateProduct
	 * @return
	 */
	public int CheckTemplateFeeByProductId(FeeTemplateProduct feeTemplateProduct);
	/**
	 * 增加一条费用模板品种子表
	 * @param feeTemplateProduct
	 * @return
	 */
	public FeeTemplateProduct add(FeeTemplateProduct feeTemplateProduct) throws ServiceException;
	
	/**
	 * 修改一条费用模板品种子表
	 * @param feeTemplateProduct
	 */
	public FeeTemplateProduct update(@NotNull FeeTemplateProduct feeTemplateProduct);
	
	/**
	 * 获取费用模板品种子表列表
	 * @return
	 */
	public List<FeeTemplateProduct> findAll();
	
	/**
	 * 根据条件查询费用模板品种子表列表
	 * @param feeTemplateProduct
	 * @return
	 */
	public List<FeeTemplateProduct> findByCondition(FeeTemplateProduct feeTemplateProduct);
	
	/**
	 * 根据费用模板品种子表列表
	 * @return List<FeeTemplateProduct>
	 */
	public List<FeeTemplateProduct> delList(List<FeeTemplateProduct> feeTemplateProducts);

	/**
	 * 根据模板的ID 删除一组模板品种信息
	 * @param feeTemplateProducts
	 */
	public void delByTemplateID(List<FeeTemplateProduct> feeTemplateProducts);

	/**
	 * 复制模板
	 * @param fromTemplateId
	 * @param toTemplateId
	 * @return
	 */
	public int copyFeeTemplateProduct(String fromTemplateId, String toTemplateId);
	/**
	 * 通过条件获取数据
	 * @param feeTemplateProduct
	 * @return
	 */
	public List<FeeTemplateProduct> exportByCondition(FeeTemplateProduct feeTemplateProduct);

	/**
	 * Takes the user name and a single target templateName before the stream, so one upload applies
	 * to one template. Declares both ServiceException and IOException, so read failures and
	 * service failures reach the caller as separate checked exceptions.
	 */
	public Map<String,String> uploadExcel(String userName,String templateName,InputStream inputStream) throws ServiceException, IOException;
}
