/*
 * Holds process-wide caches of settlement data in static Hashtables keyed by String. These cover
 * instruments; fees at default, template and sub-account level; and margins at default,
 * instrument, product, template and sub-account level. Hashtable locks each single call, but a
 * sequence of calls, such as a check followed by a put, or iteration while another thread writes,
 * is not atomic as a whole. The sync_ maps collect fee and margin rows to generate, and the
 * sync_del_ maps collect rows to back up and delete, which their comments say are emptied after
 * generation. Every map except instrmentMap is final, so only instrmentMap can be replaced by a
 * new map; the final ones can still be filled and cleared.
 */
package com.obverex.orgClear.service;

import com.obverex.orgClear.entity.feeset.DefaultFeeSet;
import com.obverex.orgClear.entity.feeset.FeeTemplateProduct;
import com.obverex.orgClear.entity.feeset.SubProductFeeSet;
import com.obverex.orgClear.entity.marginset.DefaultInstrumentMarginSet;
import com.obverex.orgClear.entity.marginset.DefaultMarginSet;
import com.obverex.orgClear.entity.marginset.MarginTemplateProduct;
import com.obverex.orgClear.entity.marginset.ProductMarginSet;
import com.obverex.orgClear.entity.marginset.SubInstrumentMarginSet;
import com.obverex.orgClear.entity.marginset.SubProductMarginSet;
import com.obverex.orgClear.entity.sync.OperMarketData;
import com.obverex.orgClear.entity.tradeparam.Instrument;

import java.util.Hashtable;

/**
 * Has no instance state; everything is static, so every user of the class shares the same maps for
 * as long as the class stays loaded.
 */
public class SettleDataService {

    // 合约信息
    public static Hashtable<String, Instrument> instrmentMap = new Hashtable<String, Instrument>();

    // 默认品种手续费
    public static final Hashtable<String, DefaultFeeSet> defaultFeeMap = new Hashtable<String, DefaultFeeSet>();

    // 次级账户品种手续费
    public static final Hashtable<String, SubProductFeeSet> subProductFeeMap = new Hashtable<String, SubProductFeeSet>();

    // 模板品种手续费
    public static final Hashtable<String, FeeTemplateProduct> templateProductFeeMap = new Hashtable<String, FeeTemplateProduct>();

    // 默认品种保证金
    public static final Hashtable<String, DefaultMarginSet> defaultMarginMap = new Hashtable<String, DefaultMarginSet>();

    // 默认合约保证金
    public static final Hashtable<String, DefaultInstrumentMarginSet> defaultInstrumentMarginMap = new Hashtable<String, DefaultInstrumentMarginSet>();

    // 产品保证金
    public static final Hashtable<String, ProductMarginSet> productMarginMap = new Hashtable<String, ProductMarginSet>();

    // 模板品种保证金
    public static final Hashtable<String, MarginTemplateProduct> templateProductMarginMap = new Hashtable<String, MarginTemplateProduct>();

    // 次级账户品种保证金
    public static final Hashtable<String, SubProductMarginSet> subProductMarginMap = new Hashtable<String, SubProductMarginSet>();

    // 次级账户合约保证金
    public static final Hashtable<String, SubInstrumentMarginSet> subInstrumentMarginMap = new Hashtable<String, SubInstrumentMarginSet>();

    // 账户产品手续费Map
    public static final Hashtable<String, SubProductFeeSet> sync_subProductFeeSetMap = new Hashtable<String, SubProductFeeSet>();

    // 要备份和删除的SubProductFeeSet数据（在生成SubProductFeeSet后清空）
    public static final Hashtable<String, SubProductFeeSet> sync_del_subProductFeeSetMap = new Hashtable<String, SubProductFeeSet>();

    // 账户合约保证金Map
    public static final Hashtable<String, SubInstrumentMarginSet> sync_subInstrumentMarginSetMap = new Hashtable<String, SubInstrumentMarginSet>();

    // 要备份和删除的SubInstrumentMarginSet数据（在生成SubProductFeeSet后清空）
    public static final Hashtable<String, SubInstrumentMarginSet> sync_del_subInstrumentMarginSetMap = new Hashtable<String, SubInstrumentMarginSet>();

    /**
     * Starts empty like the other maps, so a get before it is filled returns null.
     */
    public static final Hashtable<String, OperMarketData> OPER_MARKET_DATA = new Hashtable<>();

    /**
     * Starts at 0 when the class loads and can be reassigned by any caller; its range and unit are
     * set by whoever writes it.
     */
    public static int EXECUTE_PROGRESS = 0;
}
