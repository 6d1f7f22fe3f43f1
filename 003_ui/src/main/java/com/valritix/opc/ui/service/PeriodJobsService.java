/*
 * Reads period job records for the UI and returns the entities without converting them. search
 * maps one UI criteria object into both the DAO's filter criteria and its PagingCriteria, and
 * getById delegates straight to the DAO.
 */
package com.valritix.opc.ui.service;

import com.valritix.opc.dbaccess.dao.RnpPeriodJobsDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.PeriodJobsSearchCriteria;
import com.valritix.opc.dbaccess.model.RnpPeriodJobs;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.ui.model.period.UiPeriodJobsSearchCriteria;
import com.valritix.opc.ui.util.PagedListHolder;

import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Данные по расчетным задачам
 */
@Service
public class PeriodJobsService {

    @Autowired
    private Mapper mapper;

    @Autowired
    private RnpPeriodJobsDao rnpPeriodJobsDao;

    /**
     * Поиск данных по расчетным задачам
     *
     * @param searchCriteria Критерий поиска
     */
    public PagedListHolder<RnpPeriodJobs> search(UiPeriodJobsSearchCriteria searchCriteria) {
        // The same UI criteria object is mapped twice, once into filter fields and once into
        // paging fields, so a single form object drives both.
        final SearchResult<RnpPeriodJobs> searchResult = rnpPeriodJobsDao.search(mapper.map(searchCriteria, PeriodJobsSearchCriteria.class), mapper.map(searchCriteria, PagingCriteria.class));
        // Paging data comes from the search result, and the entities are placed in the holder
        // exactly as the DAO returned them.
        final PagedListHolder<RnpPeriodJobs> listHolder = mapper.map(searchResult.getPagingCriteria(), PagedListHolder.class);

        listHolder.setPageList(searchResult.getResult());
        return listHolder;
    }

    /**
     * Данные расчетной задачи
     */
    public RnpPeriodJobs getById(String guid) {
        return rnpPeriodJobsDao.getById(guid);
    }
}
