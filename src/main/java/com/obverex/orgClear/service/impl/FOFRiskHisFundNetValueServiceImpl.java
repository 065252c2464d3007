/*
 * Stores pushed sub-fund net values under the FOF client number fofInstNo. saveList turns each raw
 * map into an entity through a Gson JSON tree and passes the list to saveEntitys. saveEntitys, in
 * one transaction, clears each id, stamps the client number, deletes stored rows with the same
 * fund, date and time, then saves the new row.
 */
package com.obverex.orgClear.service.impl;

import com.google.gson.Gson;
import com.obverex.orgClear.entity.riskparam.FOFRiskFundNetValue;
import com.obverex.orgClear.repository.FOFRiskFundNetValueRepository;
import com.obverex.orgClear.service.FOFRiskHisFundNetValueService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.transaction.annotation.Transactional;

/**
 * 保存子基金历史净值：净值归属FOF客户号 fofInstNo，同一子基金同一净值日期、时间的旧记录被替换。
 */
@Named("fOFRiskHisFundNetValueService")
public class FOFRiskHisFundNetValueServiceImpl implements FOFRiskHisFundNetValueService {
	@Inject
	FOFRiskFundNetValueRepository fOFRiskFundNetValueRepository;
	private static final Gson gson = new Gson();

	@Override
	@SuppressWarnings("rawtypes")
	public void saveList(List<Map> mapList, String fofInstNo) {
		List<FOFRiskFundNetValue> list = new ArrayList<>();
		for (Map m : mapList) {
			// Gson fills only fields whose names match the map keys and ignores unknown keys.
			list.add(gson.fromJson(gson.toJsonTree(m), FOFRiskFundNetValue.class));
		}
		saveEntitys(list, fofInstNo);
	}

	@Override
	@Transactional
	public void saveEntitys(List<FOFRiskFundNetValue> fofRiskFundNetValueList, String fofInstNo) {
		for (FOFRiskFundNetValue v : fofRiskFundNetValueList) {
			// Clearing the id stops any id in the input from being reused.
			v.setId(null);
			v.setInstClientID(fofInstNo);
			for (FOFRiskFundNetValue old : fOFRiskFundNetValueRepository.findByFundAndDate(fofInstNo, v.getFofInstClientID(),
					v.getFundProductID(), v.getNetDate())) {
				// The query narrows by date, and the time is compared here; two null times count
				// as equal.
				if (Objects.equals(old.getNetTime(), v.getNetTime())) {
					fOFRiskFundNetValueRepository.delete(old);
				}
			}
			fOFRiskFundNetValueRepository.save(v);
		}
	}
}
