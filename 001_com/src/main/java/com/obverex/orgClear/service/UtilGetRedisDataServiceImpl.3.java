package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.riskstorm.TmpRiskTradeField;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.tmp.StockAmtFeeOccurAmt;
import com.obverex.orgClear.tmp.TmpClientFeeOfStock;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.Hashtable;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Keeps Redis-cached position keys, order and trade records, and stock fee
 * and frozen-fee calculations.
 */
@Named("utilGetRedisDataService")
public class UtilGetRedisDataServiceImpl implements UtilGetRedisDataService {

    @Inject
    private transient FrameworkCacheService globalCacheService;

    private BigDecimal bzero = BigDecimal.ZERO;


    @Override
    public void updPosiKeyTable(String BrokerID, double volumn, CIceTradeField Trade, String ProductID) {
        String objKey = "";
        // When OffsetFlag is anything but "0", the key uses the opposite direction: "0" becomes
        // "1" and every other value becomes "0". When OffsetFlag is "0", Trade.Direction is used
        // as given.
        if (!"0".equalsIgnoreCase(Trade.OffsetFlag)) {
            if ("0".equalsIgnoreCase(Trade.Direction)) {
                objKey = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + ProductID + "#" + Trade.InstrumentID + "#" + "1" + "#" + Trade.HedgeFlag;
            } else {
                objKey = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + ProductID + "#" + Trade.InstrumentID + "#" + "0" + "#" + Trade.HedgeFlag;
            }
        } else {
            objKey = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + ProductID + "#" + Trade.InstrumentID + "#" + Trade.Direction + "#" + Trade.HedgeFlag;
        }
        String posKeystr = globalCacheService.get("riskstorm.cache.positionKey:" + BrokerID);
        if (!PsUtil.isNullOrBlank(posKeystr)) {
            Hashtable<String, String> posiKeyTable = GlobalRiskObj.gson.fromJson(posKeystr, Hashtable.class);
            // On an existing table the key is added only for nonzero volume. When the entry is
            // missing or blank (else branch), the key is written whatever the volume.
            if (volumn != 0d && !posiKeyTable.containsKey(objKey)) {
                posiKeyTable.put(objKey, "1");
            }
            globalCacheService.put("riskstorm.cache.positionKey:" + BrokerID, GlobalRiskObj.gson.toJson(posiKeyTable));
        } else {
            Hashtable<String, String> posiKeyTable = new Hashtable<>();
            posiKeyTable.put(objKey, "1");
            globalCacheService.put("riskstorm.cache.positionKey:" + BrokerID, GlobalRiskObj.gson.toJson(posiKeyTable));
        }
        // The instrument set is only extended, never created here. If the entry is missing or
        // blank, nothing is recorded.
        String posinstrumentstr = globalCacheService.get("riskstorm.cache.posiInstrumentdata:");
        if (!PsUtil.isNullOrBlank(posinstrumentstr)) {
            Hashtable<String, String> posinstrumentTable = GlobalRiskObj.gson.fromJson(posinstrumentstr, Hashtable.class);
            posinstrumentTable.put(Trade.ExchangeID + "#" + Trade.InstrumentID, "");
            globalCacheService.put("riskstorm.cache.posiInstrumentdata:", GlobalRiskObj.gson.toJson(posinstrumentTable));
        }
    }

