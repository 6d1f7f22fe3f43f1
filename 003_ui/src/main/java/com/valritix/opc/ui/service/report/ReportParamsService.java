/*
 * Spring service that lists, reads, creates, updates, deletes and reorders report parameters,
 * converting between RpRepParameters entities and the UiReportParam UI model through a Dozer
 * Mapper. Save and update also build or merge an OpcDynamicLists entity when the UI model is
 * list-related and dynamic, and update detaches list links when the parameter becomes fixed or
 * manual. Missing parameters are reported through ReportParamNotFoundException via the private
 * checkReportParam, except in swapOrderNumber, which returns null instead.
 */
package com.valritix.opc.ui.service.report;

import com.valritix.opc.dbaccess.dao.report.OpcDynamicListsDao;
import com.valritix.opc.dbaccess.dao.report.ReportDynamicListDao;
import com.valritix.opc.dbaccess.dao.report.RpRepParametersDao;
import com.valritix.opc.dbaccess.dao.report.RpReportsDao;
import com.valritix.opc.dbaccess.dao.report.RpRprTypesDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.model.OpcDlsWhereConditions;
import com.valritix.opc.dbaccess.model.OpcDynamicLists;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.report.RpRepParameters;
import com.valritix.opc.dbaccess.model.report.RpReports;
import com.valritix.opc.dbaccess.model.report.RpRprTypes;
import com.valritix.opc.ui.model.SearchCriteria;
import com.valritix.opc.ui.model.report.UiReportParam;
import com.valritix.opc.ui.service.exception.ReportNotFoundException;
import com.valritix.opc.ui.service.exception.ReportParamNotFoundException;
import com.valritix.opc.ui.util.PagedListHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
public class ReportParamsService {

    /**
     * Direction for swapOrderNumber: UP pairs a parameter with its predecessor in the report's
     * parameter collection, DOWN with its successor.
     */
    public static enum OrderNumberSwapPositions{
        UP,
        DOWN
    };

    @Autowired private RpReportsDao rpReportsDao;
    @Autowired private RpRprTypesDao rpRprTypesDao;
    @Autowired private RpRepParametersDao rpRepParametersDao;

    @Autowired private ReportDynamicListDao reportDynamicListDao;
    @Autowired private OpcDynamicListsDao opcDynamicListsDao;

    @Autowired private Mapper mapper;


    /**
     * Paged listing: a report guid with text is searched through the DAO using paging criteria
     * mapped from the UI search criteria; a blank guid yields an empty holder built with fixed
     * constructor values instead of a query.
     */
    @Transactional(readOnly = true)
    public PagedListHolder<UiReportParam> getReportParams(String reportGuid, SearchCriteria searchCriteria){
        PagedListHolder<UiReportParam> result = null;
        if((StringUtils.hasText(reportGuid))){
            SearchResult<RpRepParameters> searchResult =
                    rpRepParametersDao.search(reportGuid, mapper.map(searchCriteria, PagingCriteria.class));
            List<UiReportParam> uiParams = new ArrayList<UiReportParam>();

            for(RpRepParameters eParam : searchResult.getResult()){
                uiParams.add(mapper.map(eParam, UiReportParam.class));
            }

            // The holder is mapped from the paging criteria the DAO returns, not from the input,
            // so totals reflect the actual search; the page list is set afterwards because mapping
            // creates a fresh holder.
            result = mapper.map(searchResult.getPagingCriteria(), PagedListHolder.class);
            result.setPageList(uiParams);
        }else{
            result = new PagedListHolder<UiReportParam>(
                    new ArrayList<UiReportParam>(), 1,1,1, 1, null, null);
        }


        return result;
    }

    /**
     * Returns null for a blank guid and throws ReportParamNotFoundException for an unknown one.
     */
    @Transactional(readOnly = true)
    public UiReportParam getByGuid(String guid) throws ReportParamNotFoundException {
        UiReportParam result = null;

        if(StringUtils.hasText(guid)){
            RpRepParameters reportParam = rpRepParametersDao.getById(guid);
            checkReportParam(reportParam);
            result = mapper.map(reportParam, UiReportParam.class);

            // The input type is chosen by priority: an origin-string parameter is "manual" even if
            // other flags are set, then a dynamic list is "dynamic", and anything else falls back
            // to "fixed".
            if(reportParam.isOriginString()){
                result.setInputType("manual");
            }else if(reportParam.isDynamicList()){
                result.setInputType("dynamic");
            }else {
                result.setInputType("fixed");
            }

            // Dynamic list fields are mapped onto the same result object, overlaying the parameter
            // fields already mapped.
            if(reportParam.getOpcDynamicLists() != null){
                mapper.map(reportParam.getOpcDynamicLists(), result);
            }
        }
        return result;
    }

