/*
 * Command-line entry point for batch settlement jobs. main loads a Spring context from a fixed
 * root-context.xml file and fetches the trade-data, daily-settle and settle-price services by
 * interface type. It then runs one operation chosen by args[0] and exits.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.service.DailySettleService;
import com.obverex.orgClear.service.DataToTradeService;
import com.obverex.orgClear.service.SettlePriceService;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class HSDPService {
    private static Log logger = LogFactory.getLog(HSDPService.class);

    public static void main(String[] args) throws ServiceException, IOException, BeansException, ClassNotFoundException {
        //加载spring配置
        ApplicationContext context = new ClassPathXmlApplicationContext("file:/home/appuser/apache-tomcat-8.0.41/webapps/app/WEB-INF/spring/root-context.xml");
        DataToTradeService dataToTradeService = (DataToTradeService) context.getBean(
                Class.forName("com.obverex.orgClear.service.DataToTradeService"));

        DailySettleService dailySettleService = (DailySettleService) context.getBean(
                Class.forName("com.obverex.orgClear.service.DailySettleService"));

        SettlePriceService settlePriceService = (SettlePriceService) context.getBean(
                Class.forName("com.obverex.orgClear.service.SettlePriceService"));

        for (String str : args) {
            logger.info("args is ........>>..... " + str);
        }

        // Code "1" copies the current settle prices before running dailySettle with args[1] and
        // args[2]. Code "2" rolls back settlement for args[1], and code "3" generates trade data
        // for args[1]. Any other code throws ServiceException, and an empty args array fails with
        // ArrayIndexOutOfBoundsException.
        if (args[0].equals("1")) {
            logger.info("结算 +args[1] +args[2] is ........>>..... " + args[1] + "," + args[2]);
            //将当前结算表结算价复制到结算表
            settlePriceService.copyCurrSettlePrice();
            dailySettleService.dailySettle(args[1], args[2]);
        } else if (args[0].equals("2")) {
            logger.info("结算回退+args[1] is ........>>..... " + args[1]);
            dailySettleService.settleRollback(args[1]);
        } else if (args[0].equals("3")) {
            logger.info("上场数据生成+args[1] is ........>>..... " + args[1]);
            dataToTradeService.generateTradeData(args[1]);
        } else {
            throw new ServiceException(1, "操作类型出错！");
        }
        // Reached only when the chosen operation returns normally; exceptions leave main before
        // this exit.
        System.exit(0);
    }
}