    @Override
    public void updPosiKeyTableNoTrade(String BrokerID, double volumn, String objKey, String ProductID, String exchangeID, String instrument) {
        String posKeystr = globalCacheService.get("riskstorm.cache.positionKey:" + BrokerID);
        if (!PsUtil.isNullOrBlank(posKeystr)) {
            Hashtable<String, String> posiKeyTable = GlobalRiskObj.gson.fromJson(posKeystr, Hashtable.class);
            if (!posiKeyTable.containsKey(objKey)) {
                posiKeyTable.put(objKey, "1");
                globalCacheService.put("riskstorm.cache.positionKey:" + BrokerID, GlobalRiskObj.gson.toJson(posiKeyTable));
            }
        } else {
            Hashtable<String, String> posiKeyTable = new Hashtable<>();
            posiKeyTable.put(objKey, "1");
            globalCacheService.put("riskstorm.cache.positionKey:" + BrokerID, GlobalRiskObj.gson.toJson(posiKeyTable));
        }
        String posinstrumentstr = globalCacheService.get("riskstorm.cache.posiInstrumentdata:");
        if (!PsUtil.isNullOrBlank(posinstrumentstr)) {
            Hashtable<String, String> posinstrumentTable = GlobalRiskObj.gson.fromJson(posinstrumentstr, Hashtable.class);
            posinstrumentTable.put(exchangeID + "#" + instrument, "");
            globalCacheService.put("riskstorm.cache.posiInstrumentdata:", GlobalRiskObj.gson.toJson(posinstrumentTable));
        }
    }


    //  获取订单信息
    public CIceOrderField getOrderInfo(CIceOrderField order, String ProductID) {
        // Must match the key built in saveRedisOrderDtl. All orders of one broker and investor
        // live in a single JSON table. Returns null when the entry or the key is absent.
        String key = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#" + ProductID + "#" + order.InstrumentID + "#" + order.Direction + "#" + order.HedgeFlag + "#" + order.OrderSysID;
        String ordstr = globalCacheService.get("riskstorm.cache.orderdata:" + order.BrokerID + "#" + order.InvestorID);
        CIceOrderField rtnorder = null;
        if (!PsUtil.isNullOrBlank(ordstr)) {
            Hashtable<String, CIceOrderField> orderTable = GlobalRiskObj.gson.fromJson(ordstr, new TypeToken<Hashtable<String, CIceOrderField>>() {
            }.getType());
            if (orderTable != null) {
                rtnorder = orderTable.get(key);
            }
        }

        return rtnorder;
    }

    @Override
    public CIceOrderField getOrderInfoByOrderByHash(CIceOrderField order) {
        // This key leaves out product, instrument, direction and hedge flag. It must match
        // saveRedisOrderDtlByHash, and the trade lookup builds the same shape, so a trade finds
        // its order by OrderSysID alone.
        String key = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID +
                "#" + order.OrderSysID;
        CIceOrderField rtnorder = null;

        String ordstr = globalCacheService.get("riskstorm.cache.orderprmKeydata:" + key);
        if (!PsUtil.isNullOrBlank(ordstr)) {
            rtnorder = GlobalRiskObj.gson.fromJson(ordstr, CIceOrderField.class);
        }
        return rtnorder;
    }

    @Override
    public CIceOrderField getOrderInfoByTradeByHash(CIceTradeField Trade) {
        String key = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID +
                "#" + Trade.OrderSysID;
        CIceOrderField rtnorder = null;

        String ordstr = globalCacheService.get("riskstorm.cache.orderprmKeydata:" + key);
        if (!PsUtil.isNullOrBlank(ordstr)) {
            rtnorder = GlobalRiskObj.gson.fromJson(ordstr, CIceOrderField.class);
        }
        return rtnorder;
    }

    //    保存redis order数据
    public void saveRedisOrderDtl(CIceOrderField order, String ProductID) {
        String objKey = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#" + ProductID + "#" + order.InstrumentID + "#" + order.Direction + "#" + order.HedgeFlag + "#" + order.OrderSysID;
        Hashtable<String, CIceOrderField> orderTable = new Hashtable<String, CIceOrderField>();
        String ordstr = globalCacheService.get("riskstorm.cache.orderdata:" + order.BrokerID + "#" + order.InvestorID);
        if (!PsUtil.isNullOrBlank(ordstr)) {
            orderTable = GlobalRiskObj.gson.fromJson(ordstr, new TypeToken<Hashtable<String, CIceOrderField>>() {
            }.getType());
        }
        // The same key replaces the earlier snapshot, so the table keeps only the latest state per
        // order.
        orderTable.put(objKey, order);
        globalCacheService.put("riskstorm.cache.orderdata:" + order.BrokerID + "#" + order.InvestorID, GlobalRiskObj.gson.toJson(orderTable));
    }

