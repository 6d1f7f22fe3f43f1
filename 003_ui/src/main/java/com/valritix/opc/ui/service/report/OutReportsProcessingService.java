/*
 * Imports an uploaded semicolon-separated CSV report into the database and lets users page through
 * earlier uploads. save first stores a processing record with status PROC, linked to the current
 * user and to the first SWCCHECK subscription. It then streams the file row by row into report
 * data rows tied to that record. Finally it marks the record NEW with an end date, or ERROR with a
 * message. searchReports is read-only and maps the UI criteria into DAO filter and paging objects.
 */
package com.valritix.opc.ui.service.report;

import com.valritix.opc.dbaccess.dao.UsersDao;
import com.valritix.opc.dbaccess.dao.checking.OpcCrOutReportDataDao;
import com.valritix.opc.dbaccess.dao.checking.OpcCrOutReportProcessingDao;
import com.valritix.opc.dbaccess.dao.report.RpSubscriptionsDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.outreportsprocessing.OutReportsSearchCriteria;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.checking.OpcCrOutReportData;
import com.valritix.opc.dbaccess.model.checking.OpcCrOutReportProcessing;
import com.valritix.opc.dbaccess.model.report.RpSubscriptions;
import com.valritix.opc.ui.exception.ProcessingException;
import com.valritix.opc.ui.model.report.UiOutReportSearchCriteria;
import com.valritix.opc.ui.model.report.UiReport;
import com.valritix.opc.ui.security.SecurityUser;
import com.valritix.opc.ui.service.SystemPropertiesService;
import com.valritix.opc.ui.util.PagedListHolder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;
import org.supercsv.cellprocessor.ParseBigDecimal;
import org.supercsv.cellprocessor.ParseDate;
import org.supercsv.cellprocessor.constraint.StrNotNullOrEmpty;
import org.supercsv.cellprocessor.ift.CellProcessor;
import org.supercsv.exception.SuperCsvCellProcessorException;
import org.supercsv.io.CsvBeanReader;
import org.supercsv.io.ICsvBeanReader;
import org.supercsv.prefs.CsvPreference;

@Component
public class OutReportsProcessingService {

    @Autowired
    private Mapper mapper;


    @Autowired
    OpcCrOutReportProcessingDao opcCrOutReportProcessingDao;

    @Autowired
    private SystemPropertiesService systemPropertiesService;

    @Autowired
    OpcCrOutReportDataDao opcCrOutReportDataDao;

    @Autowired
    RpSubscriptionsDao rpSubscriptionsDao;

    @Autowired
    UsersDao usersDao;

    private static final Logger LOGGER = LoggerFactory.getLogger(OutReportsProcessingService.class);

    @Transactional(readOnly = true)
    //метод возвращает реузлтат выполнения поиска
    public PagedListHolder<OpcCrOutReportProcessing> searchReports(UiOutReportSearchCriteria searchCriteria) {
        // The same UI criteria object is mapped twice, once into the filter and once into the page
        // settings, so it carries both kinds of field.
        SearchResult<OpcCrOutReportProcessing> searchResult = opcCrOutReportProcessingDao.pagingSearch(mapper.map(searchCriteria, OutReportsSearchCriteria.class), mapper.map(searchCriteria, PagingCriteria.class));
        // Page numbers come from the paging criteria the DAO returns, and the holder then receives
        // only the rows of that page.
        PagedListHolder pagedListHolder = mapper.map(searchResult.getPagingCriteria(), PagedListHolder.class);
        pagedListHolder.setPageList(searchResult.getResult());

        return pagedListHolder;
    }

    /**
     * Fields are split on semicolons and quoted with double quotes, and lines end with a line
     * feed.
     */
    private static final CsvPreference OPC_CSV_PREFERENCE = new CsvPreference.Builder('"', ';', "\n").build();

