/*
 * Spring repository bean named rpRprIntervalDao for RpRprInterval entities. It adds nothing to
 * GenericDao beyond passing the entity class to the base constructor.
 */
package com.valritix.opc.dbaccess.dao.report.internal;

import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.dao.report.RpRprIntervalDao;
import com.valritix.opc.dbaccess.model.report.RpRprInterval;

import org.springframework.stereotype.Repository;

@Repository("rpRprIntervalDao")
public class RpRprIntervalDaoImpl extends GenericDao<RpRprInterval> implements RpRprIntervalDao {
            
    public RpRprIntervalDaoImpl() {
        super(RpRprInterval.class); 
    }
       
}
