/*
 * Stores a single prewarn count value per row of t_self_trade_prewarn_count, keyed by a
 * database-generated id.
 */
package com.obverex.orgClear.entity.riskparam;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "t_self_trade_prewarn_count")
public class SelfTradePrewarnCount implements Serializable{
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "prewarn_count", length = 10)
	@Length(min= 0, max = 10)
	private String prewarnCount;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPrewarnCount() {
		return prewarnCount;
	}

	public void setPrewarnCount(String prewarnCount) {
		this.prewarnCount = prewarnCount;
	}

}
