/*
 * Polls remote servers over SSH on a schedule and records server, process and disk figures parsed
 * from the text output of top, sar, ps and df. saveAll stamps each server with one date and time,
 * then saveSysAndProInfos (which calls searchNetinfo and searchRunpara) and savediscinfo each open
 * their own password-authenticated connections, checked by the known_hosts verifier. Every record
 * is saved twice: appended to the history repository, then saved to the latest-values repository
 * under the id already stored there for that server, process or file path, when one exists. Types
 * "0", "1" and "2" mark server, process and disk rows, and deleteAll empties both stores nightly.
 */
package com.obverex.orgClear.service.impl;

import ch.ethz.ssh2.Connection;
import ch.ethz.ssh2.KnownHosts;
import ch.ethz.ssh2.ServerHostKeyVerifier;
import ch.ethz.ssh2.Session;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.google.gson.Gson;
import com.obverex.orgClear.entity.sysmonitor.ServerInfo;
import com.obverex.orgClear.entity.sysmonitor.SystemInfo;
import com.obverex.orgClear.entity.sysmonitor.SystemInfoNew;
import com.obverex.orgClear.repository.ServerInfoRepository;
import com.obverex.orgClear.repository.SystemInfoNewRepository;
import com.obverex.orgClear.repository.SystemInfoRepository;
import com.obverex.orgClear.service.SysMonitorService;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Named("sysMonitorService")
@Component
@Singleton
@AllowAnonymous
public class SysMonitorServiceImpl implements SysMonitorService {
	@Inject
	private SystemInfoRepository systemInfoRepository;
	@Inject
	private SystemInfoNewRepository systemInfoNewRepository;
	@Inject
	private ServerInfoRepository serverInfoRepository;
	private final Log logger = LogFactory.getLog(getClass());
	// Only servers whose host key is recorded in the running user's ~/.ssh/known_hosts are connected to.
	private final ServerHostKeyVerifier knownHosts = new ServerHostKeyVerifier() {
		@Override
		public boolean verifyServerHostKey(String hostname, int port, String serverHostKeyAlgorithm, byte[] serverHostKey) throws Exception {
			return new KnownHosts(new File(System.getProperty("user.home"), ".ssh/known_hosts")).verifyHostkey(hostname, serverHostKeyAlgorithm, serverHostKey) == KnownHosts.HOSTKEY_IS_OK;
		}
	};
	/**
	 * Runs at second zero of every minute. Servers of type "0" are skipped, and getTime stamps
	 * each server so all rows from one pass share the same date and time.
	 */
	@Scheduled(cron = "0 */1 * * * ?")
	public void saveAll() {
		List<ServerInfo> list = serverInfoRepository.findByServerType(null);
		for(ServerInfo serverinfo:list){
			if(!"0".equals(serverinfo.getServerType())){
				serverinfo = getTime(serverinfo);
				saveSysAndProInfos(serverinfo);			
				savediscinfo(serverinfo);
			}
		}
	}
	/**
	 * At 23:59:59 each day both the latest-values and history stores are emptied.
	 */
	@Scheduled(cron = "59 59 23 * * ?")
	public void deleteAll() {
		systemInfoNewRepository.deleteAll();
		systemInfoRepository.deleteAll();
	}
	
