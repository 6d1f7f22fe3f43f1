/*
 * Runs the data access objects against the test Spring context. Because of the class-level
 * @Transactional, rows inserted here never reach other tests. The GUID constants must match users,
 * a report and a subscription in the shipped data. Helpers build paging criteria, count rows with
 * native SQL in the current session, build dynamic-list conditions and save processings. The tests
 * then check search and paging, dictionary views, dynamic-list SQL, role-report links and which
 * processings a user may see.
 */
package com.valritix.opc.dbaccess;

import com.valritix.opc.dbaccess.dao.RolesDao;
import com.valritix.opc.dbaccess.dao.UsersDao;
import com.valritix.opc.dbaccess.dao.report.ReportDynamicListDao;
import com.valritix.opc.dbaccess.dao.report.RpProcessingsDao;
import com.valritix.opc.dbaccess.dao.report.RpRequestsDao;
import com.valritix.opc.dbaccess.dao.sys.SysTablesDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.PersonalReportsSearchCriteria;
import com.valritix.opc.dbaccess.datatypes.UserSearchCriteria;
import com.valritix.opc.dbaccess.datatypes.sys.ColumnDesc;
import com.valritix.opc.dbaccess.datatypes.sys.TableDesc;
import com.valritix.opc.dbaccess.datatypes.sys.TableKeyDesc;
import com.valritix.opc.dbaccess.dto.DynamicListElementDTO;
import com.valritix.opc.dbaccess.model.OpcClOperationTypes;
import com.valritix.opc.dbaccess.model.OpcDlsWhereConditions;
import com.valritix.opc.dbaccess.model.OpcDlwValueTypes;
import com.valritix.opc.dbaccess.model.OpcDynamicLists;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.Users;
import com.valritix.opc.dbaccess.model.report.RpProcessings;
import com.valritix.opc.dbaccess.model.report.RpReports;
import com.valritix.opc.dbaccess.model.report.RpRequests;
import com.valritix.opc.dbaccess.model.report.RpSubscriptions;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The data layer through dbaccess-context.xml on embedded H2 with the shipped schema and data;
 * each test rolls back.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:dbaccess-test-context.xml")
@Transactional
public class DataLayerTest {

    static final String ADMIN = "6f1c2b0e-2d7a-4c61-9a53-1b8e3f0a7c01";
    static final String VIEWER = "9d4e8a27-5b3c-4f12-8e6d-2c7a1b9f0e02";
    static final String REPORT = "e3b0c442-98fc-4c14-9afb-f4c8996fb924";
    static final String SUBSCRIPTION = "5a3f1c9e-7b2d-4e8a-9c61-0d4b2e7f8a13";

    @Resource UsersDao usersDao;
    @Resource RolesDao rolesDao;
    @Resource SysTablesDao sysTablesDao;
    @Resource ReportDynamicListDao reportDynamicListDao;
    @Resource RpProcessingsDao rpProcessingsDao;
    @Resource RpRequestsDao rpRequestsDao;
    @Resource SessionFactory sessionFactory;

    /**
     * Search methods write the total row count back into this object, which is why tests read
     * getTotalElements from it after the call.
     */
    private static PagingCriteria paging(int page, int pageSize, String sort, String sortOrder) {
        PagingCriteria paging = new PagingCriteria();
        paging.setPage(page);
        paging.setPageSize(pageSize);
        paging.setSort(sort);
        paging.setSortOrder(sortOrder);
        return paging;
    }

    /**
     * Uses the current session, so it sees rows written earlier in the same uncommitted
     * transaction.
     */
    private int count(String sql) {
        return ((Number) sessionFactory.getCurrentSession().createSQLQuery(sql).uniqueResult()).intValue();
    }

