/*
 * Repository for provider records that adds two criteria queries to the inherited CRUD operations:
 * a lookup by ebppId and the list selected for export tasks.
 */
package com.valritix.opc.dbaccess.dao.internal;

import com.valritix.opc.dbaccess.dao.BsProvidersDao;
import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.model.BsProviders;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("bsProvidersDao")
public class BsProvidersDaoImpl extends GenericDao<BsProviders> implements BsProvidersDao {
    
    public BsProvidersDaoImpl() {
        super(BsProviders.class);
    }

    @Override
    public BsProviders getByEbppId(String ebppId) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("ebppId", ebppId));
        // uniqueResult returns null when no row matches and throws when more than one does.
        return (BsProviders) criteria.uniqueResult();
    }

    @Override
    public List<BsProviders> getProvidersForExportTasks() {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        // Only providers with isDuplicate true, isActive true and a non-null unifoSenderId are
        // returned, sorted by name ascending.
        criteria.add(Restrictions.eq("isDuplicate", true));
        criteria.add(Restrictions.isNotNull("unifoSenderId"));
        criteria.add(Restrictions.eq("isActive", true));
        criteria.addOrder(Order.asc("name"));
        return criteria.list();
    }
}
