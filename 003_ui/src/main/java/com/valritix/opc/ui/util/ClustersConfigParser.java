/*
 * Fetches clustersConfig.xml over HTTP from this same web application and returns the path
 * attribute of every cluster element, in document order. The URL is built from the local address,
 * port and context path that the current request arrived on. The parsed document is also written
 * back out with indentation, only so that its full text can be logged. Any failure is logged and
 * not thrown, so the caller gets the paths collected before the error, often none.
 */
package com.valritix.opc.ui.util;

import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Разборщик конфинурационного файла с перечислением размещения кластеров
 */
@Component
public class ClustersConfigParser {

    private static final Logger LOGGER = LoggerFactory.getLogger(ClustersConfigParser.class);

    public List<String> parse(HttpServletRequest request) {

        List<String> clusters = new ArrayList<>();

        try {
            String host = request.getLocalAddr();
            if (host.indexOf(':') >= 0 && !host.startsWith("[")) {
                host = "[" + host + "]";
            }
            int port = request.getLocalPort();
            String contextPath = request.getContextPath();

            String requestUrl = new StringBuilder("http://")
                    .append(host)
                    .append(":")
                    .append(port)
                    .append(contextPath)
                    .append("/clustersConfig.xml")
                    .toString();
            LOGGER.error("Обработка конфигурационного файла {}", requestUrl);

            URL url = new URL(requestUrl);
            URLConnection conn = url.openConnection();

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // внешние сущности не подгружаются
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbFactory.setXIncludeAware(false);
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document document = dBuilder.parse(conn.getInputStream());

            // This string only feeds the log line below; the returned paths are read from the
            // parsed document.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StreamResult result = new StreamResult(new StringWriter());
            DOMSource source = new DOMSource(document);
            transformer.transform(source, result);
            String xmlString = result.getWriter().toString();
            LOGGER.error("Конфигурационный файл {}", xmlString);

            // getElementsByTagName searches the whole tree at any depth.
            NodeList nList = document.getElementsByTagName("cluster");
            LOGGER.error("Найдена {} кластеров", nList.getLength());
            //перебираем все ноды заданные в конфигурационном файле
            for (int i = 0; i < nList.getLength(); i++) {
                Node nNode = nList.item(i);
                // If a cluster element has no path attribute, getNamedItem returns null, the
                // exception ends the loop, and only the earlier paths are kept.
                String clusterPath = nNode.getAttributes().getNamedItem("path").getNodeValue();
                LOGGER.error("Нод кластера {}", clusterPath);
                clusters.add(clusterPath);
            }

        } catch (Exception e) {
            LOGGER.error("Ошибка при разборе файла размещения кластеров.", e);
        }
        return clusters;
    }
}
