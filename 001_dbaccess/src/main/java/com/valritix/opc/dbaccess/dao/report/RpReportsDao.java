package com.valritix.opc.dbaccess.dao.report;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.ReportsSearchCriteria;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.report.RpReports;

import java.util.List;

/**
 * CRUD over RpReports, plus paged searches that differ by role and user.
 */
public interface RpReportsDao extends CommonCRUDDao<RpReports> {

    /**
     * page is 1-based and count a page size, given directly rather than through
     * PagingCriteria.
     */
    public List<RpReports> findAllActiveByPaging(final int page, final int count);

    /**
     * Ищет ВСЕ доступные отчеты в системе - для роли "Администратор справочников"
     */
    SearchResult<RpReports> search(ReportsSearchCriteria searchCriteria, PagingCriteria pagingCriteria);

    /**
     * Ищет ВСЕ доступные отчеты в системе - для роли "Оператор"
     */
    SearchResult<RpReports> searchDisplayableReports (ReportsSearchCriteria searchCriteria, String userId, PagingCriteria pagingCriteria);

    /**
     * Ищет доступные отчеты в системе (которые НЕ принадлежат пользователю сразу, а также его partner'у
     * для юридических лиц) - используется для "добавления отчетов к роли"
     */
    SearchResult<RpReports> searchReportsForAddToRole(ReportsSearchCriteria searchCriteria, String roleCode, PagingCriteria pagingCriteria);
    
    /**
     * Базовый метод поиска доступных ПОЛЬЗОВАТЕЛЮ отчетов
     */
    SearchResult<RpReports> search (ReportsSearchCriteria searchCriteria, String userGuid, boolean isAdmin, PagingCriteria pagingCriteria);

    /**
     * Report names, returned without paging.
     */
    List<String> listNames();

    /**
     * Проверяет доступен ли отчет для запуска операторам
     */
    boolean isReportAvailableForUser(String reportGuid, String userGuid);

}
