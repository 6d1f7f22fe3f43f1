/*
 * Lets a user start an export for a date range and an optional provider. The POST handler
 * validates the form, then builds a GET request to a configured endpoint carrying the dates, the
 * session user GUID and the provider as query parameters. The response body is read whole, parsed
 * as JSON and its result field checked. A result of "0" redirects to the periodic-jobs list with a
 * message carried across the redirect; any other outcome shows the form again with an error
 * message.
 */
package com.valritix.opc.ui.web.controller.export;

import com.valritix.opc.common.util.DateUtils;
import com.valritix.opc.ui.model.ExportTask;
import com.valritix.opc.ui.util.ControllerUtils;
import com.valritix.opc.ui.util.MessageInfo;
import com.valritix.opc.ui.util.RedirectAwareMessageInfo;
import com.valritix.opc.ui.web.validators.UiExportTaskValidator;

import fr.opensagres.xdocreport.document.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
public class ExportTaskController {

    private static final Logger log = LoggerFactory.getLogger(ExportTaskController.class);

    @Value("${ru.megar.scheduled.periodical.export.sender.identifier}")
    private String senderIdentifier;

    @Value("${ru.megar.scheduled.periodical.export.endpoint.url}")
    private String endpointUrl;

    /**
     * Read timeout in milliseconds that readUrl applies to the endpoint connection; with
     * URLConnection a value of 0 means wait without limit.
     */
    @Value("${ru.megar.scheduled.periodical.export.receive.timeout.milliseconds}")
    private int receiveTimeout;

    /**
     * Connect timeout in milliseconds that readUrl applies; 0 again means no limit.
     */
    @Value("${ru.megar.scheduled.periodical.export.connection.timeout.milliseconds}")
    private int connectionTimeout;

    /**
     * Success messages go through this one because they must survive the redirect, while
     * messageInfo holds errors for a form shown again in the same request.
     */
    @Autowired
    private RedirectAwareMessageInfo redirectAwareMessageInfo;

    @Autowired
    private MessageInfo messageInfo;

    @Autowired
    private UiExportTaskValidator uiExportTaskValidator;

    @RequestMapping(value = "exportTasks.html", method = RequestMethod.GET)
    @com.valritix.opc.ui.aspect.RequestMethod
    @Transactional(rollbackFor = java.lang.Exception.class)
    public ModelAndView addExportTask(HttpServletRequest request) {

        ModelAndView modelAndView = new ModelAndView("exportTask");
        // Empty ExportTask under the same model key that the POST handler binds.
        modelAndView.addObject("exportTask", new ExportTask());
        return modelAndView;
    }

    @RequestMapping(value = "exportTasks.html", method = RequestMethod.POST)
    @com.valritix.opc.ui.aspect.RequestMethod
    @Transactional(rollbackFor = java.lang.Exception.class)
    public ModelAndView addExportTask(@ModelAttribute("exportTask") ExportTask exportTask,
                                           BindingResult bindingResult,
                                           RedirectAttributes redirectAttributes,
                                           HttpServletRequest request) {

        uiExportTaskValidator.validate(exportTask, bindingResult);

        if (bindingResult.hasErrors()) {
            return new ModelAndView("exportTask");
        }

        // doHandleJob does not throw; it returns "0" on success and "error" on any failure.
        String result = doHandleJob(exportTask);

        if ("0".equals(result)) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "success.exportTasks.generic", "info");
            // Redirecting after a successful POST keeps a browser refresh from sending the export
            // again.
            return new ModelAndView("redirect:/listPeriodJobs.html");
        }

        messageInfo.addMessage(request, "error.exportTasks.generic", "error");
        return new ModelAndView("exportTask");
    }

    private String doHandleJob(ExportTask exportTask) {
        try {
            // Each date is parsed from dd.MM.yyyy and formatted as dd.MM.yyyy HH:mm:ss.SSS, the
            // end date passing through DateUtils.enforceTime first; UTF-8 URL encoding is needed
            // because that format holds a space and colons, which become + and %3A.
            StringBuilder url = new StringBuilder(endpointUrl);
            url.append("?")
                .append("startDate=").append(URLEncoder.encode(DateUtils.format(DateUtils.silentParse(exportTask.getStartDate(), "dd.MM.yyyy"), "dd.MM.yyyy HH:mm:ss.SSS"), "UTF-8"))
                .append("&endDate=").append(URLEncoder.encode(DateUtils.format(DateUtils.enforceTime(DateUtils.silentParse(exportTask.getEndDate(), "dd.MM.yyyy")), "dd.MM.yyyy HH:mm:ss.SSS"), "UTF-8"))
                .append("&userGuid=").append(ControllerUtils.getUserGuidFromSession());

            // The providerGuid parameter is sent only when a non-blank provider was chosen.
            if (StringUtils.isNotBlank(exportTask.getProvider())) {
                url.append("&providerGuid=").append(URLEncoder.encode(exportTask.getProvider(), "UTF-8"));
            }

            // A body that is not valid JSON, or a result value that is not a string, throws here
            // and the catch below turns it into "error".
            JSONObject json = new JSONObject(readUrl(url.toString()));
            String result = (String) json.get("result");

            // Only the exact string "0" counts as success; every other value is logged and mapped
            // to "error".
            if ("0".equals(result)) {
                return "0";
            }

            log.error("[error] result = '{}'.", result);
            return "error";

        } catch (Exception ex) {
            // Network failures, timeouts and parse errors all end here, so the caller sees one
            // error result.
            log.error(ex.getMessage(), ex);
            return "error";
        }
    }

    /**
     * Sends a GET to the given URL with the configured connect and read timeouts and returns the
     * whole response body as text; I/O errors propagate to doHandleJob.
     */
    private String readUrl(String urlString) throws Exception {
        BufferedReader reader = null;
        try {
            URL url = new URL(urlString);
            URLConnection con = url.openConnection();
            con.setConnectTimeout(connectionTimeout);
            con.setReadTimeout(receiveTimeout);
            // InputStreamReader without a charset decodes the body with the platform default
            // charset.
            reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
            StringBuilder buffer = new StringBuilder();
            int read;
            char[] chars = new char[1024];

            // Reads 1024-char chunks until read returns -1; only the count actually read is
            // appended, so a short last chunk adds no stale characters.
            while ((read = reader.read(chars)) != -1)
                buffer.append(chars, 0, read);

            return buffer.toString();

        } finally {
            // Closing the reader also closes the connection's input stream; closeQuietly ignores
            // close errors so they cannot replace the returned body or an earlier exception.
            if (reader != null)
                IOUtils.closeQuietly(reader);
        }
    }

}
