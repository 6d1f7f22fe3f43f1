/*
 * Fills a compiled JasperReports template for one report processing record, saves the output to a
 * file and, if the record has a subscription with a directory, writes the same bytes there too.
 * The constructor copies the parameters, processing guid and target path from ReportData, and
 * SpringBeanAutowiringSupport supplies the DAO and DataSource beans. run calls doReport, which
 * loads the RpProcessings record, fills and exports the report into a memory buffer, writes it
 * out, hands it to the subscription path and then marks the record successful. Any exception that
 * escapes reaches processException, which marks the same record as failed. The paramsJasper map is
 * shared: it feeds the report fill and also supplies the keys used to build subscription file
 * names.
 */
package com.valritix.opc.report.service.util;

import com.valritix.opc.common.util.CronUtil;
import com.valritix.opc.common.util.DateUtils;
import com.valritix.opc.dbaccess.dao.SystemPropertiesDao;
import com.valritix.opc.dbaccess.dao.checking.OpcCrOutReportProcessingDao;
import com.valritix.opc.dbaccess.dao.report.RpProcessingsDao;
import com.valritix.opc.dbaccess.dao.report.RpSubscrResultsDao;
import com.valritix.opc.dbaccess.model.checking.OpcCrOutReportProcessing;
import com.valritix.opc.dbaccess.model.report.OpcRpSubscrArrayValues;
import com.valritix.opc.dbaccess.model.report.OpcRpSubscrFileName;
import com.valritix.opc.dbaccess.model.report.OpcRpSubscrParams;
import com.valritix.opc.dbaccess.model.report.RpProcessings;
import com.valritix.opc.dbaccess.model.report.RpRepErrors;
import com.valritix.opc.dbaccess.model.report.RpRepParameters;
import com.valritix.opc.dbaccess.model.report.RpRprTypes;
import com.valritix.opc.dbaccess.model.report.RpSubscrDir;
import com.valritix.opc.dbaccess.model.report.RpSubscrResults;
import com.valritix.opc.dbaccess.model.report.RpSubscriptions;
import com.valritix.schemas.report.service.types.v1.ReportFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.sql.DataSource;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;

import org.apache.commons.io.IOUtil;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.web.context.support.SpringBeanAutowiringSupport;

/**
 * Класс формирования отчета
 */
public class ReportJob extends SpringBeanAutowiringSupport implements Runnable {

    private Logger logger = LoggerFactory.getLogger(ReportJob.class);

    /**
     * Разделитель полей csv файла
     */
    private final static String CSV_FIELD_DELIMITER = ";";

    /**
     * Параметры отчета
     */
    private Map<String, Object> paramsJasper;

    /**
     * Guid запроса на выполнение отчета
     */
    private String reportProcessingGuid;

    /**
     * Путь к сформированному файлу с отчетом
     */
    private String reportFilePath;

    @Autowired
    private RpProcessingsDao rpProcessingsDao;

    /**
     * Connections are taken through DataSourceUtils, so the report fill runs on the connection
     * bound to the current Spring transaction, if there is one.
     */
    @Autowired
    private DataSource dataSource;

    @Autowired
    private SystemPropertiesDao systemPropertiesDao;

    @Autowired
    private RpSubscrResultsDao rpSubscrResultsDao;

    /**
     * Supplies the map from report format to file extension that the file-name builders use.
     */
    @Autowired
    private ReportCommonUtil reportCommonUtil;

    @Autowired
    private OpcCrOutReportProcessingDao opcCrOutReportProcessingDao;

    /**
     * Catches every exception, so nothing leaves the worker thread; any failure is written to the
     * processing record instead.
     */
    @Override
    @Transactional
    public void run() {
        try {
            doReport();
        }catch (Exception ex) {
            processException(ex);
        }
    }

    /**
     * The guid must match an existing RpProcessings record, because both doReport and
     * processException load that record by it.
     */
    public ReportJob(ReportData reportData){
        this.paramsJasper = reportData.getParamsJasper();
        this.reportProcessingGuid = reportData.getReportProcessingGuid();
        this.reportFilePath = reportData.getReportFilePath();
    }

