/*
 * Repository for partners: membership checks against participant types, social types and
 * currencies; a currency-filtered list for a product search form; a lookup by type codes; a paged
 * search; and a lookup by id through a named query. Each membership check joins one collection by
 * alias, filters on the partner id, and reads at most one row, so it only tests whether any row
 * exists.
 */
package com.valritix.opc.dbaccess.dao.internal;

import com.valritix.opc.dbaccess.dao.PartnersDao;
import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.PartnerSearchCriteria;
import com.valritix.opc.dbaccess.model.Partners;
import com.valritix.opc.dbaccess.model.SearchResult;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository("partnersDao")
public class PartnersDaoImpl extends GenericDao<Partners> implements PartnersDao {

    public PartnersDaoImpl() {
        super(Partners.class);
    }

    @Override
    public List<Partners> getForProductSearchForm(String paymentCurrency) {
        // A blank or null currency returns all partners ordered by shortName. Otherwise the inner
        // join through the alias keeps only partners linked to a currency with that shortName.
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        if (StringUtils.isNotBlank(paymentCurrency)) {
            criteria.createAlias("opcClCurrencieses", "partnerCurrency");
            criteria.add(Restrictions.eq("partnerCurrency.shortName", paymentCurrency));
        }
        criteria.addOrder(Order.asc("shortName"));
        return (List<Partners>) criteria.list();
    }

    @Override
    public boolean partnerIsBelongsTypes(String partnerId, String[] types) {
        Criteria criteria = getCurrentSession().createCriteria(Partners.class);
        criteria.add(Restrictions.eq("id", partnerId));
        criteria.createAlias("clParticipantTypeses", "types");
        criteria.add(Restrictions.in("types.code", types));
        // A single matching row is enough to answer, so the query stops there.
        criteria.setMaxResults(1);
        List result = criteria.list();
        if (CollectionUtils.isEmpty(result)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean partnerIsBelongsSocTypes(String partnerId, String[] types) {
        Criteria criteria = getCurrentSession().createCriteria(Partners.class);
        criteria.add(Restrictions.eq("id", partnerId));
        criteria.createAlias("socTypeses", "types");
        criteria.add(Restrictions.in("types.code", types));
        criteria.setMaxResults(1);
        List result = criteria.list();
        if (CollectionUtils.isEmpty(result)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean partnerIsBelongsCurrency(String partnerId, String currencyShortName) {
        Criteria criteria = getCurrentSession().createCriteria(Partners.class);
        criteria.add(Restrictions.eq("id", partnerId));
        criteria.createAlias("opcClCurrencieses", "currencies");
        criteria.add(Restrictions.eq("currencies.shortName", currencyShortName));
        criteria.setMaxResults(1);
        List result = criteria.list();
        if (CollectionUtils.isEmpty(result)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public List<Partners> getByPartnerType(String[] types) {
        Criteria c = getCurrentSession().createCriteria(Partners.class);
        c.createAlias("clParticipantTypeses", "types");
        c.add(Restrictions.in("types.code", types));
        return (List<Partners>) c.list();
    }

    @Override
    public SearchResult<Partners> search(PartnerSearchCriteria partnerSearchCriteria, PagingCriteria pagingCriteria) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        if (StringUtils.isNotBlank(partnerSearchCriteria.getId())) {
            criteria.add(Restrictions.like("id", partnerSearchCriteria.getId(), MatchMode.ANYWHERE));
        }
        if (StringUtils.isNotBlank(partnerSearchCriteria.getShortName())) {
            criteria.add(Restrictions.like("shortName", partnerSearchCriteria.getShortName(), MatchMode.ANYWHERE));
        }
        if (StringUtils.isNotBlank(partnerSearchCriteria.getType())) {
            criteria
                    .createAlias("clParticipantTypeses", "types")
                    .add(Restrictions.eq("types.code", partnerSearchCriteria.getType()));
        }
        criteria = applyCriteriaPaging(pagingCriteria, criteria);
        setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());
        List<Partners> resultList = criteria.list();
        return new SearchResult<Partners>(resultList, pagingCriteria);
    }

    @Override
    public Partners getByIdNq(String id) {
        // Runs the named query getById with the id bound as a string; uniqueResult gives null when
        // nothing matches.
        Query query = getCurrentSession().getNamedQuery("getById").setString("id", id);
        return (Partners) query.uniqueResult();
    }
}
