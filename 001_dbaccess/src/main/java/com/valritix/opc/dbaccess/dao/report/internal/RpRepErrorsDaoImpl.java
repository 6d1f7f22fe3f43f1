/*
 * Reads report error entries whose code is one of the given integers, so codes 1 and 3 return the
 * rows with code 1 or 3; all other operations come from GenericDao.
 */
package com.valritix.opc.dbaccess.dao.report.internal;

import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.dao.report.RpRepErrorsDao;
import com.valritix.opc.dbaccess.model.report.RpRepErrors;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("rpRepErrorsDao")
public class RpRepErrorsDaoImpl extends GenericDao<RpRepErrors> implements
        RpRepErrorsDao {

    public RpRepErrorsDaoImpl() {
        super(RpRepErrors.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<RpRepErrors> getByCodes(Integer... codes) {
        Criteria c = getCurrentSession().createCriteria(RpRepErrors.class);

        // Each supplied code becomes one value of a single SQL IN list.
        c.add(Restrictions.in("code", codes));
        
        return c.list();
    }

}