    @Test
    public void usersSearchFiltersPagesAndSortsOnAssociation() {
        // Pages are 1-based. With two users sorted by role code descending, VIEWER comes first, so
        // page 2 of size 1 holds admin.
        PagingCriteria paging = paging(2, 1, "opcClUserRoles.code", "desc");
        SearchResult<Users> all = usersDao.search(new UserSearchCriteria(), paging);
        assertEquals(2, paging.getTotalElements());
        assertEquals("admin", all.getResult().get(0).getLogin());

        UserSearchCriteria byName = new UserSearchCriteria();
        byName.setLastName("НАБЛЮД");
        // An empty excluded-roles array must not restrict the search.
        byName.setExcludedRoles(new String[0]);
        assertEquals("viewer", usersDao.search(byName, paging(1, 10, null, null)).getResult().get(0).getLogin());

        UserSearchCriteria excluded = new UserSearchCriteria();
        // Excluding the viewer by GUID and the ADMIN role leaves no users, and the total comes
        // back as 0 even with a sort on the status name.
        excluded.setExcludedGuids(new String[]{VIEWER});
        excluded.setExcludedRoles(new String[]{"ADMIN"});
        PagingCriteria none = paging(1, 10, "opcClUserStatuses.name", "asc");
        assertTrue(usersDao.search(excluded, none).getResult().isEmpty());
        assertEquals(0, none.getTotalElements());
    }

    @Test
    public void dictionaryViewsDescribeTablesColumnsAndKeys() {
        List<TableDesc> tables = sysTablesDao.getAllTables();
        TableDesc users = null;
        for (TableDesc table : tables) {
            // System views whose names start with USER_ must not appear among the tables.
            assertFalse(table.getName().startsWith("USER_"));
            if ("RNP_USERS".equals(table.getName())) {
                users = table;
            }
        }
        assertEquals("Пользователи", users.getComments());

        ColumnDesc insertDate = null;
        for (ColumnDesc column : sysTablesDao.getAllColumnDesc()) {
            if ("RNP_RP_REQUESTS".equals(column.getTableName()) && "INSERT_DATE".equals(column.getName())) {
                insertDate = column;
            }
        }
        // truncateType reduces the stored data type so that it compares equal to plain TIMESTAMP.
        insertDate.truncateType();
        assertEquals("TIMESTAMP", insertDate.getDataType());

        // The key of the interval table is reported with column RPR_GUID, the first field of
        // RpRprIntervalId, and a table without a key gives null.
        TableKeyDesc key = sysTablesDao.getTableKey("RNP_RP_RPR_INTERVAL");
        assertEquals("RPR_GUID", key.getColumnName());
        assertEquals("ENABLED", key.getStatus());
        assertNull(sysTablesDao.getTableKey("NO_SUCH_TABLE"));
    }

    /**
     * assignGuid gives each condition its own identifier before it is added to a list.
     */
    private static OpcDlsWhereConditions condition(String column, String operation, String type, String value) {
        OpcDlsWhereConditions condition = new OpcDlsWhereConditions(null, new OpcClOperationTypes(operation),
                new OpcDlwValueTypes(type), null, 1, column, value);
        condition.assignGuid();
        return condition;
    }

    @Test
    public void dynamicListRunsNativeSqlWithConstantAndParameterConditions() {
        // The name expression lists two columns, which is why a row's name reads as code and name
        // together, as in EQ Равно.
        OpcDynamicLists list = new OpcDynamicLists(null, "RNP_CL_OPERATION_TYPES", "CODE", "CODE NAME");
        list.setSortColumn("CODE");
        list.setSortDirection("ASC");
        // A constant IN condition limits the rows to EQ, NEQ and GT, and the second condition
        // compares CODE with the value of the parameter named skip.
        list.getOpcDlsWhereConditionses().add(condition("CODE", "IN", "String", "EQ,NEQ,GT"));
        list.getOpcDlsWhereConditionses().add(condition("CODE", "NEQ", "Parameter", "skip"));

        // With parameters applied and skip = GT, EQ and NEQ remain, sorted by CODE ascending so
        // that EQ comes first.
        List<DynamicListElementDTO> filtered = reportDynamicListDao.getByNativeSQL(
                list.createNativeSql(true, Collections.singletonMap("skip", "GT")));
        assertEquals(2, filtered.size());
        assertEquals("EQ", filtered.get(0).getCode());
        assertEquals("EQ Равно", filtered.get(0).getName());
        // Without parameters the parameter condition is left out, so all three IN codes come back.
        assertEquals(3, reportDynamicListDao.getByNativeSQL(list.createNativeSql(false, null)).size());

        // a parameter inside LIKE is matched as text, not as a quoted literal
        OpcDynamicLists like = new OpcDynamicLists(null, "RNP_CL_OPERATION_TYPES", "CODE", "NAME");
        like.getOpcDlsWhereConditionses().add(condition("NAME", "LK", "Parameter", "part"));
        assertEquals(2, reportDynamicListDao.getByNativeSQL(
                like.createNativeSql(true, Collections.singletonMap("part", "Меньше"))).size());

        // A code containing a quote must still give valid SQL and simply find nothing.
        assertTrue(reportDynamicListDao.isExistCodeNativeSQL(list.isExistCodeNativeSQL("LK", OpcDynamicLists.CodeType.STRING)));
        assertFalse(reportDynamicListDao.isExistCodeNativeSQL(list.isExistCodeNativeSQL("X'Y", OpcDynamicLists.CodeType.STRING)));
    }