	public void saveSysAndProInfos(ServerInfo serverinfo){
		// Entries have the form name:description and are separated by semicolons. Empty entries
		// are skipped, and each entry gets its own SSH connection.
		String[] ServerProsList=serverinfo.getServerProList().split(";");
		SystemInfo sysinfo =new SystemInfo();
		Long sysinfonewServerId=systemInfoNewRepository.findSysInfoByServerId(serverinfo.getServerID());
		sysinfo.setServerID(serverinfo.getServerID());
		sysinfo.setType("0");//type 0 默认服务器信息
		sysinfo=searchNetinfo(serverinfo,sysinfo);
		// isServer persists across all process entries. After the first top output reaches its
		// blank line, later entries skip the summary and go straight to the task table.
		boolean isServer=true;
		for(String	serverPro : ServerProsList){
			if(serverPro.length() != 0){
				String[] proanddesc=serverPro.split(":");
				Connection conn = new Connection(serverinfo.getServerIP());
				try {
					conn.connect(knownHosts);
					conn.authenticateWithPassword(serverinfo.getUserName(),serverinfo.getPassword());
					Session session = conn.openSession();
					// pgrep -d, joins every matching PID with commas, so one batch iteration of
					// top reports them all. The name is shell-quoted.
					String hostCmd = "top -n 1 -b -p $(pgrep -d, "+ shellQuote(proanddesc[0].trim())+")";
					session.execCommand(hostCmd);

					InputStream in = session.getStdout();
					BufferedReader bis = new BufferedReader(new InputStreamReader(in));
					String line;


						while ((line = bis.readLine()) != null) {
							if(isServer && line.length() > 0){
								switch (line.substring(0,3)) {
									case "Cpu":
										// Example: ':  2.3%us,  1.0%sy,  0.0%ni, 96.5%id,  0.2%wa'
										// gives user 2.3, system 1.0, idle 96.5 and wait 0.2.
										// Field 2 is not used.
										String[] strtmp = line.substring(line.indexOf(':'),line.length()).split(",");
										sysinfo.setCpuUser(Double.parseDouble(strtmp[0].substring(1,strtmp[0].indexOf('%')).trim()));
										sysinfo.setCpuCore(strtmp[1].substring(1,strtmp[1].indexOf('%')).trim());
										sysinfo.setCpuFree(strtmp[3].substring(1,strtmp[3].indexOf('%')).trim());
										sysinfo.setCpuWait(strtmp[4].substring(1,strtmp[4].indexOf('%')).trim());
										sysinfo.setType("0");
										break;
									case "Mem":
										String[] strtmp1 = line.substring(line.indexOf(':'),line.length()).split(",");
										// Each value is cut off two characters before its label,
										// dropping the unit letter and space, so ':   8061012k
										// total' yields 8061012.
										String mentotal=strtmp1[0].substring(2,strtmp1[0].indexOf("total")-2).trim();
										String menuse=strtmp1[1].substring(2,strtmp1[1].indexOf("used")-2).trim();
										String menfree=strtmp1[2].substring(2,strtmp1[2].indexOf("free")-2).trim();
										// Total and free are scaled by mathChange, e.g. 8061012
										// becomes 7.7G. Used is stored in MB with one decimal.
										sysinfo.setMemoryTotal(mathChange(Double.parseDouble(mentotal)));
										DecimalFormat df2  = new DecimalFormat("###.0", new DecimalFormatSymbols(Locale.ROOT));
										sysinfo.setMemoryUse(Double.parseDouble(df2.format(Double.parseDouble(menuse)/1024.0)));
										sysinfo.setMemoryFree(mathChange(Double.parseDouble(menfree)));
										break;
									default:
										break;
								}

							}else{
								// A blank line ends the summary block, and the break hands the
								// same reader to the task-table loop below.
								if(line.length() == 0){
									isServer=false;
									break;
								}
							}
						}
					while ((line = bis.readLine()) != null) {
						if(line.length() == 0){
							break;
						}
						if(line.trim().startsWith("PID")){
							continue;
						}
						SystemInfo proinfo =new SystemInfo();
						proinfo.setServerID(serverinfo.getServerID());
						proinfo.setType("1");//type 1 默认后台程序信息
						Pattern p1 = Pattern.compile("\\s+");
						Matcher m1 = p1.matcher(line);
						String nline = m1.replaceAll(" ").trim();
						// After collapsing whitespace, the columns are PID, USER, PR, NI, VIRT,
						// RES, SHR, S, %CPU, %MEM, TIME+, COMMAND at indices 0 to 11.
						String[] strtmp = nline.split(" ");
						Long sysinfonewProId=systemInfoNewRepository.findSysInfoByProId(serverinfo.getServerID(),strtmp[0].trim());
						proinfo.setProcessID(strtmp[0].trim());
						// Opens another connection per process to add its start time and
						// arguments.
						proinfo=searchRunpara(serverinfo,proinfo);
						proinfo.setProcessName(strtmp[11].trim());
						proinfo.setProcessDesc(proanddesc[1]);
						proinfo.setRuningState(strtmp[7].trim());
						proinfo.setCpuUser(Double.parseDouble(strtmp[8].trim()));
						proinfo.setMemoryUse(proMem(strtmp[5].trim(),strtmp[6].trim()));
						proinfo.setOperateDate(serverinfo.getOperateDate());
						proinfo.setOperateTime(serverinfo.getOperateTime());
						// The history row is saved before the stored latest-values id is applied,
						// so only the second save carries that id.
						systemInfoRepository.save(proinfo);
						if(sysinfonewProId !=null){
							proinfo.setId(sysinfonewProId);
						}
						systemInfoNewRepository.save(sysToNew(proinfo));
					}

					session.close();
					conn.close();

				} catch (Exception e) {
					// A failure for one process name is logged and the next entry is tried. The
					// server row is still saved afterwards.
					logger.error(e);
				} finally {
					conn.close();
				}
			}
		}
		sysinfo.setOperateDate(serverinfo.getOperateDate());
		sysinfo.setOperateTime(serverinfo.getOperateTime());
		systemInfoRepository.save(sysinfo);
		if(sysinfonewServerId !=null){
			sysinfo.setId(sysinfonewServerId);
		}
		systemInfoNewRepository.save(sysToNew(sysinfo));
	}
	
