/*
 * Maps t_dictionary rows, each holding a type of up to 50 characters and a key of up to 100
 * characters, both optional.
 */
package com.obverex.orgClear.entity.system;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * 数据字典（键为“交易所#合约”等）
 */
@Entity
@Table(name = "t_dictionary")
public class Dictionary implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "type", length = 50)
	@Length(min = 0, max = 50)
	private String type;
	/**
	 * The field key is stored in column dict_key, so JPQL refers to key while native SQL must use
	 * dict_key.
	 */
	@Column(name = "dict_key", length = 100)
	@Length(min = 0, max = 100)
	private String key;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

}
