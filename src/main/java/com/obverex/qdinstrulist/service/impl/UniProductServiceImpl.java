package com.obverex.qdinstrulist.service.impl;

import com.obverex.orgClear.repository.UniProductRepository;
import com.obverex.qdinstrulist.entity.UniProduct;
import com.obverex.qdinstrulist.service.UniProductService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Products of the unified instrument list (t_uni_product); the last three parameters are the request stamp (see
 * ExchangeInfoServiceImpl).
 */
@Named("uniProductService")
@Singleton
public class UniProductServiceImpl implements UniProductService {
	@Inject
	private UniProductRepository uniProductRepository;

	@Override
	public List<UniProduct> queryUniProdRule(String ExchangeId, String ProductId, String ProductName, String ProductType,
			String ProductRemark) {
		return uniProductRepository.findByCondition(ExchangeId, ProductId);
	}
}
