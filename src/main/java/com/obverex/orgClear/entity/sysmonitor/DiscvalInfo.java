/*
 * Maps t_discval_info: a threshold value tied to a server identifier and a file path. The server
 * and path are both optional, and the value is stored to three decimal places.
 */
package com.obverex.orgClear.entity.sysmonitor;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * 服务器磁盘告警阈值
 */
@Entity
@Table(name = "t_discval_info")
public class DiscvalInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "server_id", length = 10)
	@Length(min = 0, max = 10)
	private String serverID;
	@Column(name = "file_path", length = 255)
	@Length(min = 0, max = 255)
	private String filePath;
	@Column(name = "disc_value", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double discValue;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public double getDiscValue() {
		return discValue;
	}

	public void setDiscValue(double discValue) {
		this.discValue = discValue;
	}

}
