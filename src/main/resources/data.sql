-- Tables named only in native SQL (repositories' nativeQuery and mapper XML); no entity maps them.
-- Columns are those the statements use, typed as the entity columns they are copied from or compared with.

-- DailySettleRepository.insertLastExchangeRate, ReCalculateMarginRepository: a copy of t_exchange_rate (ExchangeRate)
CREATE TABLE IF NOT EXISTS t_last_exchange_rate LIKE t_exchange_rate;

-- CodeMapRepository: filled from t_code_map (CodeMap); deliverydate is delivery_year||delivery_month or '3M'
CREATE TABLE IF NOT EXISTS t_sync_codemap (
  id bigint auto_increment primary key,
  exchangeid varchar(10),
  productid varchar(30),
  instrumentid varchar(30),
  codetype varchar(10),
  exexchangeid varchar(10),
  exproductid varchar(30),
  exinstrumentid varchar(30),
  deliverydate varchar(8),
  productclass varchar(8)
);

-- CodeMapRepository.findExInstrumentID: same columns as t_sync_codemap
CREATE TABLE IF NOT EXISTS t_oper_codemap LIKE t_sync_codemap;

-- OperClientPositionRepository, OperClientPositionMapper.xml, DailySettleRepository.insertCurrCombPosition:
-- copied into t_his_combpositionlegdetail (HisCombPositionLegDetail, same as SyncCombPositionLegDetail)
CREATE TABLE IF NOT EXISTS t_oper_combpositionlegdetail (
  id bigint auto_increment primary key,
  tradingday varchar(8),
  brokerid varchar(10),
  exchangeid varchar(10),
  investorid varchar(20),
  combinstrumentid varchar(50),
  usedmargin decimal(19,3),
  hedgeflag varchar(1),
  position decimal(19,6),
  leg1instrumentid varchar(30),
  leg1margin decimal(19,3),
  leg1direction varchar(1),
  leg1position decimal(19,6),
  leg2instrumentid varchar(30),
  leg2margin decimal(19,3),
  leg2direction varchar(1),
  leg2position decimal(19,6),
  leg3instrumentid varchar(30),
  leg3margin decimal(19,3),
  leg3direction varchar(1),
  leg3position decimal(19,6)
);

-- DailySettleRepository.insertCurrExecOrderInsertFailed: copied into t_his_execorderinsertfailed (HisExecOrderInsertFailed)
CREATE TABLE IF NOT EXISTS t_oper_execorderinsertfailed (
  id bigint auto_increment primary key,
  brokerid varchar(10),
  investorid varchar(18),
  userid varchar(20),
  userorderlocalid varchar(22),
  usercustom varchar(64),
  exchangeid varchar(10),
  ordersysid varchar(64),
  instrumentid varchar(30),
  offsetflag varchar(1),
  hedgeflag varchar(1),
  volume varchar(8),
  businessunit varchar(31),
  actiontype varchar(1),
  posidirection varchar(1),
  reservepositionflag varchar(1),
  closeflag varchar(1),
  execresulttype varchar(1),
  tradingday varchar(8),
  inserttime varchar(8),
  ordersource varchar(1),
  orderstatus varchar(1),
  canceltime varchar(8),
  canceluserid varchar(15),
  volumetraded decimal(13,0),
  volumeremain decimal(13,0),
  volumecancled decimal(13,0),
  errorid decimal(8,0),
  errormsg varchar(256),
  volumeinccancled decimal(13,0),
  volumeinctraded decimal(13,0),
  accountid varchar(20),
  frontid varchar(6),
  sessionid varchar(11),
  requestid varchar(11),
  eachfee decimal(19,3),
  eachmargin decimal(19,3),
  eachpremium decimal(19,3),
  ipaddress varchar(20),
  macaddress varchar(20),
  branchid varchar(6),
  recnum varchar(8),
  participantid varchar(10),
  clientid varchar(18),
  seatid varchar(12),
  orderlocalid varchar(32),
  subaccountid varchar(20),
  orderuserid varchar(20),
  tradetype varchar(1),
  dealflag varchar(1),
  tradecommision decimal(19,3),
  tradeamnt decimal(19,3),
  subinvestorid varchar(18),
  investortype varchar(1),
  subordersysid varchar(64),
  parentinvestorcode varchar(1),
  apiid varchar(8),
  volumefrozenclosing decimal(13,0),
  volumefrozen decimal(13,0),
  frozenmoney decimal(19,3),
  adviceordersysid varchar(64),
  orderbatchno varchar(64)
);

-- FutureVarietiesRestrictionIndexRepository.getAllOperInvestorTradingRight: columns of SyncInvestorTradingRight
CREATE TABLE IF NOT EXISTS t_oper_investortradingright (
  id bigint auto_increment primary key,
  brokerid varchar(10),
  investorid varchar(20),
  exchangeid varchar(10),
  instrumentid varchar(30),
  tradingright varchar(1),
  productclass varchar(1)
);

-- OperClientPositionRepository: only emptied ("delete from ...")
CREATE TABLE IF NOT EXISTS t_oper_datasyncstatus (
  id bigint auto_increment primary key
);

CREATE TABLE IF NOT EXISTS t_oper_exchange (
  id bigint auto_increment primary key
);

CREATE TABLE IF NOT EXISTS t_oper_messagenotify (
  id bigint auto_increment primary key
);

CREATE TABLE IF NOT EXISTS t_oper_tmdbaccomplish (
  id bigint auto_increment primary key
);

-- RiskStromDataDictionaryRepository: backup of the trading day (tradingday as in SyncSystemStatus)
CREATE TABLE IF NOT EXISTS t_risk_back_sync_systemstatus (
  id bigint auto_increment primary key,
  tradingday varchar(8),
  datasyncstatus varchar(1)
);

-- RiskStormDataRepository.getRiskProductInstrumentGroup: exchange, group, product (types as RiskProductGroup)
CREATE TABLE IF NOT EXISTS t_risk_product_instrument_group (
  id bigint auto_increment primary key,
  exch_id varchar(20),
  group_id varchar(50),
  product_id varchar(50)
);

-- InstrumentRepository, OperInstrumentRepository, UniInstrumentRepository: columns of t_oper_instrument (OperInstrument)
CREATE TABLE IF NOT EXISTS t_sync_instrument (
  id bigint auto_increment primary key,
  exchangeid varchar(10),
  productid varchar(30),
  productname varchar(100),
  instrumentid varchar(30),
  instrumentname varchar(100),
  deliveryyear varchar(4),
  deliverymonth varchar(2),
  maxlimitordervolume decimal(13,0),
  minlimitordervolume decimal(13,0),
  maxmarketordervolume decimal(13,0),
  minmarketordervolume decimal(13,0),
  volumemultiple decimal(13,0),
  pricetick decimal(22,8),
  currency varchar(4),
  longposlimit decimal(13,0),
  shortposlimit decimal(13,0),
  lowerlimitprice decimal(22,8),
  upperlimitprice decimal(22,8),
  presettlementprice decimal(22,8),
  instrumentstatus varchar(1),
  createdate varchar(8),
  opendate varchar(8),
  expiredate varchar(8),
  startdelivdate varchar(8),
  enddelivdate varchar(8),
  basisprice decimal(22,8),
  istrading decimal(1,0),
  underlyinginstrid varchar(30),
  positiontype varchar(1),
  strikeprice decimal(22,8),
  optionstype varchar(1),
  exchangerate decimal(22,8),
  productgroupid varchar(50),
  optionsmode varchar(1),
  productclass varchar(1),
  margincombtype varchar(1),
  legqty decimal(19,2)
);

-- Seed for a first login: the SSO system administrator (admin / admin123) and its role. No licence row.
INSERT IGNORE INTO t_sso_role (id, role_name, system_id) VALUES (1, 'system administrator', 1);
INSERT IGNORE INTO t_sso_user (id, login_id, user_name, password, salt, system_id, state, type) VALUES (1, 'admin', 'admin', '833C53FFED0A59C840ED205A870E3BA1', 'orgclear', 1, 1, 1);
INSERT IGNORE INTO t_ref_user_role (user_id, role_id) VALUES (1, 1);
-- The roles the jobs hand out (project RoleEnum ids).
INSERT IGNORE INTO t_sso_role (id, role_name, system_id) VALUES (2,'经理管理员',1),(3,'运维管理员',1),(4,'技术管理员',1),(5,'基金公司风控总',1),(6,'投资顾问',1),(8,'投资经理',1),(9,'交易员',1),(10,'客户',1),(11,'管理员债券风控总',1),(12,'基金公司风控员',1),(13,'投资交易员',1),(14,'FOF公司管理员',1),(15,'FOF公司风控总',1),(16,'FOF公司风控员',1);
-- The daily settlement's steps, in their order (SettleStepEnum).
INSERT IGNORE INTO t_settle_step (step_code, step_name, is_skipped, handle_menu) VALUES ('TransactionCheck','持仓对账','0',''),('SyncMarginFee','同步保证金费率','0',''),('TransactionDataCheck','交易数据核对','0',''),('SettlePriceCheck','结算价核对','0',''),('MarginCheck','保证金核对','0',''),('FeeCheck','手续费核对','0',''),('ExchangeRateCheck','汇率核对','0',''),('Liquidation','爆仓接管','0',''),('CapitalAudit','资金核对','0',''),('PositionAudit','持仓核对','0',''),('HisDataBackups','历史数据备份','0',''),('SystemInit','系统初始化','0','');
-- Risk index template 1 (场内保证金比例: margin used over the fund net value, in %) that the net-value tier screen
-- (RiskStromDataService.addProductRiskDataIndexData) offers and the engine's RiskFundNetCalRateBolt computes: risk level 3
-- (value >= threshold while the unit net value P is in the tier), on the built-in group of all futures.
INSERT IGNORE INTO t_risk_idx_tpl (id, idx_type, name, expression, risk_level, is_auto_recv, group_id, bolt_id) VALUES (1, '1', '场内保证金比例', '$F{usedMargin}/$F{fundNetValue}*100', '3', '1', 'futures', 'RiskFundNetCalRateBolt');
INSERT IGNORE INTO t_risk_idx_tpl_param (id, tpl_id, param_id, param_name, short_name) VALUES (1, '1', '$F{fundUnitNetValue}', '单位净值', 'P');
INSERT INTO t_risk_idx_group (broker_id, group_id, group_name, main_group_scope, group_scope, group_type, code_id, group_kind) SELECT '', 'futures', '期货', '0', '0', '0', '', '1' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_risk_idx_group WHERE group_id = 'futures' AND broker_id = '');
-- The index page's menus (IndexMenuPermission): one right "menu:<field>" a field, named by the field's comment; given
-- to the system administrator's role while that role holds no menu (a later choice of its menus is kept).
INSERT INTO t_right (right_name, right_content) SELECT m.right_name, m.right_content FROM (
 SELECT '首页' right_name, 'menu:home' right_content UNION ALL SELECT '机构客户','menu:instClient' UNION ALL SELECT '经纪公司','menu:brokerageFirm' UNION ALL SELECT '角色管理','menu:roleManage' UNION ALL SELECT '用户管理','menu:userManage' UNION ALL SELECT '账户关联','menu:accountLink' UNION ALL SELECT '资金账户','menu:capitalAccount' UNION ALL SELECT '账户分组','menu:accountGroup'
 UNION ALL SELECT '线下注册','menu:traderReg' UNION ALL SELECT '子资金账户','menu:subCapitalAccount' UNION ALL SELECT '子资金账户风控参数','menu:subCapitalRiskParam' UNION ALL SELECT '投资者风控参数','menu:userriskparameter' UNION ALL SELECT '子出入金','menu:subMoneyIO' UNION ALL SELECT '基金产品','menu:fundProduct' UNION ALL SELECT '固定收益设置','menu:fixedIncomeSet' UNION ALL SELECT '其他收益设置','menu:otherIncomeSet'
 UNION ALL SELECT '交易所','menu:exchange' UNION ALL SELECT '品种','menu:product' UNION ALL SELECT '合约','menu:instrument' UNION ALL SELECT '同边品种组设置','menu:singleEdgeProductGroup' UNION ALL SELECT '杠杆参数设置','menu:leverage' UNION ALL SELECT '工作流程设置','menu:workFlowSet' UNION ALL SELECT '默认品种保证金手续费','menu:defaultMarginSet' UNION ALL SELECT '默认合约保证金','menu:defaultInstrumentMarginSet'
 UNION ALL SELECT '默认合约手续费','menu:defaultFeeSet' UNION ALL SELECT '子品种保证金手续费','menu:subProductMarginSet' UNION ALL SELECT '子合约保证金','menu:subInstrumentMarginSet' UNION ALL SELECT '子合约手续费','menu:subProductFeeSet' UNION ALL SELECT '手续费模板','menu:feeTemplate' UNION ALL SELECT '保证金模板','menu:marginTemplate' UNION ALL SELECT '应用账户','menu:subAccountTemplate' UNION ALL SELECT '递延补偿设置','menu:deferredFeeSet'
 UNION ALL SELECT '导入初始总持仓-普通商品期货','menu:uploadHoldFund' UNION ALL SELECT '基金产品风控参数','menu:fundProductRiskParam' UNION ALL SELECT '资金账户风控参数','menu:capitalRiskParam' UNION ALL SELECT '风险监控（实时）','menu:riskControl' UNION ALL SELECT '成交','menu:trade' UNION ALL SELECT '逐笔成交','menu:capTrade' UNION ALL SELECT '结算价','menu:settlePrice' UNION ALL SELECT '汇率','menu:exchangeRate'
 UNION ALL SELECT '日结算','menu:dailySettle' UNION ALL SELECT '结算回滚','menu:settleRollback' UNION ALL SELECT '推送数据到交易系统','menu:dataToTrade' UNION ALL SELECT '会员','menu:member' UNION ALL SELECT '投资者','menu:exchClient' UNION ALL SELECT '出入金临时单据','menu:tmpMoneyIO' UNION ALL SELECT '出入金单据','menu:moneyIO' UNION ALL SELECT '出入金复核','menu:moneyIORecheck'
 UNION ALL SELECT '上传出入金单据','menu:uploadFund' UNION ALL SELECT '导入初始持仓汇总数据','menu:uploadHoldDate' UNION ALL SELECT '数据管理','menu:home1' UNION ALL SELECT '账户设置','menu:home2' UNION ALL SELECT '出入金中心','menu:home3' UNION ALL SELECT '手续费保证金中心','menu:home4' UNION ALL SELECT '风险控制','menu:home5' UNION ALL SELECT '交易结算','menu:home6'
 UNION ALL SELECT '业务审核组件','menu:home61' UNION ALL SELECT '数据下载','menu:home7' UNION ALL SELECT '坐席数据查询','menu:home8' UNION ALL SELECT '融资融券组件','menu:home9' UNION ALL SELECT '成交其他中心','menu:home10' UNION ALL SELECT '投资者中心','menu:home11' UNION ALL SELECT '品种挂接设置','menu:productLink' UNION ALL SELECT '运行监控','menu:runMonitor'
 UNION ALL SELECT '资产管理','menu:assetGroup' UNION ALL SELECT '客户融入融出价格导入-股票','menu:stockAddInformationImport' UNION ALL SELECT '默认股票品种融资融券费用-股票','menu:defaultStockProductFeeSet' UNION ALL SELECT '股票融资品种利率-股票','menu:stockProductFeeSet' UNION ALL SELECT '在线用户管理','menu:userOnlineManage' UNION ALL SELECT '操作日志','menu:logManage' UNION ALL SELECT '业务审核','menu:busAudit' UNION ALL SELECT '上传组合持仓','menu:uploadCombPOsitionDetail'
 UNION ALL SELECT '交易端权限设置-品种','menu:tradeUserProductCheck' UNION ALL SELECT '交易端权限设置-IP','menu:tradeUserIPCheck' UNION ALL SELECT '交易员终端权限设置','menu:userSession' UNION ALL SELECT '投资者费用','menu:operInvestorFee' UNION ALL SELECT '投资者保证金','menu:operInvestorMargin'
) m WHERE NOT EXISTS (SELECT 1 FROM t_right r WHERE r.right_content = m.right_content);
INSERT INTO t_ref_role_right (role_id, right_id) SELECT 1, r.id FROM t_right r WHERE r.right_content LIKE 'menu:%' AND NOT EXISTS (SELECT 1 FROM t_ref_role_right rr, t_right x WHERE rr.role_id = 1 AND rr.right_id = x.id AND x.right_content LIKE 'menu:%');
-- The last-price timer (type 1): the fixed time that FSGetPriceService.setTime keeps and the price snapshot reads.
INSERT INTO t_last_price_timer_config (time_type) SELECT '1' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_last_price_timer_config WHERE time_type = '1');
