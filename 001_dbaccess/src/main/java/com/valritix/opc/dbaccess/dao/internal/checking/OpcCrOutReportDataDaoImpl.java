/*
 * Looks up report data rows with a Hibernate Criteria query on the current session, matching them
 * by the GUID of their linked processing record. The constructor binds the GenericDao base to the
 * entity class.
 */
package com.valritix.opc.dbaccess.dao.internal.checking;

import com.valritix.opc.dbaccess.dao.checking.OpcCrOutReportDataDao;
import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.model.checking.OpcCrOutReportData;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("opcCrOutReportDataDao")
public class OpcCrOutReportDataDaoImpl extends GenericDao<OpcCrOutReportData> implements
        OpcCrOutReportDataDao {

    public OpcCrOutReportDataDaoImpl() {
        super(OpcCrOutReportData.class);
    }

    @Override
    public OpcCrOutReportData getAnyOneDataByProcessingGuid(String processingGuid) {
        Criteria criteria = getCurrentSession().createCriteria(OpcCrOutReportData.class);
        // Filters across the association to the processing entity by its guid property.
        criteria.add(Restrictions.eq("opcCrOutReportProcessing.guid", processingGuid));
        // No order is set, so when several rows match, the database decides which one comes back.
        criteria.setMaxResults(1);

        List<OpcCrOutReportData> processingData = criteria.list();

        if ((processingData != null) && (processingData.size() > 0)) {
            return processingData.get(0);

        }
        // Null means no row references that processing GUID.
        return null;
    }
}
