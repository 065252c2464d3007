/*
 * Manages business groups (SubAccountGroup records) that belong to institution clients. It lists
 * and filters them, creates them, edits their remarks, deletes them, and generates the next
 * four-digit group code. Each change validates against the repository, stamps the session user and
 * the current date and time where it sets them, saves or deletes, writes an operation log, and
 * then re-runs query with the caller's search criteria so the caller gets a refreshed list.
 * Institution names are joined onto groups in memory through a map from institution ID to
 * abbreviated name. The session attributes "instClientID" and "userId" supply the current
 * institution and user.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.SubAccountGroupRepository;
import com.obverex.orgClear.service.BusinessGroupService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.tmp.TmpSelectTwoEntity;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("businessGroupService")
public class BusinessGroupServiceImpl implements BusinessGroupService{

	private FrameworkSession session;
	
	@Inject
	private SubAccountGroupRepository subAccountGroupRepository;
	
	@Inject
	private OperLogService operLogService;
	
	
	
	/**
	 * Lists the institutions visible to the current session's institution, as the repository
	 * resolves them from that ID.
	 */
	public List<InstClient> findInsts() {
		String instClientID = (String)session.getAttribute("instClientID");
		return subAccountGroupRepository.findInstClients(instClientID);
	}
	
	/**
	 * Attaches each group's institution abbreviated name by looking up its institution ID in a map
	 * built from the same institution filter.
	 */
	public  List<SubAccountGroup> findGroups(SubAccountGroup entity){
		String instClientID = PsUtil.convertToNull(entity.getInstClientID());
		
		List<InstClient> insts = subAccountGroupRepository.findInstClients(instClientID);
		Map<String,String> instMap = new Hashtable<String,String>();
		if(insts  != null){
			for(InstClient obj : insts){
				// Hashtable rejects null keys and values, so IDs and names are blanked before
				// insertion.
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID());
				String value = PsUtil.formatNulltoBlank(obj.getInstClientAbbrName());
				instMap.put(key, value);
			}
		}
		
		List<SubAccountGroup> subGs = subAccountGroupRepository.findByInstClientID(instClientID);
		if(subGs != null){
			for(SubAccountGroup subg : subGs){
				String key = PsUtil.formatNulltoBlank(subg.getInstClientID());
				// A group whose institution is not in the map gets a null name, because
				// Hashtable.get returns null for a missing key.
				subg.setInstClientName(instMap.get(key));
			}
		}
		return subGs;
	}
	
	/**
	 * Produces the next group code as a zero-padded four-digit string. For example, a stored
	 * maximum of "0042" becomes 42 + 1 = 43, "43", then "0043". With no stored group the maximum
	 * becomes "0", so the result is "0001". A maximum of "9999" yields "10000", whose length of 5
	 * raises the range error.
	 */
	public String getMaxGroupID(SubAccountGroup entity) throws ServiceException{
		String instClientID = PsUtil.convertToNull(entity.getInstClientID());
		if(instClientID==null ){
			throw new ServiceException(1,"机构不能为空,只能机构用户使用");
		}
		
		String maxGroupID = PsUtil.formatNulltoBlank(subAccountGroupRepository.getMaxGroupID(instClientID));
		if(maxGroupID.equals("")){
			maxGroupID = "0";
		}
		
		if(!isNumeric(maxGroupID)){
			throw new ServiceException(1,"数据库数据异常，产品编码的取值范围必须是：0001-9999,请检查数据是否正确");
		}
		
		maxGroupID = (Integer.valueOf(maxGroupID))+1+"";
		int length = maxGroupID.length();
		if(length>4 ){
			throw new ServiceException(1,"数据库数据异常，产品编码的取值范围必须是：0001-9999,请检查数据库数据是否已经临界");
		}
		
		if( length < 4){
			for(int i=0; i<4-length; i++){
				maxGroupID="0"+maxGroupID;
			}
		}
		return maxGroupID;
	}
	
	/**
	 * Scans characters from the end and fails on the first non-digit. An empty string passes, but
	 * getMaxGroupID replaces empty with "0" before calling it.
	 */
	private boolean isNumeric(String str){
		int i = str.length();
		while (--i >=0){
			if (!Character.isDigit(str.charAt(i)))
				return false;
		}
		return true;
	}
	
	public List<SubAccountGroup> query(SubAccountGroup entity) throws ServiceException {
		String InstClientIDandgoupID = PsUtil.formatNulltoBlank(entity.getSubAccountGroupID());
		// A non-blank group ID is read as "institution_group". For example, "I01_0003" sets the
		// institution filter to "I01" and the group filter to "0003". A blank value leaves the
		// group unfiltered and takes the institution from the entity.
		String goupID = InstClientIDandgoupID.equals("") ? null : InstClientIDandgoupID.split("_")[1];
		String instClientID = InstClientIDandgoupID.equals("")? PsUtil.convertToNull(entity.getInstClientID()) : InstClientIDandgoupID.split("_")[0];
		String groupName = PsUtil.convertToNull(entity.getSubAccountGroupName());
		
		List<InstClient> insts = subAccountGroupRepository.findInstClients(instClientID);
		Map<String,String> instMap = new Hashtable<String,String>();
		if(insts  != null){
			for(InstClient obj : insts){
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID());
				// Unlike findGroups, the displayed name here is prefixed with the ID, for example
				// "I01_Alpha".
				String value = key+"_"+ PsUtil.formatNulltoBlank(obj.getInstClientAbbrName());
				instMap.put(key, value);
			}
		}
		
		List<SubAccountGroup> back = new ArrayList<SubAccountGroup>();
		List<SubAccountGroup> datas = subAccountGroupRepository.findByCons(instClientID, goupID, groupName);
		if(datas != null){
			for(SubAccountGroup obj : datas){
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID());
				// Groups whose institution is missing from the map get an empty name rather than
				// null.
				String instName = instMap.get(key) == null ? "" : instMap.get(key);
				obj.setInstClientName(instName);
				back.add(obj);
			}
		}
		return back;
	}

	/**
	 * Rejects the new group if its code, or separately its name, already exists for the same
	 * institution. Otherwise it stamps creator and operator details, marks the group as type "0",
	 * saves it, logs it, and returns the refreshed query result.
	 */
	public List<SubAccountGroup> save(SubAccountGroup entity, SubAccountGroup query) throws ServiceException {
		String instClientID = PsUtil.convertToNull(entity.getInstClientID());
		String goupID = PsUtil.convertToNull(entity.getSubAccountGroupID());
		String groupName = PsUtil.convertToNull(entity.getSubAccountGroupName());
		
		// The name filter is null so that any existing group with this code blocks creation.
		List<SubAccountGroup> datas = subAccountGroupRepository.findByCons(instClientID, goupID, null);
		if( datas!= null && datas.size() >0){
			throw new ServiceException(1,"相同机构，业务组代码不能重复");
		}
		
		List<SubAccountGroup> datas2 = subAccountGroupRepository.findByName(instClientID, null, groupName);
		if( datas2 != null && datas2.size() > 0){
			throw new ServiceException(1,"相同机构，业务组名称不能重复");
		}
		
		String userID = (String)session.getAttribute("userId");
		entity.setCreator(userID);
		entity.setCreateDate(DateUtils.currentDate());
		entity.setOperatorID(userID);
		entity.setOperateDate(DateUtils.currentDate());
		entity.setOperateTime(DateUtils.currentTime());
		entity.setType("0");
		SubAccountGroup saveBack = subAccountGroupRepository.save(entity);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "BusinessGroupService.add", "业务组设置", operLogService.getOperContent(saveBack),
				"业务组【"+saveBack.getSubAccountGroupID()+"】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
		return query(query);
	}

	/**
	 * Only the remark and the operator stamp change; every other stored field is kept from the
	 * database row.
	 */
	public List<SubAccountGroup> update(SubAccountGroup entity, SubAccountGroup query) throws ServiceException {
		Long id = entity.getId();
		if(id == null){
			throw new ServiceException(1, "数据库数据异常，修改失败");
		}
		
		String instClientID = PsUtil.formatNulltoBlank(entity.getInstClientID());
		String goupID = PsUtil.formatNulltoBlank(entity.getSubAccountGroupID());
		
		SubAccountGroup old = subAccountGroupRepository.findOne(id);
		if(old == null){
			throw new ServiceException(1, "数据库数据异常，修改失败");
		}
		
		String old_ins = PsUtil.formatNulltoBlank(old.getInstClientID());
		String old_gid = PsUtil.formatNulltoBlank(old.getSubAccountGroupID());
		// The institution and group code sent in must equal the stored ones, which ties the
		// request to the row fetched by id.
		if(!instClientID.equals(old_ins) || !goupID.equals(old_gid)  ){
			throw new ServiceException(1, "数据库数据异常，修改失败");
		}
		
		String userID = (String)session.getAttribute("userId");
		old.setOperatorID(userID);
		old.setOperateDate(DateUtils.currentDate());
		old.setOperateTime(DateUtils.currentTime());
		old.setRemark(PsUtil.formatNulltoBlank(entity.getRemark()));
		
		SubAccountGroup saveBack = subAccountGroupRepository.save(old);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "BusinessGroupService.update", "业务组设置", operLogService.getOperContent(saveBack),
				"业务组【"+saveBack.getSubAccountGroupID()+"】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		return query(query);
	}
	
	public List<SubAccountGroup> del(SubAccountGroup entity, SubAccountGroup query) throws ServiceException {
		Long id = entity.getId();
		if(id == null){
			throw new ServiceException(1, "数据库数据异常，删除失败");
		}
		
		SubAccountGroup old = subAccountGroupRepository.findOne(id);
		if(old == null){
			throw new ServiceException(1, "数据库数据异常，删除失败");
		}

		// A sub capital account's group field can hold several codes separated by commas, such as
		// "0001,0003". Deletion is refused if any listed code matches this group and the account
		// has the same institution.
		List<SubCapitalAccount> subs = subAccountGroupRepository.findAllSubAccount();
		if(subs != null){
			for(SubCapitalAccount sub : subs){
				String groupID = PsUtil.formatNulltoBlank(sub.getSubAccountGroupID());
				String brokerId = PsUtil.formatNulltoBlank(sub.getInstClientID());
				
				String[] groups = groupID.split(",");
				for(int i=0; i<groups.length; i++){
					if(groups[i].equals(PsUtil.formatNulltoBlank(old.getSubAccountGroupID())) && brokerId.equals(PsUtil.formatNulltoBlank(old.getInstClientID()))){
						throw new ServiceException(1, "改业务组被资产单元关联，不能删除");
					}
				}
				
			}
		}
		
		
		// Deletion happens only after the reference check, and the log is built from the row
		// loaded before deletion.
		subAccountGroupRepository.delete(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "BusinessGroupService.delete", "业务组设置", operLogService.getOperContent(old),
				"业务组【"+old.getSubAccountGroupID()+"】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
		
		return query(query);
	}

	/**
	 * Builds select options for the session's institution: the option id is the group code and the
	 * text is the code plus name, for example "0003_Name".
	 */
	public List<TmpSelectTwoEntity> getBusinessGroup() throws ServiceException{
		String instClientID = (String)session.getAttribute("instClientID");
		List<TmpSelectTwoEntity> back = new ArrayList<TmpSelectTwoEntity>();
		
		List<SubAccountGroup> subAccountGroupList = subAccountGroupRepository.findByInstClientID(instClientID);
		if(subAccountGroupList != null){
			for(SubAccountGroup obj : subAccountGroupList){
				TmpSelectTwoEntity tmp =new TmpSelectTwoEntity();
				String id = PsUtil.formatNulltoBlank(obj.getSubAccountGroupID());
				String text = id + "_" + PsUtil.formatNulltoBlank(obj.getSubAccountGroupName());
				tmp.setId(id);
				tmp.setText(text);
				back.add(tmp);
			}
		}
		return back;
	}
	
}
