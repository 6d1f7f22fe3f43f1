/*
 * Looks up the counter parameter of a report subscription. It filters subscription parameters by
 * the subscription guid, joins each one to its report parameter and to that parameter's type, and
 * keeps those whose type code is Counter.
 */
package com.valritix.opc.dbaccess.dao.report.internal;

import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.dao.report.OpcRpSubscrParamsDao;
import com.valritix.opc.dbaccess.model.report.OpcRpSubscrParams;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("opcRpSubscrParamsDao")
public class OpcRpSubscrParamsDaoImpl extends GenericDao<OpcRpSubscrParams>
    implements OpcRpSubscrParamsDao {

    public OpcRpSubscrParamsDaoImpl() {
        super(OpcRpSubscrParams.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<OpcRpSubscrParams> getSubscriptionCounterParameter(String subscriptionGuid) {
        Criteria c = getCurrentSession().createCriteria(clazz);
        c.add(Restrictions.eq("opcRpSubscriptions.guid", subscriptionGuid));

        c.createAlias("opcRpRepParameters", "rpr");
        c.createAlias("rpr.rpRprTypes", "rprType");
        c.add(Restrictions.eq("rprType.code", "Counter"));
        c.addOrder(Order.asc("guid"));
        // Ordering by guid before capping at one row makes the pick repeatable when several
        // counter parameters match, so the returned list holds zero or one element.
        c.setMaxResults(1);

        return c.list();
    }
}
