/*
 * After each handled request, adds to the model, as "bsProviders", an ordered map from provider
 * GUID to provider name drawn from BsProviderService.getAll(). The map starts with an empty-key
 * entry labelled by the "not selected" message, so a select box can offer no choice. It keeps only
 * providers whose EBPP id is exactly six characters long.
 */
package com.valritix.opc.ui.web.interceptor;

import com.valritix.opc.dbaccess.model.BsProviders;
import com.valritix.opc.ui.service.BsProviderService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

public class BsProvidersPopulator extends HandlerInterceptorAdapter {

    @Autowired
    private BsProviderService providerService;

    @Resource
    protected MessageSource messageSource;

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
            ModelAndView modelAndView) throws Exception {
        Locale locale = RequestContextUtils.getLocale(request);
        List<BsProviders> providers = providerService.getAll();
        // A LinkedHashMap keeps the placeholder first and the providers in the order getAll()
        // returns them.
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("", messageSource.getMessage("opc.page.not.selected.label", null, "", locale));
        for (BsProviders provider : providers) {
            // в список попадают только поставщики с идентификатором EBPP длиной 6 символов
            if(provider.getEbppId().length() == 6){
                // A repeated GUID keeps its first position but takes the later provider's name.
                result.put(provider.getGuid(), provider.getName());
            }
        }
        modelAndView.addObject("bsProviders", result);
    }

}