    @Test
    public void roleReportIsAddedToRoleUsersOnceAndDeleted() {
        // Links the report to the viewer directly, outside any role, before the role-based calls
        // run.
        sessionFactory.getCurrentSession().createSQLQuery("INSERT INTO RNP_RP_REPORTS_USERS (USER_GUID, REPORT_GUID) VALUES (?, ?)")
                .setString(0, VIEWER).setString(1, REPORT).executeUpdate();
        // The check works per role, so the direct user link alone does not count.
        assertFalse(rolesDao.reportIsAlreadyAddedForRole("VIEWER", REPORT));

        rolesDao.addRoleReport("VIEWER", REPORT);
        assertTrue(rolesDao.reportIsAlreadyAddedForRole("VIEWER", REPORT));
        // A single row for the report after adding shows that the role's user, already linked, did
        // not get a second row.
        assertEquals(1, count("SELECT COUNT(*) FROM RNP_RP_REPORTS_USERS WHERE REPORT_GUID = '" + REPORT + "'"));

        rolesDao.deleteRoleReport("VIEWER", REPORT);
        assertFalse(rolesDao.reportIsAlreadyAddedForRole("VIEWER", REPORT));
        // Deleting by role also removes the directly inserted link, which leaves the table empty.
        assertEquals(0, count("SELECT COUNT(*) FROM RNP_RP_REPORTS_USERS"));
    }

    /**
     * Saves a getReport request first because the processing refers to it. It then saves an
     * in-processing processing of REPORT for the user, tied to a subscription by key only when one
     * is given, and returns the processing GUID.
     */
    private String processing(String userGuid, String subscriptionGuid) {
        RpRequests request = new RpRequests();
        request.setGuid(UUID.randomUUID().toString());
        request.setInsertDate(new Date());
        request.makeGetReportType();
        rpRequestsDao.save(request);
        RpProcessings processing = new RpProcessings(UUID.randomUUID().toString(), request, new Users(userGuid),
                null, new RpReports(), "EXCEL", "http://localhost/r", new Date());
        processing.getRpReports().setGuid(REPORT);
        processing.setInProcessiongStatus();
        if (subscriptionGuid != null) {
            processing.setRpSubscriptions(new RpSubscriptions(subscriptionGuid));
        }
        rpProcessingsDao.save(processing);
        return processing.getGuid();
    }

    @Test
    public void viewerSeesOwnRoleProcessingsAndSwccheckSubscriptionOnes() {
        processing(ADMIN, null);
        String own = processing(VIEWER, null);
        String subscribed = processing(ADMIN, SUBSCRIPTION);
        // Writes the pending inserts before the searches read the tables.
        rpProcessingsDao.flush();

        PersonalReportsSearchCriteria criteria = new PersonalReportsSearchCriteria();
        criteria.setUserRole("VIEWER");
        criteria.setStatus("80001");
        criteria.setDateFrom(new Date());
        PagingCriteria paging = paging(1, 10, "rpReports.name", "asc");
        // Of the three rows the viewer sees two: its own, and the admin's one that belongs to
        // SUBSCRIPTION, while the admin's plain processing is left out. A dateFrom of now still
        // matches rows saved moments earlier.
        List<RpProcessings> found = rpProcessingsDao.searchByUser(VIEWER, criteria, paging).getResult();
        assertEquals(2, paging.getTotalElements());
        assertEquals(2, found.size());
        assertTrue(own.equals(found.get(0).getGuid()) || own.equals(found.get(1).getGuid()));
        assertTrue(subscribed.equals(found.get(0).getGuid()) || subscribed.equals(found.get(1).getGuid()));

        // No processing has status 0, so the same search finds nothing.
        criteria.setStatus("0");
        assertTrue(rpProcessingsDao.searchByUser(VIEWER, criteria, paging(1, 10, null, null)).getResult().isEmpty());
    }
}
