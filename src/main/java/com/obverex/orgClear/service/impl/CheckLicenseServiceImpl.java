/*
 * Reports whether a license is valid: it generates a key with ObverexKeyGenerator and checks it
 * against the repository.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.repository.CheckLicenseRepository;
import com.obverex.orgClear.service.CheckLicenseService;
import com.obverex.orgClear.util.ObverexKeyGenerator;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Service Implementation for checking the license.
 */
@Named("checkLicenseService")
public class CheckLicenseServiceImpl implements CheckLicenseService {
	@Inject
	private CheckLicenseRepository checkLicenseRepository;
	
	/**
	 * Returns true only when the repository counts at least one match for the generated key; zero
	 * or a negative count gives false.
	 */
	public boolean checkLicense(){
		ObverexKeyGenerator keyGenerator = new ObverexKeyGenerator();
		String key = keyGenerator.generateKey();
		int num= checkLicenseRepository.checkLicense(key);
		if(num>0){
			return true;
		}else
			return false;
	}
}
