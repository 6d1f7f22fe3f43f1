/*
 * Looks up and filters users through Hibernate Criteria and runs a direct update and a count on
 * the users data. The public search variants funnel into one four-argument search that adds a
 * restriction for each filled-in filter, then applies the inherited paging and sort helpers and
 * wraps the rows in a SearchResult. getByLogin, search and the count use the current session,
 * while resetLoginAttempts opens and closes its own session and transaction.
 */
package com.valritix.opc.dbaccess.dao.internal;

import com.valritix.opc.dbaccess.dao.UsersDao;
import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.UserSearchCriteria;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.Users;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.StandardBasicTypes;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository("usersDao")
public class UsersDaoImpl extends GenericDao<Users> implements UsersDao {

    /**
     * Конструктор по умолчанию
     */
    public UsersDaoImpl() {
        super(Users.class);
    }

    /**
     * Получение пользователя по его логину
     *
     * @param login Логин для поиска
     */
    @Override
    public Users getByLogin(String login) {

        Criteria criteria = getCurrentSession().createCriteria(clazz);

        criteria.add(Restrictions.eq("login", login));

        // Returns null when no user has this login; Hibernate throws if more than one does.
        return (Users) criteria.uniqueResult();
    }

    /**
     * Получение списка с фильтрацией
     *
     * @param searchCriteria Условия поиска
     * @param pagingCriteria Критерии пагинации по результатам поиска
     */
    @Override
    public SearchResult<Users> search(UserSearchCriteria searchCriteria,
                                      PagingCriteria pagingCriteria) {
        // No service provider and no merchant restriction: both reach the four-argument search as
        // null.
        return search(null, searchCriteria, pagingCriteria);
    }

    /**
     * Получение списка с фильтрацией
     *
     * @param searchCriteria Условия поиска
     * @param pagingCriteria Критерии пагинации по результатам поиска
     */
    @Override
    public SearchResult<Users> search(String serviceProviderGuid, UserSearchCriteria searchCriteria,
                                      PagingCriteria pagingCriteria) {
        return search(serviceProviderGuid, null, searchCriteria, pagingCriteria);
    }

    /**
     * Получение списка пользователей с фильтрацией
     *
     * @param merchantId     код юр лица c которым связаны пользователи
     * @param searchCriteria Условия поиска
     * @param pagingCriteria Критерии пагинации по результатам поиска
     */
    @Override
    public SearchResult<Users> searchMerchantUsers(String merchantId, UserSearchCriteria searchCriteria,
                                                   PagingCriteria pagingCriteria) {
        // Passes the merchant as the second argument, so searchMerchantUsers("M1", c, p) filters
        // only on MERCHANT_ID = 'M1' plus whatever c holds.
        return search(null, merchantId, searchCriteria, pagingCriteria);
    }

