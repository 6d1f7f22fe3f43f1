/*
 * Spring repository bean named rpSubscrResultsDao for RpSubscrResults entities. Its only code
 * hands the entity class to the GenericDao constructor.
 */
package com.valritix.opc.dbaccess.dao.report.internal;

import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.dao.report.RpSubscrResultsDao;
import com.valritix.opc.dbaccess.model.report.RpSubscrResults;

import org.springframework.stereotype.Repository;

@Repository("rpSubscrResultsDao")
public class RpSubscrResultsDaoImpl extends GenericDao<RpSubscrResults> implements RpSubscrResultsDao {
    
    public RpSubscrResultsDaoImpl() {
        super(RpSubscrResults.class);
    }
    
}