	public SystemInfo searchNetinfo(ServerInfo serverinfo,SystemInfo sysinfo){
		String line;
		Connection conn = new Connection(serverinfo.getServerIP());
		try {
			conn.connect(knownHosts);
			conn.authenticateWithPassword(serverinfo.getUserName(), serverinfo.getPassword());
			Session session = conn.openSession();
			// Only the Average lines for eth interfaces are kept. Fields 4 and 5 are summed over
			// all of them as download and upload.
			session.execCommand("sar -n DEV 1 1|grep Average|grep eth");
			InputStream in = session.getStdout();
			BufferedReader bis = new BufferedReader(new InputStreamReader(in));
			double sbDownLoad=0.0;
			double sbUpLoad=0.0;
			while ((line = bis.readLine()) != null) {
				Pattern p = Pattern.compile("\\s+");
				Matcher m = p.matcher(line);
				String nline = m.replaceAll(" ").trim();
				String[] strtmp = nline.split(" ");
				sbDownLoad +=Double.parseDouble(strtmp[4]);
				sbUpLoad +=Double.parseDouble(strtmp[5]);
				
			}
			// Locale.ROOT keeps '.' as the decimal mark, so parseDouble can read the rounded text
			// back.
			DecimalFormat df2  = new DecimalFormat("###.0", new DecimalFormatSymbols(Locale.ROOT));
			sysinfo.setDownloadFlow(Double.parseDouble(df2.format(sbDownLoad)));
			sysinfo.setUploadFlow(Double.parseDouble(df2.format(sbUpLoad)));
			session.close();
			conn.close();
		} catch (Exception e) {
			logger.error(e);
		} finally {
			conn.close();
		}
		return sysinfo;
	}
	
	public SystemInfo searchRunpara(ServerInfo serverinfo,SystemInfo sysinfo){
		Connection conn = new Connection(serverinfo.getServerIP());
		String line;
		try {
			conn.connect(knownHosts);
			conn.authenticateWithPassword(serverinfo.getUserName(),serverinfo.getPassword());
			Session session = conn.openSession();
			// lstart prints the full start timestamp, which ps writes before the PID and
			// arguments. The header line begins with STARTED.
			session.execCommand("ps -p " + sysinfo.getProcessID()+ " -o lstart,pid,args");

			InputStream in = session.getStdout();
			BufferedReader bis = new BufferedReader(new InputStreamReader(in));
			while ((line = bis.readLine()) != null) {
				line = line.trim();
				if(line.substring(0,7).equals("STARTED")){
					continue;
				}
				Pattern p = Pattern.compile("\\s+");
				Matcher m = p.matcher(line);
				String nline = m.replaceAll(" ").trim();
				// The look-behind anchors on the seconds and four-digit year that end the lstart
				// text, then on the quoted PID. With a limit of 2, strtmp[0] is the timestamp and
				// strtmp[1] is the whole command line, even if the arguments contain the PID.
				String[] strtmp = nline.split("(?<=:\\d\\d \\d{4}) " + Pattern.quote(sysinfo.getProcessID()) + " ", 2);
				SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// new Date(String) parses the lstart text, which is then reformatted as yyyy-MM-dd
				// HH:mm:ss.
				Date utilDate=new Date(strtmp[0].trim());
				sysinfo.setRunParam(strtmp[1].trim());
				sysinfo.setRuningTime(formatter.format(utilDate).trim());
			}
			session.close();
			conn.close();
		} catch (Exception e) {
			logger.error(e);
		} finally {
			conn.close();
		}
		return sysinfo;
	}
	
