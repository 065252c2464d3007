/*
 * Looks up dictionary entries by type: the non-null types of the given entries are collected into
 * one repository query.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.sso.service.UserService;
import com.obverex.orgClear.entity.system.Dictionary;
import com.obverex.orgClear.repository.DictionaryRepository;
import com.obverex.orgClear.service.DictionaryService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("dictionaryService")
public class DictionaryServiceImpl implements DictionaryService {

	@Inject
	private UserService userService;

	@Inject
	private DictionaryRepository dictionaryRepository;
	
	private  FrameworkSession session;
	
	@Override
	public List<Dictionary> findByQuery(List<Dictionary> dictionaryList) {
		List<Dictionary> result=new ArrayList<>();
		List<String> typeList=new ArrayList<>();
		for (Dictionary entity : dictionaryList) {
			if(entity.getType()!=null){
				typeList.add(entity.getType());
			}
		}
		// With no usable type the repository is not called and an empty list is returned.
		if(!typeList.isEmpty()){
			result = dictionaryRepository.findByQuery(typeList);
		}
		return result;
	}

}
