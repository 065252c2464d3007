/*
 * Returns the current-instrument rows by passing the call straight to CurrInstrumentRepository.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.repository.CurrInstrumentRepository;
import com.obverex.orgClear.service.CurrInstrumentService;
import com.obverex.orgClear.tmp.TmpCurrInstrument;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("currInstrumentService")
public class CurrInstrumentServiceImpl implements CurrInstrumentService {

	@Inject
	private CurrInstrumentRepository currInstrumentRepository;
	
	/**
	 * Returns the repository's list without filtering, caching or changing it.
	 */
	@Override
	public List<TmpCurrInstrument> getCurrInstrument() {
		return currInstrumentRepository.getCurrInstrument();
	}

}
