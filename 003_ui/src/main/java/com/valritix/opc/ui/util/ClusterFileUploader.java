/*
 * Writes one uploaded multipart file under each directory path that ClustersConfigParser returns
 * for the request. Only the first path receives the multipart content; each later path gets a copy
 * of that first written file. Every target is checked to stay inside its own base directory before
 * it is written. An empty path list raises RequestMethodException. The first IOException is logged
 * and stops the loop, and the method reports success if at least one path was written.
 */
package com.valritix.opc.ui.util;

import com.valritix.opc.ui.exception.RequestMethodException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

/**
 * ClusterFileUploader Загрузка загружаемого файла на все ноды всех кластеров
 */
@Component
public class ClusterFileUploader {

    private static final Logger LOGGER = LoggerFactory.getLogger(ClusterFileUploader.class);

    @Autowired
    private ClustersConfigParser clustersConfigParser;

    /**
     *
     * @param filePath Загружаемый путь файла
     * @param file Сохраняемый файл
     * @param request запрос
     * @return
     *      true - файл загружен хотя бы на один нод кластера
     *      false - загрузка завершилась ошибкой
     * @throws RequestMethodException если конфигурация кластеров пуста
     */
    public boolean uploadFile(String filePath, MultipartFile file, HttpServletRequest request) {
        // Counts targets written before any IOException; only whether it is zero decides the
        // result.
        int successfullyUploaded = 0;

        List<String> clusterPaths = clustersConfigParser.parse(request);

        if(CollectionUtils.isEmpty(clusterPaths)) {
            // Builds the error with the "index" view and the message key for a wrong cluster
            // configuration.
            throw new RequestMethodException(new ModelAndView("index"), "error.wrong.cluster.configuration");
        }

        try {
            File prevFile = null;
            for (int i = 0; i < clusterPaths.size(); i++) {
                String clusterPath = clusterPaths.get(i);
                File cluster = resolveInCluster(clusterPath, filePath);
                // The multipart content is transferred only once; later targets copy from the
                // first file written, not from the request.
                if (i == 0) {
                    file.transferTo(cluster);
                    prevFile = cluster;
                } else {
                    FileUtils.copyFile(prevFile, cluster);
                }

                successfullyUploaded++;
            }
        } catch (IOException e) {
            LOGGER.error("Отчет не может быть загружен на нод кластера", e);
        }


        return successfullyUploaded != 0;

    }

    /**
     * Joins clusterPath and filePath as plain strings, so "/data/c1" + "/r.xml" gives
     * "/data/c1/r.xml". After normalising, "/../x" becomes "/data/x" and is rejected.
     * Path.startsWith compares whole components, so "/data/c1" + "0/x" gives "/data/c10/x", which
     * also fails. An empty filePath resolves to the base itself and is rejected too.
     */
    private static File resolveInCluster(String clusterPath, String filePath) throws IOException {
        Path base = new File(clusterPath).toPath().toAbsolutePath().normalize();
        File target = new File(clusterPath + filePath);
        Path targetPath = target.toPath().toAbsolutePath().normalize();
        if (!targetPath.startsWith(base) || targetPath.equals(base)) {
            throw new IOException("Путь файла выходит за пределы каталога кластера: " + filePath);
        }
        return target;
    }
}