    /**
     * A blank guid is a silent no-op; an unknown guid throws, which rolls the transaction back.
     */
    @Transactional(rollbackFor = Exception.class)
    public void delete(String guid) throws ReportParamNotFoundException {
        if(StringUtils.hasText(guid)){
            RpRepParameters toDelete = rpRepParametersDao.getById(guid);
            checkReportParam(toDelete);
            rpRepParametersDao.delete(toDelete);
        }
    }

    /**
     * REQUIRES_NEW runs the check in its own transaction, suspending any caller transaction. It
     * scans every parameter of the same report, itself included, and answers true when any
     * dynamic-list where condition of parameter value type holds this parameter's name; for
     * example, deleting "region" is flagged if another parameter's list filters on a parameter
     * condition whose value is "region".
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW )
    public boolean isParameterInUse(String paramGuid) throws ReportParamNotFoundException {
        boolean result = false;
        RpRepParameters parameter = rpRepParametersDao.getById(paramGuid);
        checkReportParam(parameter);
        RpReports rpReports = parameter.getRpReports();
        for(RpRepParameters rpRepParameters : rpReports.getRpRepParameterses()){
            OpcDynamicLists opcDynamicLists = rpRepParameters.getOpcDynamicLists();

            if(opcDynamicLists == null){
                continue;
            }else{
                for(OpcDlsWhereConditions opcDlsWhereConditions : opcDynamicLists.getOpcDlsWhereConditionses()){
                    if(opcDlsWhereConditions.getOpcDlwValueTypes().isParameter()){
                        if(opcDlsWhereConditions.getValue().equals(parameter.getName())){
                            return true;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Converts a null DAO lookup into the not-found exception so callers can dereference the
     * entity afterwards.
     */
    private void checkReportParam(RpRepParameters parameter) throws ReportParamNotFoundException {
        if(parameter == null){
            throw new ReportParamNotFoundException();
        }
    }

    /**
     * A null input is ignored. The new entity gets its guid before mapping, and prepareForPersist
     * runs before the "mergeReportParam" mapping so the mapped values are already prepared.
     */
    @Transactional(rollbackFor = Exception.class)
    public void save(UiReportParam reportParam){
        if(reportParam != null){
            /*Create entities*/
            RpRepParameters repParameters = new RpRepParameters();
            repParameters.assignGuid();
            /*Map UI model to Entities*/
            reportParam.prepareForPersist();
            mapper.map(reportParam, repParameters, "mergeReportParam");
            if(reportParam.isListRelated() && reportParam.isDynamic()){
                OpcDynamicLists entity = mapper.map(reportParam, OpcDynamicLists.class);
                entity.assignGuid();
                entity.assignCollectionsGuid();
                // The dynamic list is saved before being linked so the parameter references a
                // persisted list.
                opcDynamicListsDao.save(entity);
                repParameters.setOpcDynamicLists(entity);
            }
            // The parameter type is looked up by the id carried in the UI model rather than
            // mapped.
            repParameters.setRpRprTypes(rpRprTypesDao.getById(reportParam.getReportParamType()));
            rpRepParametersDao.save(repParameters);
        }
    }

    @Transactional(rollbackFor = Exception.class)
    public void update(UiReportParam reportParam){
        if(reportParam != null){
            /*Load a report params*/
            RpRepParameters target = rpRepParametersDao.getById(reportParam.getGuid());

            /*Merge them*/
            reportParam.prepareForPersist();
            mapper.map(reportParam, target, "mergeReportParam");

            /*Merge opc dynamic lists if possible*/
            if(reportParam.isListRelated() && reportParam.isDynamic()){
                // Tracks whether the parameter already had a dynamic list: an existing one is
                // updated, a newly created one is saved.
                boolean update = true;
                if(target.getOpcDynamicLists() == null){
                    OpcDynamicLists opcDynamicLists = new OpcDynamicLists();
                    target.setOpcDynamicLists(opcDynamicLists);
                    update = false;
                }
                OpcDynamicLists opcDynamicLists = target.getOpcDynamicLists();
                mapper.map(reportParam, opcDynamicLists);
                // A guid is assigned only when missing, so an existing list keeps its identity
                // across updates.
                if(!StringUtils.hasText(opcDynamicLists.getGuid())){
                    opcDynamicLists.assignGuid();
                }
                opcDynamicLists.assignCollectionsGuid();
                if(update){
                    opcDynamicListsDao.update(opcDynamicLists);
                }else{
                    opcDynamicListsDao.save(opcDynamicLists);
                }

            }
            /*Set opcDynamicLists to null if fixed is handled*/
            if(reportParam.isListRelated() && reportParam.isFixed()){
                target.setOpcDynamicLists(null);
            }
            /*Set opcDynamicLists and opcBasicLists to null if plain string is handled*/
            if((!reportParam.isListRelated()) || reportParam.isManual()){
                target.setOpcDynamicLists(null);
                target.setOpcBasicLists(null);
            }

            target.setRpRprTypes(rpRprTypesDao.getById(reportParam.getReportParamType()));
            rpRepParametersDao.update(target);
        }
    }

