/*
 * Spring repository for RpRprTypes entities built on GenericDao. It replaces getAll with a query
 * that returns every row sorted by name.
 */
package com.valritix.opc.dbaccess.dao.report.internal;

import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.dao.report.RpRprTypesDao;
import com.valritix.opc.dbaccess.model.report.RpRprTypes;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.springframework.stereotype.Repository;

@Repository("rpRprTypesDao")
public class RpRprTypesDaoImpl extends GenericDao<RpRprTypes> implements RpRprTypesDao {
            
    public RpRprTypesDaoImpl() {
        super(RpRprTypes.class); 
    }

    /**
     * Runs an unrestricted Criteria query on the current session. The descending order puts a name
     * such as "Weekly" before "Daily".
     */
    @Override
    public List<RpRprTypes> getAll() {
        Criteria criteria = getCurrentSession().createCriteria(RpRprTypes.class);
        criteria.addOrder(Order.desc("name"));
        return criteria.list();
    }

}
