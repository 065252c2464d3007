/*
 * JPA mapping of table t_license: a database-generated identity key and one license string column
 * of at most 500 characters.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * 授权码记录（只读；本系统从不写入）
 */
@Entity
@Table(name = "t_license")
public class License implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "license", length = 500)
	@Length(min = 0, max = 500)
	private String license; // 授权码
}