	public void savediscinfo(ServerInfo serverinfo){
		Connection conn = new Connection(serverinfo.getServerIP());
		try {
			conn.connect(knownHosts);
			conn.authenticateWithPassword(serverinfo.getUserName(), serverinfo.getPassword());
			Session session = conn.openSession();
			session.execCommand("df");
			InputStream in = session.getStdout();
			BufferedReader bis = new BufferedReader(new InputStreamReader(in));
			String line;
			StringBuilder sb=new StringBuilder();
			while ((line = bis.readLine()) != null) {
				if(line.startsWith("Filesystem")){
					continue;
				}
				// Rows are joined into one token stream, so the six-field grouping holds even when
				// df wraps a long filesystem name onto its own line.
				sb.append(" "+line.trim()+" ");
			}
			Pattern p = Pattern.compile("\\s+");
			Matcher m = p.matcher(sb.toString());
			String nline = m.replaceAll(" ").trim();
			String[] strtmp = nline.split(" ");
			String[] discList=serverinfo.getServerDiscList().split(";");
			// Each group of six is filesystem, size, used, available, use percent and mount point.
			// Only filesystems named exactly in serverDiscList are stored.
			for(int i=0;i<strtmp.length/6;i++){
				if(isInStr(strtmp[6*i],discList)){
					SystemInfo sysinfo = new SystemInfo();
					Long sysinfonewFile=systemInfoNewRepository.findSysInfoByFilePath(serverinfo.getServerID(),strtmp[6*i]);
					sysinfo.setServerID(serverinfo.getServerID());
					sysinfo.setType("2");//type 2 默认磁盘信息
					sysinfo.setFilePath(strtmp[6*i]);
					sysinfo.setDiscTotal(mathChange(Double.parseDouble(strtmp[6*i+1])));
					sysinfo.setDiscUse(mathChange(Double.parseDouble(strtmp[6*i+2])));
					sysinfo.setDiscFree(mathChange(Double.parseDouble(strtmp[6*i+3])));
					// Drops the trailing percent sign, so 45% becomes 45.0.
					sysinfo.setDiscUsePercent(Double.parseDouble(strtmp[6*i+4].substring(0, strtmp[6*i+4].length()-1)));
					sysinfo.setRootDirectory(strtmp[6*i+5]);
					sysinfo.setOperateDate(serverinfo.getOperateDate());
					sysinfo.setOperateTime(serverinfo.getOperateTime());
					systemInfoRepository.save(sysinfo);
					if(sysinfonewFile !=null){
						sysinfo.setId(sysinfonewFile);
					}
					systemInfoNewRepository.save(sysToNew(sysinfo));
				}
			}
			session.close();
			conn.close();
		} catch (Exception e) {
			logger.error(e);
		} finally {
			conn.close();
		}
	}
	
	/**
	 * Divides by 1024 until the value is below 1024, counting the steps into the suffix list from
	 * K, so input is taken as kilobytes: 2097152 gives 2.0G and 512 gives 512.0K. The pattern has
	 * no minimum integer digit, so values under one print like .5K.
	 */
	public static String mathChange(double i) {
		if(i==0){
			return "0K";
		}
		String[] str = { "K", "M", "G", "T", "P", "E" };
		DecimalFormat df2  = new DecimalFormat("###.0");
		int j = 0;
		while (i >= 1024) {
			i = i / 1024;
			j++;
		}
		return df2.format(i)+str[j];
	}

