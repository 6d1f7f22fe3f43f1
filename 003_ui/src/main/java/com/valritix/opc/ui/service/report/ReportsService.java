/*
 * Spring service between the report pages and the report DAOs. Searches use the Dozer mapper to
 * turn UI criteria into DAO search and paging criteria, then turn the returned page of entities
 * into a PagedListHolder of UI reports. getById adds parameter order bounds and links between
 * dependent parameters to the mapped report. save and update upload the report file to the cluster
 * before storing its path, and both run in a new transaction that rolls back on any exception,
 * including a failed upload. The file name prefix is read once by init, so building file names
 * depends on init having run.
 */
package com.valritix.opc.ui.service.report;

import com.valritix.opc.dbaccess.dao.report.RpProcessingsDao;
import com.valritix.opc.dbaccess.dao.report.RpRepParametersDao;
import com.valritix.opc.dbaccess.dao.report.RpReportsDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.ReportsSearchCriteria;
import com.valritix.opc.dbaccess.model.OpcDlsWhereConditions;
import com.valritix.opc.dbaccess.model.OpcDynamicLists;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.report.RpRepParameters;
import com.valritix.opc.dbaccess.model.report.RpReports;
import com.valritix.opc.ui.exception.RequestMethodException;
import com.valritix.opc.ui.model.report.UiAdminReportSearchCriteria;
import com.valritix.opc.ui.model.report.UiReport;
import com.valritix.opc.ui.model.report.UiReportParam;
import com.valritix.opc.ui.service.SystemPropertiesService;
import com.valritix.opc.ui.util.ClusterFileUploader;
import com.valritix.opc.ui.util.PagedListHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FilenameUtils;
import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

@Component
public class ReportsService {

    @Autowired
    private ClusterFileUploader clusterFileUploader;

    @Autowired
    private RpReportsDao rpReportsDao;

    @Autowired
    private RpProcessingsDao rpProcessingsDao;

    @Autowired
    private Mapper mapper;

    @Autowired
    private RpRepParametersDao rpRepParametersDao;

    @Autowired
    private SystemPropertiesService systemPropertiesService;

    /**
     * Set only in init; until then String.valueOf turns the null into the text "null" at the start
     * of generated file names.
     */
    private String reportDirPrefix;

    @Transactional
    @PostConstruct
    public void init() {
        // Runs once after injection, inside a transaction so the property lookup can reach the
        // database; every name built by getReportFileName starts with this value.
        reportDirPrefix = systemPropertiesService.getByCode("jasper.report.directory.prefix").getValue();
    }

    @Transactional(readOnly = true)
    public PagedListHolder<UiReport> searchReports(
            UiAdminReportSearchCriteria searchCriteria,
            String userGuid,
            boolean isAdmin) {

        // The same UI criteria object is mapped twice, once for the filter fields and once for the
        // paging fields; userGuid and isAdmin go to the DAO unchanged.
        SearchResult<RpReports> searchResult = rpReportsDao.search(
                mapper.map(searchCriteria, ReportsSearchCriteria.class),
                userGuid,
                isAdmin,
                mapper.map(searchCriteria, PagingCriteria.class));

        List<UiReport> result = new ArrayList<UiReport>();
        for (RpReports rpReports : searchResult.getResult()) {
            result.add(mapper.map(rpReports, UiReport.class));
        }

        // Mapping the paging data creates a new holder, so the page rows must be set on it
        // afterwards.
        PagedListHolder<UiReport> listHolder =
                mapper.map(searchResult.getPagingCriteria(), PagedListHolder.class);

        listHolder.setPageList(result);

        return listHolder;
    }

    @Transactional(readOnly = true)
    public PagedListHolder<UiReport> searchDisplayableReports(
            UiAdminReportSearchCriteria searchCriteria,
            String userGuid) {

        // Same flow as searchReports, but it calls the DAO's displayable-reports query and passes
        // no admin flag.
        SearchResult<RpReports> searchResult = rpReportsDao.searchDisplayableReports(
                mapper.map(searchCriteria, ReportsSearchCriteria.class),
                userGuid,
                mapper.map(searchCriteria, PagingCriteria.class));

        List<UiReport> result = new ArrayList<UiReport>();
        for (RpReports rpReports : searchResult.getResult()) {
            result.add(mapper.map(rpReports, UiReport.class));
        }

        PagedListHolder<UiReport> listHolder =
                mapper.map(searchResult.getPagingCriteria(), PagedListHolder.class);

        listHolder.setPageList(result);

        return listHolder;
    }


