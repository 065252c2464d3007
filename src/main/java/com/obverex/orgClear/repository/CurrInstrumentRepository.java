/*
 * Reads each instrument joined with its exchange and returns them as TmpCurrInstrument rows.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.tmp.TmpCurrInstrument;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository("currInstrumentRepository")
@EntityClass(entityClass=OperInstrument.class)
public interface CurrInstrumentRepository extends CrudRepository<OperInstrument, Long>{

	/**
	 * This is an inner join on exchID, so an instrument whose exchange has no Exchange row is left
	 * out. Each result carries the exchange name and isDomestic flag next to the instrument
	 * fields.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpCurrInstrument(oi.instrumentID, oi.instrumentName, "
			+ "oi.productID, oi.exchID, e.exchName, e.isDomestic, oi.productClass) "
			+ "from OperInstrument oi, Exchange e where oi.exchID = e.exchID")
	List<TmpCurrInstrument> getCurrInstrument();
}
