/*
 * Maps one row of t_risk_combine_sort_sub_form to a JPA entity with a database-generated id and
 * seven optional string columns. The master record is held as a plain string in
 * combineSortMasterID, not as a mapped association, so JPA never loads or cascades to it, and
 * callers must keep that value consistent themselves. Each string's @Length bound equals its
 * column length, so bean validation rejects over-long values before the insert reaches the
 * database. Null and empty strings pass, because min is zero and no field is marked @NotNull.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.validator.constraints.Length;

/**
 * 交易所风控-组合逻辑处理子表
 */
@Entity
@Table(name = "t_risk_combine_sort_sub_form", uniqueConstraints = @UniqueConstraint(columnNames = {"id"} ))
public class ProductRiskCombineSortSubForm implements Serializable{

    private static final long serialVersionUID = 1L;
    // IDENTITY means the database assigns the key on insert, so id stays null on a new instance
    // until it is persisted; the table's unique constraint names only this column.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    
    /**
     * 组合处理主表
     */
    @Column(name = "combine_sort_master_id", length = 100)
    @Length(min = 0, max = 100)
    private String combineSortMasterID;
    
    /**
     * 组合标志 
     */
    @Column(name = "combine_sort_tag", length = 100)
    @Length(min = 0, max = 100)
    private String combineSortTag;
    
    /**
     * 组合逻辑
     */
    @Column(name = "combine_sort_logic", length = 50)
    @Length(min = 0, max = 50)
    private String combineSortLogic;
    
    /**
     * 组合信息
     */
    @Column(name = "combine_sort_info", length = 100)
    @Length(min = 0, max = 100)
    private String combineSortInFo;
    
    
    /**
     * 来源组合标志
     */
    @Column(name = "source_sortTypeID", length = 100)
    @Length(min = 0, max = 100)
    private String sourceSortTypeID;
    
    /**
     * 来源组合ID
     */
    @Column(name = "source_masterID", length = 100)
    @Length(min = 0, max = 100)
    private String sourceMasterID;
    
    /**
     * 标签
     */
    @Column(name = "tag", length = 100)
    @Length(min = 0, max = 100)
    private String tag;
    
    
	// The source type and source master ID are independent strings; nothing here checks that they
	// point to an existing record or that both are set together.
	public String getSourceSortTypeID() {
		return sourceSortTypeID;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}


	public void setSourceSortTypeID(String sourceSortTypeID) {
		this.sourceSortTypeID = sourceSortTypeID;
	}

	public String getSourceMasterID() {
		return sourceMasterID;
	}

	public void setSourceMasterID(String sourceMasterID) {
		this.sourceMasterID = sourceMasterID;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCombineSortMasterID() {
        return combineSortMasterID;
    }

    public void setCombineSortMasterID(String combineSortMasterID) {
        this.combineSortMasterID = combineSortMasterID;
    }

    public String getCombineSortTag() {
        return combineSortTag;
    }

    public void setCombineSortTag(String combineSortTag) {
        this.combineSortTag = combineSortTag;
    }

    public String getCombineSortLogic() {
        return combineSortLogic;
    }

    public void setCombineSortLogic(String combineSortLogic) {
        this.combineSortLogic = combineSortLogic;
    }

    public String getCombineSortInFo() {
        return combineSortInFo;
    }

    public void setCombineSortInFo(String combineSortInFo) {
        this.combineSortInFo = combineSortInFo;
    }


    // Returns the fixed serialization version 1L, which is unrelated to the entity's database id.
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
