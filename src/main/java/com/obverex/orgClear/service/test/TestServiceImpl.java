/*
 * Serves fixed test data as the bean named "testService". getAllTestEntity is the only method that
 * builds real values: it parses an embedded JSON literal into TestEntity objects through the
 * injected Gson. The other three methods return fixed results and use their arguments at most for
 * logging. Nothing is kept between calls, so every call builds its result afresh.
 */
package com.obverex.orgClear.service.test;

import com.dev.framework.core.annotation.SessionAttribute;
import com.dev.framework.core.session.FrameworkSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.test.TestBean;
import com.obverex.orgClear.entity.test.TestEntity;

import java.io.File;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.validation.constraints.NotNull;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("testService")
public class TestServiceImpl implements TestService {
	private static Log logger = LogFactory.getLog(TestServiceImpl.class);
	
	/**
	 * service dereferences this field, so it must hold a session before that call; nothing in this
	 * class assigns it.
	 */
	private FrameworkSession session;
 	
	/**
	 * getAllTestEntity uses this parser for its list.
	 */
	@Inject
	private Gson gson;

	/**
	 * The session's "user" attribute is read and discarded, and neither value nor userName is
	 * used, so each call returns a new empty TestBean.
	 */
	@Override
	public TestBean service(@NotNull String value, @SessionAttribute("user") String userName) {
		this.session.getAttribute("user");
		return new TestBean();
	}

	@Override
	public List<TestEntity> getAllTestEntity(){
		// Twenty-three records, each with domain, price, clicks, update and status. Keys are
		// unquoted and strings single-quoted, which Gson's fromJson accepts because it parses
		// leniently.
		String json = " [ {domain:'app1.com',price:45,clicks:3330,update:'Feb 12',status:'Expiring'}, {domain:'base.com',price:35,clicks:2595,update:'Feb 18',status:'Registered'}, {domain:'max.com',price:60,clicks:4400,update:'Mar 11',status:'Expiring'}, {domain:'best.com',price:75,clicks:6500,update:'Apr 03',status:'Flagged'}, {domain:'pro.com',price:55,clicks:4250,update:'Jan 21',status:'Registered'}, {domain:'team.com',price:40,clicks:3200,update:'Feb 09',status:'Flagged'}, {domain:'up.com',price:95,clicks:8520,update:'Feb 22',status:'Sold'}, {domain:'view.com',price:45,clicks:4100,update:'Mar 12',status:'Registered'}, {domain:'nice.com',price:38,clicks:3940,update:'Feb 12',status:'Sold'}, {domain:'fine.com',price:25,clicks:2983,update:'Apr 01',status:'Expiring'}, {domain:'good.com',price:50,clicks:6500,update:'Feb 02',status:'Flagged'}, {domain:'great.com',price:55,clicks:6400,update:'Feb 24',status:'Registered'}, {domain:'shine.com',price:25,clicks:2200,update:'Apr 01',status:'Flagged'}, {domain:'rise.com',price:42,clicks:3900,update:'Feb 01',status:'Sold'}, {domain:'above.com',price:35,clicks:3420,update:'Mar 12',status:'Expiring'}, {domain:'share.com',price:30,clicks:3200,update:'Feb 11',status:'Sold'}, {domain:'fair.com',price:35,clicks:3900,update:'Mar 26',status:'Flagged'}, {domain:'year.com',price:48,clicks:3990,update:'Feb 15',status:'Expiring'}, {domain:'day.com',price:55,clicks:5600,update:'Jan 29',status:'Sold'}, {domain:'light.com',price:40,clicks:3100,update:'Feb 17',status:'Registered'}, {domain:'sight.com',price:58,clicks:6100,update:'Feb 19',status:'Flagged'}, {domain:'right.com',price:50,clicks:4400,update:'Apr 01',status:'Expiring'}, {domain:'once.com',price:20,clicks:1400,update:'Apr 04',status:'Sold'} ]";
		// The anonymous TypeToken subclass keeps List<TestEntity> at runtime, so Gson builds
		// TestEntity elements rather than maps; each call parses again and returns a new list.
		return gson.fromJson(json,new TypeToken<List<TestEntity>>(){}.getType());
		
	}

	/**
	 * Only logs the list's string form and returns "upload ok"; no file contents are read.
	 */
	public  String uploadFile(List<File> uploadfile1){
		logger.info("get file :"+uploadfile1);
		return "upload ok";
	}
	
	/**
	 * params is ignored; constructing a File does not check that the path exists.
	 */
	public File downloadFile(String params){
		return new File("D:\\t\\1.txt");
	}
}
