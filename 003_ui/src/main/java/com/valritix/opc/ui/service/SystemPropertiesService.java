/*
 * Lists, reads and updates system properties keyed by code. Paged search copies the DAO's paging
 * data and rows into a PagedListHolder. getMarketLink reads one fixed property and uses its value
 * as a format pattern for a login.
 */
package com.valritix.opc.ui.service;

import com.valritix.opc.dbaccess.dao.SystemPropertiesDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.SystemProperties;
import com.valritix.opc.ui.model.SearchCriteria;
import com.valritix.opc.ui.util.PagedListHolder;

import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class SystemPropertiesService {

    @Autowired
    private SystemPropertiesDao systemPropertiesDao;

    @Autowired
    private Mapper mapper;

    public PagedListHolder<SystemProperties> searchSystemProperties(SearchCriteria searchCriteria) {
        final SearchResult<SystemProperties> searchResult = systemPropertiesDao.search(mapper.map(searchCriteria, PagingCriteria.class));
        final PagedListHolder<SystemProperties> listHolder = mapper.map(searchResult.getPagingCriteria(), PagedListHolder.class);
        listHolder.setPageList(searchResult.getResult());
        return listHolder;
    }

    public SystemProperties getByCode(String code) {
        // Null, empty or blank codes return null without a DAO call.
        if (!StringUtils.hasText(code)) {
            return null;
        }
        return systemPropertiesDao.getById(code);
    }

    public void update(SystemProperties systemProperties) {
        if(systemProperties == null) {
            return;
        }
        // The incoming code selects the stored row. Only value and description are copied onto it,
        // and its other fields keep their stored values.
        final SystemProperties target = systemPropertiesDao.getById(systemProperties.getCode());
        target.setValue(systemProperties.getValue());
        target.setDescription(systemProperties.getDescription());
        systemPropertiesDao.update(target);
    }

    public String getMarketLink(String login) {
        final SystemProperties systemProperties = getByCode("systematika.operator.dszn.link");
        if (systemProperties != null && StringUtils.hasText(systemProperties.getValue())) {
            // The stored value is used as a String.format pattern with the login as its only
            // argument, so a value containing one %s yields that text with %s replaced by the
            // login. A missing or blank property gives null.
            return String.format(systemProperties.getValue(), login);
        } else {
            return null;
        }
    }

}
