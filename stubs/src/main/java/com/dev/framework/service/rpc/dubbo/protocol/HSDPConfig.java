// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.service.rpc.dubbo.protocol;

import java.util.List;

/** Supplies the HSDP node URLs, shape hsdpHttp://uid:pwd@ip:port/obverex?... */
public interface HSDPConfig {
	List<String> getUrls();
}
