/*
 * Lists all seat records and fills in, on each, the display name of the institution it belongs to.
 * Seats come from one repository call and are copied into a list. Each seat is then looked up
 * against the institution repository by its brokerage firm ID.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.sync.OperSeat;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperSeatRepository;
import com.obverex.orgClear.service.OperSeatService;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named(value = "operSeatService")
public class OperSeatServiceImpl implements OperSeatService{
	
	@Inject
	OperSeatRepository operSeatRepository;
	@Inject
	InstClientRepository instClientRepository;
	
	/**
	 * Returns the same seat objects the repository loaded, modified in place.
	 */
	@Override
	public List<OperSeat> findAll() throws ServiceException {
		Iterator<OperSeat> iter = operSeatRepository.findAll().iterator();
		// Materializes the repository's iterable so the seats can be enriched in place and
		// returned as a list.
		List<OperSeat> returnList = IteratorUtils.toArrayList(iter,0);
		// One institution lookup per seat, so the number of repository calls grows with the seat
		// count.
		for(OperSeat operSeat : returnList){
			//查询机构名称
			InstClient inst = instClientRepository.findByInstClientID(operSeat.getBrokerageFirmID());
			// A seat whose brokerage firm ID matches no institution keeps its instClientName
			// unchanged instead of failing.
			if(null != inst){
				operSeat.setInstClientName(inst.getInstClientName());
			}
		}
		return returnList;
	}

}
