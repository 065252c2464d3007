/*
 * Every minute, samples host metrics with the Sigar library for each server record of type "0" and
 * stores them in two forms. Each sample is appended through SystemInfoRepository. A copy converted
 * to SystemInfoNew is saved under the id of any existing row found for the same server, device or
 * process, so that row is updated rather than a new one added. addSysInfo stamps each server with
 * one shared date and time. saveSysInfo then records a type "0" row for CPU, network and memory, a
 * type "2" row per configured mount directory, and a type "1" row per matching process. Byte
 * counts are scaled by powers of 1024 and truncated to one decimal.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.google.gson.Gson;
import com.obverex.orgClear.entity.sysmonitor.ServerInfo;
import com.obverex.orgClear.entity.sysmonitor.SystemInfo;
import com.obverex.orgClear.entity.sysmonitor.SystemInfoNew;
import com.obverex.orgClear.repository.ServerInfoRepository;
import com.obverex.orgClear.repository.SystemInfoNewRepository;
import com.obverex.orgClear.repository.SystemInfoRepository;
import com.obverex.orgClear.service.MonitorServerService;
import com.obverex.orgClear.util.DateUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hyperic.sigar.CpuPerc;
import org.hyperic.sigar.FileSystem;
import org.hyperic.sigar.FileSystemUsage;
import org.hyperic.sigar.Mem;
import org.hyperic.sigar.NetInterfaceStat;
import org.hyperic.sigar.ProcCpu;
import org.hyperic.sigar.ProcExe;
import org.hyperic.sigar.ProcMem;
import org.hyperic.sigar.ProcState;
import org.hyperic.sigar.Sigar;
import org.hyperic.sigar.SigarException;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Named("monitorServerService")
@Component 
@Singleton
public class MonitorServerServiceImpl implements MonitorServerService{
	
	@Inject
	ServerInfoRepository serverInfoRepository;
	
	@Inject
	SystemInfoRepository systemInfoRepository;
	
	@Inject
	OperInfo operInfo;
	
	@Inject
	SystemInfoNewRepository systemInfoNewRepository;
	
	FrameworkSession session;
	private final Log logger = LogFactory.getLog(getClass());
	/**
	 * The cron fields are second, minute, hour, day of month, month and day of week, so this runs
	 * at second 0 of every minute.
	 */
	@Scheduled(cron = "0 */1 * * * ?")
	@Override
	public void addSysInfo(){
		// Only servers whose type is "0" are sampled.
		List<ServerInfo> allServer = serverInfoRepository.findByServerType("0");
		// Date and time are read once, so every row from one run carries the same stamp, even
		// though the network sample may sleep a second per server.
		String currentDate = DateUtils.currentDate();
		String currentTime = DateUtils.currentTime();
		for (ServerInfo serverInfo : allServer) {
				serverInfo.setOperateDate(currentDate);
				serverInfo.setOperateTime(currentTime);
				this.saveSysInfo(serverInfo);
		}
		
	}

	private void saveSysInfo(ServerInfo serverInfo) {
			DecimalFormat df = new DecimalFormat("0.0");
			String serverID = serverInfo.getServerID();
		 	String serverProList = serverInfo.getServerProList();
		 	String serverDiscList = serverInfo.getServerDiscList();
		 	// The process list is read as semicolon-separated name:description entries and the
		 	// disk list as semicolon-separated mount directories, matching how they are used
		 	// below.
		 	String[] serverProsList = serverProList.split(";");
		 	String[] serverDiscList2 = serverDiscList.split(";");
		 	// A new Sigar handle is opened for each server and closed in the finally block however
		 	// sampling ends.
		 	Sigar sigar = new Sigar();
			try {
				SystemInfo sysInfo = new SystemInfo();
				getServerTimeAndId(sysInfo,serverInfo);
				sysInfo.setType("0");
				CpuPerc cp = sigar.getCpuPerc();
				double idle = cp.getIdle();
				double user = cp.getUser();
				double sys = cp.getSys();
				double wait = cp.getWait();
				// Sigar gives fractions; multiplying by 100 and formatting with "0.0" yields
				// percentages, e.g. 0.1234 becomes "12.3". The user share is parsed back to a
				// double for its setter.
				String cpuIdle = df.format((idle)*100);
				String cpuSys = df.format((sys)*100);
				String cpuWait = df.format((wait)*100);
				String formatuser = df.format((user)*100);
				double cpuUser = Double.parseDouble(formatuser);
				sysInfo.setCpuFree(cpuIdle);
				sysInfo.setCpuCore(cpuSys);
				sysInfo.setCpuWait(cpuWait);
				sysInfo.setCpuUser(cpuUser);
				String[] ifNames = sigar.getNetInterfaceList();
				for (int i = 0; i < ifNames.length; i++) {
				    String name =  ifNames[i];
				    // Throughput is measured only on the interface named "eth6", from two counter
				    // reads about one second apart.
				    if("eth6".equals(name)){
				    	long start  =  System.currentTimeMillis();
						NetInterfaceStat statStart = sigar.getNetInterfaceStat(name);
						long rxBytesStart = statStart.getRxBytes();
						long txBytesStart = statStart.getTxBytes();
						Thread.sleep(1000);
						long end  =  System.currentTimeMillis();
						NetInterfaceStat statEnd = sigar.getNetInterfaceStat(name);
						long rxBytesEnd = statEnd.getRxBytes();
						long txBytesEnd = statEnd.getTxBytes();
						// Elapsed milliseconds are divided by 1000 in integer arithmetic, so a
						// 1,003 ms gap counts as one second. DataConvert with base 1 then gives KB
						// per second, e.g. 52,736 bytes becomes 51.5.
						long rxbpsByte = (rxBytesEnd - rxBytesStart)/((end - start)/1000);
						long txbpsByte = (txBytesEnd - txBytesStart)/((end - start)/1000);
						double rxbps = DataConvert(rxbpsByte,1);
						double txbps = DataConvert(txbpsByte,1);
						sysInfo.setUploadFlow(txbps);
						sysInfo.setDownloadFlow(rxbps);
				    }
				}
				Mem mem = sigar.getMem();
				// Base 2 divides by 1024 squared, giving megabytes, e.g. 8,589,934,592 bytes
				// becomes 8192.0.
				double memTotal = DataConvert(mem.getTotal(),2);
				double memFree = DataConvert(mem.getFree(),2);
				double memUsed = DataConvert(mem.getUsed(),2);
				sysInfo.setMemoryTotal(memTotal+"");
				sysInfo.setMemoryFree(memFree+"");
				sysInfo.setCache("缓存还不知道");
				sysInfo.setMemoryUse(memUsed);
				SystemInfoNew systemInfoNew = new SystemInfoNew();
				// The new entity built on the line above is replaced by the converted copy.
				systemInfoNew = sysToNew(sysInfo);
				// An existing snapshot id for this server is reused, so the save updates that row.
				Long id = systemInfoNewRepository.findSysInfoByServerId(serverID);
				if (id !=null) {
					systemInfoNew.setId(id);
				}
				systemInfoRepository.save(sysInfo);
				systemInfoNewRepository.save(systemInfoNew);
				FileSystem fslist[] = sigar.getFileSystemList();
				for (int i = 0; i < fslist.length; i++) {
					SystemInfo sysInfoDisc = new SystemInfo();
					getServerTimeAndId(sysInfoDisc,serverInfo);
					sysInfoDisc.setType("2");
					FileSystem fs = fslist[i];
					String devName = fs.getDevName();
					String dirName = fs.getDirName();
					for (String discName : serverDiscList2) {
						// Only file systems whose mount directory appears in the server's disk
						// list are recorded; the device name becomes the file path and keys the
						// snapshot lookup.
						if (dirName.equals(discName)) {
							sysInfoDisc.setFilePath(devName);
							sysInfoDisc.setRootDirectory(dirName);
							FileSystemUsage usage = null;
							long total;
							long avail;
							long used;
							double pct ;
							// If usage cannot be read, all four values fall back to zero so the
							// row is still written.
							try {
								usage = sigar.getFileSystemUsage(fs.getDirName());
								total = usage.getTotal();
								avail = usage.getAvail();
								used = usage.getUsed();
								pct = usage.getUsePercent()*100;
								} catch (Exception e) {
								used = 0;
								avail = 0;
								total = 0;
								pct = 0;
								}
							// Convert(..., 1, 0, 1) divides by 1024 and labels the result "M", or
							// divides once more and labels it "G" from 1024 up, truncated to one
							// decimal: 512,000 gives "500.0M" and 2,097,152 gives "2.0G".
							sysInfoDisc.setDiscTotal(Convert(total,1,0,1));
							sysInfoDisc.setDiscFree(Convert(avail,1,0,1));
							sysInfoDisc.setDiscUse(Convert(used,1,0,1));
							sysInfoDisc.setDiscUsePercent(pct);
							SystemInfoNew sysToNew = sysToNew(sysInfoDisc);
							Long discId =	systemInfoNewRepository.findSysInfoByFilePath(serverID,devName);
							if (discId !=null) {
								sysToNew.setId(discId);
							}
							systemInfoNewRepository.save(sysToNew);
							systemInfoRepository.save(sysInfoDisc);
						}
					}
				}
				// 进程
				for(String procInfo : serverProsList){
					// Each entry is split at ':' into the process name and the description read at
					// index 1.
					String[] nameAndDesc = procInfo.split(":");
					// The full process list is fetched again for each configured name, and every
					// process whose name matches is recorded, so one name can yield several rows.
					long[] procList = sigar.getProcList();
					for(long pid : procList){
						// A Sigar error while reading one process is logged at debug level, and
						// the scan moves on to the next pid.
						try {
						ProcState prs = sigar.getProcState(pid);
						String name = prs.getName();
						char state = prs.getState();
						if(name.equals(nameAndDesc[0])){
							SystemInfo queryInfo = null;
							if(queryInfo==null){
								queryInfo = new SystemInfo();
							}
							getServerTimeAndId(queryInfo,serverInfo);
							queryInfo.setType("1");
							ProcExe procExe = sigar.getProcExe(pid);
							String runParam = procExe.getName();
							String describe = nameAndDesc[1];
							ProcCpu procCpu = sigar.getProcCpu(pid);
							double percent = procCpu.getPercent() * 100;//sigar给出的是比例，与整机CPU一样存百分数
							long startTime = procCpu.getStartTime();
							// The start time is treated as epoch milliseconds and formatted in the
							// JVM's default time zone.
							DateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							Calendar calendar=Calendar.getInstance();
							calendar.setTimeInMillis(startTime);
							String formatTime=formatter.format(calendar.getTime());
							ProcMem procMem=sigar.getProcMem(pid);
							queryInfo.setProcessID(pid+"");
							queryInfo.setProcessName(name);
							queryInfo.setProcessDesc(describe);
							queryInfo.setRuningState(state+"");
							queryInfo.setRunParam(runParam);
							queryInfo.setRuningTime(formatTime);
							queryInfo.setCpuUser(percent);
							// Resident memory is stored in megabytes through base 2.
							queryInfo.setMemoryUse(DataConvert(procMem.getResident(),2));
							SystemInfoNew sysToNew = sysToNew(queryInfo);
							// The snapshot row is matched by server ID and process id.
							Long procId = systemInfoNewRepository.findSysInfoByProId(serverID,pid+"");
							if (procId !=null) {
								sysToNew.setId(procId);
							}
							systemInfoRepository.save(queryInfo);
							systemInfoNewRepository.save(sysToNew);
						}
						} catch (SigarException e) {
							logger.debug(e);
						}
					}
				}
			} catch (SigarException e) {
				// A Sigar failure outside the per-process loop ends the remaining sampling for
				// this server.
				logger.error(e);
			} catch (InterruptedException e) {
				logger.error(e);
			} finally {
				sigar.close();
			}
	}
	
	/**
	 * Copies the run's shared date, time and server ID onto a sample row, so every row from one
	 * server and run shares them.
	 */
	private void getServerTimeAndId(SystemInfo sysInfo,ServerInfo serverInfo) {
		sysInfo.setOperateDate(serverInfo.getOperateDate());
		sysInfo.setOperateTime(serverInfo.getOperateTime());
		sysInfo.setServerID(serverInfo.getServerID());
	}
	
	/**
	 * num selects the unit row, 0 for M/G and 1 for KB/s and MB/s; casting to int truncates the
	 * digits beyond decimal rather than rounding.
	 */
	private  static String Convert(long l,int base,int num,int decimal){
		String data = "";
		String str[][] = {{"M","G"},{"KB/s","MB/s"}};
		double temp =  l/(Math.pow(1024, base));
		double dec = Math.pow(10, decimal);
		if(temp < 1024){
			double i = (int) (temp*dec)/dec;
			data = i+str[num][0];
		} else{
			double temp_2 = temp / 1024;
			double temp_3 = (int) (temp_2*dec)/dec;
			data = temp_3+str[num][1];
		}
		return data;
	}

	@Override
	public SystemInfo getSystemInfo() {
		return null;
	}
	
	/**
	 * Serialising with Gson and reading the JSON back as SystemInfoNew copies fields by name;
	 * fields without a same-named counterpart are left unset.
	 */
	public static SystemInfoNew sysToNew(SystemInfo sys) {
		Gson gson = new Gson();
		String sysnew = gson.toJson(sys);
		SystemInfoNew fromJson = gson.fromJson(sysnew, SystemInfoNew.class);
		return fromJson;
	}
	
	/**
	 * 指定单位下的数据，保留一位小数
	 * @param l
	 * @param base 基准即求多少次方
	 * @return
	 */
	private static double DataConvert(long l,int base){
		// Divides by 1024 to the power base and truncates to one decimal, e.g. base 1 and 1,587
		// bytes gives 1.5498, which becomes 1.5.
		double temp =  l/(Math.pow(1024, base));
		return (int) (temp*10)/10.0;
	}
	
}