	/**
	 * Converts top's RES and SHR values (plain KB, or suffixed m or g) to KB and returns their
	 * difference in MB to one decimal. Example: RES 1.2g and SHR 300m give 1228.8 minus 300 =
	 * 928.8.
	 */
	public double proMem(String res,String shr){
		double dbres = 0.0;
		double dbshr = 0.0;
		DecimalFormat df2 = new DecimalFormat("###.0", new DecimalFormatSymbols(Locale.ROOT));
		if(res.endsWith("m")){
			dbres = 1024 * Double.parseDouble(res.substring(0,res.length()-1));
		}else if(res.endsWith("g")){
			dbres = 1024*1024 * Double.parseDouble(res.substring(0,res.length()-1));
		}else{
			dbres = Double.parseDouble(res);
		}
		if(shr.endsWith("m")){
			dbshr = 1024 * Double.parseDouble(shr.substring(0,shr.length()-1));
		}else if(shr.endsWith("g")){
			dbshr = 1024*1024 * Double.parseDouble(shr.substring(0,shr.length()-1));
		}else{
			dbshr = Double.parseDouble(shr);
		}
		return Double.parseDouble(df2.format((dbres-dbshr)/1024));
	}

	/**
	 * Wraps the value in single quotes and replaces each embedded quote with '"'"', which closes
	 * the quote, adds a double-quoted quote and reopens it, so ab'c becomes 'ab'"'"'c'.
	 */
	private static String shellQuote(String value) {
		return "'" + value.replace("'", "'\"'\"'") + "'";
	}

	/**
	 * Exact, case-sensitive match against each entry. An empty list yields false.
	 */
	public boolean isInStr(String str,String[] list){
		for(String l : list){
			if(l.equals(str)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Round-trips through Gson JSON, so fields carry over by matching name, including an id set
	 * just before the call.
	 */
	public SystemInfoNew sysToNew(SystemInfo sys){
		Gson gson=new Gson();
		String fromJson = gson.toJson(sys);
		return gson.fromJson(fromJson, SystemInfoNew.class);
	}
	
	/**
	 * One clock read is split into date and time, so both fields come from the same instant.
	 */
	public ServerInfo getTime(ServerInfo serverinfo){
		Date utilDate=new Date();
		SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String[] date=formatter.format(utilDate).split(" ");
		serverinfo.setOperateDate(date[0]);
		serverinfo.setOperateTime(date[1]);
		return serverinfo;
	}

	@Override
	public List<Integer> searchSyncApiId(String IP, String userName, String pwd, String logPath) {
		Connection conn = new Connection(IP);
		String line;
		List<Integer> apiIdList = new ArrayList<>();
		try {
			conn.connect(knownHosts);
			conn.authenticateWithPassword(userName, pwd);
			Session session = conn.openSession();
			session.execCommand("tac "+shellQuote(logPath)+" | grep OnRspUserLogin ");
			InputStream in = session.getStdout();
			BufferedReader bis = new BufferedReader(new InputStreamReader(in, "gbk"));
			StringBuilder newApiIdList = new StringBuilder("+");
			int apiId;
			while ((line = bis.readLine()) != null) {
			    // Only lines containing the success marker after their first character count. The
			    // id is the text between APIID: and ,EXID.
			    if(line.indexOf("登录成功") > 0){
			        apiId = Integer.parseInt(line.substring(line.indexOf("APIID:")+6,line.indexOf(",EXID")));
			        // The plus-delimited string acts as a seen-set: after 3 and 12 it is +3+12+,
			        // and searching for +1+ does not match inside +12+.
			        if(newApiIdList.indexOf("+"+apiId+"+")<0){
                        newApiIdList.append(apiId+"+");
                        apiIdList.add(apiId);
                    }
                }
			}
			session.close();
			conn.close();
		} catch (Exception e) {

		} finally {
			conn.close();
		}
		// Any failure returns the ids gathered so far, possibly an empty list.
		return apiIdList;
	}
}
