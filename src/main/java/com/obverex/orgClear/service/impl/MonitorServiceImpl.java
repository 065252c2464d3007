/*
 * Reads server monitoring data through MonitorRepository and hands it to callers, either passing
 * repository results straight through or, for the page view, building SystemInfoResponse objects
 * from raw rows. Several list lookups return null instead of an empty list when nothing matches,
 * so callers must check for null. The two update methods write current values back: server values
 * go straight to the repository, while disk values are updated in place and are inserted through
 * MonitorDiscvalInfoRepository only when no existing row was changed. The class holds no state
 * besides the two injected repositories.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.sync.SyncSeat;
import com.obverex.orgClear.entity.sysmonitor.DiscvalInfo;
import com.obverex.orgClear.entity.sysmonitor.ServerInfo;
import com.obverex.orgClear.entity.sysmonitor.SystemInfo;
import com.obverex.orgClear.entity.sysmonitor.SystemInfoNew;
import com.obverex.orgClear.model.response.SystemInfoResponse;
import com.obverex.orgClear.repository.MonitorDiscvalInfoRepository;
import com.obverex.orgClear.repository.MonitorRepository;
import com.obverex.orgClear.service.MonitorService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**系统监控信息
 * 
 *
 */
@Named("monitorService")
public class MonitorServiceImpl implements MonitorService {
	@Inject
	MonitorRepository monitorRepository;
	@Inject
	MonitorDiscvalInfoRepository monitorDiscvalInfoRepository;
	
	/**查询所有的系统最新信息
	 * @return List<SystemInfoNew>
	 */
	public List<SystemInfoNew> findNewMonitor(String serverId){
		List<SystemInfoNew> sysNew=monitorRepository.findNewMonitor(serverId);
		// An empty result becomes null, so callers cannot rely on getting a list back.
		if(sysNew.size()==0){
			return null;
		}
		return sysNew;
	}
	
	/**查询所有的系统最新信息(响应页面展示)
	 * @return List<SystemInfoResponse>
	 */
	public List<SystemInfoResponse> findSystemResponse(String serverId){
		List<SystemInfoResponse> sysNew=new ArrayList<SystemInfoResponse>();
		// Each row is an Object array whose positions follow the repository query's column order.
		// The mapping below reads indexes 0 to 29, so any change to that query's select list must
		// be matched here.
		List<Object[]> tmp=monitorRepository.findSystemResponse(serverId);
		if(tmp.size()==0){
			return null;
		}
		for(int i=0;i<tmp.size();i++){
			SystemInfoResponse infoResponse=new SystemInfoResponse();
			// Text columns map a null to the empty string. The numeric columns (8, 13, 20 to 22
			// and 26 to 29) map a null to "0" and go through Double.parseDouble, so a null CPU use
			// becomes 0.0 and "12.5" becomes 12.5. A non-numeric value in one of those columns
			// throws NumberFormatException and aborts the whole list.
			infoResponse.setServerID(tmp.get(i)[0]==null?"":tmp.get(i)[0].toString());
			infoResponse.setProcessID(tmp.get(i)[1]==null?"":tmp.get(i)[1].toString());
			infoResponse.setProcessName(tmp.get(i)[2]==null?"":tmp.get(i)[2].toString());
			infoResponse.setProcessDesc(tmp.get(i)[3]==null?"":tmp.get(i)[3].toString());
			infoResponse.setRuningState(tmp.get(i)[4]==null?"":tmp.get(i)[4].toString());
			infoResponse.setRuningTime(tmp.get(i)[5]==null?"":tmp.get(i)[5].toString());
			infoResponse.setRunParam(tmp.get(i)[6]==null?"":tmp.get(i)[6].toString());
			infoResponse.setCpuFree(tmp.get(i)[7]==null?"":tmp.get(i)[7].toString());
			infoResponse.setCpuUser(Double.parseDouble(tmp.get(i)[8]==null?"0":tmp.get(i)[8].toString()));
			infoResponse.setCpuCore(tmp.get(i)[9]==null?"":tmp.get(i)[9].toString());
			infoResponse.setCpuWait(tmp.get(i)[10]==null?"":tmp.get(i)[10].toString());
			infoResponse.setMemoryTotal(tmp.get(i)[11]==null?"":tmp.get(i)[11].toString());
			infoResponse.setMemoryFree(tmp.get(i)[12]==null?"":tmp.get(i)[12].toString());
			infoResponse.setMemoryUse(Double.parseDouble(tmp.get(i)[13]==null?"0":tmp.get(i)[13].toString()));
			infoResponse.setCache(tmp.get(i)[14]==null?"":tmp.get(i)[14].toString());
			infoResponse.setFilePath(tmp.get(i)[15]==null?"":tmp.get(i)[15].toString());
			infoResponse.setRootDirectory(tmp.get(i)[16]==null?"":tmp.get(i)[16].toString());
			infoResponse.setDiscTotal(tmp.get(i)[17]==null?"":tmp.get(i)[17].toString());
			infoResponse.setDiscFree(tmp.get(i)[18]==null?"":tmp.get(i)[18].toString());
			infoResponse.setDiscUse(tmp.get(i)[19]==null?"":tmp.get(i)[19].toString());
			infoResponse.setDiscUsePercent(Double.parseDouble(tmp.get(i)[20]==null?"0":tmp.get(i)[20].toString()));
			infoResponse.setUploadFlow(Double.parseDouble(tmp.get(i)[21]==null?"0":tmp.get(i)[21].toString()));
			infoResponse.setDownloadFlow(Double.parseDouble(tmp.get(i)[22]==null?"0":tmp.get(i)[22].toString()));
			infoResponse.setType(tmp.get(i)[23]==null?"":tmp.get(i)[23].toString());
			infoResponse.setOperateDate(tmp.get(i)[24]==null?"":tmp.get(i)[24].toString());
			infoResponse.setOperateTime(tmp.get(i)[25]==null?"":tmp.get(i)[25].toString());
			infoResponse.setCpuValue(Double.parseDouble(tmp.get(i)[26]==null?"0":tmp.get(i)[26].toString()));
			infoResponse.setMemoryValue(Double.parseDouble(tmp.get(i)[27]==null?"0":tmp.get(i)[27].toString()));
			infoResponse.setSpeedValue(Double.parseDouble(tmp.get(i)[28]==null?"0":tmp.get(i)[28].toString()));
			infoResponse.setDiscValue(Double.parseDouble(tmp.get(i)[29]==null?"0":tmp.get(i)[29].toString()));
			sysNew.add(infoResponse);
		}
		return sysNew;
	}
	
