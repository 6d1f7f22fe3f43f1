package com.valritix.opc.dbaccess.dao.report;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.PersonalReportsSearchCriteria;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.report.RpProcessings;

import java.util.List;

/**
 * CRUD over RpProcessings, plus history lookups by report and by user.
 */
public interface RpProcessingsDao extends CommonCRUDDao<RpProcessings>{

    /**
     * Processing history of one report, found by report GUID.
     */
    public List<RpProcessings> getByReportGuid(String reportGuid);
    
    /**
     * Возвращает список отчетов (истории обработок), доступных пользователю (ему принадлежащие, а также 
     * принадлежащие его partner'у для юридических лиц)
     * Сортировка по дате начала выполнения отчета (т.е. по порядку появления в БД).
     * Возможно ограничение по типу отчета.
     */
    SearchResult<RpProcessings> searchByUser (String userId, PersonalReportsSearchCriteria searchCriteria, PagingCriteria pagingCriteria);

    /**
     * Возвращает отсортированный список форматов (то значение поля LOAD_FMT, которое записываем при создании отчета, исключая Null).
     */
    List<String> listFormats();

}