    /**
     * Reloads the record by guid instead of reusing doReport's copy, then sets the end date, the
     * error status and the full stack trace as the error text.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = {Exception.class})
    private void processException(final Exception ex){
        logger.error(ex.getMessage(), ex);
        //Обработка исключения
        RpProcessings reportProcessing = rpProcessingsDao.getById(reportProcessingGuid);
        reportProcessing.setEndDate(new Date());
        reportProcessing.setErrorStatus();
        reportProcessing.setTextError(ExceptionUtils.getStackTrace(ex));
        rpProcessingsDao.update(reportProcessing);
    }

    /**
     * The record is marked successful only if filling, exporting, writing the main file and
     * subscription delivery all return normally; otherwise the exception goes up to run.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = {Exception.class})
    private void doReport() throws Exception {
        //Формирование отчета
        RpProcessings reportProcessing = rpProcessingsDao.getById(reportProcessingGuid);
        String reportFormat = reportProcessing.getFormat();

        InputStream reportInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        OutputStream resultOuputStream = null;
        try {
            // The template path stored on the report is looked up as a classpath resource through
            // the thread's context class loader.
            reportInputStream = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream(reportProcessing.getRpReports().getPath());
            // This fillReport overload reads a compiled report from the stream and runs the
            // template's queries on the given connection.
            JasperPrint jasperPrint = JasperFillManager.fillReport(reportInputStream,
                    paramsJasper,
                    DataSourceUtils.getConnection(dataSource));

            // The whole report is kept in memory, so the same bytes can go to the main file and to
            // the subscription directory without exporting twice.
            byteArrayOutputStream = new ByteArrayOutputStream();
            // For the EXCEL format the filled print is exported as xlsx into the buffer; the
            // buffer's contents are what both files receive.
            if (ReportFormat.EXCEL.value().equals(reportFormat)) {
                this.doXlsxReport(byteArrayOutputStream, jasperPrint);
            }

            //Запись потока с сформированным отчетом в файл
            File responseFile = new File(reportFilePath);
            // Opening the FileOutputStream creates the file, or truncates it if it already exists,
            // before the bytes are written.
            resultOuputStream = new FileOutputStream(responseFile);
            responseFile.createNewFile();
            resultOuputStream.write(byteArrayOutputStream.toByteArray());

            // Subscription delivery runs after the main file is written and before the success
            // status is set. Write failures in the directory step are recorded in RpSubscrResults
            // rather than thrown.
            RpSubscriptions subscription = reportProcessing.getRpSubscriptions();
            if (subscription != null) {
                this.sendNotificationsBySubscription(subscription, reportFormat, byteArrayOutputStream);
            }

            reportProcessing.setEndDate(new Date());
            reportProcessing.setSucessStatus();
            rpProcessingsDao.update(reportProcessing);
        } finally {
            // The finally block closes all three streams whether or not the report succeeded.
            IOUtil.shutdownStream(reportInputStream);
            IOUtil.shutdownStream(resultOuputStream);
            IOUtil.shutdownStream(byteArrayOutputStream);
        }
    }

    /**
     * Отправка отчета на указанные в подписке директории
     * @param subscription данные подписки
     * @param reportFormat формат отчета
     * @param byteArrayOutputStream поток с сформированным отчетом.
     */
    private void sendNotificationsBySubscription(final RpSubscriptions subscription,
                                                final String reportFormat,
                                                final ByteArrayOutputStream byteArrayOutputStream) {
        // These guids are used only by the configured name builder, for its ReportGuid and
        // UserGuid name parts.
        String reportGuid = subscription.getRpReports().getGuid();
        String userGuid = subscription.getUsers().getGuid();
        // A single timestamp is passed down, so FormDate parts and cron-derived interval dates all
        // refer to the same instant.
        final Date currentDate = new Date();

        // If the subscription has no directory, nothing is written and no RpSubscrResults row is
        // saved.
        RpSubscrDir directory = subscription.getRpSubscrDir();
        if (directory != null) {
            this.sendNotificationsBySubscriptionDirectory(subscription, directory, currentDate, userGuid, reportGuid,
                    reportFormat, byteArrayOutputStream);
        }
    }

