/*
 * Finds the processings that belong to one user and converts each to a UiProcessing for paged
 * display. The UI criteria are mapped twice, into the DAO's report filter and into PagingCriteria,
 * and the holder takes its paging data from the search result. When no user GUID is given, no
 * query runs and an empty holder is returned.
 */
package com.valritix.opc.ui.service;

import com.valritix.opc.dbaccess.dao.report.RpProcessingsDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.PersonalReportsSearchCriteria;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.report.RpProcessings;
import com.valritix.opc.ui.model.report.UiPersonalReportSearchCriteria;
import com.valritix.opc.ui.model.report.UiProcessing;
import com.valritix.opc.ui.util.PagedListHolder;

import java.util.ArrayList;
import java.util.List;

import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Component
public class ProcessingsService {

    @Autowired
    private RpProcessingsDao processingsDao;

    @Autowired
    private Mapper mapper;

    /**
     * The whole search and conversion run inside one read-only transaction.
     */
    @Transactional(readOnly = true)
    public PagedListHolder<UiProcessing> searchUserProcessings(String userGuid, UiPersonalReportSearchCriteria searchCriteria) {
        PagedListHolder<UiProcessing> processingsHolder;
        // StringUtils.hasText rejects null, empty and whitespace-only GUIDs, and only a GUID that
        // passes is sent to the DAO.
        if (StringUtils.hasText(userGuid)) {
            final SearchResult<RpProcessings> searchResult = processingsDao.searchByUser(
                    userGuid,
                    mapper.map(searchCriteria, PersonalReportsSearchCriteria.class),
                    mapper.map(searchCriteria, PagingCriteria.class)
            );
            final List<UiProcessing> processingsList = new ArrayList<UiProcessing>();
            for (final RpProcessings rpProcessings : searchResult.getResult()) {
                processingsList.add(mapper.map(rpProcessings, UiProcessing.class));
            }
            // Paging values come from the PagingCriteria the DAO returned, and the converted rows
            // replace the page list.
            final PagedListHolder<UiProcessing> listHolder = mapper.map(
                    searchResult.getPagingCriteria(),
                    PagedListHolder.class);
            listHolder.setPageList(processingsList);
            processingsHolder = listHolder;
        } else {
            // Without a user, an empty holder is built directly from fixed constructor arguments,
            // so the caller still gets a non-null result.
            processingsHolder = new PagedListHolder<UiProcessing>(new ArrayList<UiProcessing>(),1,1,1,1,null,null);
        }

        return processingsHolder;
    }
}