	/**服务器线图信息
	 * @param serverId
	 * @param type
	 * @return List
	 */
	public List findServerPicInfo(String serverId,String type){
		List picInfo=new ArrayList();
		// The type must be non-null and is matched case-sensitively against exactly four names.
		// Any other value, such as "Cpu" or "disc", leaves the empty list in place, so the method
		// returns null.
		if(type.equals("cpu")){
			picInfo=monitorRepository.findServerCpuPicInfo(serverId);
		}else if(type.equals("memory")){
			picInfo=monitorRepository.findServerMemoryPicInfo(serverId);
		}else if(type.equals("upload")){
			picInfo=monitorRepository.findServerUploadPicInfo(serverId);
		}else if(type.equals("download")){
			picInfo=monitorRepository.findServerDownLoadPicInfo(serverId);
		}
		// Empty chart data, whether from an unknown type or from an empty query, is reported as
		// null.
		if(picInfo.size()==0){
			return null;
		}
		return picInfo;
	}
	
	/**查询服务器信息
	 * @return List<ServerInfo>
	 */
	public List<ServerInfo> getServerInfo(){
		return monitorRepository.getServerInfo();
	}
	
	/**查出所有的系统信息
	 * @return List<SystemInfo>
	 */
	public List<SystemInfo> getAllInfo(){
		return monitorRepository.getAllInfo();
	}

	/**获取进程CPU使用率变化线图信息
	 * @return  List proCpu
	 */
	public List findproCpuPicInfo(String serverId,String processId){
		return monitorRepository.findproCpuPicInfo(serverId,processId);
	}

	/**获取进程内存使用率变化线图信息
	 * @return  List proMemory
	 */
	public List findproMemoryPicInfo(String serverId,String processId) {
		return monitorRepository.findproMemoryPicInfo(serverId,processId);
	}

	/**获取磁盘变化线图信息
	 * @return  List discPic
	 */
	public List findDiscPicInfo(String serverId,String filePath) {
		return monitorRepository.findDiscPicInfo(serverId,filePath);
	}

	/** 更新服务器的实时值
	 * void
	 */
	public void updateServerValue(double cpuValue,double memoryValue,double speedValue,String serverID) {
		monitorRepository.updateServerValue(cpuValue, memoryValue, speedValue, serverID);
	}

	/** 更新磁盘实时值
	 * void
	 */
	public void updateDiscValue(double discValue,String serverID,String filePath) {
		// The repository's return value is used as the number of rows changed. Zero means no disk
		// row exists yet for this server and path, so one is created below. For example, the first
		// report for server "S1" and path "/data" updates nothing and inserts a new DiscvalInfo,
		// and later reports for the same pair update that row.
		int updateFlag=monitorRepository.updateDiscValue(discValue, serverID, filePath);
		if(updateFlag==0){
			DiscvalInfo discvalInfo=new DiscvalInfo();
			discvalInfo.setDiscValue(discValue);
			discvalInfo.setServerID(serverID);
			discvalInfo.setFilePath(filePath);
			monitorDiscvalInfoRepository.save(discvalInfo);
		}
		
	}

	public String findProcessStartTime(String serverId,String processId) {
		return monitorRepository.findProcessStartTime(serverId, processId);

	}

	public List<SyncSeat> getAllSeatInfo() {
		return monitorRepository.getAllSeatInfo();
	}

	

}
