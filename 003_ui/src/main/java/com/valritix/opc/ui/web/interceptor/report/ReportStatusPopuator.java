/*
 * Exposes the labels for four report status codes to every view as "reportStatuses". The codes and
 * their texts are fetched once, on the first request, using double-checked locking on a volatile
 * field. The built map is then reused for all later requests.
 */
package com.valritix.opc.ui.web.interceptor.report;

import com.valritix.opc.dbaccess.dao.report.RpRepErrorsDao;
import com.valritix.opc.dbaccess.model.report.RpRepErrors;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class ReportStatusPopuator extends HandlerInterceptorAdapter {

	@Autowired
	private RpRepErrorsDao reportErrorsDao;
    /**
     * Stays null until the first successful fetch, so an exception from the DAO leaves it null and
     * the next request tries again.
     */
    private volatile Map<String, String> cached = null;

	@Override
	@Transactional(readOnly=true)
	public void postHandle(HttpServletRequest request, HttpServletResponse response,
			Object handler, ModelAndView modelAndView) throws Exception {
        if (cached == null){
            synchronized (this) {
                if (cached == null){
                    // Only these four codes are asked for; a code with no stored row is simply
                    // missing from the map.
                    List<RpRepErrors> reportStatuses = reportErrorsDao.getByCodes(
                            new Integer[] { RpRepErrors.SUCCESS, RpRepErrors.GENERATED, RpRepErrors.IN_PROCESSING, RpRepErrors.ERROR });
                    // Keys are strings and sort as text, e.g. "0" < "80000" < "80001". For these
                    // codes that matches numeric order.
                    // Filled before it is published, so no request sees a half-filled map.
                    Map<String, String> statuses = new TreeMap<String, String>();
                    for (RpRepErrors reportStatus : reportStatuses) {
                        // The code is turned into its decimal string so it can be used as a text
                        // key; codes that are repeated keep the last text returned.
                        statuses.put(reportStatus.getCode() + "", reportStatus.getText());
                    }
                    cached = statuses;
                }
            }
        }
        // All requests share this one map instance.
        modelAndView.addObject("reportStatuses", cached);
	}

}
