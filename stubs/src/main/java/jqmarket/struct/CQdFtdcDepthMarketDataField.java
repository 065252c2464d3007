// Stands in for jqmarket.struct.CQdFtdcDepthMarketDataField, the depth market data struct of the market-data native
// API (not served by any registry; written from its only user, QueueService.marketDataFieldList, which reads no
// field of it).
package jqmarket.struct;

public class CQdFtdcDepthMarketDataField {
}
