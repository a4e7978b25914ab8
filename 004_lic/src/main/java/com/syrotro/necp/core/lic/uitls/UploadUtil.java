/*
 * Receives a multipart upload, either whole or split into numbered chunks, and hands the caller an
 * InputStream over the complete content. getFile picks the uploaded part and passes chunked
 * uploads to handleFileChunks. handleFileChunks stores each chunk, through handleChunk, as a part
 * file under the storage path's "upload/<idKey>" directory. Once every index from 0 to chunks-1
 * has a part file, submitUpload joins them into one byte array and deletes the directory; until
 * then the caller receives null.
 */
package com.syrotro.necp.core.lic.uitls;

import com.syrotro.ecp.service.EcpService;
import com.syrotro.ecp.service.async.FileUtil;
import com.syrotro.ecp.service.tool.DateUtil;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.core.lic.logger.impl.LogEasy;
import com.syrotro.necp.core.lic.logger.service.ILogEasy;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.support.AbstractMultipartHttpServletRequest;

public final class UploadUtil {

    private UploadUtil() {}

    private static final ILogEasy LOGGER = LogEasy.getLogger("com.syrotro.ecp.license.Upload");

    /**
     * The request parameters "size", "chunk" and "chunks" drive the result. "size" is parsed
     * before the try block, so its parse failure escapes as a NumberFormatException instead of the
     * wrapped RuntimeException.
     */
    public static InputStream getFile(AbstractMultipartHttpServletRequest request, String idKey) {
        String sfileSize = request.getParameter("size");
        long fileSize = Long.parseLong(sfileSize);

        String schunk = request.getParameter("chunk");
        String schunks = request.getParameter("chunks");

        // Only the last name the iterator yields is kept, so with several file fields only the
        // final one is read.
        Iterator<String> fileNames = request.getFileNames();
        String fileName = "";
        while (fileNames.hasNext()) {
            fileName = fileNames.next();
        }
        if (StringUtil.isEmpty(fileName)) {
            throw new RuntimeException("上传有误！");
        }
        MultipartFile file = request.getFile(fileName);
        InputStream is = null;
        try {
            // 无分块
            if (StringUtil.isNullOrTrimEmptyString(schunks)) {
                is = file.getInputStream();
                return is;
            }

            // 有分块
            int chunk = Integer.parseInt(schunk);
            // When "chunks" is present, "chunk" must also parse as an int; either failure lands in
            // the catch, is logged and is rethrown as a RuntimeException.
            int chunks = Integer.parseInt(schunks);
            byte[] datas = handleFileChunks(file, chunks, chunk, idKey, fileSize);
            // A null array means other parts are still missing, and the method then falls through
            // to return null.
            if (datas != null) {
                is = new ByteArrayInputStream(datas);
                return is;
            }
        }  catch (Exception e) {
            LOGGER.ifNeedError("上传有误", e);
            throw new RuntimeException("上传有误！");
        }
        return null;
    }

    private static byte[] handleFileChunks(MultipartFile file, int chunks, int chunk, String resId, long fileSize)
            throws IOException {
        String realPath = EcpService.getConfigService().getApplicationConfig().getAbsoluteStoragePath();
        String curDateStr = DateUtil.shortDate2Str(DateUtil.getCurrentSystemTime());
        // The directory is keyed only by resId, so every chunk request carrying the same id writes
        // into the same place.
        String tempFileDirStr = realPath + File.separator + "upload" + File.separator + resId + File.separator;
        File parentFileDir = new File(tempFileDirStr);
        // Rejects ids that resolve outside the upload directory, such as a resId of "../x".
        ensureUnderDir(new File(realPath + File.separator + "upload"), parentFileDir);
        handleChunk(file, chunk, resId, curDateStr, parentFileDir);

        //判断是否全部上传完成
        boolean uploadDone = true;
        // Every index is checked rather than counted, so repeated or out-of-order chunks complete
        // only when each of 0..chunks-1 exists. With chunks 3 and only parts 0 and 2 present,
        // uploadDone stays false.
        for (int index = 0; index < chunks; index++) {
            File partFile = new File(parentFileDir, curDateStr + "_" + resId + "_" + index + ".part");
            if (!partFile.exists()) {
                uploadDone = false;
            }
        }

        //完成就提交
        if (uploadDone) {
            return submitUpload(chunks, resId, fileSize, curDateStr, tempFileDirStr);
        } else {
            return null;
        }
    }

    /**
     * Canonical paths are compared with a trailing separator. A base of /data/upload accepts
     * /data/upload/abc but rejects /data/upload itself (an empty resId) and a sibling such as
     * /data/upload2.
     */
    private static void ensureUnderDir(File baseDir, File dir) throws IOException {
        String basePath = baseDir.getCanonicalPath() + File.separator;
        if (!dir.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("上传有误！");
        }
    }

    private static void handleChunk(MultipartFile file, int chunk, String resId, String curDateStr, File parentFileDir)
        throws IOException {
        // Only a freshly created directory counts as the first part; there the chunk is written
        // without looking for older parts.
        boolean isFirstPart = false;

        // 目录不存在要创建
        if (!parentFileDir.exists()) {
            parentFileDir.mkdirs();
            isFirstPart = true;
        }

        String tempPartName = resId + "_" + chunk + ".part";
        File tempPartFile = new File(parentFileDir, curDateStr + "_" + tempPartName);

        // 不是第一片，查找命名是否符合规定
        if (!isFirstPart) {
            // A part stored under an earlier date prefix is renamed to today's name, so the
            // completion check and submitUpload, which both build today's name, still find it.
            String[] existedFileNames = parentFileDir.list();
            for (String existedFileName : existedFileNames) {
                if (existedFileName.endsWith(tempPartName)) {
                    File existedFile = new File(parentFileDir, existedFileName);
                    existedFile.renameTo(tempPartFile);
                    break;
                }
            }
        }

        // If a part for this index already exists, it is kept and the newly received copy of the
        // chunk is not written.
        if (isFirstPart || !tempPartFile.exists()) {
            file.transferTo(tempPartFile);
        }
    }

    /**
     * The whole file is held in memory, in a buffer sized by the int value of fileSize.
     */
    private static byte[] submitUpload(int chunks, String resId, Long fileSize, String curDateStr,
            String tempFileDirStr) throws IOException {
        // 上传完成 提交文件
        byte[] buf = new byte[fileSize.intValue()];
        FileInputStream inputStream = null;
        DataInputStream dis = null;
        int start = 0;
        try {
            for (int index = 0; index < chunks; index++) {
                inputStream = new FileInputStream(tempFileDirStr + curDateStr + "_" + resId + "_" + index + ".part");
                // available() on the FileInputStream is taken as the part's length, and each part
                // is appended at offset start. For example, parts of 5 and 3 bytes fill [0,5) and
                // then [5,8).
                int len = inputStream.available();
                dis = new DataInputStream(inputStream);
                dis.readFully(buf, start, len);
                start = start + len;
                dis.close();
                inputStream.close();
            }
        } finally {
            if (dis != null)
                dis.close();
            if (inputStream != null)
                inputStream.close();

            // The directory is removed even when reading fails, so a failed assembly also discards
            // every part.
            FileUtil.deleteDir(tempFileDirStr);
        }
        return buf;
    }
}