    /**
     * Запись отчета в директорию подписки и сохранение результата выгрузки
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = {Exception.class})
    private void sendNotificationsBySubscriptionDirectory(final RpSubscriptions subscription,
                                                         final RpSubscrDir directory,
                                                         final Date currentDate,
                                                         final String userGuid,
                                                         final String reportGuid,
                                                         final String reportFormat,
                                                         final ByteArrayOutputStream byteArrayOutputStream) {
        // The result row is created before the try block, so it can be saved with either the
        // success code or the error details.
        RpSubscrResults result = new RpSubscrResults();
        result.setGuid(UUID.randomUUID().toString());
        result.setInsertDate(new Date());
        result.setRpSubscriptions(subscription);
        OutputStream resultOuputStream = null;
        try {
            String reportFileName = null;
            String subscriptionType = subscription.getSubscrType();
            // CHECKING and SWCCHECK both produce names that start with "RZ_"; only CHECKING adds
            // the kind, prefix and program code.
            boolean isSubscrTypeChecking = ("CHECKING".equals(subscriptionType) || ("SWCCHECK".equals(subscriptionType)));
            if (isSubscrTypeChecking) {
                // Example: kind "K", prefix "P1", programCode "PRG", load file "data" and a format
                // mapped to "xlsx" give "RZ_K_P1_PRG_data.xlsx". For SWCCHECK with the same file,
                // the name is "RZ_data.xlsx".
                StringBuffer reportFileNameBuffer = new StringBuffer("RZ_");
                //При подписке на контрольную карту в имя файла добавляются параметры ПО
                if ("CHECKING".equals(subscriptionType)) {
                    String program = (String) paramsJasper.get("programCode");
                    String kind = (String) paramsJasper.get("kind");
                    String prefix = (String) paramsJasper.get("prefix");
                    if (kind != null) {
                        reportFileNameBuffer.append(kind).append("_");
                    }
                    if (prefix != null) {
                        reportFileNameBuffer.append(prefix).append("_");
                    }
                    reportFileNameBuffer.append(program).append("_");
                }
                //Добавляем имя загруженного файла обработки
                String processingId = (String) paramsJasper.get("processingId");
                // If no processing row matches processingId, the load file name is left out. For
                // CHECKING with only program "PRG", the result is "RZ_PRG_.xlsx".
                OpcCrOutReportProcessing processing = opcCrOutReportProcessingDao.getById(processingId);
                if (processing != null) {
                    reportFileNameBuffer.append(processing.getLoadFileName());
                }
                reportFileNameBuffer.append(".").append(reportCommonUtil.getFormatTypes().get(reportFormat));
                reportFileName = reportFileNameBuffer.toString();
            } else if ("DSZN".equals(subscriptionType)) {
                // The name is built as "P" + first character of programCode + merchantId + counter
                // padded to two digits + ".txt". Example: "Social", "123", "7" gives
                // "PS12307.txt". leftPad never shortens, so counter "123" stays three digits. The
                // extension is always .txt, whatever the report format.
                StringBuffer reportFileNameBuffer = new StringBuffer("P");
                String program = (String) paramsJasper.get("programCode");
                String merchant = (String) paramsJasper.get("merchantId");
                String counter = (String) paramsJasper.get("counter");
                reportFileNameBuffer.append(program.substring(0, 1))
                        .append(merchant)
                        .append(StringUtils.leftPad(counter, 2, "0"))
                        .append(".txt");
                reportFileName = reportFileNameBuffer.toString();
            } else {
                // All other subscription types build the name from the subscription's configured
                // file-name parts.
                reportFileName = this.createReportFileNameBySubscriptionDirectory(directory, currentDate, userGuid,
                        reportGuid, reportFormat, subscription);
            }

            // The name can come from parameters or configuration, so it is checked against the
            // directory before anything is written.
            File responseFile = resolveSubscriptionFile(directory.getPath(), reportFileName);
            resultOuputStream = new FileOutputStream(responseFile);
            responseFile.createNewFile();
            resultOuputStream.write(byteArrayOutputStream.toByteArray());
            result.setRpRepErrors(new RpRepErrors(RpRepErrors.SUBSCR_RESULT_SUCCESS));

        } catch (Exception ex) {
            // Any failure in naming, path checking or writing ends up here. It is logged, the
            // stack trace is kept on the result row, and the row gets an error code instead of the
            // success code.
            logger.error(ex.getMessage(), ex);
            result.setErrorText(ExceptionUtils.getStackTrace(ex));
            result.setRpRepErrors(new RpRepErrors(80002));
        }finally {
            IOUtil.shutdownStream(resultOuputStream);
        }

        // The row is saved after the finally block, so each run that reaches a directory leaves
        // one result row, whether it succeeded or failed.
        rpSubscrResultsDao.save(result);
    }

    /**
     * Получение файла отчета в директории подписки; имя файла не должно выводить за пределы директории.
     * @param directoryPath путь директории подписки
     * @param reportFileName имя файла отчета
     * @throws IOException
     */
    private static File resolveSubscriptionFile(final String directoryPath, final String reportFileName)
            throws IOException {
        // A null directory path is treated as empty, so the file name is then resolved against the
        // process's working directory.
        String basePath = directoryPath == null ? "" : directoryPath;
        // Appending "x" and taking the parent gives the canonical directory the path string points
        // into. "/data/out/" becomes "/data/out/x", whose parent is "/data/out". "/data/out"
        // becomes "/data/outx", whose parent is "/data".
        File baseDir = new File(basePath + "x").getCanonicalFile().getParentFile();
        // The directory path and file name are joined as plain strings, so a path without a
        // trailing separator acts as a prefix. "/data/out" + "r.xlsx" gives "/data/outr.xlsx",
        // inside "/data".
        File responseFile = new File(basePath + reportFileName);
        String filePath = responseFile.getCanonicalPath();
        // A trailing separator is added so that base "/data/out" does not also accept
        // "/data/outside/…". A root path already ends with one.
        String basePrefix = baseDir.getPath().endsWith(File.separator)
                ? baseDir.getPath() : baseDir.getPath() + File.separator;
        // Example: base "/data/out/" with name "../etc/r.xlsx" resolves to "/data/etc/r.xlsx",
        // which fails the prefix test. The IOException is then recorded by the caller as a failed
        // result.
        if (!filePath.startsWith(basePrefix)) {
            throw new IOException("Имя файла отчета выходит за пределы директории подписки: " + reportFileName);
        }
        return responseFile;
    }

