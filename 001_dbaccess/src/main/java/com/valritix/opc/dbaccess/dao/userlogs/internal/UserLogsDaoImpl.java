/*
 * Builds a Hibernate Criteria query over UserLogs from whichever search fields are filled,
 * combined with AND. It then applies paging and sorting from PagingCriteria and wraps the listed
 * rows, together with that paging object, in a SearchResult. Empty filters add no restriction, so
 * a blank criteria object matches every log row, subject to paging.
 */
package com.valritix.opc.dbaccess.dao.userlogs.internal;

import com.valritix.opc.common.util.DateUtils;
import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.dao.userlogs.UserLogsDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.UserLogsSearchCriteria;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.audit.UserLogs;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * Registered as the Spring bean named userLogsDao.
 */
@Repository("userLogsDao")
public class UserLogsDaoImpl extends GenericDao<UserLogs> implements UserLogsDao {

    /**
     * Binds the generic DAO to the UserLogs entity.
     */
    public UserLogsDaoImpl() {
        super(UserLogs.class);
    }

    /**
     * Возвращает информацию о журнале аудита пользователей
     *
     * @param searchCriteria, содержит критерий поиска
     * @param pagingCriteria, параметры постраничной выборки и сортировки
     * @return список журнала аудита
     */
    @SuppressWarnings("unchecked")
    @Override
    public SearchResult<UserLogs> search(UserLogsSearchCriteria searchCriteria,
                                         PagingCriteria pagingCriteria) {
        Criteria cr = getCurrentSession().createCriteria(clazz);
        // Both date bounds are inclusive (ge and le). searchCriteria itself must not be null,
        // since its getters are called directly.
        if (searchCriteria.getDateFrom() != null) {
            cr.add(Restrictions.ge("insertDate", DateUtils.stripTime(searchCriteria.getDateFrom())));
        }
        if (searchCriteria.getDateTo() != null) {
            cr.add(Restrictions.le("insertDate", DateUtils.enforceTime(searchCriteria.getDateTo())));
        }
        // hasText is false for null, empty or whitespace-only strings, so such values skip the
        // filter. This branch joins through userActions to their action types to match the type
        // code.
        if (StringUtils.hasText(searchCriteria.getLogType())) {
            cr.createAlias("userActions", "targetAction");
            cr.createAlias("targetAction.userActionTypes", "targetActionType");
            cr.add(Restrictions.eq("targetActionType.code", searchCriteria.getLogType()));
        }
        if (StringUtils.hasText(searchCriteria.getEntityKey())) {
            cr.add(Restrictions.eq("entityKey", searchCriteria.getEntityKey()));
        }
        if (StringUtils.hasText(searchCriteria.getActionType())) {
            cr.add(Restrictions.eq("userActions.code", searchCriteria.getActionType()));
        }
        if (StringUtils.hasText(searchCriteria.getEntityId())) {
            cr.add(Restrictions.eq("opcEntities.id", searchCriteria.getEntityId()));
        }

        // Добавим параметры постраничной выборки
        cr = applyCriteriaPaging(pagingCriteria, cr);

        // Runs after the paged criteria is reassigned, so sorting applies to the same object that
        // is listed.
        setSort(cr, pagingCriteria.getSort(), pagingCriteria.getSortOrder());

        return new SearchResult<UserLogs>(cr.list(), pagingCriteria);
    }

}
