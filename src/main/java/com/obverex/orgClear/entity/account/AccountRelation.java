/*
 * Maps a row of t_account_relation as a serializable JPA entity that links a client's sub-account
 * to an inner account. The unique constraint covers client, sub-account and inner account
 * together, so the same link cannot be stored twice, though one sub-account may link to several
 * inner accounts. The three key fields must be non-blank and at most 50 characters. The follow
 * flag and the sequence are optional, at most one and two characters.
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

@Entity
@Table(name = "t_account_relation", uniqueConstraints = { @UniqueConstraint(columnNames = { "inst_client_id",
                "sub_account_id", "inner_account_id" }) })
public class AccountRelation implements Serializable {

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
     * 子帐户ID
     */
    @Column(name = "sub_account_id", length = 50, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String subAccountID;
    
    /**
     * 内部帐户ID
     */
    @Column(name = "inner_account_id", length = 50, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String innerAccountID;
    
    /**
     * 是否为跟随帐户
     */
    @Column(name = "follow_account", length = 1)
    @Length(min = 0, max = 1)
    private String followAccount;
    
    /**
     * 子帐户顺序
     */
    @Column(name = "account_sequence", length = 2)
    @Length(min = 0, max = 2)
    private String accountSequence ;

    // The database identity column assigns the key on insert, so it is null until the object is
    // saved.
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

    public String getSubAccountID() {
        return subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
    }

    public String getInnerAccountID() {
        return innerAccountID;
    }

    public void setInnerAccountID(String innerAccountID) {
        this.innerAccountID = innerAccountID;
    }
    
    public String getFollowAccount() {
        return followAccount;
    }

    public void setFollowAccount(String followAccount) {
        this.followAccount = followAccount;
    }

    // The sequence is a string of up to two characters, so when compared as text, "10" comes
    // before "9".
    public String getAccountSequence() {
        return accountSequence;
    }

    public void setAccountSequence(String accountSequence) {
        this.accountSequence = accountSequence;
    }

    public AccountRelation(){
        
    }

    // Parameters come in the order client, inner account, sub-account, follow flag, which differs
    // from the field order, so a caller who swaps the two account IDs stores a different link.
    // accountSequence and id are left null.
    public AccountRelation(String instClientID, String innerAccountID, String subAccountID, String followAccount) {
        this.instClientID = instClientID;
        this.subAccountID = subAccountID;
        this.innerAccountID = innerAccountID;
        this.followAccount = followAccount;
    }

}