    /**
     * Создание имени файла с выгруженным отчетом по параметрам директории для выгрузки отчета.
     * @param directory директория для выгрузки
     * @param currentDate дата формирования имени файла
     * @param userGuid guid пользователя, которому зарегистрирована данная подписка
     * @param reportGuid guid параметров отчета
     * @param reportFormat формат выгрузки файла
     * @param subscription подписка, на которой находится директория для выгрузки
     * @throws ParseException
     */
    private String createReportFileNameBySubscriptionDirectory(final RpSubscrDir directory, final Date currentDate,
                                                              final String userGuid, final String reportGuid,
                                                              final String reportFormat, final RpSubscriptions subscription)
            throws ParseException {
        StringBuffer reportFileName = new StringBuffer();
        // Name parts are appended in the order this set iterates them. Each part contributes its
        // optional prefix, its value and its optional postfix.
        Set<OpcRpSubscrFileName> fileNames = subscription.getOpcRpSubscrFileNames();

        if (!CollectionUtils.isEmpty(fileNames)) {
            for (OpcRpSubscrFileName fileItem : fileNames) {
                // Blank delimiters are skipped, so an unset delimiter adds nothing rather than
                // whitespace.
                if (StringUtils.isNotBlank(fileItem.getDelimiterPrefix())) {
                    reportFileName.append(fileItem.getDelimiterPrefix());
                }

                if ("StaticValue".equals(fileItem.getSourceType())) {
                    reportFileName.append(fileItem.getStaticValue());
                } else if ("FormDate".equals(fileItem.getSourceType())) {
                    // FormDate parts format the shared current date with the part's own pattern.
                    reportFileName.append(DateUtils.format(currentDate, fileItem.getPattern()));
                } else if ("ReportGuid".equals(fileItem.getSourceType())) {
                    reportFileName.append(reportGuid);
                } else if ("UserGuid".equals(fileItem.getSourceType())) {
                    reportFileName.append(userGuid);
                } else if ("Parameter".equals(fileItem.getSourceType())) {
                    // A Parameter part with no linked subscription parameter adds only its
                    // delimiters.
                    OpcRpSubscrParams subscrParam = fileItem.getOpcRpSubscrParams();
                    if (subscrParam != null) {
                        RpRepParameters repParameter = subscrParam.getOpcRpRepParameters();
                        RpRprTypes parameterType = repParameter.getRpRprTypes();
                        if ("String".equals(parameterType.getCode())
                                ||
                                "Number".equals(parameterType.getCode())) {
                            reportFileName.append(subscrParam.getValue1());
                        } else if ("Date".equals(parameterType.getCode())) {
                            // With a pattern, the stored text is parsed using the report
                            // parameter's pattern and reformatted with the part's pattern. Without
                            // one, the raw stored text is used.
                            if (StringUtils.isNotBlank(fileItem.getPattern())) {
                                reportFileName.append(DateUtils.format(DateUtils.parse(subscrParam.getValue1(),
                                                repParameter.getPattern()),
                                        fileItem.getPattern()));
                            } else {
                                reportFileName.append(subscrParam.getValue1());
                            }
                        } else if ("IntervalDate".equals(parameterType.getCode())) {
                            Date dateValue = null;
                            // Interval index 1 selects the start bound and any other index the end
                            // bound. A blank stored value means the bound is derived from the cron
                            // rule and quantity relative to the current date.
                            if (fileItem.getIntervalValueNumber() == 1) {
                                if (StringUtils.isBlank(subscrParam.getValue1())) {
                                    dateValue = CronUtil.previousDateByQuantity(subscrParam.getCronRule1(), currentDate,
                                            subscrParam.getQuantity1());
                                } else {
                                    dateValue = DateUtils.parse(subscrParam.getValue1(), repParameter.getPattern());
                                }
                            } else {
                                if (StringUtils.isBlank(subscrParam.getValue2())) {
                                    // For the end bound, the cron-derived date is moved to the end
                                    // of the previous day before it is formatted.
                                    dateValue = DateUtils.getEndOfPreviousDay(CronUtil.previousDateByQuantity(subscrParam.getCronRule2(),
                                            currentDate, subscrParam.getQuantity2()));
                                } else {
                                    dateValue = DateUtils.parse(subscrParam.getValue2(), repParameter.getPattern());
                                }
                            }
                            reportFileName.append(DateUtils.format(dateValue, fileItem.getPattern()));
                        } else if ("IntervalNumber".equals(parameterType.getCode())) {
                            // IntervalNumber copies the stored start or end value unchanged, using
                            // the same index rule as IntervalDate.
                            if (fileItem.getIntervalValueNumber() == 1) {
                                reportFileName.append(subscrParam.getValue1());
                            } else {
                                reportFileName.append(subscrParam.getValue2());
                            }
                        } else if ("ArrayString".equals(parameterType.getCode())) {
                            // ArrayString takes its text from the array value linked to the name
                            // part, not from the subscription parameter's own values.
                            OpcRpSubscrArrayValues arrayValue = fileItem.getOpcRpSubscrArrayValues();
                            reportFileName.append(arrayValue.getValue());
                        } else if ("Counter".equals(parameterType.getCode())) {
                            // A Counter with a pattern is formatted with DecimalFormat: pattern
                            // "000" and stored "7" give "007". A non-numeric stored value throws
                            // NumberFormatException, which the caller records as a failure.
                            // Parameter type codes not matched here add nothing.
                            if (StringUtils.isNotBlank(fileItem.getPattern())) {
                                DecimalFormat df = new DecimalFormat(fileItem.getPattern());
                                reportFileName.append(df.format(Long.valueOf(subscrParam.getValue1())));
                            } else {
                                reportFileName.append(subscrParam.getValue1());
                            }
                        }
                    }
                } else {
                    // An unknown source type stops name building. The exception reaches the
                    // directory writer's catch block and is stored as a failed result.
                    logger.error("Тип источника для формирования имени файла '{}' не определен в системе.",
                            fileItem.getSourceType());
                    throw new RuntimeException("Тип источника для формирования имени файла не определен в системе.");
                }

                if (StringUtils.isNotBlank(fileItem.getDelimiterPostfix())) {
                    reportFileName.append(fileItem.getDelimiterPostfix());
                }
            }
        } else {
            //всегда генерируем файл с уникальным именем в случае, если оно не задано пользователем
            reportFileName.append(UUID.randomUUID().toString());
        }

        // The OPC_USER_FILE_EXTENSION parameter overrides the format's extension: "csv" gives
        // ".csv" whatever the report format.
        String paramFileExtension = (String) paramsJasper.get("OPC_USER_FILE_EXTENSION");
        if (StringUtils.isNotBlank(paramFileExtension)) {
            reportFileName.append(".").append(paramFileExtension);
        } else {
            reportFileName.append(".").append(reportCommonUtil.getFormatTypes().get(reportFormat));
        }

        return reportFileName.toString();
    }

    /**
     * Формирование файлов с данным в стандарте Microsoft Excel Open XML (*.xlsx)
     * @param byteArrayOutputStream поток для записи в файл
     * @param jasperPrint отчет, возвращенный методом fillReport()
     * @throws JRException
     * @throws IOException
     */
    private void doXlsxReport(ByteArrayOutputStream byteArrayOutputStream, JasperPrint jasperPrint)
            throws JRException, IOException {
        // Exports into the caller's buffer and leaves closing it to the caller. Cell type
        // detection writes numeric text as numeric cells, and turning off the white page
        // background leaves cells without a forced white fill.
        JRXlsxExporter exporter = new JRXlsxExporter();
        exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
        exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, byteArrayOutputStream);
        exporter.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
        exporter.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
        exporter.exportReport();
    }
}