    /**
     * For a new parameter: the name is unique when no parameter of that report already has it.
     */
    @Transactional(readOnly = true)
    public boolean isParamNameUnique(String reportGuid, String paramName){
        boolean result = false;
        RpRepParameters params = rpRepParametersDao.getByReportGuidAndName(reportGuid, paramName);
        if(params == null){
            result = true;
        }
        return result;
    }

    /**
     * For an edited parameter: an unknown guid or an unchanged name counts as unique; otherwise
     * the new name must be absent from the report, so renaming "a" to "b" succeeds only if no "b"
     * exists.
     */
    @Transactional(readOnly = true)
    public boolean isParamNameUnique(String reportGuid, String paramName, String guid){
        boolean result = false;
        RpRepParameters parameters = rpRepParametersDao.getById(guid);
        if(parameters == null || parameters.getName().equals(paramName)){
            result = true;
        }else{
            result = rpRepParametersDao.getByReportGuidAndName(reportGuid, paramName) == null;
        }
        return result;
    }

    /**
     * Unpaged listing in the order of the report's parameter collection; an unknown report guid
     * throws ReportNotFoundException.
     */
    @Transactional(readOnly = true)
    public List<UiReportParam> getReportParams(String reportGuid) throws ReportNotFoundException {
        RpReports reports = rpReportsDao.getById(reportGuid);
        if(reports == null){
            throw new ReportNotFoundException();
        }
        List<UiReportParam> result = new ArrayList<UiReportParam>();
        for(RpRepParameters parameters : reports.getRpRepParameterses()){
            result.add(mapper.map(parameters, UiReportParam.class));
        }

        return result;
    }

    @Transactional(rollbackFor = Exception.class)
    public UiReportParam swapOrderNumber(String guid, OrderNumberSwapPositions position){
        RpRepParameters db = rpRepParametersDao.getById(guid);

        if(db == null){
            return null;
        }

        // The collection is copied into a LinkedList to get positional access; indexOf depends on
        // entity equality to find db.
        LinkedList<RpRepParameters> rpRepParameterses = new LinkedList<RpRepParameters>(db.getRpReports().getRpRepParameterses());
        int indexOf = rpRepParameterses.indexOf(db);
        RpRepParameters swapWith = null;
        switch (position){
            case UP:{
                // the first parameter has none above it, so the move is ignored
                if (indexOf > 0) {
                    swapWith = rpRepParameterses.get(indexOf - 1);
                }
                break;
            }
            case DOWN:{
                // The last parameter has none below it, so with three parameters at indexes 0 to
                // 2, DOWN on index 2 leaves swapWith null.
                if (indexOf < rpRepParameterses.size() - 1) {
                    swapWith = rpRepParameterses.get(indexOf + 1);
                }
                break;
            }
        }

        swapOrderNumber(db, swapWith);

        // db is updated and returned even when no partner exists, so an ignored move still returns
        // the current parameter.
        db = rpRepParametersDao.update(db);
        if (swapWith != null) {
            rpRepParametersDao.update(swapWith);
        }

        return mapper.map(db, UiReportParam.class);
    }

    /**
     * Exchanges the two order numbers, for example 3 and 4 become 4 and 3; a null partner leaves
     * both unchanged.
     */
    private void swapOrderNumber(RpRepParameters first, RpRepParameters second){
        if(first == null || second == null){
            return;
        }

        int tempOrder = first.getOrderNumber();
        first.setOrderNumber(second.getOrderNumber());
        second.setOrderNumber(tempOrder);
    }

    /**
     * Maps the UI model to a transient dynamic list, runs the native SQL it generates with
     * createNativeSql(false, null), and returns true when the query yields at least one row.
     */
    public boolean checkReportParam(UiReportParam reportParam){
        OpcDynamicLists opcDynamicLists = mapper.map(reportParam, OpcDynamicLists.class);
        List<?> result = reportDynamicListDao.getByNativeSQL(opcDynamicLists.createNativeSql(false, null));
        return !CollectionUtils.isEmpty(result);
    }

}
