package com.obverex.orgClear.tmp;

/**
 * The values an index condition had before an edit (broker, fund, window, bounds, action), sent
 * with TmpProductRiskAddIndexData; all blank means the request adds a new condition.
 */
public class TmpRiskStromUpdateEntity extends TmpProductRiskAddIndexData {

    private static final long serialVersionUID = 1L;
}
