/*
 * JPA entity for the t_system_info_new table that mirrors SystemInfo field for field, with the
 * same column names, lengths, precisions and validation rules. The same monitoring record can
 * therefore be written to either table by copying each property across. Each row ties process,
 * CPU, memory, disc and network-flow figures to a serverID together with a type and the recording
 * date and time. Most figures are strings, and only five are bounded doubles. JPA uses field
 * access because of the @Id placement, and the getters and setters simply pass values through.
 */
package com.obverex.orgClear.entity.sysmonitor;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 服务器监控信息表 实体类
 */
@Entity
@Table(name = "t_system_info_new", uniqueConstraints = {@UniqueConstraint(columnNames = "id")})
public class SystemInfoNew {

    private static final long serialVersionUID = 1L;
    /** ID */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    /** 服务器编号 */
    @Column(name = "server_id", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String serverID;
    /** 进程号 */
    @Column(name = "process_id", length = 10)
    @Length(min = 0, max = 10)
    private String processID;
    /** 进程名称 */
    @Column(name = "process_name", length = 50)
    @Length(min = 0, max = 50)
    private String processName;
    /** 进程描述 */
    @Column(name = "process_desc", length = 20)
    @Length(min = 0, max = 20)
    private String processDesc;
    /** 运行状态 */
    @Column(name = "runing_state", length = 20)
    @Length(min = 0, max = 20)
    private String runingState;
    /** 运行时间 */
    @Column(name = "runing_time", length = 20)
    @Length(min = 0, max = 20)
    private String runingTime;
    /** 运行参数 */
    @Column(name = "run_param", length = 1024)
    @Length(min = 0, max = 1024)
    private String runParam;
    // Stored as text of up to 20 characters, not as a number, so callers parse it before doing any
    // arithmetic.
    @Column(name = "cpu_free", length = 20)
    @Length(min = 0, max = 20)
    private String cpuFree;
    /** cpu占有率 */
    @Column(name = "cpu_user", precision = 4, scale = 1)
    @Digits(integer = 3, fraction = 1)
    private double cpuUser;
    /** cpu核心数 */
    @Column(name = "cpu_core", length = 20)
    @Length(min = 0, max = 20)
    private String cpuCore;
    // Text limited to 20 characters. Its numeric form is not enforced here.
    @Column(name = "cpu_wait", length = 20)
    @Length(min = 0, max = 20)
    private String cpuWait;
    /** 总内存 */
    @Column(name = "memory_total", length = 20)
    @Length(min = 0, max = 20)
    private String memoryTotal;
    /** 空闲内存 */
    @Column(name = "memory_free", length = 20)
    @Length(min = 0, max = 20)
    private String memoryFree;
    /** 已用内存 */
    @Column(name = "memory_use", precision = 21, scale = 1)
    @Digits(integer = 20, fraction = 1)
    private double memoryUse;
    /** 缓冲内存 */
    @Column(name = "cache", length = 20)
    @Length(min = 0, max = 20)
    private String cache;
    /** 分区路径 */
    @Column(name = "file_path", length = 50)
    @Length(min = 0, max = 50)
    private String filePath;
    /** 根目录 */
    @Column(name = "root_directory", length = 20)
    @Length(min = 0, max = 20)
    private String rootDirectory;
    /** 总磁盘 */
    @Column(name = "disc_total", length = 20)
    @Length(min = 0, max = 20)
    private String discTotal;
    /** 空闲磁盘 */
    @Column(name = "disc_free", length = 20)
    @Length(min = 0, max = 20)
    private String discFree;
    /** 已用磁盘 */
    @Column(name = "disc_use", length = 20)
    @Length(min = 0, max = 20)
    private String discUse;
    /** 磁盘占用率 */
    @Column(name = "disc_usepercent", precision = 4, scale = 1)
    @Digits(integer = 3, fraction = 1)
    private double discUsePercent;
    /** 上行流量 */
    @Column(name = "upload_flow", precision = 16, scale = 1)
    @Digits(integer = 15, fraction = 1)
    private double uploadFlow;
    /** 下载流量 */
    @Column(name = "download_flow", precision = 16, scale = 1)
    @Digits(integer = 15, fraction = 1)
    private double downloadFlow;
    /** 类型 */
    @Column(name = "type", length = 10)
    @Length(min = 0, max = 10)
    private String type;
    /** 操作日期 */
    @Column(name = "operate_date", length = 10)
    @Length(min = 8, max = 10)
    private String operateDate;
    /** 操作时间 */
    @Column(name = "operate_time", length = 8)
    @Length(min = 6, max = 8)
    private String operateTime;

    // Null until insert, after which it holds the identity value the database generated for this
    // table.
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getServerID() {
        return serverID;
    }

    // The setter accepts anything, but validation later requires 1 to 10 non-blank characters, and
    // the generated server_id column is NOT NULL.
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

    // Capped at 1024 characters by both the column and @Length, so an over-long command line fails
    // validation rather than being truncated.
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

    // Bounded to 20 integer digits and one decimal by @Digits and precision 21 with scale 1. A
    // value such as 4096.75 fails because it has two decimals.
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

    // Stored as free text. Total, free and used disc values are not checked against each other.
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

    public double getCpuUser() {
        return cpuUser;
    }

    // Validation permits at most 999.9, with 3 integer digits and 1 decimal matching precision 4
    // and scale 1. A primitive that is never set is saved as 0.0.
    public void setCpuUser(double cpuUser) {
        this.cpuUser = cpuUser;
    }

    public double getDiscUsePercent() {
        return discUsePercent;
    }

    // Shares cpuUser's range, so a percentage such as 87.35 fails on its second decimal.
    public void setDiscUsePercent(double discUsePercent) {
        this.discUsePercent = discUsePercent;
    }

    public double getUploadFlow() {
        return uploadFlow;
    }

    // Allows 15 integer digits and one fraction digit, which matches the column's precision 16 and
    // scale 1.
    public void setUploadFlow(double uploadFlow) {
        this.uploadFlow = uploadFlow;
    }

    public double getDownloadFlow() {
        return downloadFlow;
    }

    // Has the same bounds as uploadFlow and defaults to 0.0 when never assigned.
    public void setDownloadFlow(double downloadFlow) {
        this.downloadFlow = downloadFlow;
    }

    public String getType() {
        return type;
    }

    // Holds at most 10 characters, and an absent type is accepted.
    public void setType(String type) {
        this.type = type;
    }

    public String getOperateDate() {
        return operateDate;
    }

    // Must be 8 to 10 characters when not null. An empty string fails the minimum, while null
    // passes.
    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getOperateTime() {
        return operateTime;
    }

    // Accepts 6 to 8 characters when set. A 5-character value fails validation, and null is
    // allowed.
    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }


}
