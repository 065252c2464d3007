/*
 * Validates one imported spreadsheet row against stored reference data. The checks run in this
 * order: exchange, product under that exchange, optional instrument, then optionally the account
 * and the fee or margin template. The method returns a message for the first check that fails, or
 * null when every enabled check passes. The static helpers need no repository; they scan a list
 * the caller supplies for a matching exchange, instrument or sub-account ID.
 */
package com.obverex.orgClear.util;

import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.feeset.FeeTemplate;
import com.obverex.orgClear.entity.marginset.MarginTemplate;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.FeeTemplateRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.MarginTemplateRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * excel导入校验需要用到的公用方法
 *
 */
@Named("excelImportCheckUtil")
public class ExcelImportCheckUtil {

    /**
     * The repositories are filled by injection, so checkImportExcelContent works only on an
     * instance obtained from the container, not one built with new.
     */
    @Inject
    ExchangeRepository exchangeRepository;

    @Inject
    ProductRepository productRepository;

    @Inject
    InstrumentRepository instrumentRepository;

    @Inject
    CapitalAccountRepository capitalAccountRepository;

    @Inject
    SubCapitalAccountRepository subCapitalAccountRepository;

    @Inject
    FeeTemplateRepository feeTemplateRepository;

    @Inject
    MarginTemplateRepository marginTemplateRepository;

    /**
     * These are the codes that templateType is compared against to choose the template repository.
     */
    public static final int FEE_TEMPLATE = 1;

    public static final int MARGIN_TEMPLATE = 2;
    //templateType 1-手续费模板 2-保证金模板


    public String checkImportExcelContent (String instClientID,String exchID,
                                           String productID,String instrumentID, String accountID,
                                           String templateName,boolean isCheckAccount,boolean isCheckTemplate,int templateType){


        // Each check returns as soon as it fails, so a row with several errors reports only the
        // earliest one.
        List<Exchange> exchList = exchangeRepository.findByCondition(exchID,null);


        if(exchList == null || exchList.size() == 0){
            return "交易所代码" + exchID + "不存在";
        }

        //交易所下产品校验
        Iterator<Product> products = productRepository.findByQuery(exchID, productID, null).iterator();

        // A lookup filtered by exchange and product that yields nothing means the product is not
        // listed under that exchange.
        if(products == null || products.hasNext() == false){

            return "交易所" +exchID+ "下不存在品种" +productID ;

        }


        //合约代码可空，如果填写了合约代码需校验合约的准确性
        if(instrumentID !=null) {
            //查询合约系统是否存在
            List<Instrument> insList = instrumentRepository.findByPK(exchID, productID, instrumentID);

            // Only a null instrumentID skips this lookup; an empty string is still looked up by
            // the full exchange, product and instrument key.
            if (insList == null || insList.size() == 0) {
                return "交易所" + exchID + ",品种代码" + productID + "下不存在合约" + instrumentID;
            }
        }

       //资产单元校验
       if(isCheckAccount) {
           // When the client ID is non-blank, the account is looked up as a sub-account scoped to
           // that client. When it is null, empty or whitespace-only, the account is looked up as a
           // main broker capital account by internal ID instead.
           if(instClientID != null && !instClientID.trim().equals("")){
               List<SubCapitalAccount> subCapList = subCapitalAccountRepository.findByCondition(accountID, null, null, null, instClientID);

               if (subCapList == null || subCapList.size() == 0) {

                   return "资产单元" + accountID + "不存在";
               }
           }
           else{
               List<CapitalAccount> capList = capitalAccountRepository.findMainBrokerCapByInnerID(accountID, null);
               if (capList == null || capList.size() == 0) {
                   return "内部资金账号" + accountID + "不存在";
               }

           }
        }


        //手续费模板，保证金模板校验
        if(isCheckTemplate) {

            // Any templateType other than 1 or 2 passes through with no template check. The fee
            // and margin lookups are both scoped by instClientID, so a template owned by another
            // client counts as absent.
            if(templateType == FEE_TEMPLATE){

                List<FeeTemplate> feeTemplates=feeTemplateRepository.checkFeeTemplate(null,templateName,instClientID);
                if (feeTemplates == null || feeTemplates.size() == 0) {

                    return "模板名称" + templateName + "不存在";
                }

            }

            else if(templateType == MARGIN_TEMPLATE){

                MarginTemplate marginTemplate=marginTemplateRepository.findByTemplateName(templateName,instClientID);
                if(marginTemplate==null){
                    return "模板名称" + templateName + "不存在";
                }

            }

        }




        // Reaching here means no enabled check failed.
        return null;
    }


    /**
     * 校验某个交易所代码是否在系统中存在
     */
    public static Boolean checkExchID(String exchID,List<Exchange> list){

        // Returns true at the first entity whose exchange ID equals exchID, and false for an empty
        // list.
        for(Exchange entity:list){

            if(entity.getExchID().equals(exchID)){

                return true;
            }
        }
        return false;

    }

     /**
      * Same scan as checkExchID, matching on instrument ID.
      */
     public static Boolean checkInstrumentID(String instrumentID,List<Instrument> list){

         for(Instrument entity:list){

             if(entity.getInstrumentID().equals(instrumentID)){

                 return true;
             }
         }
         return false;

     }


    /**
     * Same scan as checkExchID, matching on sub-account ID.
     */
    public static Boolean checkSubAccountID(String subAccountID,List<SubCapitalAccount> list){

        for(SubCapitalAccount entity:list){

            if(entity.getSubAccountID().equals(subAccountID)){

                return true;
            }
        }
        return false;

    }

}
