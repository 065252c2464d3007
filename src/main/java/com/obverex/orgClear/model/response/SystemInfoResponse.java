/*
 * Holds one snapshot of server and process status as a serializable bean with only getters and
 * setters: server and process identity, run state, CPU, memory and disk figures, upload and
 * download flow, and an operate date and time. Some figures are Strings and others doubles, and
 * nothing converts between them or checks ranges, so whoever fills or reads an instance decides
 * units and formats.
 */
package com.obverex.orgClear.model.response;

import java.io.Serializable;

/**
 * No constructor is declared, so the default no-argument one applies and instances are filled only
 * through setters; there is no equals, hashCode or toString.
 */
public class SystemInfoResponse implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization from deriving one from the field list.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id is a primitive long, so an unset instance reports 0 rather than null, and that cannot be
     * told apart from a stored id of 0.
     */
    private long id;

    /**
     * The accessors getServerID and getProcessID give bean properties named serverID and
     * processID, with upper-case ID.
     */
    private String serverID;
    
    private String processID;
    
    private String processName;
    
    private String processDesc;
    
    /**
     * runingState and runingTime are plain text, and their bean property names follow the accessor
     * spelling exactly, so renaming an accessor renames the property.
     */
    private String runingState;
    
    private String runingTime;
    
    private String runParam;
    
    /**
     * cpuFree, cpuCore and cpuWait are Strings while cpuUser is a double, so comparing them needs
     * parsing first; an unset string reads null, whereas an unset cpuUser reads 0.0.
     */
    private String cpuFree;
    private double cpuUser;
    private String cpuCore;
    private String cpuWait;
    
    /**
     * memoryTotal and memoryFree are Strings but memoryUse is a double, and nothing here derives
     * memoryUse from the other two, so the three can disagree.
     */
    private String memoryTotal;
    
    private String memoryFree;
    
    private double memoryUse;
    
    private String cache;

    private String filePath;

    private String rootDirectory;

    /**
     * discTotal, discFree and discUse are text and discUsePercent is a double; no setter checks
     * ranges, so a negative, above-100 or NaN value is stored as given.
     */
    private String discTotal;
    
    private String discFree;
    
    private String discUse;
    
    private double discUsePercent;
    
    
    /**
     * Both flows are doubles defaulting to 0.0, so an unset value looks the same as a measured
     * zero.
     */
    private double uploadFlow ;
    
    private double downloadFlow;

    private String type; 
    
    /**
     * operateDate and operateTime are separate Strings with no enforced format, so text sorting
     * orders them correctly only if every writer uses fixed width; for example, "9:05" sorts after
     * "10:00".
     */
    private String operateDate;
    
    private String operateTime;
    
    /**
     * The four Value doubles are independent of the figures above and none is computed here; for
     * example, setting discUsePercent to 80 leaves discValue at 0.0.
     */
    private double cpuValue;
    
    private double memoryValue;
    
    private double speedValue;
    
    private double discValue;
    

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getProcessID() {
        return processID;
    }

    public void setProcessID(String processID) {
        this.processID = processID;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getProcessDesc() {
        return processDesc;
    }

    public void setProcessDesc(String processDesc) {
        this.processDesc = processDesc;
    }

    public String getRuningState() {
        return runingState;
    }

    public void setRuningState(String runingState) {
        this.runingState = runingState;
    }

    public String getRuningTime() {
        return runingTime;
    }

    public void setRuningTime(String runingTime) {
        this.runingTime = runingTime;
    }

    public String getRunParam() {
        return runParam;
    }

    public void setRunParam(String runParam) {
        this.runParam = runParam;
    }

    public String getCpuFree() {
        return cpuFree;
    }

    public void setCpuFree(String cpuFree) {
        this.cpuFree = cpuFree;
    }

    public String getCpuCore() {
        return cpuCore;
    }

    public void setCpuCore(String cpuCore) {
        this.cpuCore = cpuCore;
    }

    public String getCpuWait() {
        return cpuWait;
    }

    public void setCpuWait(String cpuWait) {
        this.cpuWait = cpuWait;
    }

    public String getMemoryTotal() {
        return memoryTotal;
    }

    public void setMemoryTotal(String memoryTotal) {
        this.memoryTotal = memoryTotal;
    }

    public String getMemoryFree() {
        return memoryFree;
    }

    public void setMemoryFree(String memoryFree) {
        this.memoryFree = memoryFree;
    }

    public double getMemoryUse() {
        return memoryUse;
    }

    public void setMemoryUse(double memoryUse) {
        this.memoryUse = memoryUse;
    }

    public String getCache() {
        return cache;
    }

    public void setCache(String cache) {
        this.cache = cache;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getRootDirectory() {
        return rootDirectory;
    }

    public void setRootDirectory(String rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    public String getDiscTotal() {
        return discTotal;
    }

    public void setDiscTotal(String discTotal) {
        this.discTotal = discTotal;
    }

    public String getDiscFree() {
        return discFree;
    }

    public void setDiscFree(String discFree) {
        this.discFree = discFree;
    }

    public String getDiscUse() {
        return discUse;
    }

    public void setDiscUse(String discUse) {
        this.discUse = discUse;
    }

    public double getUploadFlow() {
        return uploadFlow;
    }

    public void setUploadFlow(double uploadFlow) {
        this.uploadFlow = uploadFlow;
    }

    public double getDownloadFlow() {
        return downloadFlow;
    }

    public void setDownloadFlow(double downloadFlow) {
        this.downloadFlow = downloadFlow;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public double getCpuValue() {
        return cpuValue;
    }

    public void setCpuValue(double cpuValue) {
        this.cpuValue = cpuValue;
    }

    public double getMemoryValue() {
        return memoryValue;
    }

    public void setMemoryValue(double memoryValue) {
        this.memoryValue = memoryValue;
    }

    public double getSpeedValue() {
        return speedValue;
    }

    public void setSpeedValue(double speedValue) {
        this.speedValue = speedValue;
    }

    public double getDiscValue() {
        return discValue;
    }

    public void setDiscValue(double discValue) {
        this.discValue = discValue;
    }

    public double getCpuUser() {
        return cpuUser;
    }

    public void setCpuUser(double cpuUser) {
        this.cpuUser = cpuUser;
    }

    public double getDiscUsePercent() {
        return discUsePercent;
    }

    public void setDiscUsePercent(double discUsePercent) {
        this.discUsePercent = discUsePercent;
    }
}