    @Transactional(readOnly = true)
    public UiReport getById(String guid) {
        // A null guid and an unknown guid both give null rather than an exception.
        if (guid == null) {
            return null;
        }
        RpReports source = rpReportsDao.getById(guid);
        if (source == null) {
            return null;
        }
        UiReport ui = mapper.map(source, UiReport.class);
        // Both helpers read the entity's parameters; addDependentsParams walks the UI parameters
        // that the mapper built from them.
        findMinMaxOrderNumbers(source, ui);
        addDependentsParams(source, ui);

        return ui;
    }

    /**
     * For each UI parameter, collects the guids of the report's parameters whose dynamic list has
     * a parameter-type condition naming this parameter, so those parameters depend on it; guids a
     * and b become the string "['a','b']".
     */
    private void addDependentsParams(RpReports dbReport, UiReport uiReport) {
        List<UiReportParam> params = uiReport.getReportParams();
        for (UiReportParam param : params) {
            //в этот список будем добавлять гуиды зависимых параметров
            List<String> dependsParameterGuids = new ArrayList<String>();

            String paramGuid = param.getGuid();
            // Each parameter is reloaded by guid, one DAO call per parameter, and its owning
            // report's full parameter set is then scanned.
            RpRepParameters parameterDB = rpRepParametersDao.getById(paramGuid);
            RpReports rpReports = parameterDB.getRpReports();
            // проходим по всем параметрам отчета
            for (RpRepParameters rpRepParameters : rpReports.getRpRepParameterses()) {

                OpcDynamicLists opcDynamicLists = rpRepParameters.getOpcDynamicLists();
                if(opcDynamicLists == null){
                    continue;
                }
                // теперь все параметры ДТС
                final Set<OpcDlsWhereConditions> opcDlsWhereConditionses = opcDynamicLists.getOpcDlsWhereConditionses();
                // проходим по всем значениям условий ДТС
                for (OpcDlsWhereConditions opcDlsWhereConditions : opcDlsWhereConditionses) {
                    // если это тип параметр и его значение= имени нашего параметра
                    if (opcDlsWhereConditions.getOpcDlwValueTypes().isParameter()
                            && opcDlsWhereConditions.getValue().equals(parameterDB.getName())) {
                        // There is no break, so a parameter whose list has two matching conditions
                        // gets its guid added twice.
                        dependsParameterGuids.add(rpRepParameters.getGuid());
                    }
                }
            }
            // вставка имени зависимого параметра в  uiReport
            if (param.getListGuid() != null) {
                // The name this parameter depends on comes from its own list's parameter-type
                // conditions; if there are several, the last one in Set iteration order wins.
                OpcDynamicLists opcDynamicLists = parameterDB.getOpcDynamicLists();
                if(opcDynamicLists != null) {
                    // идем по значениям параметров ДТС к параметрам вытаскиваем имя и вставляем в ui
                    for (OpcDlsWhereConditions opcDlsWhereConditions : opcDynamicLists.getOpcDlsWhereConditionses()) {
                        if(opcDlsWhereConditions.getOpcDlwValueTypes().isParameter()){
                            param.setDependedParamName(opcDlsWhereConditions.getValue());
                        }
                    }
                }
            }
            // When nothing depends on the parameter, paramDependentsArray keeps whatever value the
            // mapper gave it.
            if (!CollectionUtils.isEmpty(dependsParameterGuids)) {
                StringBuffer paramDependentsArray = new StringBuffer("[");
                // The counter only keeps a comma from being placed before the first element.
                int i = 0;
                for (String depParamGuid : dependsParameterGuids) {
                    if (i != 0) {
                        paramDependentsArray.append(",");
                    }
                    paramDependentsArray.append("'").append(depParamGuid).append("'");
                    i++;
                }
                paramDependentsArray.append("]");

                param.setParamDependentsArray(paramDependentsArray.toString());
            }

        }
    }

