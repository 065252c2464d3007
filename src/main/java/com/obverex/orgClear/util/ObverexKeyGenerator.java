package com.obverex.orgClear.util;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hyperic.sigar.CpuInfo;
import org.hyperic.sigar.NetInterfaceConfig;
import org.hyperic.sigar.OperatingSystem;
import org.hyperic.sigar.Sigar;
import org.hyperic.sigar.SigarException;

public class ObverexKeyGenerator {

	/**
	 * Sigar对象
	 */
	private Sigar sigar;
	/**
	 * 系统属性对象
	 */
	private Properties pros;

	private OperatingSystem os;

	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * 获取机器硬件信息生成key
	 */
	public String generateKey() {
		// MD5 of the first usable interface's hardware address, then OS name, arch, description
		// and version, then the first CPU's details. Any change in these or in interface order
		// changes the key.
		sigar = new Sigar();
		CpuInfo[] infos = null;
		String[] ifNames = null;
		pros = System.getProperties();
		os = OperatingSystem.getInstance();
		String key = "";
		try {
			infos = sigar.getCpuInfoList();
			ifNames = sigar.getNetInterfaceList();
			NetInterfaceConfig cfg = null;
			for (int j = 0; j < ifNames.length; j++) {
				cfg = sigar.getNetInterfaceConfig(ifNames[j]);
				if ("127.0.0.1".equals(cfg.getAddress())
						|| (cfg.getFlags() & 8L) != 0L
						|| "00:00:00:00:00:00".equals(cfg.getHwaddr())) {
					continue;
				}
				key += cfg.getHwaddr();
				// Only the first interface that passes the filter contributes.
				break;
			}
		} catch (SigarException e) {
			logger.error(e);
		}
		key += os.getName() + os.getArch() + os.getDescription()
				+ os.getVersion();
		key += infos[0].getVendor() + infos[0].getModel() + infos[0].getMhz()
				+ infos[0].getCacheSize() + infos[0].getTotalCores();
		key = MD5Utils.MD5(key);
		return key;
	}

}
