// Stands in for the data hub's com.obverex.datahub.hsSecurities.entity.SecuritisIssueInfo (written from its callers
// SecuritisIssueInfoRepository and StockAddInformationImportImpl): the issuer base data table, with the fields of the
// project's TmpSecuritisIssueInfo, which it extends.
package com.obverex.datahub.hsSecurities.entity;

import com.obverex.orgClear.tmp.TmpSecuritisIssueInfo;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "t_securitis_issue_info")
public class SecuritisIssueInfo extends TmpSecuritisIssueInfo {
	private static final long serialVersionUID = 1L;
}