    /**
     * Copies only the description, active flag, personal flag, name and optionally the path; all
     * other fields keep their loaded values. A null source or an unknown guid does nothing.
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public void update(UiReport source, HttpServletRequest request) {
        if (source == null) {
            return;
        }
        RpReports target = rpReportsDao.getById(source.getGuid());
        if (target == null) {
            return;
        }

        target.setDescription(source.getDescription());
        target.setIsActive(source.isIsActive());
        target.setIsPersonal(source.getIsPersonal());
        target.setName(source.getName());

        MultipartFile reportFile = source.getReportFile();
        // The file is optional on update, so a missing or empty upload keeps the existing path.
        if (reportFile != null && !reportFile.isEmpty()) {
            // The name is built from the report guid, so a replacement file with the same
            // extension gets the same name.
            String reportFileName = getReportFileName(target, reportFile);

            //Сохранение в кластере
            boolean result = clusterFileUploader.uploadFile(reportFileName, reportFile, request);
            if (!result) {
               // Throwing here rolls back this REQUIRES_NEW transaction, so the field changes
               // above are not saved.
               throw new RequestMethodException(new ModelAndView("editReport"), "opc.page.editReport.failed.to.load.file");
            }

            target.setPath(reportFileName);
        }
        rpReportsDao.update(target);
    }


    /**
     * Генерация имени для файла отчета
     */
    private String getReportFileName(RpReports rpReports, MultipartFile reportFile) {
        // With prefix "r/", guid "g1" and original name "a.jrxml", the result is "r/g1.jrxml"; an
        // original name without an extension gives "r/g1.".
        String extension = FilenameUtils.getExtension(reportFile.getOriginalFilename());
        return new StringBuilder(String.valueOf(reportDirPrefix)).append(rpReports.getGuid()).append(".").append(extension).toString();
    }

    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public void save(UiReport uiReport, HttpServletRequest request) {
        RpReports rpReports = mapper.map(uiReport, RpReports.class);
        // The guid must be assigned before the file name is built, because the name contains it.
        rpReports.assignGuid();
        rpReports.populateCurrentDate();

        MultipartFile reportFile = uiReport.getReportFile();
        String reportFileName = getReportFileName(rpReports, reportFile);

        //Сохранение в кластере
        boolean result = clusterFileUploader.uploadFile(reportFileName, reportFile, request);
        // The exception is thrown before rpReportsDao.save, so no row is written when the upload
        // fails.
        if (!result) {
            throw new RequestMethodException(new ModelAndView("editReport"), "opc.page.editReport.failed.to.load.file");
        }

        rpReports.setPath(reportFileName);
        rpReportsDao.save(rpReports);
        // Copies the generated guid back onto the caller's object so the caller can refer to the
        // new report.
        uiReport.setGuid(rpReports.getGuid());
    }

    @Transactional(rollbackFor = Exception.class)
    public void delete(String guid) {
        rpReportsDao.delete(guid);
    }

    @Transactional(readOnly = true)
    public boolean hasProcessings(String guid) {
        // True only when the DAO returns a list that is non-null and non-empty.
        final List result = rpProcessingsDao.getByReportGuid(guid);
        return (result != null && result.size() > 0);
    }

    private void findMinMaxOrderNumbers(RpReports source, UiReport ui) {
        // When there are no parameters, min stays Integer.MAX_VALUE and max stays
        // Integer.MIN_VALUE; order numbers 3, 1 and 5 give min 1 and max 5.
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        Set<RpRepParameters> repParameterses = source.getRpRepParameterses();
        for (RpRepParameters parameter : repParameterses) {
            int orderNumber = parameter.getOrderNumber();
            if (orderNumber < min) {
                min = orderNumber;
            }
            if (orderNumber > max) {
                max = orderNumber;
            }
        }
        ui.setMinOrderNumber(min);
        ui.setMaxOrderNumber(max);
    }
}