    @Override
    public void saveRedisOrderDtlByHash(CIceOrderField order, String ProductID) {
        String objKey = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID +
                "#" + order.OrderSysID;

        // Written directly without reading, so each call overwrites the previous snapshot for this
        // order.
        globalCacheService.put("riskstorm.cache.orderprmKeydata:" + objKey,
                GlobalRiskObj.gson.toJson(order));
    }


    //    获取交易相关金额
    @Override
    public StockAmtFeeOccurAmt getStockAmtFeeOccurAmt(String BrokerID, String InvestorID, String AccountID, OperInstrument inst, String direction, double price, int volume) {
        BigDecimal tradeamt = BigDecimal.ZERO;
        BigDecimal occuramt = BigDecimal.ZERO;
        // Stays all zero apart from the fields set below, which come from the fee calculation.
        StockAmtFeeOccurAmt objStock = new StockAmtFeeOccurAmt(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
        // The code is wrapped in commas so indexOf matches whole codes only. "1" becomes ",1,",
        // which is found in ",1,2,3,4,5,"; "11" becomes ",11,", which is not.
        String ProductID = "," + inst.getProductID() + ",";
        TmpClientFeeOfStock feeOfStock = new TmpClientFeeOfStock(bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero);
        // Codes 0 and 6–8 use price × multiple × volume; 1–5 do the same but add the strike price
        // to the fee base; 9 uses a fixed 100 in place of price. Any other code leaves tradeamt
        // and every fee at zero. Example: price 10.5, multiple 100, volume 3 gives 3150; code 9
        // with the same inputs gives 30000.
        if (",0,".indexOf(ProductID) == -1 && ",6,7,8,".indexOf(ProductID) == -1) {
            if (",1,2,3,4,5,".indexOf(ProductID) != -1) {
                tradeamt = NumberUtils.formatdouble4(price * inst.getVolumeMultiple().doubleValue() * volume);
                BigDecimal strikePrice = NumberUtils.formatBigDecimalNullTo0(inst.getStrikePrice());
                // The strike price is added once to the fee base, not scaled by volume, and
                // tradeamt itself excludes it.
                feeOfStock = this.getFee_stock(BrokerID, InvestorID, AccountID, inst, direction, tradeamt.add(strikePrice));
            } else if (",9,".indexOf(ProductID) != -1) {
                tradeamt = NumberUtils.formatdouble4(100 * inst.getVolumeMultiple().doubleValue() * volume);
                feeOfStock = this.getFee_stock(BrokerID, InvestorID, AccountID, inst, direction, tradeamt);
            }
        } else {
            tradeamt = NumberUtils.formatdouble4(price * inst.getVolumeMultiple().doubleValue() * volume);
            feeOfStock = this.getFee_stock(BrokerID, InvestorID, AccountID, inst, direction, tradeamt);
        }
        // occuramt is trade amount plus total fee, whatever the direction.
        occuramt = tradeamt.add(feeOfStock.getTotalFee());
        objStock.setYjFee(feeOfStock.getbFee());
        objStock.setTax(feeOfStock.getbTax());
        objStock.setTransferFee(feeOfStock.getbTransferFee());
        objStock.setFee(feeOfStock.getTotalFee());
        objStock.setTradeamt(tradeamt);
        objStock.setOccuramt(occuramt);
        objStock.setMinyjFee(feeOfStock.getMinFee());
        objStock.setMinTax(feeOfStock.getMinTax());
        objStock.setMinTransferFee(feeOfStock.getMinTransferFee());
        objStock.setYjFee_sj(feeOfStock.getYjFee_sj());
        objStock.setTax_sj(feeOfStock.getTax_sj());
        objStock.setTransferFee_sj(feeOfStock.getTransferFee_sj());


        return objStock;
    }

    //    更新股票报单Redis
    @Override
    public void updateRedisTradeByOrder_stock(CIceOrderField order, String ProductID, StockAmtFeeOccurAmt stockamt) {
        String objKey = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#" + ProductID + "#" + order.InstrumentID + "#" + order.Direction + "#" + order.HedgeFlag + "#" + order.OrderSysID;
        // A new record is built with the order's fee and zeroed accumulators. Calling again for
        // the same key replaces the earlier record, including released and traded fees.
        TmpRiskTradeField tmpord = new TmpRiskTradeField(order.BrokerID, order.InvestorID, order.ExchangeID, order.OrderSysID, order.InstrumentID, order.Direction, order.OffsetFlag, order.HedgeFlag, order.LimitPrice, order.Volume, stockamt.getFee(), BigDecimal.ZERO, 0, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
        tmpord.minyjFee = stockamt.getMinyjFee();
        tmpord.minTax = stockamt.getMinTax();
        tmpord.minTransferFee = stockamt.getMinTransferFee();
        globalCacheService.put("riskstorm.cache.tradeStockprmKeydata:" + objKey, GlobalRiskObj.gson.toJson(tmpord));
    }

    //    股票解冻手续费
    @Override
    public StockAmtFeeOccurAmt UnFreezenOrder_stock(String BrokerID, String InvestorID, String ExchangeID, String InstrumentID, String Direction, String HedgeFlag, String OrderSysID, int TradeVolume, String AccountID, double LimitPrice, OperInstrument inst) {

        // This key must equal the one built when the order was stored. Here ProductID comes from
        // inst.getProductID(), so callers of updateRedisTradeByOrder_stock must pass the same
        // value or the record is not found.
        String objKey = BrokerID + "#" + InvestorID + "#" + ExchangeID + "#" + inst.getProductID() + "#" + InstrumentID + "#" + Direction + "#" + HedgeFlag + "#" + OrderSysID;
        //判断是否存在
        TmpRiskTradeField tmpord = null;
        String tmptrdstr = globalCacheService.get("riskstorm.cache.tradeStockprmKeydata:" + objKey);
        if (!PsUtil.isNullOrBlank(tmptrdstr)) {
            tmpord = GlobalRiskObj.gson.fromJson(tmptrdstr, TmpRiskTradeField.class);
        }
        BigDecimal UnFreezenedfee = BigDecimal.ZERO;
        if (tmpord != null) {
            UnFreezenedfee = tmpord.UnFreezenedfee;
        }
        StockAmtFeeOccurAmt stockamt = this.getStockAmtFeeOccurAmt(BrokerID, InvestorID, AccountID, inst, Direction, LimitPrice, TradeVolume);
        BigDecimal chgfee = BigDecimal.ZERO;
        BigDecimal syfee = BigDecimal.ZERO;
        if (tmpord != null) {
            // Fee still frozen is Freezenfee minus what earlier fills already released. chgfee is
            // min(that remainder, this fill's fee) when the remainder is positive, else 0, so the
            // released total never exceeds Freezenfee. Example: frozen 5, released 3, fill fee 4
            // gives chgfee 2; fill fee 1 gives chgfee 1.
            syfee = tmpord.Freezenfee.subtract(UnFreezenedfee);
        }
        if (syfee.compareTo(BigDecimal.ZERO) > 0 && syfee.compareTo(stockamt.getFee()) >= 0) {
            chgfee = stockamt.getFee();
        } else if (syfee.compareTo(BigDecimal.ZERO) > 0 && syfee.compareTo(stockamt.getFee()) < 0) {
            chgfee = syfee;
        }
        stockamt.setChgfee(chgfee);
        if (tmpord != null) {
            tmpord.UnFreezenedfee = tmpord.UnFreezenedfee.add(chgfee);
        }
        // With no record, tmpord is null and Gson writes the text null. Reading it back yields
        // null again, so the record stays absent.
        globalCacheService.put("riskstorm.cache.tradeStockprmKeydata:" + objKey, GlobalRiskObj.gson.toJson(tmpord));
        return stockamt;
    }

    @Override
    public StockAmtFeeOccurAmt updateRedisTradeByTrade_stock(CIceTradeField Trade, OperInstrument inst,
                                                             String AccountID) {
        String objKey = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + inst.getProductID() + "#" +
                Trade.InstrumentID + "#" + Trade.Direction + "#" + Trade.HedgeFlag + "#" + Trade.OrderSysID;
        //判断是否存在
        TmpRiskTradeField tmpord = null;
        String tmptrdstr = globalCacheService.get("riskstorm.cache.tradeStockprmKeydata:" + objKey);
        if (!PsUtil.isNullOrBlank(tmptrdstr)) {
            tmpord = GlobalRiskObj.gson.fromJson(tmptrdstr, TmpRiskTradeField.class);
        }
        BigDecimal tradedfee = BigDecimal.ZERO;
        BigDecimal yjFee_old = BigDecimal.ZERO;
        BigDecimal Tax_old = BigDecimal.ZERO;
        BigDecimal TransferFee_old = BigDecimal.ZERO;
        BigDecimal yjFee_sj_old = BigDecimal.ZERO;
        BigDecimal Tax_sj_old = BigDecimal.ZERO;
        BigDecimal TransferFee_sj_old = BigDecimal.ZERO;
        BigDecimal yjFee_chg = BigDecimal.ZERO;
        BigDecimal Tax_chg = BigDecimal.ZERO;
        BigDecimal TransferFee_chg = BigDecimal.ZERO;
        if (tmpord != null) {
            tradedfee = tmpord.Tradedfee;
            // Volume traded is accumulated on the record before fees are recomputed for this fill
            // alone.
            tmpord.VolumeTraded = tmpord.VolumeTraded + Trade.TradeVolume;
            yjFee_old = tmpord.yjFee;
            Tax_old = tmpord.Tax;
            TransferFee_old = tmpord.TransferFee;
            yjFee_sj_old = tmpord.yjFee_sj;
            Tax_sj_old = tmpord.Tax_sj;
            TransferFee_sj_old = tmpord.TransferFee_sj;
        }

        StockAmtFeeOccurAmt stockamt = this.getStockAmtFeeOccurAmt(Trade.BrokerID, Trade.InvestorID, AccountID, inst,
                Trade.Direction, Trade.TradePrice, Trade.TradeVolume);

        if (tmpord != null && stockamt.getMinyjFee().compareTo(yjFee_old.add(stockamt.getYjFee())) > 0)
            tmpord.yjFee = tmpord.yjFee.add(stockamt.getYjFee());
        if (tmpord != null && stockamt.getMinTax().compareTo(Tax_old.add(stockamt.getTax())) > 0)
            tmpord.Tax = tmpord.Tax.add(stockamt.getTax());
        if (tmpord != null && stockamt.getMinTransferFee().compareTo(TransferFee_old.add(stockamt.getTransferFee())) > 0)
            tmpord.TransferFee = tmpord.TransferFee.add(stockamt.getTransferFee());

        // Fee change for this fill: A && B reduces to "min > old_sj and old_sj != 0", so the whole
        // new yjFee is charged when the minimum is already covered (min <= old_sj) or nothing was
        // recorded yet (old_sj == 0). Otherwise only the amount by which old_sj + new sj passes
        // the minimum is charged, and 0 while it stays at or below it. Example: min 5, old_sj 3,
        // new sj 4 gives 3 + 4 - 5 = 2; new sj 1 gives 0.
        if (!(stockamt.getMinyjFee().compareTo(yjFee_sj_old) > 0
                && (stockamt.getMinyjFee().compareTo(yjFee_sj_old) <= 0 || yjFee_sj_old.compareTo(BigDecimal.ZERO) != 0))) {
            yjFee_chg = stockamt.getYjFee();
        } else if (stockamt.getMinyjFee().compareTo(yjFee_sj_old) > 0
                && stockamt.getMinyjFee().compareTo(yjFee_sj_old.add(stockamt.getYjFee_sj())) <= 0
                && yjFee_sj_old.compareTo(BigDecimal.ZERO) > 0) {
            yjFee_chg = yjFee_sj_old.add(stockamt.getYjFee_sj()).subtract(stockamt.getMinyjFee());
        }
        // Same rule as yjFee above, applied to the tax against its minimum.
        if (!(stockamt.getMinTax().compareTo(Tax_sj_old) > 0
                && (stockamt.getMinTax().compareTo(Tax_sj_old) <= 0 || Tax_sj_old.compareTo(BigDecimal.ZERO) != 0))) {
            Tax_chg = stockamt.getTax();
        } else if (stockamt.getMinTax().compareTo(Tax_sj_old) > 0
                && stockamt.getMinTax().compareTo(Tax_sj_old.add(stockamt.getTax_sj())) <= 0
                && Tax_sj_old.compareTo(BigDecimal.ZERO) > 0) {
            Tax_chg = Tax_sj_old.add(stockamt.getTax_sj()).subtract(stockamt.getMinTax());
        }
        // Same rule as yjFee above, applied to the transfer fee against its minimum.
        if (!(stockamt.getMinTransferFee().compareTo(TransferFee_sj_old) > 0
                && (stockamt.getMinTransferFee().compareTo(TransferFee_sj_old) <= 0 || TransferFee_sj_old.compareTo(BigDecimal.ZERO) != 0))) {
            TransferFee_chg = stockamt.getTransferFee();
        } else if (stockamt.getMinTransferFee().compareTo(TransferFee_sj_old) > 0
                && stockamt.getMinTransferFee().compareTo(TransferFee_sj_old.add(stockamt.getTransferFee_sj())) <= 0
                && TransferFee_sj_old.compareTo(BigDecimal.ZERO) > 0) {
            TransferFee_chg = TransferFee_sj_old.add(stockamt.getTransferFee_sj()).subtract(stockamt.getMinTransferFee());
        }
        // Tradedfee grows by this fill's charged change; chgfee returns only the change for this
        // fill.
        tradedfee = tradedfee.add(yjFee_chg).add(Tax_chg).add(TransferFee_chg);
        stockamt.setChgfee(yjFee_chg.add(Tax_chg).add(TransferFee_chg));
        if (tmpord != null) {
            tmpord.Tradedfee = tradedfee;
            tmpord.yjFee = tmpord.yjFee.add(stockamt.getYjFee());
            tmpord.Tax = tmpord.Tax.add(stockamt.getTax());
            tmpord.TransferFee = tmpord.TransferFee.add(stockamt.getTransferFee());
            tmpord.yjFee_sj = tmpord.yjFee_sj.add(stockamt.getYjFee_sj());
            tmpord.Tax_sj = tmpord.Tax_sj.add(stockamt.getTax_sj());
            tmpord.TransferFee_sj = tmpord.TransferFee_sj.add(stockamt.getTransferFee_sj());
        }
        // As in UnFreezenOrder_stock, a missing record is written back as JSON null.
        globalCacheService.put("riskstorm.cache.tradeStockprmKeydata:" + objKey, GlobalRiskObj.gson.toJson(tmpord));
        return stockamt;
    }

    //    保存redis成交
    public void saveRedisTradeDtl(CIceTradeField Trade, String ProductID) {
        // Trade keys include TradeID, so each fill is kept separately and re-saving the same fill
        // overwrites it.
        String objKey = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + ProductID + "#" + Trade.OrderSysID + "#" + Trade.TradeID;
        Hashtable<String, CIceTradeField> trdTable = new Hashtable<String, CIceTradeField>();
        String trdstr = globalCacheService.get("riskstorm.cache.tradedata:" + Trade.BrokerID + "#" + Trade.InvestorID);
        if (!PsUtil.isNullOrBlank(trdstr)) {
            trdTable = GlobalRiskObj.gson.fromJson(trdstr, new TypeToken<Hashtable<String, CIceTradeField>>() {
            }.getType());
        }
        trdTable.put(objKey, Trade);
        globalCacheService.put("riskstorm.cache.tradedata:" + Trade.BrokerID + "#" + Trade.InvestorID, GlobalRiskObj.gson.toJson(trdTable));
    }


}
