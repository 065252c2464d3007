/*
 * Copies the current instrument records into the backup store, replacing any earlier backup.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.repository.OperInstrumentBackUpRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.service.OperInstrumentBackUpService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 合约备份(操作)信息Service
 */
@Named(value = "operInstrumentBackUpService")
public class OperInstrumentBackUpServiceImpl implements OperInstrumentBackUpService {

	@Inject
	private OperInstrumentRepository operInstrumentRepository;
	@Inject
	private OperInstrumentBackUpRepository operInstrumentBackUpRepository;

	/** log，自定义输出log */
	private final Log logger = LogFactory.getLog(getClass());

    /**
     * 合约备份
     */
    @Override
    public void backUpOperInstruent() {
		try {
			List<OperInstrument> operInstrumentList = (List) operInstrumentRepository.findAll();
			// When there are no instruments nothing is changed, so the previous backup remains.
			// Otherwise any existing backup rows are deleted before the save, so the backup holds
			// a single copy.
			if (null != operInstrumentList && operInstrumentList.size() > 0) {
				if (operInstrumentBackUpRepository.count() > 0) {
					operInstrumentBackUpRepository.deleteBackUpOperInstrument();
				}
				operInstrumentBackUpRepository.saveBackUpOperInstrument();
			}

		} catch (Exception e) {
			// Any exception is logged and swallowed, so the caller gets no signal that the backup
			// did not complete.
			logger.error(e);
		}
    }
}
