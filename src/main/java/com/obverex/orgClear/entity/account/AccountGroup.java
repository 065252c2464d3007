/*
 * Maps a row of t_account_group as a serializable JPA entity describing one account group that
 * belongs to a client. The table constraint makes the pair of client ID and group ID unique, so
 * one client cannot hold two groups with the same group ID, while different clients may reuse it.
 * The Bean Validation annotations repeat the column sizes. Client, group ID, name, type and active
 * flag must be non-blank, and type and active flag must be exactly one character. The inner
 * account and operator stamps may be null or empty up to their maximum length.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 帐户组
 * 
 */
@Entity
@Table(name = "t_account_group", uniqueConstraints = { @UniqueConstraint(columnNames = { "inst_client_id",
                "account_group_id" }) })
public class AccountGroup implements Serializable {

    // This is the fixed version number for Java serialization; changing it makes previously
    // serialized instances unreadable.
    private static final long serialVersionUID = 1L;

    /**
     * 数据库生成ID
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * 客户ID
     */
    @Column(name = "inst_client_id", length = 50, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String instClientID;

    /**
     * 帐户组ID
     */
    @Column(name = "account_group_id", length = 50, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String accountGroupID;

    /**
     * 帐户组名称
     */
    @Column(name = "account_group_name", length = 100, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 100)
    private String accountGroupName;

    /**
     * 帐户组类型
     */
    @Column(name = "account_group_type", length = 1, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String accountGroupType;

    /**
     * 内部帐户ID
     */
    @Column(name = "inner_account_id", length = 50)
    @Length(min = 0, max = 50)
    private String innerAccountID;

    /**
     * 是否有效
     */
    @Column(name = "is_active", length = 1, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String isActive;

    /**
     * 操作者ID
     */
    @Column(name = "operator_id", length = 20)
    @Length(min = 0, max = 20)
    private String operatorID;

    /**
     * 操作日期
     */
    @Column(name = "operate_date", length = 8)
    @Length(min = 0, max = 8)
    private String operateDate;

    /**
     * 操作时间
     */
    @Column(name = "operate_time", length = 8)
    @Length(min = 0, max = 8)
    private String operateTime;

    // With IDENTITY generation the database assigns the key on insert, so id is null for any
    // object not yet saved.
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    public String getAccountGroupID() {
        return accountGroupID;
    }

    public void setAccountGroupID(String accountGroupID) {
        this.accountGroupID = accountGroupID;
    }

    public String getAccountGroupName() {
        return accountGroupName;
    }

    public void setAccountGroupName(String accountGroupName) {
        this.accountGroupName = accountGroupName;
    }

    public String getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    public String getAccountGroupType() {
        return accountGroupType;
    }

    public void setAccountGroupType(String accountGroupType) {
        this.accountGroupType = accountGroupType;
    }

    // Inner account ID is optional: null passes validation and the column accepts it.
    public String getInnerAccountID() {
        return innerAccountID;
    }

    public void setInnerAccountID(String innerAccountID) {
        this.innerAccountID = innerAccountID;
    }

    // Holds a one-character flag. Validation requires it to be non-blank with a maximum length of
    // one, so it must be exactly one non-whitespace character.
    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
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

    // The JPA provider uses this no-argument constructor to create instances when loading rows.
    public AccountGroup() {

    }

    // Fills the key and descriptive fields but leaves isActive null, so setIsActive must be called
    // before the object can pass validation or fill the non-null is_active column. The operator
    // stamps and id also stay null.
    public AccountGroup(String instClientID, String accountGroupID, String accountGroupName, String accountGroupType,
                    String innerAccountID) {
        this.instClientID = instClientID;
        this.accountGroupID = accountGroupID;
        this.accountGroupName = accountGroupName;
        this.accountGroupType = accountGroupType;
        this.innerAccountID = innerAccountID;
    }
}