    /**
     * ProcessingException is excluded from rollback, so the ERROR status written in the catch
     * blocks below is committed. Any other exception rolls back.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class, noRollbackFor = ProcessingException.class)
    public void save(UiReport uiReport) throws Exception {
        LOGGER.debug("Имя обрабатываемого файла '{}'.", uiReport.getName());

        MultipartFile reportFile = uiReport.getReportFile();
        // This runs before the try block, so a missing subscription or user fails the call without
        // any status update.
        OpcCrOutReportProcessing processing = createProcessing(reportFile.getOriginalFilename());

        try {
            saveFileDataToDB(reportFile, processing);
            // Reached only when every row was read and saved. An empty file also ends here, with
            // no data rows.
            updateProcess(processing, "NEW", null);
        } catch (ProcessingException ex) {
            // Partner or agent mismatches and cell parsing errors get this message. The exception
            // is wrapped again before it is rethrown.
            updateProcess(processing, "ERROR", "Не пройден форматный контроль.");
            throw new ProcessingException(ex);
        } catch (Exception e) {
            LOGGER.error("Error saving data to database.", e);
            updateProcess(processing, "ERROR", "Ошибка валидации при сохранении данных.");
            throw new ProcessingException(e);
        }

    }

    /**
     * Reads the upload as UTF-8 and hands each row to the DAO as soon as it is parsed. Rows before
     * a failing row have therefore already been saved when the exception is thrown.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    // Все записи файла должны относиться к одному партнёру и одному агенту
    private void saveFileDataToDB(MultipartFile file, OpcCrOutReportProcessing processing) throws IOException, ProcessingException {

        ICsvBeanReader beanReader = null;
        try {
            beanReader = new CsvBeanReader(new InputStreamReader(file.getInputStream(), "UTF8"),
                    OPC_CSV_PREFERENCE);
            final CellProcessor[] processors = getProcessors();
            // Counts from 1; used only to spot the first row and to name the row in log messages.
            int recordNum = 1;
            String partnerIdentifier = null;
            String agentIdentifier = null;
            OpcCrOutReportData reportsData;

            // Names are matched to processors by position: the date goes to colDate1 and the
            // amount to colNum1. The other six are required non-empty strings.
            while ((reportsData = beanReader.read(OpcCrOutReportData.class, new String[]{
                        "colChar1", "colDate1", "colChar2", "colChar3",
                        "colChar4", "colNum1", "colChar7", "colChar8"},
                    processors)) != null) {

                // Each row gets its own random GUID and a link to the processing record created in
                // save.
                reportsData.setGuid(UUID.randomUUID().toString());
                reportsData.setOpcCrOutReportProcessing(processing);
                // The first row fixes the expected partner (colChar7) and agent (colChar8).
                // Neither is null, because their processors reject empty cells.
                if (recordNum == 1) {
                    partnerIdentifier = reportsData.getColChar7();
                    agentIdentifier = reportsData.getColChar8();
                } else {
                    // Example: row 1 has partner A and row 3 has partner B. Rows 1 and 2 are
                    // saved, and reading stops at row 3. The message is only logged; the exception
                    // itself has no text.
                    if (!partnerIdentifier.equals(reportsData.getColChar7())) {
                        String message = "Partner id '" + reportsData.getColChar7() + "' doesn't match to " +
                                "active user partner id for record " + recordNum;
                        LOGGER.error(message);
                        throw new ProcessingException();
                    }
                    if (!agentIdentifier.equals(reportsData.getColChar8())) {
                        String message = "There are no linked records for partner '" + reportsData.getColChar7() +
                                "' and agent '" + reportsData.getColChar8() + "' for record " + recordNum;
                        LOGGER.error(message);
                        throw new ProcessingException();
                    }
                }
                opcCrOutReportDataDao.save(reportsData);
                recordNum++;
            }

        } catch (SuperCsvCellProcessorException e) {
            // Only cell processor failures are translated here; other reader errors reach save
            // unchanged.
            String message = "Error parsing file: " + file.getName();
            LOGGER.error(message, e);

            throw new ProcessingException(e);
        } finally {
            // Closed on every path, which also closes the upload stream it wraps.
            if (beanReader != null) {
                beanReader.close();
            }
        }
    }

    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    private OpcCrOutReportProcessing createProcessing(String fileName) {
        // Expects an authenticated request whose principal is a SecurityUser; that user's GUID
        // loads the user entity.
        SecurityUser userDetails = (SecurityUser) SecurityContextHolder.
                getContext().getAuthentication().getPrincipal();
        // Only the first matching subscription is used. With none, a RuntimeException stops the
        // upload before anything is written.
        List<RpSubscriptions> subscriptionsList = rpSubscriptionsDao.getBySubscriptionType("SWCCHECK");
        if (subscriptionsList.isEmpty()) {
            String message = "Subscription with type 'SWCCHECK' not found.";
            LOGGER.error(message);
            throw new RuntimeException(message);
        }

        final OpcCrOutReportProcessing processing = new OpcCrOutReportProcessing();
        processing.setGuid(UUID.randomUUID().toString());
        processing.setLoadFileName(fileName);
        processing.setLoadStartDate(new Date());
        // PROC marks an upload in progress; updateProcess later replaces it with NEW or ERROR.
        processing.setStatusCode("PROC");
        processing.setOpcRpSubscriptions(subscriptionsList.get(0));
        processing.setReportType("SWCCHECK");
        processing.setOpcUsers(usersDao.getById(userDetails.getGuid()));
        // Saved before any data rows, since each row references this record.
        opcCrOutReportProcessingDao.save(processing);
        return processing;
    }


    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    private void updateProcess(OpcCrOutReportProcessing processing, String status, String textError) {
        processing.setStatusCode(status);
        // A non-blank text marks a failure and leaves the end date unset. A null or blank text
        // means success and stamps the end date.
        if (StringUtils.isNotBlank(textError)) {
            processing.setErrorText(textError);
        } else {
            processing.setLoadEndDate(new Date());
        }
        opcCrOutReportProcessingDao.update(processing);
    }

    private static CellProcessor[] getProcessors() {

        // A new array is built on each call, and its order must match the eight column names given
        // to read.
        return new CellProcessor[]{
                new StrNotNullOrEmpty(),
                new ParseDate("dd.MM.yyyy"),
                new StrNotNullOrEmpty(), new StrNotNullOrEmpty(), new StrNotNullOrEmpty(),
                new ParseBigDecimal(new DecimalFormatSymbols(Locale.FRANCE)),
                new StrNotNullOrEmpty(), new StrNotNullOrEmpty()};
    }
}