    /**
     * Each filter is added only when StringUtils.hasText sees non-blank text, so null, "" and "  "
     * all mean no restriction, and the added filters are ANDed. searchCriteria itself must not be
     * null, since its getters are called unconditionally.
     */
    public SearchResult<Users> search(String serviceProviderGuid, String merchantId, UserSearchCriteria searchCriteria,
                                       PagingCriteria pagingCriteria) {

        Criteria criteria = getCurrentSession().createCriteria(clazz);

        // условие на поставщика услуг
        if (StringUtils.hasText(serviceProviderGuid)) {
            // sqlRestriction works on the raw column; Hibernate replaces {alias} with the table
            // alias of the root entity.
            criteria.add(Restrictions.sqlRestriction("{alias}.SP_GUID = ?", serviceProviderGuid, StandardBasicTypes.STRING));
        }


        // условие на юр лицо
        if (StringUtils.hasText(merchantId)) {
            criteria.add(Restrictions.sqlRestriction("{alias}.MERCHANT_ID = ?", merchantId, StandardBasicTypes.STRING));
        }

        if (StringUtils.hasText(searchCriteria.getLogin())) {
            // Login uses like while the name fields use ilike, so only the name matches ignore
            // case on the Hibernate side; ANYWHERE wraps the value as %value%.
            criteria.add(Restrictions.like("login",
                    searchCriteria.getLogin(), MatchMode.ANYWHERE));
        }

        if (StringUtils.hasText(searchCriteria.getFirstName())) {
            criteria.add(Restrictions.ilike("firstName",
                    searchCriteria.getFirstName(), MatchMode.ANYWHERE));
        }

        if (StringUtils.hasText(searchCriteria.getLastName())) {
            criteria.add(Restrictions.ilike("lastName",
                    searchCriteria.getLastName(), MatchMode.ANYWHERE));
        }

        if (StringUtils.hasText(searchCriteria.getSecondName())) {
            criteria.add(Restrictions.ilike("secondName",
                    searchCriteria.getSecondName(), MatchMode.ANYWHERE));
        }

        // фильтр по роли
        if (StringUtils.hasText(searchCriteria.getRole())) {
            criteria.add(Restrictions.sqlRestriction("{alias}.ROLE_CODE = ?", searchCriteria.getRole(), StandardBasicTypes.STRING));
        }

        // фильтр по статусу
        if (StringUtils.hasText(searchCriteria.getStatus())) {
            criteria.add(Restrictions.sqlRestriction("{alias}.STATUS_CODE = ?", searchCriteria.getStatus(), StandardBasicTypes.STRING));
        }

        // A null or empty array is skipped, so no empty IN list is ever built.
        if (null != searchCriteria.getExcludedGuids()
                && searchCriteria.getExcludedGuids().length > 0) {
            criteria.add(Restrictions.not(Restrictions.in("guid", searchCriteria
                    .getExcludedGuids())));
        }

        if (null != searchCriteria.getExcludedRoles()
                && searchCriteria.getExcludedRoles().length > 0) {
            // One <> condition per excluded role: excluding roles A and B gives ROLE_CODE <> 'A'
            // AND ROLE_CODE <> 'B', and a duplicate role just repeats the same condition.
            for (String excludedRole : searchCriteria.getExcludedRoles()) {
                criteria.add(Restrictions.sqlRestriction("{alias}.ROLE_CODE <> ?", excludedRole, StandardBasicTypes.STRING));
            }
        }

        criteria = applyCriteriaPaging(pagingCriteria, criteria);

        setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());

        return new SearchResult<Users>((List<Users>) criteria.list(),
                pagingCriteria);
    }

    @Override
    public void resetLoginAttempts(String login) {

        // A separate session and transaction make the reset commit on its own, apart from any
        // transaction on the current session; the finally block closes the session on every path.
        Session session = sessionFactory.openSession();

        try {
            Transaction tx = session.beginTransaction();

            Criteria criteria = session.createCriteria(clazz);
            criteria.add(Restrictions.eq("login", login));

            Users user = (Users) criteria.uniqueResult();
            user.setLoginAttempts((byte) 0);

            // merge copies the changed counter onto the session's persistent user, and commit
            // writes it.
            session.merge(user);

            tx.commit();

        } finally {
            session.close();
        }
    }

    @Override
    public int getActiveUsersForPartner(String partnerId) {
        // Counts users with status ACTV whose merchant belongs to the partner; the cast expects
        // the driver to return COUNT(*) as BigDecimal, which intValue then narrows to int.
        return ((BigDecimal) getCurrentSession().createSQLQuery("SELECT COUNT(*) FROM RNP_USERS " +
                "WHERE STATUS_CODE = 'ACTV' AND MERCHANT_ID IN " +
                "(SELECT ID FROM OPC.RNP_MERCHANTS WHERE PARTNER_ID = :partnerId)")
                .setString("partnerId", partnerId)
                .uniqueResult())
                .intValue();
    }
}
