/*
 * JPA entity for the t_server_info table, with one row per monitored server configuration. A row
 * holds the server's identifier and connection settings, the process and disc lists to watch, the
 * CPU, memory and network-speed thresholds, a log path, and who last changed it and when. Because
 * @Id sits on a field, JPA reads and writes the fields directly, and the getters and setters are
 * plain accessors with no checks. The Bean Validation annotations take effect only when a
 * validator runs, such as on persist when JPA validation is enabled. The @Column lengths and
 * precisions shape the generated schema.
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
 * 服务器配置表 实体类
 */
@Entity
@Table(name = "t_server_info", uniqueConstraints = {@UniqueConstraint(columnNames = "id")})
public class ServerInfo {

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
    /** 监控程序列表 */
    @Column(name = "server_pro_list", length = 500)
    @Length(min = 0, max = 500)
    private String serverProList;
    /** 监控磁盘列表 */
    @Column(name = "server_disc_list", length = 500)
    @Length(min = 0, max = 500)
    private String serverDiscList;
    /** 服务器IP */
    @Column(name = "server_ip", length = 50)
    @Length(min = 0, max = 50)
    private String serverIP;
    /** 用户名 */
    @Column(name = "user_name", length = 20)
    @Length(min = 0, max = 20)
    private String userName;
    /** 密码 */
    @Column(name = "password", length = 20)
    @Length(min = 0, max = 20)
    private String password;
    /** 端口 */
    @Column(name = "point", length = 10)
    @Length(min = 0, max = 10)
    private String point;
    /** 服务器名称 */
    @Column(name = "server_name", length = 50)
    @Length(min = 0, max = 50)
    private String serverName;
    /** 服务器类型 */
    @Column(name = "server_type", length = 3)
    @Length(min = 0, max = 3)
    private String serverType;
    /** CPU阈值 */
    @Column(name = "cpu_value", precision = 20, scale = 1)
    @Digits(integer = 19, fraction = 1)
    private double cpuValue;
    /** 内存阈值 */
    @Column(name = "memory_value", precision = 20, scale = 1)
    @Digits(integer = 19, fraction = 1)
    private double memoryValue;
    /** 磁盘编号 */
    @Column(name = "disc_id", length = 20)
    @Length(min = 0, max = 20)
    private String discId;
    /** 网速阈值 */
    @Column(name = "speed_value", precision = 20, scale = 1)
    @Digits(integer = 19, fraction = 1)
    private double speedValue;
    /** 操作日期 */
    @Column(name = "operate_date", length = 8)
    @Length(min = 0, max = 8)
    private String operateDate;
    /** 操作时间 */
    @Column(name = "operate_time", length = 8)
    @Length(min = 0, max = 8)
    private String operateTime;
    /** 操作员 */
    @Column(name = "operator_id", length = 20)
    @Length(min = 0, max = 20)
    private String operatorID;
    /** 日志路径 */
    @Column(name = "log_path", length = 100)
    @Length(min = 0, max = 100)
    private String logPath;

    // Null on a new instance. With IDENTITY generation the database assigns the value on insert,
    // and the provider copies it back after persist.
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getServerID() {
        return serverID;
    }

    // Nothing is checked here. The NotBlank and Length(1..10) rules fail only at validation, so a
    // blank id or an 11-character id is accepted by this setter and rejected later.
    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerDiscList() {
        return serverDiscList;
    }

    // Free text up to 500 characters that is stored as given and not split. Null passes validation
    // because @Length accepts null.
    public void setServerDiscList(String serverDiscList) {
        this.serverDiscList = serverDiscList;
    }

    public String getDiscId() {
        return discId;
    }

    public void setDiscId(String discId) {
        this.discId = discId;
    }

    public String getOperateDate() {
        return operateDate;
    }

    // Limited to 8 characters in this table, while the SystemInfo records allow 8 to 10. Null or
    // empty passes because the minimum is 0.
    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPoint() {
        return point;
    }

    // Kept as text of at most 10 characters, so callers must parse it to a number before using it
    // as a port.
    public void setPoint(String point) {
        this.point = point;
    }

    public String getServerProList() {
        return serverProList;
    }

    // Same rule as the disc list: up to 500 characters, stored unparsed, and null allowed.
    public void setServerProList(String serverProList) {
        this.serverProList = serverProList;
    }

    public String getServerType() {
        return serverType;
    }

    // Validation accepts at most 3 characters, and an empty or null type passes.
    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public double getCpuValue() {
        return cpuValue;
    }

    // Validation allows 19 integer digits and 1 fractional digit, which matches column precision
    // 20 and scale 1. For example, 85.5 passes but 85.25 fails on the fraction. As a primitive, an
    // unset threshold is saved as 0.0, not NULL.
    public void setCpuValue(double cpuValue) {
        this.cpuValue = cpuValue;
    }

    public double getMemoryValue() {
        return memoryValue;
    }

    // Follows the same 19-plus-1 digit rule as the CPU threshold. A NULL in memory_value cannot be
    // loaded into this primitive field.
    public void setMemoryValue(double memoryValue) {
        this.memoryValue = memoryValue;
    }

    public double getSpeedValue() {
        return speedValue;
    }

    // Follows the same digit limits as the other thresholds and also defaults to 0.0 when never
    // set.
    public void setSpeedValue(double speedValue) {
        this.speedValue = speedValue;
    }

    public String getLogPath() {
        return logPath;
    }

    // Accepts up to 100 characters. Nothing here checks that the path exists.
    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }


}
